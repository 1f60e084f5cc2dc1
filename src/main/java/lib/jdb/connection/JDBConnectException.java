/*
 * JDBConnect throws this when loading a driver, connecting or closing fails. It carries an error
 * code, which JDBConnect fills from the SQLException's vendor code; constructors that take no code
 * leave it at 0.
 */
package lib.jdb.connection;

import lib.jdb.exception.JDBException;

public class JDBConnectException extends JDBException {

    private int errorCode = 0;

    public JDBConnectException() {
    }

    public JDBConnectException(String message) {
        super(message);
    }

    public JDBConnectException(String message, Throwable cause) {
        super(message, cause);
    }

    public JDBConnectException(Throwable cause) {
        super(cause);
    }

    public JDBConnectException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public JDBConnectException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public JDBConnectException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
