/*
 * Binds a scrollable multi-line text area to one named field of a JDBQuery and keeps the text and
 * the query's current value in step in both directions. setJDBQuery registers listeners on the
 * query and on the inner JTextArea. Query property changes and cancel events load the stored field
 * value into the text. Caret updates start an edit when the user has changed the text, then pass
 * the text back with setNewCurrentFieldValue. Insert and edit events switch the area to the
 * editing colors of an optional JDBControlStyle, save and cancel switch them back, and Escape in
 * the area cancels the query.
 */
package lib.jdb.control.jdbtextarea;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;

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

public class JDBTextArea extends JScrollPane implements Serializable {

    /**
     * Colors the area had when the last insert or edit began. changeColor saves them, and
     * restoreColor uses them when the style has no enabled color. Both stay null until the first
     * such event.
     */
    private Color foregroundColor = null;
    private Color backgroundColor = null;
    /**
     * Inner component that holds the text; this scroll pane only wraps it, so all text, color,
     * caret and key calls go to it.
     */
    private JTextArea jTextArea = null;
    private JDBQuery jDBQuery = null;
    /**
     * The string "null", in any letter case, counts as no field in jDBTextAreaCaretUpdate, so an
     * unnamed control never starts an edit.
     */
    private String fieldName = "null";
    private boolean lineWrap = true;
    private boolean wrapStyleWord = true;
    /**
     * Query row number at the time the text was last loaded; the caret handler starts an edit only
     * while the query is still on this row.
     */
    private int currentJDBQueryRowNumber = 0;
    private JDBControlStyle jDBControlStyle = null;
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

    public JDBTextArea() {
        super();
        jTextArea = new JTextArea();
        // Only this constructor fixes a size of 20 columns and 5 rows; the others take the size
        // from their arguments or from the JTextArea defaults.
        jTextArea.setColumns(20);
        jTextArea.setRows(5);
        setViewportView(jTextArea);
        // Every constructor applies both wrap fields, which default to true, so word wrapping is
        // on unless the setters change it.
        jTextArea.setLineWrap(lineWrap);
        jTextArea.setWrapStyleWord(wrapStyleWord);
    }

    public JDBTextArea(String text) {
        super();
        jTextArea = new JTextArea(text);
        setViewportView(jTextArea);
        jTextArea.setLineWrap(lineWrap);
        jTextArea.setWrapStyleWord(wrapStyleWord);
    }

    public JDBTextArea(int rows, int columns) {
        super();
        jTextArea = new JTextArea(rows, columns);
        setViewportView(jTextArea);
        jTextArea.setLineWrap(lineWrap);
        jTextArea.setWrapStyleWord(wrapStyleWord);
    }

    public JDBTextArea(String text, int rows, int columns) {
        super();
        jTextArea = new JTextArea(text, rows, columns);
        setViewportView(jTextArea);
        jTextArea.setLineWrap(lineWrap);
        jTextArea.setWrapStyleWord(wrapStyleWord);
    }

    public JDBTextArea(Document doc) {
        super();
        jTextArea = new JTextArea(doc);
        setViewportView(jTextArea);
        jTextArea.setLineWrap(lineWrap);
        jTextArea.setWrapStyleWord(wrapStyleWord);
    }

    public JDBTextArea(Document doc, String text, int rows, int columns) {
        super();
        jTextArea = new JTextArea(doc, text, rows, columns);
        setViewportView(jTextArea);
        jTextArea.setLineWrap(lineWrap);
        jTextArea.setWrapStyleWord(wrapStyleWord);
    }

    public JTextArea getJTextArea() {
        return jTextArea;
    }

