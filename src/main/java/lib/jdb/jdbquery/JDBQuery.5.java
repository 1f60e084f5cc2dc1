package lib.jdb.jdbquery;
import java.awt.Toolkit;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.JOptionPane;

import lib.jdb.connection.JDBConnection;
import lib.jdb.connection.event.DisconnectEventAdapter;
import lib.jdb.connection.event.DisconnectEventObject;
import lib.jdb.control.jdblookupfield.JDBLookUpField;
import lib.jdb.jdbquery.util.format.DataTypeFormatter;
import lib.jdb.util.Strings;

/**
JDBQuery is the main class of the <B>JavaDataBase library</B>.
<P>It allows you to view and change the data returned from queries (SQL Select statements) of a JDBConnection,
navigate in the Rows returned from the query and search about the query result.
*/
public class JDBQuery implements Serializable {

	private Statement statement = null;
	private ResultSet resultSet = null;
	private JDBConnection jDBConnectionExclusive = null;
	private JDBConnection jDBConnectionExclusiveToRefresh = null;
	private Vector<String> fields = new Vector<>();
	/**
	 * This vector runs parallel to fields, where a null entry means no formatter. execQuery sets
	 * the whole vector to null when the SQL text changes.
	 */
	private Vector<Object> fieldsFormatters = null;
	private Vector<Vector<Object>> fieldsFormattersConf = new Vector<>();
	private Vector<String> fieldsVisible = new Vector<>();
	/**
	 * These are the pending values of the current row, one per field, held as text or null.
	 */
	private Vector<Object> newCurrentFieldsValues = new Vector<>();
	private Vector<Vector<Object>> rows = new Vector<>();
	private Vector<Vector<Object>> rowsVisible = new Vector<>();
	/**
	 * This count excludes the JDBLookUpField columns, so it can be smaller than
	 * fieldsVisible.size().
	 */
	private int fieldsVisibleQuantityWithOutLookUpFields = 0;
	private int fieldsQuantity = 0;

	/** Optional JDBLookUpField Controls objects also bounded to the JDBQuery object. */
	private Vector<JDBLookUpField> jDBLookUpFields = new Vector<>();
    /** Errors messages*/
    private String error = "";
    /**
     * This flag makes the statement be created only once, in execQuery.
     */
    private boolean firstTimeExecQuery = true;
    private String previousSQL = null;


	private boolean saving = false;

    private JDBConnection jDBConnection = null;
	/**
	 * The SQL starts as the text "null", not a Java null.
	 */
	private String SQL = "null";
	private boolean showMessageOnError = true;
	private boolean useSQLFile = false;

    /**
     * The text "null" or "" turns off the field check at the end of execQuery.
     */
    private String refreshAfterInsertLocateField = "null";

    /**
     * When true, execQuery and the refresh each clone jDBConnection into a connection of their
     * own.
     */
    private boolean exclusiveConnection = false;


	/**
		Set a Short value at current field given the field index.
		@param indexField Field index.
		@param value Field value.
	 */
	public void setNewCurrentFieldValueAsShort(int indexField, Short value) {
		// Field indexes are 1-based and are stored at indexField-1. With 3 fields, 1 to 3 are
		// valid, and 0 or 4 throw.
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
		String stringValue;
		// Only a non-null formatter entry routes the value through formatNumber. Otherwise the
		// toString text is stored, and null stays null.
		if ( this.fieldsFormatters.get( indexField-1 ) != null ) { // a formatter is set for this field
			stringValue = DataTypeFormatter.formatNumber(this, value, indexField);
			this.newCurrentFieldsValues.setElementAt(stringValue, indexField-1);
		} else {
			if ( value != null ) { this.newCurrentFieldsValues.setElementAt( value.toString(), indexField-1); }
			else { this.newCurrentFieldsValues.setElementAt(value, indexField-1); }
		}
	}

	/**
		Set a Short value at current field given the field name.
		@param fieldName Field name.
		@param value Field value.
	 */
	public void setNewCurrentFieldValueAsShort(String fieldName, Short value) {
		Integer indexField = this.getFieldIndex(fieldName);
		// Unknown names throw IllegalArgumentException, while the index overloads throw
		// IndexOutOfBoundsException.
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsShort(indexField, value);
	}

