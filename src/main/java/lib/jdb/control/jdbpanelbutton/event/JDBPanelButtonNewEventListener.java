/*
 * Declares one callback that receives a JDBPanelButtonNewEventObject, as an EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonNewEventListener  extends EventListener {
    
    public void actionPerformedButtonNew(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonNewEventObject event);
}
