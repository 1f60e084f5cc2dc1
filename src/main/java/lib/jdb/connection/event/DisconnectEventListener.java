/*
 * Callback pair fired around closing a connection, one before and one after.
 */
package lib.jdb.connection.event;

import java.util.EventListener;

public interface DisconnectEventListener extends EventListener {
    public void beforeDisconnect(DisconnectEventObject deo);
    public void afterDisconnect(DisconnectEventObject deo);
    
}
