/*
 * Declares one callback that receives a JDBPanelButtonRefreshEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonRefreshEventListener  extends EventListener {
    
    public void actionPerformedButtonRefresh(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonRefreshEventObject event);
}
