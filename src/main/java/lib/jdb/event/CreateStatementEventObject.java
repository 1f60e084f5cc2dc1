/*
 * Carries nothing beyond the source object given to its constructor.
 */
package lib.jdb.event;

import java.util.EventObject;

public class CreateStatementEventObject extends EventObject {

    public CreateStatementEventObject(Object source) {
        super(source);
    }

}
