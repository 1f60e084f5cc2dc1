/*
 * Binds a radio button's selected state to one field of a JDBQuery, held there as the text true or
 * false. Once a query is set, its property changes copy the field's current value into the button.
 * A click starts an edit and each change of the selection writes the new state back. Enter saves,
 * Escape cancels, and an insert that is about to begin resets the field to false. Before a cancel,
 * the button is set from the query's result set. Both setQuery and setFieldName reload the value,
 * so they can be called in either order.
 */
package lib.jdb.control.jdbradiobutton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.sql.SQLException;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.event.CancelEventAdapter;
import lib.jdb.jdbquery.event.CancelEventListener;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.InsertEventAdapter;
import lib.jdb.jdbquery.event.InsertEventListener;
import lib.jdb.jdbquery.event.InsertEventObject;

public class JDBRadioButton extends JRadioButton implements Serializable {
    private JDBQuery jDBQuery = null;
    /**
     * Field name used for every lookup in the query; until setFieldName is called it is the
     * literal text null.
     */
    private String fieldName = "null";
    /**
     * Listeners added by the last setJDBQuery, kept so that the next call can remove them.
     */
    private PropertyChangeListener propertyChangeListener = null;
    private InsertEventListener insertEventListener = null;
    private CancelEventListener cancelEventListener = null;
    private ActionListener actionListener = null;
    private KeyListener keyListener = null;
    private ItemListener itemListener = null;

    //--------------------------------------------------------------------------

    public JDBRadioButton() {
        super();
    }

    public JDBRadioButton(Icon icon) {
        super(icon);
    }

    public JDBRadioButton(Action a) {
        super(a);
    }

    public JDBRadioButton(Icon icon, boolean selected) {
        super(icon, selected);
    }

    public JDBRadioButton(String text) {
        super(text);
    }

    public JDBRadioButton(String text, boolean selected) {
        super(text, selected);
    }

    public JDBRadioButton(String text, Icon icon) {
        super(text, icon);
    }

    public JDBRadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }

    //--------------------------------------------------------------------------

    public JDBQuery getJDBQuery() {
        return jDBQuery;
    }

    /**
     * Loads the current value at once. Each call removes the listeners of the previous call, and a
     * non-null query gets a new set.
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        if (this.jDBQuery != null) {
            this.jDBQuery.removePropertyChangeListener(propertyChangeListener);
            this.jDBQuery.removeInsertEventListener(insertEventListener);
            this.jDBQuery.removeCancelEventListener(cancelEventListener);
            // The button's own listeners are removed as well, so none of them keeps calling into
            // the old query.
            super.removeActionListener(actionListener);
            super.removeKeyListener(keyListener);
            super.removeItemListener(itemListener);
        }
        this.jDBQuery = jDBQuery;
        // The value is loaded before the item listener is added, so this first setSelected does
        // not write back into the query.
        this.refreshData();
        if (this.jDBQuery != null) {
            jDBQuery.addPropertyChangeListener(propertyChangeListener = new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    jDBQueryPropertyChange(evt);
                }
            });         
            jDBQuery.addInsertEventListener(insertEventListener = new InsertEventAdapter() {
                @Override
                public void beforeInsert(InsertEventObject evt) {
                    jDBQueryBeforeInsert();
                }
            });
            jDBQuery.addCancelEventListener(cancelEventListener = new CancelEventAdapter() {
                @Override
                public void beforeCancel(CancelEventObject evt) {
                    jDBQueryBeforeCancel();
                }
            });                
            super.addActionListener(actionListener = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jDBRadioButtonActionPerformed();
                }
            });   
            super.addKeyListener(keyListener = new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    jDBRadioButtonKeyPressed(evt);
                }
            });
            super.addItemListener(itemListener = new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent evt) {
                    jRadioButtonItemStateChanged(evt);
                }
            });
        }
    }

    //--------------------------------------------------------------------------

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
        this.refreshData();
    }

    private void refreshData() {
        if (jDBQuery != null) {
            String value = jDBQuery.getCurrentFieldValue(this, fieldName);
            // parseBoolean gives true only for the text true in any case; null or any other text
            // gives false.
            super.setSelected(Boolean.parseBoolean(value));
        }
    }

    //--------------------------------------------------------------------------
    
    private void jDBQueryPropertyChange(PropertyChangeEvent evt) {
        jDBQuery.checkFieldExist(this, fieldName);
        // The button is updated only when the query has rows and is not inserting, and only for
        // the currentFieldsValues and inserting properties.
        if ((jDBQuery.getQueryQuantity() != 0) && !jDBQuery.isInserting()) {
            if (evt.getPropertyName().equals("currentFieldsValues") | evt.getPropertyName().equals("inserting")) {
                String value = jDBQuery.getCurrentFieldValue(this, fieldName);
                super.setSelected(Boolean.parseBoolean(value));
            }
        }
    }
    
    private void jDBRadioButtonActionPerformed() {
        // An edit starts only for a click made while the button holds focus, on a query with rows
        // that is neither inserting nor editing.
        if ((jDBQuery.getQueryQuantity() != 0) && !jDBQuery.isInserting() & !jDBQuery.isEditing() & this.isFocusOwner()) {
            jDBQuery.edit();
        }
    }
    
    private void jDBQueryBeforeInsert() {
        // When the button was selected, this fires the item listener, which writes false; the
        // explicit write covers a button already unselected, where no item event fires.
        super.setSelected(false);
        jDBQuery.setNewCurrentFieldValue(this, fieldName, "false");
    }
    
    private void jDBRadioButtonKeyPressed(KeyEvent evt) {
        // PRESSIONANDO ENTER, SALVAR
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // A save starts only during an edit or insert and not while another save runs; with
            // manual saving the query fires its event with both flags instead of saving.
            if (!jDBQuery.isSaving() && (jDBQuery.isEditing() || jDBQuery.isInserting())) {
                if (jDBQuery.isSaveManually()) {
                    jDBQuery.fireOnSaveManuallyEvent(jDBQuery.isInserting(), jDBQuery.isEditing());
                } else {
                    jDBQuery.save();
                }
            }
        }
        // PRESSIONANDO ESC, CANCELAR
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape calls cancel whatever state the query is in.
            jDBQuery.cancel();
        }    
    }

    private void jRadioButtonItemStateChanged(ItemEvent e) {
        String stringBoolean;
        if (super.isSelected()) {
            stringBoolean = "true";
        } else {
            stringBoolean = "false";
        }
        // Every change of selection is written back, whether it comes from the user or from
        // setSelected in the other handlers.
        jDBQuery.setNewCurrentFieldValue(this, fieldName, stringBoolean);
    }
    
    private void jDBQueryBeforeCancel() {
        try {
            String value = jDBQuery.getCurrentFieldValue(this, fieldName);
            // The column is found by this button's field name; the index is already 1-based, like
            // JDBC's.
            int index = jDBQuery.getFieldIndex(fieldName);
            // Takes the value from the result set's current row, not from the field value that the
            // edits wrote.
            boolean booleanValue = jDBQuery.getResultSet().getBoolean(index);
            // When the state changes, this fires the item listener, which writes the restored
            // value back into the query's field.
            super.setSelected(booleanValue);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            // The stored value is restored as refreshData reads it.
            super.setSelected(Boolean.parseBoolean(jDBQuery.getCurrentFieldValue(this, fieldName)));
        }
    }    
}
