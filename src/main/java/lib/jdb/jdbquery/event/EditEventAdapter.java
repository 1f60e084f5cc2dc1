/*
 * Both callbacks return at once, so a subclass overrides only the one it needs.
 */
package lib.jdb.jdbquery.event;

/**
 * Empty implementation of EditEventListener, to be subclassed for the methods needed.
 */
public class EditEventAdapter implements EditEventListener {
    public void beforeEdit(EditEventObject e) {}
    public void afterEdit(EditEventObject e) {}
}
