/*
 * Two callbacks, each given an EditEventObject; an implementer supplies both.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface EditEventListener extends EventListener {
    public void beforeEdit(EditEventObject e);
    public void afterEdit(EditEventObject e);
}
