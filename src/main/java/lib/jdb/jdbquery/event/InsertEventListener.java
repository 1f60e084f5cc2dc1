/*
 * Two callbacks, each given an InsertEventObject; an implementer supplies both.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface InsertEventListener extends EventListener {
    public void beforeInsert(InsertEventObject e);
    public void afterInsert(InsertEventObject e);
}
