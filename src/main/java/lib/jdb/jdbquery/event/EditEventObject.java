/*
 * Carries nothing beyond the source object given to its constructor.
 */
package lib.jdb.jdbquery.event;

import java.util.EventObject;

public class EditEventObject extends EventObject {

    public EditEventObject(Object source) {
        super(source);
    }
}
