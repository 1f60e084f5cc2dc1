/*
 * A plain settings bean: each setter only stores its value and each getter returns it. Nothing
 * checks that the named fields exist, so a wrong name shows up only where the lookup is resolved.
 * Nothing here runs a query or matches keys.
 */
package lib.jdb.control.jdblookupfield;

import java.io.Serializable;

import lib.jdb.jdbquery.JDBQuery;

/**
 * Describes a column that a JDBQuery shows from another query: for each row, the value of
 * listFieldName in the row of jDBListQuery whose keyListField equals the row's keyField.
 * Hand it to JDBQuery.addJDBLookUpField.
 */
public class JDBLookUpField implements Serializable {
    /**
     * Neither run nor listened to here; it stays null until set.
     */
    private JDBQuery jDBListQuery = null;
    /**
     * The defaults are the literal text "null", not a null reference.
     */
    private String keyField = "null";
    private String keyListField = "null";
    private String listFieldName = "null";
    private String lookUpFieldTitle = "null";
    private String invisibleFields = "null";
    /**
     * Set by JDBQuery to the column of the field among its visible fields; -1 when not placed.
     */
    private int fieldsVisiblePosition = -1;

    public JDBQuery getJDBListQuery() {
        return jDBListQuery;
    }

    public void setJDBListQuery(JDBQuery jDBListQuery) {
        this.jDBListQuery = jDBListQuery;
    }

    public String getKeyField() {
        return keyField;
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

    public String getListFieldName() {
        return listFieldName;
    }

    public void setListFieldName(String listFieldName) {
        this.listFieldName = listFieldName;
    }

    public String getLookUpFieldTitle() {
        return lookUpFieldTitle;
    }

    public void setLookUpFieldTitle(String lookUpFieldTitle) {
        this.lookUpFieldTitle = lookUpFieldTitle;
    }

    public String getInvisibleFields() {
        return invisibleFields;
    }

    public void setInvisibleFields(String invisibleFields) {
        this.invisibleFields = invisibleFields;
    }

    public int getFieldsVisiblePosition() {
        return fieldsVisiblePosition;
    }

    public void setFieldsVisiblePosition(int fieldsVisiblePosition) {
        this.fieldsVisiblePosition = fieldsVisiblePosition;
    }
}
