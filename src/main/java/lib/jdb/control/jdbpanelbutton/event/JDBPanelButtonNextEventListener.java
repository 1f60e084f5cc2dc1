/*
 * Declares one callback that receives a JDBPanelButtonNextEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonNextEventListener extends EventListener {
    
    public void actionPerformedButtonNext(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonNextEventObject event);
}
