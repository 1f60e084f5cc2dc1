package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonRefreshEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonRefreshEventObject
     *
     * @param source
     */
    public JDBPanelButtonRefreshEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
}