	/**
		Set a Long value at current field given the field index.
		@param indexField Field index.
		@param value Field value.
	 */
	public void setNewCurrentFieldValueAsLong(int indexField, Long value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
		String stringValue;
		if ( this.fieldsFormatters.get( indexField-1 ) != null ) { // a formatter is set for this field
			stringValue = DataTypeFormatter.formatNumber(this, value, indexField);
			this.newCurrentFieldsValues.setElementAt(stringValue, indexField-1);
		} else {
            if ( value != null ) { this.newCurrentFieldsValues.setElementAt( value.toString(), indexField-1); }
            else { this.newCurrentFieldsValues.setElementAt(value, indexField-1); }
        }
	}

	/**
		Set a Long value at current field given the field name.
		@param fieldName Field name.
		@param value Field value.
	 */
	public void setNewCurrentFieldValueAsLong(String fieldName, Long value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsLong(indexField, value);
	}


	/**
		Set a boolean value at current field given the field index.
		@param indexField Field index.
		@param value Field value.
	 */
	public void setNewCurrentFieldValueAsBoolean(int indexField, Boolean value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
		// The value is stored as the text "true" or "false"; null stays null.
		if ( value != null ) { this.newCurrentFieldsValues.setElementAt( value.toString(), indexField-1); }
		else { this.newCurrentFieldsValues.setElementAt(value, indexField-1); }
	}

	/**
		Set a Boolean value at current field given the field name.
		@param fieldName Field name.
		@param value Field value.
	 */
	public void setNewCurrentFieldValueAsBoolean(String fieldName, Boolean value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsBoolean(indexField, value);
	}

	/**
		Set a SQL Date value at current field given the field index.
		@param indexField Field index.
		@param value Year/Month/DayOfTheMonth
	 */
	public void setNewCurrentFieldValueAsSQLDate(int indexField, Date value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
        // Dates, times and timestamps always pass through DataTypeFormatter, with or without a
        // formatter. Null handling is left to it.
        this.newCurrentFieldsValues.setElementAt(DataTypeFormatter.formatSQLDate(this, value, indexField), indexField-1);
	}

	/**
		Set a SQL Date value at current field given the field name.
		@param fieldName Field name.
		@param value Year/Month/DayOfTheMonth
	 */
	public void setNewCurrentFieldValueAsSQLDate(String fieldName, Date value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsSQLDate(indexField, value);
	}

	/**
		Set a SQL Time value at current field given the field index.
		@param indexField Field index.
		@param value Hour/Minute/Second.
	 */
	public void setNewCurrentFieldValueAsSQLTime(int indexField, Time value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
        this.newCurrentFieldsValues.setElementAt( DataTypeFormatter.formatSQLTime( this, value, indexField ), indexField-1 );
	}

	/**
		Set a SQL Time value at current field given the field name.
		@param fieldName Field name.
		@param value Hour/Minute/Second.
	 */
	public void setNewCurrentFieldValueAsSQLTime(String fieldName, Time value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsSQLTime(indexField, value);
	}

	/**
		Set a SQL Timestamp value at current field given the field index.
		@param indexField Field index.
		@param value Year/Month/DayOfTheMonth/Hour/Minute/Second.
	 */
	public void setNewCurrentFieldValueAsSQLTimestamp(int indexField,
			Timestamp value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
        this.newCurrentFieldsValues.setElementAt(DataTypeFormatter.formatSQLTimestamp(this, value, indexField), indexField-1);
	}

	/**
		Set a SQL Timestamp value at current field given the field name.
		@param fieldName Field name.
		@param value Year/Month/DayOfTheMonth/Hour/Minute/Second.
	 */
	public void setNewCurrentFieldValueAsSQLTimestamp(String fieldName,
			Timestamp value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsSQLTimestamp(indexField, value);
	}

