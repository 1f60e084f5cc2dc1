/*
 * Two callbacks, each given a SaveEventObject; an implementer supplies both.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface SaveEventListener extends EventListener {
    public void beforeSave(SaveEventObject e);
    public void afterSave(SaveEventObject e);
}
