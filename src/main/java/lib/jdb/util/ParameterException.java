/*
 * Unchecked, so callers such as JDBQuerySlave catch it only where they can recover.
 */
package lib.jdb.util;

/**
 * Thrown by Parameter when a name is unknown or already taken.
 */
public class ParameterException extends RuntimeException {

    public ParameterException(String message) {
        super(message);
    }

}
