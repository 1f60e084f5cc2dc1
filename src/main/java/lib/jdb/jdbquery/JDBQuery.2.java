package lib.jdb.jdbquery;
import java.awt.Toolkit;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.JOptionPane;

import lib.jdb.connection.JDBConnection;
import lib.jdb.jdbquery.util.format.DataTypeFormatter;
import lib.jdb.util.Ignore;
import lib.jdb.util.Strings;

/**
 * This class represents the bridge between the GUI and the database.<br>
 * It is the JDBQuery class which allows to read, put and update data in your objects on the application Java<br>
 * and carry out SQL operations with the JDB.<br>
 */
public class JDBQuery implements Serializable {

    private ResultSet resultSet = null;
    private Vector<String> fields = new Vector<String>();
    /**
     * The numeric getters index this, so it must hold one entry per field, null meaning no
     * formatter, before they are called.
     */
    private Vector<Object> fieldsFormatters = null;
    private Vector<Object> currentFieldsValues = new Vector<Object>();
    private Vector<Object> newCurrentFieldsValues = new Vector<Object>();

    private String error = "";

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Copied at the start of saveInserting so a failed insert can return the cursor to this row.
     */
    private int rowBeforeInsert = -1;
    
    /**
     * save and delete check these flags before starting. Every change is also fired as a property
     * change of the same name.
     */
    private boolean inserting = false;
    private boolean editing = false;
    private boolean saving = false;
    private boolean canceling = false;
    private boolean deleting = false;
    
    private JDBConnection jDBConnection = null;

    private boolean concurUpdatable = true;
    private boolean showMessageOnError = true;
    private boolean refreshAfterInsert = false;
    /**
     * These defaults are the text "null", not a null reference.
     */
    private String refreshAfterInsertLocateField = "null";
    private boolean refreshAfterDelete = false;
    /**
     * Field names in this text are matched between double quotes when inserting.
     */
    private String fieldsToIgnoreOnInsert = "null";
    private boolean nullOnIgnoredFieldsToInsert = false;

    /**
     * Returns a boolean indicating whether the object is being canceled.
     * @see #cancel
     * @return true while canceling, otherwise false.
     */
    public boolean isCanceling() {
        return canceling;
    }

    /**
     * Returns a boolean indicating if the record is being deleted.
     * @return true while deleting, otherwise false.
     */
    public boolean isDeleting() {
        return deleting;
    }

