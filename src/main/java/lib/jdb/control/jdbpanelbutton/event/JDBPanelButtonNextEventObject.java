package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonNextEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonNextEventObject
     *
     * @param source
     */
    public JDBPanelButtonNextEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
    
}
