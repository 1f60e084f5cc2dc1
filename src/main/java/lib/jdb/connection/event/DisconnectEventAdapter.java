/*
 * Both callbacks return at once, so a subclass overrides only the one it needs to handle.
 */
package lib.jdb.connection.event;

/**
 * Empty implementation of DisconnectEventListener, to be subclassed for the methods needed.
 */
public class DisconnectEventAdapter implements DisconnectEventListener {
    public void beforeDisconnect(DisconnectEventObject deo) {}
    public void afterDisconnect(DisconnectEventObject deo) {}
}
