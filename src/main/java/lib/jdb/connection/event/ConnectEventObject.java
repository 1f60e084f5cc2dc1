package lib.jdb.connection.event;

import java.util.EventObject;

public class ConnectEventObject extends EventObject {
    
    /** Creates a new instance of ConnectEventObject */
    public ConnectEventObject(Object source) {
        // A null source makes EventObject throw IllegalArgumentException here.
        super(source);
    }
    
}
