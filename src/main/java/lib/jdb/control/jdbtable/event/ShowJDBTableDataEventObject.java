/*
 * Event object for the table-data display callbacks; it carries nothing beyond the source passed
 * to the constructor.
 */
package lib.jdb.control.jdbtable.event;

import java.util.EventObject;

public class ShowJDBTableDataEventObject extends EventObject {

    public ShowJDBTableDataEventObject(Object source) {
        super(source);
    }

}
