/*
 * Two callbacks, each given a ScrollEventObject; an implementer supplies both.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface ScrollEventListener extends EventListener {
    public void beforeScroll(ScrollEventObject e);
    public void afterScroll(ScrollEventObject e);
}
