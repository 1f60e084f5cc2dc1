package lib.jdb.control.jdbpanelbutton.event;

import java.util.EventObject;

public class JDBPanelButtonPreviousEventObject extends EventObject {
    
    /**
     * Creates a new instance of JDBPanelButtonPreviousEventObject
     *
     * @param source
     */
    public JDBPanelButtonPreviousEventObject(Object source) {
        // EventObject rejects a null source with IllegalArgumentException; nothing else is stored.
        super(source);
    }
    
}
