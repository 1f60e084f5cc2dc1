/*
 * Both callbacks return at once; JDBQuerySlave and JDBLookUpComboBoxField override only
 * afterExecQuery.
 */
package lib.jdb.jdbquery.event;

/**
 * Empty implementation of ExecQueryEventListener, to be subclassed for the methods needed.
 */
public class ExecQueryEventAdapter implements ExecQueryEventListener {
    public void beforeExecQuery(ExecQueryEventObject e) {}
    public void afterExecQuery(ExecQueryEventObject e) {}
}
