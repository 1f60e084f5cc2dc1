package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonFirstEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonFirstEventObject
     *
     * @param source
     */
    public JDBPanelButtonFirstEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
}
