/*
 * Both callbacks return at once; JDBQuerySlave overrides only afterSave and leaves beforeSave
 * empty.
 */
package lib.jdb.jdbquery.event;

/**
 * Empty implementation of SaveEventListener, to be subclassed for the methods needed.
 */
public class SaveEventAdapter implements SaveEventListener {
    public void beforeSave(SaveEventObject e) {}
    public void afterSave(SaveEventObject e) {}
}
