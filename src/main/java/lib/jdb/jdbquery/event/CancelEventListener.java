/*
 * Two callbacks, each given a CancelEventObject; an implementer supplies both.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface CancelEventListener extends EventListener {
    public void beforeCancel(CancelEventObject e);
    public void afterCancel(CancelEventObject e);
}
