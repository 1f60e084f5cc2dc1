/*
 * Keeps a combo box, a list query and a bound query in step through four listeners. Runs of the
 * list query rebuild the items, and its scrolls move the selection. Scrolls and cancels of the
 * bound query relocate the list query on the current key. A user's choice goes the other way,
 * through itemChosen, into keyField of the bound query. The shared following flag marks selection
 * changes made by this code, so that itemChosen ignores them.
 */
package lib.jdb.control.jdblookupfield;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.event.CancelEventAdapter;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.ExecQueryEventAdapter;
import lib.jdb.jdbquery.event.ExecQueryEventObject;
import lib.jdb.jdbquery.event.ScrollEventAdapter;
import lib.jdb.jdbquery.event.ScrollEventObject;
import lib.jdb.util.Strings;

/**
 * The combo box that edits a lookup column. Its items are the rows of the list query, each a
 * Vector of the list query's visible values in the order of getFieldsVisible(); the fields named
 * in invisibleFields are left out of what is shown. The selected item follows the list query's
 * current row, and the list query follows the key of the bound query's current row.
 * <p>
 * Choosing an item gives the keyListField value of its row to the keyField of the bound query.
 * Outside an insert the row is saved at once, as JDBTable does with the other cells; while
 * inserting, the value waits in the insert row.
 */
@SuppressWarnings("serial")
public class JDBLookUpComboBoxField extends JComboBox implements Serializable {

    private JDBQuery jDBListQuery = null;
    private JDBQuery jDBQuery = null;
    private String keyField = "null";
    private String keyListField = "null";
    private String invisibleFields = "null";

    /**
     * True while the selection is changed by this class to follow a query, so that it is not
     * taken as a choice of the user.
     */
    private boolean following = false;

    //listeners added to the list query
    private ExecQueryEventAdapter listQueryExecQueryListener = new ExecQueryEventAdapter() {
        // Every run replaces the whole model, so the items always mirror the last result;
        // loadItems then reselects the list query's current row.
        public void afterExecQuery(ExecQueryEventObject e) {
            loadItems();
        }
    };
    private ScrollEventAdapter listQueryScrollListener = new ScrollEventAdapter() {
        public void afterScroll(ScrollEventObject e) {
            // getNewRow is taken as the 1-based row that selectRow expects.
            selectRow(e.getNewRow());
        }
    };

    //listeners added to the bound query
    private ScrollEventAdapter queryScrollListener = new ScrollEventAdapter() {
        public void afterScroll(ScrollEventObject e) {
            // When the bound query moves, the combo box must show the key of its new row.
            locateCurrentKey();
        }
    };
    private CancelEventAdapter queryCancelListener = new CancelEventAdapter() {
        public void afterCancel(CancelEventObject e) {
            // A cancel can bring back a different key in the current row, so the list query is
            // located again.
            locateCurrentKey();
        }
    };

