/*
 * Carries the row before and after a move, both fixed at construction; JDBLookUpComboBoxField
 * reads getNewRow as a 1-based row.
 */
package lib.jdb.jdbquery.event;

import java.util.EventObject;

public class ScrollEventObject extends EventObject {

    private int oldRow;
    private int newRow;

    public ScrollEventObject(Object source, int oldRow, int newRow) {
        super(source);
        this.oldRow = oldRow;
        this.newRow = newRow;
    }

    public int getOldRow() {
        return oldRow;
    }

    public int getNewRow() {
        return newRow;
    }
}
