/*
 * Both callbacks return at once, so a subclass overrides only the one it reacts to.
 */
package lib.jdb.connection.event;

/**
 * Empty implementation of ConnectEventListener, to be subclassed for the methods needed.
 */
public class ConnectEventAdapter implements ConnectEventListener {
    public void beforeConnect(ConnectEventObject ceo) {}
    public void afterConnect(ConnectEventObject ceo) {}
}
