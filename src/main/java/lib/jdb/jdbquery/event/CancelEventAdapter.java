/*
 * JDBLookUpComboBoxField overrides only afterCancel, so beforeCancel keeps this empty body.
 */
package lib.jdb.jdbquery.event;

/**
 * Empty implementation of CancelEventListener, to be subclassed for the methods needed.
 */
public class CancelEventAdapter implements CancelEventListener {
    public void beforeCancel(CancelEventObject e) {}
    public void afterCancel(CancelEventObject e) {}
}
