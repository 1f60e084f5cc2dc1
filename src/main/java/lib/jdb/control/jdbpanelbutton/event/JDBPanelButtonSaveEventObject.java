package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonSaveEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonSaveEventObject
     *
     * @param source
     */
    public JDBPanelButtonSaveEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
    
}
