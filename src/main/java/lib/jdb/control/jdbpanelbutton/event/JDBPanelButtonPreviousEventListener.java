/*
 * Declares one callback that receives a JDBPanelButtonPreviousEventObject, as a standard
 * EventListener.
 */
package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventListener;

public interface JDBPanelButtonPreviousEventListener extends EventListener {
    
    public void actionPerformedButtonPrevious(lib.jdb.control.jdbpanelbutton.event.JDBPanelButtonPreviousEventObject event);
}
