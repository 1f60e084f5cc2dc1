/*
 * Both callbacks return at once, so a subclass overrides only the one it needs.
 */
package lib.jdb.jdbquery.event;

/**
 * Empty implementation of InsertEventListener, to be subclassed for the methods needed.
 */
public class InsertEventAdapter implements InsertEventListener {
    public void beforeInsert(InsertEventObject e) {}
    public void afterInsert(InsertEventObject e) {}
}
