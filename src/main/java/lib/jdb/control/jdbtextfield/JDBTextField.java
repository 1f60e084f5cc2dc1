/*
 * Binds a single-line text field to one named field of a JDBQuery, with an optional maximum input
 * length. setJDBQuery registers listeners on the query and on the field itself. Query property
 * changes and cancel events load the stored value. Caret moves start an edit when the user has
 * changed the text, then pass the text back with setNewCurrentFieldValue. Insert and edit events
 * apply the editing colors of an optional JDBControlStyle, save and cancel restore them, Enter
 * ends a pending insert or edit through save or a manual-save event, and Escape cancels.
 */
package lib.jdb.control.jdbtextfield;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import lib.jdb.control.jdbcontrolstyle.JDBControlStyle;
import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.event.CancelEventAdapter;
import lib.jdb.jdbquery.event.CancelEventListener;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.EditEventAdapter;
import lib.jdb.jdbquery.event.EditEventListener;
import lib.jdb.jdbquery.event.EditEventObject;
import lib.jdb.jdbquery.event.InsertEventAdapter;
import lib.jdb.jdbquery.event.InsertEventListener;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.jdbquery.event.SaveEventAdapter;
import lib.jdb.jdbquery.event.SaveEventListener;
import lib.jdb.jdbquery.event.SaveEventObject;

public class JDBTextField extends JTextField implements Serializable {

    /**
     * Colors saved by changeColor when an insert or edit begins, and used by restoreColor when the
     * style has no enabled color; they are null until then.
     */
    private Color foregroundColor = null;
    private Color backgroundColor = null;
    private JDBQuery jDBQuery = null;
    /**
     * The string "null", in any letter case, counts as no field in jDBTextFieldCaretUpdate, so an
     * unnamed field never starts an edit.
     */
    private String fieldName = "null";
    /**
     * Query row at the time the text was last loaded; an edit starts from the caret handler only
     * while the query is still on this row.
     */
    private int currentJDBQueryRowNumber = 0;
    private JDBControlStyle jDBControlStyle = null;
    /**
     * Null means no limit; it is only meaningful through setMaxLength, which swaps the document.
     */
    private Integer maxLength = null;
    /**
     * Listeners added by the last setJDBQuery, kept so that the next call can remove them.
     */
    private PropertyChangeListener propertyChangeListener = null;
    private InsertEventListener insertEventListener = null;
    private EditEventListener editEventListener = null;
    private SaveEventListener saveEventListener = null;
    private CancelEventListener cancelEventListener = null;
    private CaretListener caretListener = null;
    private KeyListener keyListener = null;

    public JDBTextField() {
        super();
    }

    public JDBTextField(String text) {
        super(text);
    }

    public JDBTextField(int columns) {
        super(columns);
    }

    public JDBTextField(String text, int columns) {
        super(text, columns);
    }