	/**
		Set a Double value at current field given the field index.
		@param indexField Field index.
		@param value Double value.
	 */
	public void setNewCurrentFieldValueAsDouble(int indexField, Double value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
		// Double, Float and BigDecimal always pass through formatNumber, whereas Short and Long do
		// so only when a formatter is set.
		String stringValue = DataTypeFormatter.formatNumber(this, value, indexField);
		this.newCurrentFieldsValues.setElementAt(stringValue, indexField-1);
	}

	/**
		Set a Double value at current field given the field name.
		@param fieldName Field name.
		@param value Double value.
	 */
	public void setNewCurrentFieldValueAsDouble(String fieldName, Double value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsDouble(indexField, value);
	}

	/**
		Set a Float value at current field given the field index.
		@param indexField Field index.
		@param value Float value.
	 */
	public void setNewCurrentFieldValueAsFloat(int indexField, Float value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
		String stringValue = DataTypeFormatter.formatNumber(this, value, indexField);
		this.newCurrentFieldsValues.setElementAt(stringValue, indexField-1);
	}

	/**
		Set a Float value at current field given the field name.
		@param fieldName Field name.
		@param value Float value.
	 */
	public void setNewCurrentFieldValueAsFloat(String fieldName, Float value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsFloat(indexField, value);
	}

	/**
		Set a BigDecimal value at current field given the field index.
		@param indexField Field index.
		@param value BigDecimal value.
	 */
	public void setNewCurrentFieldValueAsBigDecimal(int indexField, BigDecimal value) {
		if ( indexField<1 || indexField>this.newCurrentFieldsValues.size() ) {
			throw  new IndexOutOfBoundsException(indexField + " does not match to a valid field." ); }
		String stringValue = DataTypeFormatter.formatNumber(this, value, indexField);
        this.newCurrentFieldsValues.setElementAt(stringValue, indexField-1);
	}

	/**
		Set a BigDecimal value at current field given the field name.
		@param fieldName Field name.
		@param value BigDecimal value.
	 */
	public void setNewCurrentFieldValueAsBigDecimal(String fieldName, BigDecimal value) {
		Integer indexField = this.getFieldIndex(fieldName);
		if ( indexField == null ) {
			throw  new IllegalArgumentException(fieldName + " does not match to a valid field." ); }
        setNewCurrentFieldValueAsBigDecimal(indexField, value);
	}

	/** Moves this JDBQuery to a Row line.
		@return true, if this JDBQuery has moved; false, otherwise.
	 */
	public boolean absolutePosition(int newRow) {

		if ( this.resultSet != null) {
			// Rows are numbered from 1, as in JDBC. Zero, a negative row or a row past the count
			// clears the current field values and leaves the cursor unmoved. The count comes from
			// the cached rows vector, not from the result set.
			if ( newRow <= 0 ) { this.setCurrentFieldsValuesNULL(); return false; }
			if ( newRow > this.getQueryQuantity() ) { this.setCurrentFieldsValuesNULL(); return false; }

			try {

				// Moving always discards a pending edit or insert first.
				if ( this.isEditing() ) { this.cancel(); }
				if ( this.isInserting() ) { this.cancel(); }

                // The old row is read before moving so that both scroll events receive it. JDBC
                // gives 0 when there was no current row.
                int oldRow = this.resultSet.getRow();
                fireBeforeScrollEvent(oldRow, newRow);
				this.resultSet.absolute(newRow);
                this.setCurrentFieldsValues();
				fireAfterScrollEvent(oldRow, newRow);
                return true;

			} catch (SQLException e) {  this.setCurrentFieldsValuesNULL(); this.error = e.getMessage(); fireErrorEvent("absolutePosition", this.error, (int)e.getErrorCode() );  return false; }

		} else { return false; }

	}



