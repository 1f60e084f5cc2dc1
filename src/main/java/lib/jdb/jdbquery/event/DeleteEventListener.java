/*
 * Two callbacks, each given a DeleteEventObject; an implementer supplies both.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface DeleteEventListener extends EventListener {
    public void beforeDelete(DeleteEventObject e);
    public void afterDelete(DeleteEventObject e);
}
