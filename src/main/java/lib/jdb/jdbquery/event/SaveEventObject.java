/*
 * Records the inserting and editing flags given at construction and returns them through the
 * getters; nothing here can change them later.
 */
package lib.jdb.jdbquery.event;

import java.util.EventObject;

public class SaveEventObject extends EventObject {

    private boolean inserting;
    private boolean editing;

    public SaveEventObject(Object source, boolean inserting, boolean editing) {
        super(source);
        this.inserting = inserting;
        this.editing = editing;
    }

    public boolean isInserting() {
        return inserting;
    }

    public boolean isEditing() {
        return editing;
    }
}