	/** Locates a row containing a specific field name and a object value, and make it the current line in the jDBQuery
		(the comparison ignores case and, optionally, accents).
		@param fieldName name from the field that you want to search.
		@param value value that will be search at the current jDBQuery.
		@param ignoreAccent if true, accents are removed before comparing.
		@return line where <I>value</I> was found, or -1.
	 */
	public int locate(String fieldName, String value, boolean ignoreAccent) {

		if ( this.resultSet == null ) {  return -1; }

        if ( this.getQueryQuantity() == 0 ) { return -1; }

        // A field name equal to "null" in any case, or empty, is treated as missing.
        if (fieldName == null || fieldName.equalsIgnoreCase("null") || fieldName.equals("") ) { return -1; }

		if (value == null) { return -1; }

		try {

            if ( ignoreAccent ) { value = Strings.removeAccent(value); }
			int oldRow = this.resultSet.getRow();
            // The scan moves the real cursor. Each comparison reads the field from whatever row
            // the cursor is on, and rows with a null value are skipped.
            this.resultSet.beforeFirst();

			// If no row matches, the cursor goes back to the saved row without firing scroll
			// events.
			while ( this.resultSet.next() ) {

				if ( this.getObjectTypeAsString(fieldName) != null ) {
					String objectType = this.getObjectTypeAsString(fieldName).toString();
                    if ( ignoreAccent ) { objectType = Strings.removeAccent(objectType); }
					// The whole value must match, ignoring case: "abc" matches "ABC" but not
					// "ABCD".
					if ( objectType.toUpperCase().equals( value.toUpperCase() ) ) {

						int newRow = this.resultSet.getRow();
                        // Only a pending edit is cancelled here.
                        if ( this.isEditing() ) { this.cancel(); }

						// The events carry the row saved before the scan, not a row passed during
						// it.
						fireBeforeScrollEvent(oldRow, newRow);
						this.resultSet.absolute(newRow);
						this.setCurrentFieldsValues();
						fireAfterScrollEvent(oldRow, newRow);

						return newRow;
					}
				}

			}  this.resultSet.absolute(oldRow); return -1;

		} catch (SQLException e) { this.error = e.getMessage(); fireErrorEvent("locate", this.error, (int)e.getErrorCode() ); return -1; }
	}

	/** Locates a row whose field value STARTS WITH a specific value and make it the current line in the jDBQuery
		(the comparison ignores case and, optionally, accents).
		@param fieldName name from the field that you want to search.
		@param valueStartsWith value that will be search at the current jDBQuery.
		@param ignoreAccent if true, accents are removed before comparing.
		@return line where <I>value</I> was found, or -1.
	 */
	public int locateStartsWith(String fieldName, String valueStartsWith, boolean ignoreAccent) {

		if ( this.resultSet == null ) {  return -1; }

        if ( this.getQueryQuantity() == 0 ) { return -1; }

        if (fieldName == null || fieldName.equalsIgnoreCase("null") || fieldName.equals("") ) { return -1; }

		if (valueStartsWith == null) { return -1; }
		try {

            if ( ignoreAccent ) { valueStartsWith = Strings.removeAccent(valueStartsWith); }
            // The starting row is not saved. When nothing matches, the cursor stays after the last
            // row.
            this.resultSet.beforeFirst();

			while ( this.resultSet.next() ) {
				if ( this.getObjectTypeAsString(fieldName) != null ) {
					String objectType = this.getObjectTypeAsString(fieldName).toString();
                    if ( ignoreAccent ) { objectType = Strings.removeAccent(objectType); }
					// This is a prefix match ignoring case: "ab" matches "ABC". An empty prefix
					// matches the first row with a non-null value.
					if ( objectType.toUpperCase().startsWith( valueStartsWith.toUpperCase() ) ) {
						int linha = this.resultSet.getRow();
						// absolutePosition cancels a pending edit or insert and fires the scroll
						// events.
						this.absolutePosition(linha);
						return linha;
					}
				}

			}  return -1;

		} catch (SQLException e) { this.error = e.getMessage(); fireErrorEvent("locateStartsWith", this.error, (int)e.getErrorCode() ); return -1; }
	}

	/** Return a clone vector of the fields.
		@return vector with the field names.
	 */
	public Vector<String> getFields() {
		// Changing the returned vector does not change this query's field list.
		return ((Vector<String>) fields.clone());
	}


