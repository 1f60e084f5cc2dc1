/*
 * Carries the executed flag fixed at construction; the afterExecQuery listeners of JDBQuerySlave
 * and JDBLookUpComboBoxField do not read it.
 */
package lib.jdb.jdbquery.event;

import java.util.EventObject;

public class ExecQueryEventObject extends EventObject {

    private boolean executed;

    public ExecQueryEventObject(Object source, boolean executed) {
        super(source);
        this.executed = executed;
    }

    public boolean isExecuted() {
        return executed;
    }
}
