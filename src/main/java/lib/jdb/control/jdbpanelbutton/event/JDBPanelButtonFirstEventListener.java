/*
 * Declares one callback that receives a JDBPanelButtonFirstEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonFirstEventListener  extends EventListener {
    
    public void actionPerformedButtonFirst(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonFirstEventObject event);
}