    /** Return a clone vector of the rows.
		@return vector with the rows.
     */
    public Vector<Vector<Object>> getRows() {
        // The outer vector and each row vector are copied, but the cell objects are shared with
        // this query.
        Vector<Vector<Object>> rowsTemp = new Vector<Vector<Object>>();
        rowsTemp.clear();
        for (int i=0; i<rows.size(); i++) {
            Vector<Object> row = new Vector<Object>();
            row.clear();
            for (int j=0; j<rows.get(i).size(); j++) { row.add( rows.get(i).get(j) ); }
            rowsTemp.add(row);
        }
        return rowsTemp;
    }

    /** Return a clone vector of the rows visible columns.
		@return vector with the rows.
     */
    public Vector<Vector<Object>> getRowsVisible() {
        Vector<Vector<Object>> rowsVisibleTemp = new Vector<Vector<Object>>();
        rowsVisibleTemp.clear();
        for (int i=0; i<rowsVisible.size(); i++) {
            Vector<Object> row = new Vector<Object>();
            row.clear();
            for (int j=0; j<rowsVisible.get(i).size(); j++) { row.add( rowsVisible.get(i).get(j) ); }
            rowsVisibleTemp.add(row);
        }
        return rowsVisibleTemp;
    }

	/** Returns a clone vector of the JDBLookUpField objects.
	@return vector with the JDBLookUpField objects.
	*/
	public Vector<JDBLookUpField> getJDBLookUpFields() {
		// The copy holds the same JDBLookUpField objects this query holds.
		return ((Vector<JDBLookUpField>) jDBLookUpFields.clone());
	}

	/** Adds an auxiliary JDBLookUpField and executes its list query.
	@param jDBLookUpField JDBLookUpField object to be added.
	*/
	public void addJDBLookUpField(JDBLookUpField jDBLookUpField) {
		this.jDBLookUpFields.add(jDBLookUpField);
		// The lookup's list query runs as soon as the field is added.
		this.jDBLookUpFields.lastElement().getJDBListQuery().execQuery();
	}

	/** Removes the JDBLookUpField having <I>JDBLookUpField</I>=<i>jDBLookUpField</i>.
	@param jDBLookUpField JDBLookUpField object reference to be remove.
	*/
	public void removeJDBLookUpField(JDBLookUpField jDBLookUpField) {
		// The first element equal to the argument is removed. trimToSize shrinks the capacity to
		// the new count.
		this.jDBLookUpFields.remove(jDBLookUpField);
		this.jDBLookUpFields.trimToSize();
	}

	/** Returns the auxiliary JDBLookUpFields quantity.
	@return JDBLookUpFields quantity.
	 */
	public int getJDBLookUpFieldsQuantity() {
		return this.jDBLookUpFields.size();
	}


	/** Removes the first JDBLookUpField having the given LookUpFieldTitle.
	@param lookUpFieldTitle JDBLookUpField title.
	*/
	public void removeJDBLookUpField(String lookUpFieldTitle) {
		// Only the first field with this title is removed. Breaking right after the removal also
		// avoids skipping the element that shifts into index i.
		for (int i=0; i<this.jDBLookUpFields.size(); i++) {
		    if ( this.jDBLookUpFields.elementAt(i).getLookUpFieldTitle().equals(lookUpFieldTitle) ) {
		        this.jDBLookUpFields.remove(this.jDBLookUpFields.elementAt(i));
		        this.jDBLookUpFields.trimToSize();
		        break;
		    }
		}
	}

	/** Returns a clone vector of the visible fields names.
		@return vector with the visible names of the fields.
	 */

	public Vector<String> getFieldsVisible() {
		return ((Vector<String>) fieldsVisible.clone());
	}

	/** Returns a integer with the visible fields quantity without lookUpFields.
		@return integer with the fields quantity.
	 */
	public int getFieldsVisibleQuantityWithOutLookUpFields() {
        return this.fieldsVisibleQuantityWithOutLookUpFields;
	}

	/** Returns the total fields quantity.
		@return integer with the fields quantity.
	 */
	public int getFieldsQuantity() {
		return this.fieldsQuantity;
	}

	/** Returns rows quantity of the query.
		@return integer with rows quantity.
	 */
	public int getQueryQuantity() {
		return this.rows.size();
	}

