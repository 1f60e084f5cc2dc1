/*
 * JDBFileConfig throws this when the configuration file cannot be opened or loaded; JDBConnection
 * shows it in a dialog or rethrows it.
 */
package lib.jdb.connection;

import lib.jdb.exception.JDBException;

public class JDBFileConfigException extends JDBException {
    public JDBFileConfigException() {
    }

    public JDBFileConfigException(String message) {
        super(message);
    }

    public JDBFileConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    public JDBFileConfigException(Throwable cause) {
        super(cause);
    }
}
