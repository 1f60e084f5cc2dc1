/*
 * An unchecked exception, since connectDB throws it without declaring it. It is raised by
 * JDBConnection when manageError is off. It holds an error code that defaults to 0, and file
 * configuration failures are raised without one.
 */
package lib.jdb.connection;

import lib.jdb.exception.JDBRuntimeException;

public class JDBConnectionException extends JDBRuntimeException {

    private int errorCode = 0;

    public JDBConnectionException() {
    }

    public JDBConnectionException(String message) {
        super(message);
    }

    public JDBConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public JDBConnectionException(Throwable cause) {
        super(cause);
    }

    public JDBConnectionException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public JDBConnectionException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public JDBConnectionException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
