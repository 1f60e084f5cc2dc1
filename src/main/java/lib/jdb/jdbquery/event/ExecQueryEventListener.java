/*
 * Two callbacks, each given an ExecQueryEventObject; an implementer supplies both.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface ExecQueryEventListener extends EventListener {
    public void beforeExecQuery(ExecQueryEventObject e);
    public void afterExecQuery(ExecQueryEventObject e);
}
