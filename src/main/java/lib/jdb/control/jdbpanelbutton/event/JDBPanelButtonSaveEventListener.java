/*
 * Declares one callback that receives a JDBPanelButtonSaveEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonSaveEventListener extends EventListener {
    
    public void actionPerformedButtonSave(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonSaveEventObject event);
}
