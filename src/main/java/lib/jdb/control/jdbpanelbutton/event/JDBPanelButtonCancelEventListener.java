/*
 * Declares one callback that receives a JDBPanelButtonCancelEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonCancelEventListener extends EventListener {
    
    public void actionPerformedButtonCancel(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonCancelEventObject event);
}
