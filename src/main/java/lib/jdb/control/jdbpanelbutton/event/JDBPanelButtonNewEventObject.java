package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonNewEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonNewEventObject
     *
     * @param source
     */
    public JDBPanelButtonNewEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
}
