/*
 * Checked JDBException built from a message only; it has no constructor that takes a cause.
 */
package lib.jdb.jdbquery;

import lib.jdb.exception.JDBException;

public class JDBQueryException extends JDBException
{
    public JDBQueryException(String message)
    {
        super(message);
    }
}