    public JDBTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
    }

    /**
     * Each call removes the listeners of the previous call, then adds new ones for the given
     * query. Null leaves the field unbound.
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        if (this.jDBQuery != null) {
            this.jDBQuery.removePropertyChangeListener(propertyChangeListener);
            this.jDBQuery.removeInsertEventListener(insertEventListener);
            this.jDBQuery.removeEditEventListener(editEventListener);
            this.jDBQuery.removeSaveEventListener(saveEventListener);
            this.jDBQuery.removeCancelEventListener(cancelEventListener);
            super.removeCaretListener(caretListener);
            super.removeKeyListener(keyListener);
        }
        this.jDBQuery = jDBQuery;
        // The text is loaded before this control's listeners are added, so the caret updates from
        // setText cannot call jDBQuery.edit() here.
        refreshData();
        if (this.jDBQuery != null) {
            this.jDBQuery.addPropertyChangeListener(propertyChangeListener = new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    jDBQueryPropertyChange(evt);
                }

            });
            this.jDBQuery.addInsertEventListener(insertEventListener = new InsertEventAdapter() {

                @Override
                public void beforeInsert(InsertEventObject e) {
                    jDBQueryBeforeInsert(e);
                }

            });
            this.jDBQuery.addEditEventListener(editEventListener = new EditEventAdapter() {

                @Override
                public void beforeEdit(EditEventObject e) {
                    jDBQueryBeforeEdit(e);
                }

            });
            this.jDBQuery.addSaveEventListener(saveEventListener = new SaveEventAdapter() {

                @Override
                public void afterSave(SaveEventObject e) {
                    jDBQueryAfterSave(e);
                }

            });
            this.jDBQuery.addCancelEventListener(cancelEventListener = new CancelEventAdapter() {

                @Override
                public void beforeCancel(CancelEventObject e) {
                    jDBQueryBeforeCancel(e);
                }

                @Override
                public void afterCancel(CancelEventObject e) {
                    jDBQueryAfterCancel(e);
                }

            });
            super.addCaretListener(caretListener = new CaretListener() {

                @Override
                public void caretUpdate(CaretEvent evt) {
                    jDBTextFieldCaretUpdate(evt);
                }

            });
            super.addKeyListener(keyListener = new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    jDBTextFieldKeyPressed(evt);
                }

            });
        }
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        // Reloads at once from the bound query; while unbound, only the name is stored.
        this.fieldName = fieldName;
        refreshData();
    }

    public JDBControlStyle getjDBControlStyle() {
        return jDBControlStyle;
    }

    public void setjDBControlStyle(JDBControlStyle jDBControlStyle) {
        this.jDBControlStyle = jDBControlStyle;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        // A new, empty document is installed each time, so any text shown is dropped until the
        // field is loaded again. A value of 5 limits input to 5 characters; null installs a
        // PlainDocument with no limit.
        this.maxLength = maxLength;
        if (this.maxLength != null) {
            setDocument(new JDBMaxLengthDocument(this.maxLength));
        } else {
            setDocument(new PlainDocument());
        }
    }

    private void changeColor() {
        // Saves the present colors before applying the editing ones; with no style set, nothing is
        // saved or changed.
        if (jDBControlStyle != null) {
            foregroundColor = getForeground();
            backgroundColor = getBackground();
            setForeground(jDBControlStyle.getForegroundColorOnEditing());
            setBackground(jDBControlStyle.getBackgroundColorOnEditing());
        }
    }

    private void restoreColor() {
        // Each color falls back on its own: an enabled color in the style wins, otherwise the
        // color saved by the last changeColor is put back.
        if (jDBControlStyle != null) {
            if (jDBControlStyle.getForegroundColorOnEnabled() == null) {
                setForeground(foregroundColor);
            } else {
                setForeground(jDBControlStyle.getForegroundColorOnEnabled());
            }
            if (jDBControlStyle.getBackgroundColorOnEnabled() == null) {
                setBackground(backgroundColor);
            } else {
                setBackground(jDBControlStyle.getBackgroundColorOnEnabled());
            }
        }
    }

    private void refreshData() {
        // Does nothing while unbound; otherwise it loads the text and records its row.
        if (jDBQuery != null) {
            setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            currentJDBQueryRowNumber = jDBQuery.getRow();
        }
    }

    private void jDBQueryPropertyChange(PropertyChangeEvent evt) {
        // checkFieldExist runs for every property change, whatever the property name.
        jDBQuery.checkFieldExist(this, fieldName);
        if (evt.getPropertyName().equals("currentFieldsValues")) {
            if (evt.getOldValue() != null) {//if query data was set before
                setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            }
            // Updated after any setText above, so caret updates raised by the new text see the old
            // row when the row has moved, and start no edit.
            currentJDBQueryRowNumber = jDBQuery.getRow();
            // The caret goes to the start only when the user is not in the field, so a focused
            // field keeps its caret position.
            if (!isFocusOwner()) {
                setSelectionStart(0);//move caret to zero position
                setSelectionEnd(0);//move caret to zero position
            }
        } else if (evt.getPropertyName().equals("inserting")) {
            // Both values must be non-null Booleans for the casts. Any other change, including
            // false to true when an insert starts, clears the field.
            if ((Boolean) evt.getOldValue() & !(Boolean) evt.getNewValue()) {//inserting was switched off (inserting == false)
                setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            } else {
                setText("");
            }
        }
    }

    private void jDBQueryBeforeCancel(CancelEventObject e) {
        // Reads the value while the cancel is still pending, showing what the query holds as
        // current at that point; colors follow in jDBQueryAfterCancel.
        setText(jDBQuery.getCurrentFieldValue(this, fieldName));
        setSelectionStart(0);//move caret to zero position
        setSelectionEnd(0);//move caret to zero position
    }

    private void jDBQueryBeforeInsert(InsertEventObject e) {
        // The field's new value becomes an empty string as the insert begins, matching the empty
        // text that the inserting property change shows.
        jDBQuery.setNewCurrentFieldValue(this, fieldName, "");
        changeColor();
    }

    private void jDBQueryBeforeEdit(EditEventObject e) {
        changeColor();
    }

    private void jDBQueryAfterSave(SaveEventObject e) {
        restoreColor();
    }

    private void jDBQueryAfterCancel(CancelEventObject e) {
        restoreColor();
    }

    private void jDBTextFieldCaretUpdate(CaretEvent evt) {
        // Runs on every caret move, whether caused by typing or by setText.
        if (fieldName != null) {
            // An edit is started only for a named field, a query with rows, and no insert or edit
            // already under way.
            if (!fieldName.equalsIgnoreCase("null") && jDBQuery.getQueryQuantity() != 0 && !jDBQuery.isInserting() && !jDBQuery.isEditing()) {
                if (jDBQuery.getCurrentFieldValueAsObject(fieldName) != null) {//if field value not null
                    // The row and focus checks keep text loaded by the program from counting as a
                    // user change. A null stored value is compared as "": stored null with text
                    // "x" starts an edit, while text "" does not.
                    if (jDBQuery.getRow() == currentJDBQueryRowNumber & isFocusOwner() & !getText().equals(jDBQuery.getCurrentFieldValue(this, fieldName))) {
                        jDBQuery.edit();
                    }
                } else {//if field value is null
                    if (jDBQuery.getRow() == currentJDBQueryRowNumber & isFocusOwner() & !getText().equals("")) {
                        jDBQuery.edit();
                    }
                }
            }
        }
        // Checked after any edit() call above; whenever the query then reports inserting or
        // editing, the full text is written back on every caret move.
        if (jDBQuery.isInserting() || jDBQuery.isEditing()) {
            jDBQuery.setNewCurrentFieldValue(this, fieldName, super.getText());
        }
    }

    private void jDBTextFieldKeyPressed(KeyEvent evt) {
        // Enter acts only during an insert or edit and not while
        // a save is already running. With manual saving, the event is fired with the current flags
        // instead of calling save().
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && !jDBQuery.isSaving() && (jDBQuery.isEditing() || jDBQuery.isInserting())) {
            if (jDBQuery.isSaveManually()) {
                jDBQuery.fireOnSaveManuallyEvent(jDBQuery.isInserting(), jDBQuery.isEditing());
            } else {
                jDBQuery.save();
            }
        }
        // Escape calls cancel() in any state, even with no insert or edit pending.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            jDBQuery.cancel();
        }
    }

}
