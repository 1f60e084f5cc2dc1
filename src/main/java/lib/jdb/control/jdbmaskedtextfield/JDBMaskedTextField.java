/*
 * Binds a Swing formatted text field, masked by a MaskFormatter, to one field of a JDBQuery.
 * setJDBQuery registers query listeners for scroll, insert, edit, save and cancel, plus caret and
 * key listeners on the field itself. Query events reload the field's text from the query on the
 * event thread. Caret changes can start an edit and write the typed text back into the query.
 * Enter saves or fires the manual-save event, and Escape cancels. Colors switch to the style's
 * editing colors on insert or edit and are restored after save or cancel.
 */
package lib.jdb.control.jdbmaskedtextfield;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

import lib.jdb.control.jdbcontrolstyle.JDBControlStyle;
import lib.jdb.control.jdbtextfield.JDBMaxLengthDocument;
import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.event.CancelEventAdapter;
import lib.jdb.jdbquery.event.CancelEventListener;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.EditEventAdapter;
import lib.jdb.jdbquery.event.EditEventListener;
import lib.jdb.jdbquery.event.EditEventObject;
import lib.jdb.jdbquery.event.InsertEventListener;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.jdbquery.event.SaveEventAdapter;
import lib.jdb.jdbquery.event.SaveEventListener;
import lib.jdb.jdbquery.event.SaveEventObject;
import lib.jdb.jdbquery.event.ScrollEventAdapter;
import lib.jdb.jdbquery.event.ScrollEventListener;
import lib.jdb.jdbquery.event.ScrollEventObject;

/**
 * Classe para mascarar os dados do banco de dados
 */
public class JDBMaskedTextField extends JFormattedTextField {

    /**
     * Colors captured by changeColor just before it applies the editing colors. restoreColor falls
     * back to them when the style gives no enabled color. Both stay null until changeColor first
     * runs with a style set.
     */
    private Color foregroundColor = null;
    private Color backgroundColor = null;
    private JDBQuery jDBQuery = null;
    /**
     * The caret handler treats null or this literal string, in any case, as no bound field and
     * then never starts an edit.
     */
    private String fieldName = "null";
    /**
     * Query row recorded each time the text is loaded. The caret handler starts an edit only while
     * the query is still on this row, so a row change is not taken for user typing.
     */
    private int currentJDBQueryRowNumber = 0;
    private JDBControlStyle jDBControlStyle = null;
    /**
     * Null selects a PlainDocument in setMaxLength; any other value selects a JDBMaxLengthDocument
     * with that limit.
     */
    private Integer maxLength = null;
    /**
     * In MaskFormatter '#' accepts one digit, so the default accepts four digits, a dash and four
     * digits, such as 1234-5678.
     */
    private String mask = "####-####";
    /**
     * Listeners added by the last setJDBQuery, kept so that the next call can remove them.
     */
    private ScrollEventListener scrollEventListener = null;
    /**
     * Each listener field is assigned inside its add call in setJDBQuery, so the exact instance
     * can later be passed to the matching remove call.
     */
    private InsertEventListener insertEventListener = null;
    private EditEventListener editEventListener = null;
    private SaveEventListener saveEventListener = null;
    private CancelEventListener cancelEventListener = null;
    /**
     * The caret and key listeners hang on this field, not on the query, but they are still removed
     * and re-added with the query listeners.
     */
    private CaretListener caretListener = null;
    private KeyListener keyListener = null;

