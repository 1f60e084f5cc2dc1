/*
 * Declares one callback that receives a JDBPanelButtonDeleteEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonDeleteEventListener  extends EventListener {
    
    public void actionPerformedButtonDelete(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonDeleteEventObject event);
}
