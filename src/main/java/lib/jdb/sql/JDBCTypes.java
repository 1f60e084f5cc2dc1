/*
 * Maps java.sql.Types codes to names through java.sql.JDBCType. isRecognizedType calls
 * JDBCType.valueOf and treats its IllegalArgumentException as an unknown code.
 */
package lib.jdb.sql;

import java.sql.JDBCType;

/**
 * Names of the type codes of java.sql.Types.
 */
public class JDBCTypes
{
    /**
     * Returns the name of a java.sql.Types code (e.g. "VARCHAR"), or null when the code is not one
     * of them.
     */
    public static String getJavaTypeName(int type)
    {
        // Types.VARCHAR gives "VARCHAR"; a code outside the enum gives null instead of an
        // exception.
        return isRecognizedType(type) ? JDBCType.valueOf(type).getName() : null;
    }

    public static boolean isRecognizedType(int type)
    {
        try
        {
            JDBCType.valueOf(type);
            return true;
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
    }
}
