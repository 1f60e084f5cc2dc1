/*
 * Carries nothing beyond the source object given to its constructor.
 */
package lib.jdb.jdbquery.event;

import java.util.EventObject;

public class InsertEventObject extends EventObject {

    public InsertEventObject(Object source) {
        super(source);
    }
}
