/*
 * Carries nothing beyond the source object given to its constructor.
 */
package lib.jdb.jdbquery.event;

import java.util.EventObject;

public class DeleteEventObject extends EventObject {

    public DeleteEventObject(Object source) {
        super(source);
    }
}