    public JDBMaskedTextField() {        
        try {
            // An invalid mask makes MaskFormatter throw ParseException. The exception is only
            // printed, and no formatter factory is set from it.
            this.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(this.mask)));
        } catch (ParseException ex) {
            System.err.println(ex);
        }
    }

    /**
     * Retorna a mascara(máscara ou formato) aplicada à este componente
     * @return Retorna a mascara(máscara ou formato) 
     */
    public String getMask() {
        return mask;
    }

    /**
     * Especifica a mascara(máscara ou formato) a ser aplicada à este componente
     * @param mask mascara(máscara ou formato) a ser aplicada à este componente
     */
    public void setMask(String mask) {
        // The mask is stored before it is parsed, so getMask returns the new string even when
        // parsing fails and the old formatter stays in place.
        this.mask = mask;
        try {
            this.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(this.mask)));
        } catch (ParseException ex) {
            System.err.println(ex);
        }
    }

    /**
     * Informa o objeto JDBQuery a ser utilizado para manipular o banco de dados
     * @param jDBQuery nome do objeto JDBQuery utilizado para manipular o banco de dados
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        // The listeners of an earlier call are removed first, so a new query or null replaces them.
        if (this.jDBQuery != null) {
            this.jDBQuery.removeScrollEventListener(scrollEventListener);
            this.jDBQuery.removeInsertEventListener(insertEventListener);
            this.jDBQuery.removeEditEventListener(editEventListener);
            this.jDBQuery.removeSaveEventListener(saveEventListener);
            this.jDBQuery.removeCancelEventListener(cancelEventListener);
            super.removeCaretListener(caretListener);
            super.removeKeyListener(keyListener);
        }
        // Assigned before refreshData so that the reload reads from the new query.
        this.jDBQuery = jDBQuery;
        // Loads the current value before any listener exists.
        refreshData();
        // With a null query the old listeners are gone, no new ones are added, and refreshData
        // does nothing.
        if (this.jDBQuery != null) {
            this.jDBQuery.addScrollEventListener(scrollEventListener = new ScrollEventAdapter() {

                @Override
                public void afterScroll(ScrollEventObject e) {
                    jDBQueryAfterScroll();
                }
            });
            this.jDBQuery.addInsertEventListener(insertEventListener = new InsertEventListener() {


                @Override
                public void beforeInsert(InsertEventObject e) {
                    jDBQueryBeforeInsert(e);
                }

                @Override
                public void afterInsert(InsertEventObject e) {
                    jDBQueryAfterInsert(e);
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
            // Caret and key handlers dereference jDBQuery without a null check. They are only
            // registered when a query is present, and are removed again when the query changes.
            super.addCaretListener(caretListener = new CaretListener() {
                @Override
                public void caretUpdate(CaretEvent evt) {
                    jDBMaskedTextFieldCaretUpdate(evt);
                }
            });
            super.addKeyListener(keyListener = new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    jDBMaskedTextFieldKeyPressed(evt);
                }
            });

        }
    }

    /**
     * Retorna o nome do campo a ser utilizado no jDBQuery
     * @return componente nome do campo a ser utilizado no jDBQuery.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Informa um campo do objeto JDBQuery que será utilizado com este componente
     * @param fieldName campo do objeto jDBQuery que será utilizado com este componente.
     */
    public void setFieldName(String fieldName) {
        // With a query set, changing the field reloads the text for the new field right away;
        // without one, refreshData does nothing.
        this.fieldName = fieldName;
        refreshData();
    }

    /**
     * Retorna o objeto JDBControlStyle utilizado em conjunto com este componente
     * @return objeto JDBControlStyle
     */
    public JDBControlStyle getjDBControlStyle() {
        return jDBControlStyle;
    }

    /**
     * Informa o objeto JDBControlStyle que será utilizado com este componente
     * @param jDBControlStyle objeto JDBControlStyle
     */
    public void setjDBControlStyle(JDBControlStyle jDBControlStyle) {
        this.jDBControlStyle = jDBControlStyle;
    }

    /**
     * Retorna o tamanho máximo de caracteres permitido no campo
     * @return Retorna o tamanho máximo de caracteres permitido no campo
     */    
    public java.lang.Integer getMaxLength() {
        return maxLength;
    }

    /**
     * Tamanho máximo de caracteres permitido no campo
     * @param maxLength tamanho máximo de caracteres permitido no campo
     */    
    public void setMaxLength(java.lang.Integer maxLength) {
        // Each call installs a new, empty document. The text held by the previous document is
        // therefore not carried over.
        this.maxLength = maxLength;
        if (this.maxLength != null) {
            this.setDocument(new JDBMaxLengthDocument(this.maxLength));
        } else {
            this.setDocument(new PlainDocument());
        }
    }

    /**
     * Called from beforeInsert and beforeEdit. It saves the current colors and then applies the
     * style's editing colors; without a style it changes nothing.
     */
    private void changeColor() {
        if (jDBControlStyle != null) {
            foregroundColor = this.getForeground();
            backgroundColor = this.getBackground();
            this.setForeground(jDBControlStyle.getForegroundColorOnEditing());
            this.setBackground(jDBControlStyle.getBackgroundColorOnEditing());
        }
    }

    /**
     * For each color, the style's enabled color wins when non-null; otherwise the color saved by
     * changeColor is restored. Without a style nothing changes.
     */
    private void restoreColor() {
        if (jDBControlStyle != null) {
            if (jDBControlStyle.getForegroundColorOnEnabled() == null) {
                this.setForeground(foregroundColor);
            } else {
                this.setForeground(jDBControlStyle.getForegroundColorOnEnabled());
            }
            if (jDBControlStyle.getBackgroundColorOnEnabled() == null) {
                this.setBackground(backgroundColor);
            } else {
                this.setBackground(jDBControlStyle.getBackgroundColorOnEnabled());
            }
        }
    }

    /**
     * setText is queued on the event thread, but the row number is read immediately.
     * currentJDBQueryRowNumber therefore reflects the row at call time, before the text actually
     * updates.
     */
    private void refreshData() {
        if (jDBQuery != null) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    JDBMaskedTextField.this.setText(jDBQuery.getCurrentFieldValue(this, fieldName));                    
                }
            });
            
            currentJDBQueryRowNumber = jDBQuery.getRow();
        }
    }

    /**
     * Reloads the text for the new row and records that row. When the field is not focused, it
     * collapses the selection to position 0. The selection reset runs before the queued setText.
     */
    private void jDBQueryAfterScroll() {        
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JDBMaskedTextField.this.setText(jDBQuery.getCurrentFieldValue(this, fieldName));                
            }
        });
        currentJDBQueryRowNumber = jDBQuery.getRow();
        if (!this.isFocusOwner()) {
            setSelectionStart(0);
            setSelectionEnd(0);
        }
    }

    /**
     * Restores the stored value before the query cancels, and collapses the selection whether or
     * not the field has focus.
     */
    private void jDBQueryBeforeCancel(CancelEventObject e) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JDBMaskedTextField.this.setText(jDBQuery.getCurrentFieldValue(this, fieldName));                
            }
        });
        setSelectionStart(0);
        setSelectionEnd(0);
    }

    /**
     * Clears this field's pending value in the query and its displayed text, then shows the
     * editing colors.
     */
    private void jDBQueryBeforeInsert(InsertEventObject e) {
        jDBQuery.setNewCurrentFieldValue(this, fieldName, "");
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JDBMaskedTextField.this.setText("");
            }
        });
        changeColor();
    }

    /**
     * Reloads whatever value the query holds for this field once the insert has been set up.
     */
    private void jDBQueryAfterInsert(InsertEventObject e) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JDBMaskedTextField.this.setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            }
        });
    }

    private void jDBQueryBeforeEdit(EditEventObject e) {
        changeColor();
    }

    /**
     * Shows the value as saved, then leaves the editing colors.
     */
    private void jDBQueryAfterSave(SaveEventObject e) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JDBMaskedTextField.this.setText(jDBQuery.getCurrentFieldValue(this, fieldName));
            }
        });
        restoreColor();
    }

    private void jDBQueryAfterCancel(CancelEventObject e) {
        restoreColor();
    }

    /**
     * Detects user edits. It only starts an edit when a real field is bound, the query has rows
     * and is not already editing. With a non-null stored value, an edit starts when the row is
     * unchanged, the field is focused and the text differs; for example, stored 1234-5678 versus
     * typed 1234-5679 calls edit(). With a null stored value, any non-empty text counts as a
     * change. While inserting or editing, every caret move copies the current text into the query.
     */
    private void jDBMaskedTextFieldCaretUpdate(CaretEvent evt) {
        if ((fieldName != null) && (!fieldName.equalsIgnoreCase("null")) && (jDBQuery.getQueryQuantity() != 0) && (!jDBQuery.isEditing())) {
            if (jDBQuery.getCurrentFieldValueAsObject(fieldName) != null) {
                // Empty text while the formatter still holds a value returns here. This skips both
                // starting an edit and the write-back below.
                if (this.getText().equals("") && this.getValue() != null) {
                    return;
                }
                // The non-short-circuit & evaluates all three tests, including the
                // getCurrentFieldValue call, even when the row or focus test already fails.
                if (((jDBQuery.getRow() == currentJDBQueryRowNumber) & (this.isFocusOwner()) & (!this.getText().equals(jDBQuery.getCurrentFieldValue(this, fieldName)))))
                {
                    jDBQuery.edit();
                }
            } else {
                if (((jDBQuery.getRow() == currentJDBQueryRowNumber) & (this.isFocusOwner()) & (!this.getText().equals("")))) {
                    jDBQuery.edit();
                }
            }
        }
        // Runs whether or not the block above applied, so typing during an insert is copied into
        // the query too.
        if (jDBQuery.isInserting() || jDBQuery.isEditing()) {
            jDBQuery.setNewCurrentFieldValue(this, fieldName, super.getText());
        }
    }

    /**
     * Enter is ignored while a save runs. Otherwise it saves only in insert or edit mode, and only
     * when the text passes isEditValid or is empty; an empty field is accepted even though the
     * mask would reject it. With manual saving the query receives the insert and edit flags
     * instead of saving.
     */
    private void jDBMaskedTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (jDBQuery.isSaving() == false) {
                if (((jDBQuery.isEditing() == true) || (jDBQuery.isInserting() == true)) && ((isEditValid() == true) || (this.getText().equals("")))) {
                    if (jDBQuery.isSaveManually() == true) {
                        jDBQuery.fireOnSaveManuallyEvent(jDBQuery.isInserting(), jDBQuery.isEditing());
                    } else {
                        jDBQuery.save();
                    }
                }
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // The cancel is queued on the event thread, so it runs after the current key event has
            // finished.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    jDBQuery.cancel();
                }
            });
        }
    }
}