    public JDBLookUpComboBoxField() {
        super();

        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                // The model holds whole row vectors; only the painted text is the joined visible
                // values from itemText.
                return super.getListCellRendererComponent(list, itemText(value), index, isSelected, cellHasFocus);
            }
        });

        // Registered before the cell editor's own listener, so it runs after it: the table has
        // taken the cell's value when the key is given to the bound query.
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                itemChosen();
            }
        });
    }

    public JDBQuery getJDBListQuery() {
        return jDBListQuery;
    }

    /**
     * Sets the query whose rows are the items; they are loaded again each time it runs.
     *
     * @param jDBListQuery
     */
    public void setJDBListQuery(JDBQuery jDBListQuery) {
        this.jDBListQuery = jDBListQuery;
        if (this.jDBListQuery != null) {
            this.jDBListQuery.addExecQueryEventListener(listQueryExecQueryListener);
            this.jDBListQuery.addScrollEventListener(listQueryScrollListener);
            // Loads the rows the query already holds, so the items appear without waiting for its
            // next run.
            loadItems();
        }
    }

    /**
     * Sets the query whose keyField receives the key of the chosen item.
     *
     * @param jDBQuery
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        this.jDBQuery = jDBQuery;
        if (this.jDBQuery != null) {
            this.jDBQuery.addScrollEventListener(queryScrollListener);
            this.jDBQuery.addCancelEventListener(queryCancelListener);
        }
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }

    public String getKeyListField() {
        return keyListField;
    }

    public void setKeyListField(String keyListField) {
        this.keyListField = keyListField;
    }

    /**
     * The list fields not shown in the items, each between double quotes: "id","code".
     *
     * @param invisibleFields
     */
    public void setInvisibleFields(String invisibleFields) {
        this.invisibleFields = invisibleFields;
    }

    /**
     * The listeners this field adds to the list query are put into this vector, so that the
     * owner can remove them.
     *
     * @param tempListeners
     */
    public void setJDBLookUpComboBoxFieldTempListenersOnJDBListQuery(Vector<Object> tempListeners) {
        // These are the same instances that setJDBListQuery registers, so removing them by
        // identity finds them.
        tempListeners.add(listQueryExecQueryListener);
        tempListeners.add(listQueryScrollListener);
    }

    /**
     * The listeners this field adds to the bound query are put into this vector, so that the
     * owner can remove them.
     *
     * @param tempListeners
     */
    public void setJDBLookUpComboBoxFieldTempListenersOnJDBQuery(Vector<Object> tempListeners) {
        tempListeners.add(queryScrollListener);
        tempListeners.add(queryCancelListener);
    }

    /**
     * Returns the keyListField value of the selected item's row, or null when nothing is selected.
     */
    public String getCurrentKeyValue() {
        int index = getSelectedIndex();
        // keyIndex is null when there is no list query, and also when getFieldIndex gives null;
        // both cases return no key.
        Integer keyIndex = jDBListQuery == null ? null : jDBListQuery.getFieldIndex(keyListField);
        // Item index i is read as row i of getRows; the quantity check stops a model with more
        // items than the query has rows from reading past the end.
        if (index == -1 || keyIndex == null || index >= jDBListQuery.getQueryQuantity()) {
            return null;
        }
        // The field index is 1-based: with selected index 0 and keyIndex 2, this reads the second
        // value of the first row.
        Object key = jDBListQuery.getRows().get(index).get(keyIndex.intValue() - 1);
        return key == null ? null : key.toString();
    }

    /**
     * The items are the list query's visible rows; the list query's current row is selected.
     */
    private void loadItems() {
        following = true;
        // A new DefaultComboBoxModel starts with its first item selected, so the swap is marked as
        // following and is not taken as a choice.
        setModel(new DefaultComboBoxModel(jDBListQuery.getRowsVisible()));
        following = false;
        // The selection is then moved to the list query's current row, which may differ from that
        // first item.
        selectRow(jDBListQuery.getRow());
    }

    /**
     * Selects the item of a list query row, 1-based; a row out of the items selects nothing.
     */
    private void selectRow(int row) {
        // With five items, row 3 gives index 2, while row 0, row 6 or -1 give -1, which clears the
        // selection.
        int index = (row >= 1 && row <= getItemCount()) ? row - 1 : -1;
        if (getSelectedIndex() != index) {
            following = true;
            setSelectedIndex(index);
            following = false;
        }
    }

    /**
     * Moves the list query to the key of the bound query's current row.
     */
    private void locateCurrentKey() {
        if (jDBListQuery != null && jDBQuery != null) {
            String key = jDBQuery.getCurrentFieldValue(keyField);
            // On a miss the selection is cleared; on a hit it changes only if the list query's
            // move reaches listQueryScrollListener.
            if (jDBListQuery.locate(keyListField, key, false) == -1) {
                selectRow(-1);
            }
        }
    }

    /**
     * The user chose an item: its key goes to the bound query, and outside an insert the row is
     * saved.
     */
    private void itemChosen() {
        // Ignores changes made by this class, a missing bound query, a cleared selection, and
        // actions fired while the bound query is saving.
        if (following || jDBQuery == null || getSelectedIndex() == -1 || jDBQuery.isSaving()) {
            return;
        }
        // Only an idle query with at least one row is put into edit. An empty query has no row to
        // edit, and an insert or edit already in progress is left as it is.
        if (!jDBQuery.isInserting() && !jDBQuery.isEditing() && jDBQuery.getQueryQuantity() != 0) {
            jDBQuery.edit();
        }
        jDBQuery.setNewCurrentFieldValue(this, keyField, getCurrentKeyValue());
        // When isSaveManually is true, the save-manually event is fired with the query's current
        // flags instead of calling save.
        if (jDBQuery.isEditing()) {
            if (jDBQuery.isSaveManually()) {
                jDBQuery.fireOnSaveManuallyEvent(jDBQuery.isInserting(), jDBQuery.isEditing());
            } else {
                jDBQuery.save();
            }
        }
    }

    /**
     * The text of an item: its values joined by " - ", without the invisible fields.
     */
    private Object itemText(Object item) {
        // Anything that is not a row vector, and any item while no list query is set, is painted
        // unchanged.
        if (!(item instanceof Vector) || jDBListQuery == null) {
            return item;
        }
        Vector<?> values = (Vector<?>) item;
        Vector<String> fieldsVisible = jDBListQuery.getFieldsVisible();
        StringBuilder text = new StringBuilder();
        // With fields ID, CODE and NAME, invisibleFields "ID" in quotes and values [7, "X1",
        // "Red"], the text is "X1 - Red".
        for (int i = 0; i < values.size(); i++) {
            // Value i is matched with visible field i; values past the end of getFieldsVisible are
            // always shown.
            if (i < fieldsVisible.size() && Strings.checkWordIntoChainOfWords(fieldsVisible.get(i), invisibleFields, '"')) {
                continue;
            }
            // The separator is added only after non-empty text, so [null, "B"] gives "B" while
            // ["A", null] gives "A - ".
            if (text.length() > 0) {
                text.append(" - ");
            }
            text.append(values.get(i) == null ? "" : values.get(i));
        }
        return text.toString();
    }
}
