/*
 * Callback pair a connection source fires around establishing a connection.
 */
package lib.jdb.connection.event;

import java.util.EventListener;

public interface ConnectEventListener extends EventListener {
    public void beforeConnect(ConnectEventObject ceo);
    public void afterConnect(ConnectEventObject ceo);
    
}
