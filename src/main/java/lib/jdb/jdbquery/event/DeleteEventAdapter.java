/*
 * JDBQuerySlave overrides only afterDelete, so beforeDelete keeps this empty body and does
 * nothing.
 */
package lib.jdb.jdbquery.event;

/**
 * Empty implementation of DeleteEventListener, to be subclassed for the methods needed.
 */
public class DeleteEventAdapter implements DeleteEventListener {
    public void beforeDelete(DeleteEventObject e) {}
    public void afterDelete(DeleteEventObject e) {}
}
