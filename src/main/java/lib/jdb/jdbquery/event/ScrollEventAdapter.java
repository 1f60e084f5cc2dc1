/*
 * Both callbacks return at once; JDBQuerySlave and JDBLookUpComboBoxField override only
 * afterScroll.
 */
package lib.jdb.jdbquery.event;

/**
 * Empty implementation of ScrollEventListener, to be subclassed for the methods needed.
 */
public class ScrollEventAdapter implements ScrollEventListener {
    public void beforeScroll(ScrollEventObject e) {}
    public void afterScroll(ScrollEventObject e) {}
}
