/*
 * A single callback, given a SaveManuallyEventObject with its inserting and editing flags.
 */
package lib.jdb.jdbquery.event;

import java.util.EventListener;

public interface SaveManuallyEventListener extends EventListener {
    public void onSaveManually(SaveManuallyEventObject e);
}