	/** Returns actual current row position.
		@return actual current row position.
	 */
	public int getRow() {
		// Returns -1 when no query has run or on error. A JDBC value of 0 means the cursor is on
		// no row.
		if ( this.resultSet != null ) {

			try { return (int) this.resultSet.getRow();
			} catch (SQLException e) { this.error = e.getMessage(); fireErrorEvent("getRow", this.error, (int)e.getErrorCode() ); return -1; }
			  catch (Exception e ) { this.error = e.getMessage(); fireErrorEvent("getRow", this.error, 0 ); return -1; }

		} else { return -1; }

	}

	/** Returns error message or "".
		@return error message or "".
	 */
	public String getErrorMessage() {
		return this.error;
	}

	/** Returns the resultSet reference for this JDBQuery.
		@return resultSet reference for this JDBQuery.
	 */
	public ResultSet getResultSet() {
		return this.resultSet;
	}

	/** Executes the query and moves to the first row.
		@return true, if the fields and rows were loaded; false, otherwise.
	 */
	public boolean execQuery() {
		this.setInternalLanguage();
		try {
			// With exclusiveConnection, the shared connection is cloned once and connected. Its
			// disconnect goes to jDBConnectionExclusiveAfterDisconnect. The non-short-circuit &
			// evaluates both plain booleans.
			if ( this.exclusiveConnection & this.jDBConnectionExclusive == null ) {
				this.jDBConnectionExclusive = this.jDBConnection.clone();
				this.jDBConnectionExclusive.addDisconnectEventListener(new DisconnectEventAdapter() {
					@Override
					public void afterDisconnect(DisconnectEventObject e) {
						JDBQuery.this.jDBConnectionExclusiveAfterDisconnect(e);
					}
				});
				this.jDBConnectionExclusive.connectDB();
			}

			// The statement is created once, on the first call, after any exclusive connection has
			// been opened. Later calls reuse it.
			if ( this.firstTimeExecQuery ) { this.setStatment(); this.firstTimeExecQuery = false; }

			// While a save is running the query is not executed again and false is returned. The
			// statement has already been created above by then.
			if ( this.saving ) { return false; }

			// Any pending insert or edit is cancelled, so unsaved changes to the current row are
			// discarded before the rows are reloaded.
			if ( this.isInserting() ) { this.cancel(); }
			if ( this.isEditing() ) { this.cancel(); }

			fireBeforeExecQueryEvent();

			if ( this.useSQLFile ) { this.resultSet = this.statement.executeQuery(this.getSQLFromFile()); }
			else { this.resultSet = this.statement.executeQuery(this.getSQL()); }

			// checkSQLChange compares against previousSQL, so previousSQL must be updated only
			// after this test. When the SQL text changed, the formatters and their configuration
			// are dropped together.
			if ( this.checkSQLChange() ) {
				this.fieldsFormatters = null;
				this.fieldsFormattersConf.clear();
			}
			// The SQL text is recorded even when the query came from a file, so the next
			// comparison is against this text.
			this.previousSQL = this.SQL;

			boolean setFieldsAndRows = this.setFieldsAndRows();
			// Only a successful load moves to row 1. absolutePosition also fills the current field
			// values and fires the scroll events.
			if ( setFieldsAndRows ) { this.absolutePosition(1); }
			fireAfterExecQueryEvent(setFieldsAndRows);

			// The visibility check runs after the after-exec event, so listeners of that event run
			// before it.
			this.checkVisibleFields();

			// The text "null" (any case) or "" means no locate field is configured, and no check
			// is made.
			if ( !this.refreshAfterInsertLocateField.equalsIgnoreCase("null") & !this.refreshAfterInsertLocateField.equalsIgnoreCase("") ) {
				this.checkFieldExist(this, this.refreshAfterInsertLocateField);
			}
			return setFieldsAndRows;

		} catch (SQLException e) {
			this.error = e.getMessage();
			// An empty message is treated as a successful execution
			if ( this.error.equals("") ) { fireAfterExecQueryEvent(true); return true; }
			if ( this.showMessageOnError ) {
				String mt6 = this.jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt6");
				String mt7 = this.jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt7");
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null, mt6 + "\n\n" + this.error, mt7, JOptionPane.ERROR_MESSAGE);
			}
			// After a failure resultSet is null. Navigation and locate then return false or -1
			// until a later execQuery succeeds.
			this.resultSet = null;
			fireErrorEvent("execQuery", this.error, e.getErrorCode());
			return false;

		} catch (JDBQueryException e) {
			this.error = e.getMessage();
			if ( this.showMessageOnError ) {
				// The localized texts need jDBConnection. Without one, a plain "Error" title is
				// used.
				if ( this.jDBConnection != null ) {
					String mt6 = this.jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt6");
					String mt7 = this.jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt7");
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, mt6 + "\n\n" + this.error, mt7, JOptionPane.ERROR_MESSAGE);
				} else {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, this.error, "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
			this.resultSet = null;
			fireErrorEvent("execQuery", this.error, 0);
			return false;
		}
	}

