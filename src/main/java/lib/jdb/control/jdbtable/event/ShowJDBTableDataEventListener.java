/*
 * Listener contract with one callback for before table data is shown and one for after, both
 * taking the same event type.
 */
package lib.jdb.control.jdbtable.event;

import java.util.EventListener;

public interface ShowJDBTableDataEventListener extends EventListener {

    public abstract void beforeShowJDBTableData(ShowJDBTableDataEventObject e);

    public abstract void afterShowJDBTableData(ShowJDBTableDataEventObject e);

}
