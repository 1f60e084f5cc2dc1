/*
 * Unchecked counterpart of JDBException with the same four constructors, so callers need not
 * declare or catch it.
 */
package lib.jdb.exception;

public class JDBRuntimeException extends RuntimeException {

    public JDBRuntimeException() {
    }

    public JDBRuntimeException(String message) {
        super(message);
    }

    public JDBRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public JDBRuntimeException(Throwable cause) {
        super(cause);
    }

}
