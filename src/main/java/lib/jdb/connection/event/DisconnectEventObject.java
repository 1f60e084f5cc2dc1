package lib.jdb.connection.event;

import java.util.EventObject;

public class DisconnectEventObject extends EventObject {
    
    /** Creates a new instance of DisconnectEventObject */
    public DisconnectEventObject(Object source) {
        // A null source makes EventObject throw IllegalArgumentException here.
        super(source);
    }
    
}