	/** Executes the query again to reload the fields and rows, without firing the before/after events.
		@return true, if the fields and rows were loaded; false, otherwise.
	 */
	private boolean execQueryToRefresh() {
		// Unlike execQuery, this does not check saving, cancel pending edits, create the statement
		// or move to row 1. It relies on execQuery having set the statement. After executeQuery
		// the cursor is before the first row. It opens its own exclusive clone, separate from the
		// one execQuery uses.
		try {
			if ( this.exclusiveConnection & this.jDBConnectionExclusiveToRefresh == null ) {
				this.jDBConnectionExclusiveToRefresh = this.jDBConnection.clone();
				this.jDBConnectionExclusiveToRefresh.addDisconnectEventListener(new DisconnectEventAdapter() {
					@Override
					public void afterDisconnect(DisconnectEventObject e) {
						JDBQuery.this.jDBConnectionExclusiveAfterDisconnect(e);
					}
				});
				this.jDBConnectionExclusiveToRefresh.connectDB();
			}

			if ( this.useSQLFile ) { this.resultSet = this.statement.executeQuery(this.getSQLFromFile()); }
			else { this.resultSet = this.statement.executeQuery(this.getSQL()); }

			boolean setFieldsAndRows = this.setFieldsAndRows();
			return setFieldsAndRows;

		} catch (SQLException e) {
			this.error = e.getMessage();
			// An empty message is treated as a successful execution
			if ( this.error.equals("") ) { fireAfterExecQueryEvent(true); return true; }
			if ( this.showMessageOnError ) {
				String mt6 = this.jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt6");
				String mt7 = this.jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt7");
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null, mt6 + "\n\n" + this.error, mt7, JOptionPane.ERROR_MESSAGE);
			}
			this.resultSet = null;
			// Errors are reported under the name "execQuery", so listeners see a refresh failure
			// like a normal execution failure.
			fireErrorEvent("execQuery", this.error, e.getErrorCode());
			return false;
		}
	}

	/** Checks if a field name (plain or between double quotes) exists in this query; prints the allowed fields otherwise.
		@param fieldName field name.
		@return true, if the field exists; false, otherwise.
	 */
	public boolean checkFieldExist(String fieldName) {
		// Matching ignores case and also accepts the name wrapped in double quotes, so a field
		// NAME matches name or "Name". A null or "null" argument is always false.
		if ( fieldName != null && !fieldName.equalsIgnoreCase("null") ) {
			for (int i=0; i<this.fields.size(); i++) {
				String temp = this.fields.get(i);
				String tempTAG = '"' + this.fields.get(i) + '"';
				if ( temp.equalsIgnoreCase(fieldName) ) { return true; }
				if ( tempTAG.equalsIgnoreCase(fieldName) ) { return true; }
			}
		}
		String msg = new StringBuilder().append("\n").append(fieldName).append(" is not a valid field name.")
				.append("\nCheck the list of allowed fields:").append("\n").append(this.getFields().toString()).append("\n")
				.toString();
		// A failed check prints the allowed fields on System.err and throws nothing.
		System.err.println(msg);
		return false;
	}

}
