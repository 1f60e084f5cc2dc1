package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonDeleteEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonDeleteEventObject
     *
     * @param source
     */
    public JDBPanelButtonDeleteEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
}
