package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonLastEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonLastEventObject
     *
     * @param source
     */
    public JDBPanelButtonLastEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
}
