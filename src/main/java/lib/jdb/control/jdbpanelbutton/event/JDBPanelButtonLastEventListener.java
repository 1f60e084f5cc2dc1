/*
 * Declares one callback that receives a JDBPanelButtonLastEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonLastEventListener  extends EventListener {
    
    public void actionPerformedButtonLast(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonLastEventObject event);
}