    /**
     * Save a record to the database. <br>
     * If there are no errors when saving the row, it performs the following events in this order: <br>
     * - {@link #fireBeforeSaveEvent(boolean, boolean)} <br>
     * - {@link #fireAfterSaveEvent(boolean, boolean)} <br>
     * and if there are errors it performs the following event: <br>
     * - {@link #fireErrorEvent(String, String, int)} <br>
     * @return true if record is saved, otherwise false.
     */
    public Boolean save() {
        // Without a result set nothing happens and false is returned.
        if (resultSet != null) {
            if (concurUpdatable) {
                // Non-short-circuit & still evaluates all three flags. A call made while a save,
                // cancel or delete is already running returns true below without writing anything,
                // so a nested call never starts a second write.
                if (!saving & !canceling & !deleting) {
                    saving = true;
                    propertyChangeSupport.firePropertyChange("saving", false, true);
                    if (inserting) {
                        return saveInserting();
                    } else if (editing) {
                        return saveEditing();
                    } else {
                        // Neither inserting nor editing means there is nothing to save, so saving
                        // is turned back off and the pending values are reset.
                        saving = false;
                        propertyChangeSupport.firePropertyChange("saving", true, false);
                        setNewCurrentFieldsValuesIGNORE();
                        System.out.println("The \"JDBQuery\" is not in state of \"inserting\" or \"editing\".");
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                // When concurUpdatable is false nothing is written. The pending values are
                // discarded, the error is reported and the insert or edit is cancelled.
                setNewCurrentFieldsValuesIGNORE();
                String errorText = jDBConnection.getXMLIdiomParser().getText("jdbquery", "st1");
                error = errorText;
                System.out.println(error);
                if (showMessageOnError) {
                    String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("save", error, 0);
                cancel();
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Writes the insert row. On success the events run in this order: before save, after insert,
     * after save, then refresh.
     */
    private boolean saveInserting() {
        // Copied first so every failure path below can send the cursor back to the row that was
        // current when the insert began.
        int lineBeforeInsert = rowBeforeInsert;
        try {
            fireBeforeSaveEvent(true, false);
            for (int i = 0; i < fields.size(); i++) {
                // Names listed in fieldsToIgnoreOnInsert, each between double quotes, get no value
                // from newCurrentFieldsValues. They are set to SQL NULL only when
                // nullOnIgnoredFieldsToInsert is true; otherwise no update call is made for that
                // column. Column indexes are i + 1 because JDBC columns count from 1.
                boolean ignoreField = Strings.checkWordIntoChainOfWords(fields.get(i), fieldsToIgnoreOnInsert, '"');
                if (ignoreField) {
                    if (nullOnIgnoredFieldsToInsert) resultSet.updateNull(i + 1);
                } else {
                    if (newCurrentFieldsValues.get(i) == null) {
                        resultSet.updateNull(i + 1);
                    } else if (newCurrentFieldsValues.get(i) instanceof Ignore) {
                        //Re-define the field in order to use it on the method updateObjectType(int columnIndex):
                        newCurrentFieldsValues.set(i, "");
                        updateObjectType(i + 1);
                    } else {
                        updateObjectType(i + 1);
                    }
                }
            }

            // Read before insertRow because setNewCurrentFieldsValuesIGNORE further down replaces
            // the new values, after which this field's value could no longer be read.
            String fieldValueToLocate = getNewCurrentFieldValue(refreshAfterInsertLocateField);
            resultSet.insertRow();
            // insertRow leaves the cursor on the insert row; moveToCurrentRow returns it to a
            // normal row before the rows are reloaded.
            resultSet.moveToCurrentRow();
            
            if (refreshAfterInsert) {
                execQueryToRefresh();
            }
            setFieldsAndRows();
            // After the reload the cursor goes to the last row, getQueryQuantity() being the row
            // count.
            absolutePosition(getQueryQuantity());
            // Flags are cleared before the after events fire, so listeners see a query that is
            // neither inserting nor saving.
            inserting = false;
            propertyChangeSupport.firePropertyChange("inserting", true, false);
            setNewCurrentFieldsValuesIGNORE();
            fireAfterInsertEvent();
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            fireAfterSaveEvent(true, false);
            // Runs last, after all flags are reset, and receives the value read before insertRow.
            refresh("insert", fieldValueToLocate, 0);
            return true;

        } catch (SQLException e) {
            // Every failure path resets saving and reports the error on the console, in an
            // optional dialog with a beep, and as an error event. It then cancels and refreshes
            // with "insert_error" and the row saved at the start.
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            error = "SQLException error: " + e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, e.getErrorCode());
            cancel();
            refresh("insert_error", null, lineBeforeInsert);
            return false;
        } catch (NumberFormatException e) {
            // These catches must stay ahead of the Exception catch. NumberFormatException and
            // ParseException come from turning typed text into column values.
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            String errorPrefix = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt3");
            error = errorPrefix + "\n" + e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, 0);
            cancel();
            refresh("insert_error", null, lineBeforeInsert);
            return false;
        } catch (ParseException e) {
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            String errorPrefix = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt3");
            error = errorPrefix + "\n" + e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, 0);
            cancel();
            refresh("insert_error", null, lineBeforeInsert);
            return false;
        } catch (Exception e) {
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            error = e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, 0);
            cancel();
            refresh("insert_error", null, lineBeforeInsert);
            return false;
        }
    }

    /**
     * Writes the changed fields of the current row. On success the events run in this order:
     * before save, after edit, after save, then refresh.
     */
    private boolean saveEditing() {
        try {
            // With no rows there is nothing to update, so the pending values are reset and the
            // edit is cancelled.
            if (getQueryQuantity() != 0) {
                fireBeforeSaveEvent(false, true);
                // The row number is captured before updateRow and the reload so the cursor can be
                // put back on the edited row afterwards; row 7 stays row 7.
                int linha = resultSet.getRow();
                for (int i = 0; i < fields.size(); i++) {
                    if (newCurrentFieldsValues.get(i) == null) {
                        resultSet.updateNull(i + 1);
                    } else if (newCurrentFieldsValues.get(i) instanceof Ignore) {
                        // A field still marked Ignore was not changed, so no update is issued and
                        // the stored value stays as it is.
                        continue;
                    } else {
                        updateObjectType(i + 1);
                    }
                }
                resultSet.updateRow();
                setFieldsAndRows();
                editing = false;
                propertyChangeSupport.firePropertyChange("editing", true, false);
                setNewCurrentFieldsValuesIGNORE();
                absolutePosition(linha);

                fireAfterEditEvent();
                saving = false;
                propertyChangeSupport.firePropertyChange("saving", true, false);
                fireAfterSaveEvent(false, true);
                refresh("edit", null, 0);
                return true;
            } else {
                setNewCurrentFieldsValuesIGNORE();
                cancel();
                return false;
            }
        } catch (SQLException e) {
            // Only the SQLException path refreshes with "edit"; the parse and generic failure
            // paths cancel without a refresh.
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            error = "SQLException error: " + e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, e.getErrorCode());
            cancel();
            refresh("edit", null, 0);
            return false;
        } catch (NumberFormatException e) {
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            String errorPrefix = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt3");
            error = errorPrefix + "\n" + e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, 0);
            cancel();
            return false;
        } catch (ParseException e) {
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            String errorPrefix = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt3");
            error = errorPrefix + "\n" + e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, 0);
            cancel();
            return false;
        } catch (Exception e) {
            saving = false;
            propertyChangeSupport.firePropertyChange("saving", true, false);
            error = e.getMessage();
            System.out.println(error);
            if (showMessageOnError) {
                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent("save", error, 0);
            cancel();
            return false;
        }
    }

