/*
 * Exception raised when JDBUpdate cannot get a statement, with four constructors that forward to
 * JDBException.
 */
package lib.jdb.jdbupdate;

import lib.jdb.exception.JDBException;

public class JDBUpdateException extends JDBException
{
    public JDBUpdateException()
    {
    }

    public JDBUpdateException(String message)
    {
        super(message);
    }

    public JDBUpdateException(String message, Throwable cause) {
        super(message, cause);
    }

    public JDBUpdateException(Throwable cause) {
        super(cause);
    }
}
