/*
 * Checked exception of the library, with the four usual Exception constructors for a message and a
 * cause.
 */
package lib.jdb.exception;

public class JDBException extends Exception {

    public JDBException() {
    }

    public JDBException(String message) {
        super(message);
    }

    public JDBException(String message, Throwable cause) {
        super(message, cause);
    }

    public JDBException(Throwable cause) {
        super(cause);
    }

}