    /**
     * Deletes the current record from the database<br>
     * If there are no errors when deleting the row, it performs the following events in this order: <br>
     * - {@link #fireBeforeDeleteEvent()} <br>
     * - {@link #fireAfterDeleteEvent()} <br>
     * and if there are errors it performs the following event: <br>
     * - {@link #fireErrorEvent(String, String, int)} <br>
     * @return true if the record is deleted, otherwise false.
     */
    public boolean delete() {
        // Without a result set, or with no rows, delete returns false without reporting an error.
        if (resultSet != null) {
            if (concurUpdatable) {
                if (getQueryQuantity() != 0) {
                    // Delete is refused with false while any other operation is under way,
                    // including a pending insert or edit.
                    if (!inserting & !editing & !canceling & !saving & !deleting) {
                        int rowBeforeDelete = -1;
                        deleting = true;
                        propertyChangeSupport.firePropertyChange("deleting", false, true);
                        try {
                            rowBeforeDelete = getRow();
                            // The cursor moves to the row before the deleted one, so deleting row
                            // 5 leaves it on row 4. Deleting row 1 gives 0, which skips the
                            // reposition below.
                            int rowAfterDelete = rowBeforeDelete - 1;
                            fireBeforeDeleteEvent();
                            resultSet.deleteRow();
                            if (refreshAfterDelete) {
                                execQueryToRefresh();
                            }
                            setFieldsAndRows();
                            deleting = false;
                            propertyChangeSupport.firePropertyChange("deleting", true, false);
                            fireAfterDeleteEvent();
                            // The refresh runs before the cursor is moved to rowAfterDelete.
                            refresh("delete", null, 0);
                            if (rowAfterDelete > 0) {
                                absolutePosition(rowAfterDelete);
                            }
                            return true;
                        } catch (SQLException e) {
                            deleting = false;
                            propertyChangeSupport.firePropertyChange("deleting", true, false);
                            error = e.getMessage();
                            System.out.println(error);
                            // Here the error event fires before the dialog, and no beep is given,
                            // unlike in save.
                            fireErrorEvent("delete", error, e.getErrorCode());
                            if (showMessageOnError) {
                                String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt4");
                                JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
                            }
                            refresh("delete_error", null, rowBeforeDelete);
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                String errorText = jDBConnection.getXMLIdiomParser().getText("jdbquery", "st2");
                error = errorText;
                System.out.println(error);
                fireErrorEvent("delete", error, 0);
                if (showMessageOnError) {
                    String dialogTitle = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt4");
                    JOptionPane.showMessageDialog(null, error, dialogTitle, JOptionPane.ERROR_MESSAGE);
                }
                return false;
            }
        } else {
            return false;
        }
    }

    public Vector<Object> getCurrentFieldsValues() {
        // Vector.clone is shallow. Callers get their own list, but the value objects are shared.
        return (Vector) currentFieldsValues.clone();
    }

    public Object getCurrentFieldValueAsObject(int indexField) {
        // Indexes run from 1 to the number of fields, like JDBC column numbers. The bound comes
        // from newCurrentFieldsValues, which is expected to match currentFieldsValues in length.
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            try {
                return getObjectType(indexField);
            } catch (SQLException ex) {
                error = "getCurrentFieldValueAsObject: " + ex.getMessage();
                System.out.println(error);
                return null;
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public Object getCurrentFieldValueAsObject(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsObject(indexField);
        }
    }

    public String getCurrentFieldValue(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            if (currentFieldsValues.get(indexField - 1) == null) {
                return null;
            } else {
                return currentFieldsValues.get(indexField - 1).toString();
            }
        } else {
            // Unlike getCurrentFieldValueAsString, an index out of range returns null instead of
            // throwing.
            return null;
        }
    }

    public String getCurrentFieldValue(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            // An unknown name gives null instead of an exception.
            return null;
        } else {
            return getCurrentFieldValue(indexField);
        }
    }

    public String getCurrentFieldValue(Object bean, String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            return null;
        } else {
            // The bean is checked only when the name is a known field.
            checkFieldExist(bean, fieldName);
            return getCurrentFieldValue(indexField);
        }
    }

    public String getCurrentFieldValueAsString(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            if (currentFieldsValues.get(indexField - 1) == null) {
                return null;
            } else {
                return currentFieldsValues.get(indexField - 1).toString();
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public String getCurrentFieldValueAsString(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsString(indexField);
        }
    }

    public Integer getCurrentFieldValueAsInteger(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            try {
                if (currentFieldsValues.get(indexField - 1) == null) {
                    return null;
                } else {
                    // With a formatter, the text is first parsed back into a plain Number and then
                    // read from its toString. If that prints a fraction such as 12.0, parseInt
                    // fails and null is returned.
                    if (fieldsFormatters.get(indexField - 1) != null) {
                        Number plainNumber = DataTypeFormatter.parseNumber(this, (String) currentFieldsValues.get(indexField - 1), indexField);
                        return Integer.parseInt(plainNumber.toString());
                    } else {
                        // Stored values are cast to String here. Any other type throws
                        // ClassCastException, which none of the catches below handle.
                        return Integer.parseInt((String) currentFieldsValues.get(indexField - 1));
                    }
                }
            } catch (NumberFormatException ex) {
                System.out.println("getCurrentFieldValueAsInteger: " + ex.getMessage());
                return null;
            } catch (ParseException ex) {
                System.out.println("getCurrentFieldValueAsInteger: " + ex.getMessage());
                return null;
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public Integer getCurrentFieldValueAsInteger(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsInteger(indexField);
        }
    }

    public Byte getCurrentFieldValueAsByte(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            try {
                if (currentFieldsValues.get(indexField - 1) == null) {
                    return null;
                } else {
                    if (fieldsFormatters.get(indexField - 1) != null) {
                        Number plainNumber = DataTypeFormatter.parseNumber(this, (String) currentFieldsValues.get(indexField - 1), indexField);
                        // The byte range is -128 to 127, so "300" makes parseByte throw and the
                        // method returns null.
                        return Byte.parseByte(plainNumber.toString());
                    } else {
                        return Byte.parseByte((String) currentFieldsValues.get(indexField - 1));
                    }
                }
            } catch (NumberFormatException ex) {
                System.out.println("getCurrentFieldValueAsByte: " + ex.getMessage());
                return null;
            } catch (ParseException ex) {
                System.out.println("getCurrentFieldValueAsByte: " + ex.getMessage());
                return null;
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public Byte getCurrentFieldValueAsByte(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsByte(indexField);
        }
    }

    public Short getCurrentFieldValueAsShort(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            try {
                if (currentFieldsValues.get(indexField - 1) == null) {
                    return null;
                } else {
                    if (fieldsFormatters.get(indexField - 1) != null) {
                        Number plainNumber = DataTypeFormatter.parseNumber(this, (String) currentFieldsValues.get(indexField - 1), indexField);
                        // The short range is -32768 to 32767; values outside it give null.
                        return Short.parseShort(plainNumber.toString());
                    } else {
                        return Short.parseShort((String) currentFieldsValues.get(indexField - 1));
                    }
                }
            } catch (NumberFormatException ex) {
                System.out.println("getCurrentFieldValueAsShort: " + ex.getMessage());
                return null;
            } catch (ParseException ex) {
                System.out.println("getCurrentFieldValueAsShort: " + ex.getMessage());
                return null;
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public Short getCurrentFieldValueAsShort(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsShort(indexField);
        }
    }

    public Long getCurrentFieldValueAsLong(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            try {
                if (currentFieldsValues.get(indexField - 1) == null) {
                    return null;
                } else {
                    if (fieldsFormatters.get(indexField - 1) != null) {
                        Number plainNumber = DataTypeFormatter.parseNumber(this, (String) currentFieldsValues.get(indexField - 1), indexField);
                        // Values beyond the long range also end up as null through the
                        // NumberFormatException catch.
                        return Long.parseLong(plainNumber.toString());
                    } else {
                        return Long.parseLong((String) currentFieldsValues.get(indexField - 1));
                    }
                }
            } catch (NumberFormatException ex) {
                System.out.println("getCurrentFieldValueAsLong: " + ex.getMessage());
                return null;
            } catch (ParseException ex) {
                System.out.println("getCurrentFieldValueAsLong: " + ex.getMessage());
                return null;
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public Long getCurrentFieldValueAsLong(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsLong(indexField);
        }
    }

    public Boolean getCurrentFieldValueAsBoolean(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            if (currentFieldsValues.get(indexField - 1) == null) {
                return null;
            } else {
                // parseBoolean gives true only for "true" in any letter case. "1", "yes" or "Y"
                // all give false.
                return Boolean.parseBoolean((String) currentFieldsValues.get(indexField - 1));
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public Boolean getCurrentFieldValueAsBoolean(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsBoolean(indexField);
        }
    }

    public java.sql.Date getCurrentFieldValueAsSQLDate(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            try {
                if (currentFieldsValues.get(indexField - 1) == null) {
                    return null;
                } else {
                    // toString is used instead of a cast, so any stored type is accepted before
                    // parsing.
                    String value = currentFieldsValues.get(indexField - 1).toString();
                    return DataTypeFormatter.parseSQLDate(this, value, indexField);
                }
            } catch (ParseException ex) {
                System.out.println("getCurrentFieldValueAsSQLDate: " + ex.getMessage());
                return null;
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public java.sql.Date getCurrentFieldValueAsSQLDate(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsSQLDate(indexField);
        }
    }

    public java.sql.Time getCurrentFieldValueAsSQLTime(int indexField) {
        if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
            try {
                if (currentFieldsValues.get(indexField - 1) == null) {
                    return null;
                } else {
                    String value = currentFieldsValues.get(indexField - 1).toString();
                    return DataTypeFormatter.parseSQLTime(this, value, indexField);
                }
            } catch (ParseException ex) {
                System.out.println("getCurrentFieldValueAsSQLTime: " + ex.getMessage());
                return null;
            }
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    public java.sql.Time getCurrentFieldValueAsSQLTime(String fieldName) {
        Integer indexField = getFieldIndex(fieldName);
        if (indexField == null) {
            throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        } else {
            return getCurrentFieldValueAsSQLTime(indexField);
        }
    }

}
