package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonCancelEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonCancelEventObject
     *
     * @param source
     */
    public JDBPanelButtonCancelEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
    
}