    /**
     * Each call removes the listeners of the previous call from the old query and the text area,
     * then registers a new set for the given query. Null leaves the control unbound.
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        if (this.jDBQuery != null) {
            this.jDBQuery.removePropertyChangeListener(propertyChangeListener);
            this.jDBQuery.removeInsertEventListener(insertEventListener);
            this.jDBQuery.removeEditEventListener(editEventListener);
            this.jDBQuery.removeSaveEventListener(saveEventListener);
            this.jDBQuery.removeCancelEventListener(cancelEventListener);
            jTextArea.removeCaretListener(caretListener);
            jTextArea.removeKeyListener(keyListener);
        }
        this.jDBQuery = jDBQuery;
        // The text is loaded while none of this control's listeners are on the area, so caret
        // updates caused by setText cannot call jDBQuery.edit() here.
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
            jTextArea.addCaretListener(caretListener = new CaretListener() {

                @Override
                public void caretUpdate(CaretEvent evt) {
                    jDBTextAreaCaretUpdate(evt);
                }

            });
            jTextArea.addKeyListener(keyListener = new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    jDBTextAreaKeyPressed(evt);
                }

            });
        }
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        // Reloads the text from the bound query at once; with no query bound, only the name
        // changes and refreshData applies it when a query is set.
        this.fieldName = fieldName;
        refreshData();
    }

    public boolean isLineWrap() {
        return lineWrap;
    }

    public void setLineWrap(boolean lineWrap) {
        this.lineWrap = lineWrap;
        jTextArea.setLineWrap(lineWrap);
    }

    public boolean isWrapStyleWord() {
        return wrapStyleWord;
    }

    public void setWrapStyleWord(boolean wrapStyleWord) {
        this.wrapStyleWord = wrapStyleWord;
        jTextArea.setWrapStyleWord(wrapStyleWord);
    }

    public JDBControlStyle getjDBControlStyle() {
        return jDBControlStyle;
    }

    public void setjDBControlStyle(JDBControlStyle jDBControlStyle) {
        // Takes effect at the next insert, edit, save or cancel event; the colors currently shown
        // are not touched here.
        this.jDBControlStyle = jDBControlStyle;
    }

    private void changeColor() {
        // Saves the present colors before applying the editing ones, so restoreColor can fall back
        // to them; with no style set, nothing is saved or changed.
        if (jDBControlStyle != null) {
            foregroundColor = jTextArea.getForeground();
            backgroundColor = jTextArea.getBackground();
            jTextArea.setForeground(jDBControlStyle.getForegroundColorOnEditing());
            jTextArea.setBackground(jDBControlStyle.getBackgroundColorOnEditing());
        }
    }

    private void restoreColor() {
        // Each color falls back separately. For example, a style with an enabled background but no
        // enabled foreground sets that background and puts back the foreground saved by the last
        // changeColor.
        if (jDBControlStyle != null) {
            if (jDBControlStyle.getForegroundColorOnEnabled() == null) {
                jTextArea.setForeground(foregroundColor);
            } else {
                jTextArea.setForeground(jDBControlStyle.getForegroundColorOnEnabled());
            }
            if (jDBControlStyle.getBackgroundColorOnEnabled() == null) {
                jTextArea.setBackground(backgroundColor);
            } else {
                jTextArea.setBackground(jDBControlStyle.getBackgroundColorOnEnabled());
            }
        }
    }

    private void refreshData() {
        // Does nothing while unbound; otherwise it loads the text and records the row that text
        // belongs to.
        if (jDBQuery != null) {
            jTextArea.setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            currentJDBQueryRowNumber = jDBQuery.getRow();
        }
    }

    private void jDBQueryPropertyChange(PropertyChangeEvent evt) {
        // checkFieldExist runs for every property change, before the property name is examined.
        jDBQuery.checkFieldExist(this, fieldName);
        if (evt.getPropertyName().equals("currentFieldsValues")) {
            // The text is set before currentJDBQueryRowNumber is updated. So, when the row has
            // moved, caret updates raised by setText see a different row and start no edit.
            jTextArea.setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            currentJDBQueryRowNumber = jDBQuery.getRow();
            jTextArea.setSelectionStart(0);//move caret to zero position
            jTextArea.setSelectionEnd(0);//move caret to zero position
        } else if (evt.getPropertyName().equals("inserting")) {
            // Both values are cast and unboxed, so the event must carry non-null Booleans. Only a
            // change from true to false, an insert ending, reloads the stored value. Any other
            // change, such as false to true when an insert starts, empties the area.
            if ((Boolean) evt.getOldValue() & !(Boolean) evt.getNewValue()) {
                jTextArea.setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            } else {
                jTextArea.setText("");
            }
        }
    }

    /**
     * Runs on every caret move, including moves caused by typing and by setText.
     */
    private void jDBTextAreaCaretUpdate(CaretEvent evt) {
        if (fieldName != null) {
            // An edit is started only for a named field, a query with rows, and no insert or edit
            // already under way.
            if (!fieldName.equalsIgnoreCase("null") && jDBQuery.getQueryQuantity() != 0 && !jDBQuery.isInserting() && !jDBQuery.isEditing()) {
                // A null stored value is compared against an empty text. For example, stored null
                // with text "" starts no edit, while stored null with text "x" does, provided the
                // area has focus and the row is unchanged.
                if (jDBQuery.getCurrentFieldValueAsObject(fieldName) != null) {
                    // The focus check keeps text loaded by the program while the area is unfocused
                    // from counting as a user change.
                    if (jDBQuery.getRow() == currentJDBQueryRowNumber & jTextArea.isFocusOwner() & !jTextArea.getText().equals(jDBQuery.getCurrentFieldValue(this, fieldName))) {
                        jDBQuery.edit();
                    }
                } else {
                    if (jDBQuery.getRow() == currentJDBQueryRowNumber & jTextArea.isFocusOwner() & !jTextArea.getText().equals("")) {
                        jDBQuery.edit();
                    }
                }
            }
        }
        // This check comes after any edit() call above. Whenever the query then reports inserting
        // or editing, the whole current text is written as the field's new value on every caret
        // move.
        if (jDBQuery.isInserting() || jDBQuery.isEditing()) {
            jDBQuery.setNewCurrentFieldValue(this, fieldName, jTextArea.getText());
        }
    }

    private void jDBTextAreaKeyPressed(KeyEvent evt) {
        // Escape calls cancel() whatever state the query is in.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            jDBQuery.cancel();
        }
    }

    private void jDBQueryBeforeInsert(InsertEventObject e) {
        // Sets the field's new value to an empty string as the insert begins, matching the empty
        // text that the inserting property change puts in the area.
        jDBQuery.setNewCurrentFieldValue(this, fieldName, "");
        changeColor();
    }

    private void jDBQueryBeforeEdit(EditEventObject e) {
        changeColor();
    }

    private void jDBQueryAfterSave(SaveEventObject e) {
        restoreColor();
    }

    private void jDBQueryBeforeCancel(CancelEventObject e) {
        // Reads the value while the cancel is still pending, so the area shows whatever the query
        // holds as current at that point; colors are restored later in jDBQueryAfterCancel.
        jTextArea.setText(jDBQuery.getCurrentFieldValue(this, fieldName));
        jTextArea.setSelectionStart(0);//move caret to zero position
        jTextArea.setSelectionEnd(0);//move caret to zero position
    }

    private void jDBQueryAfterCancel(CancelEventObject e) {
        restoreColor();
    }

}
