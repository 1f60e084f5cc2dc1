package lib.jdb.jdbquery;

import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JOptionPane;

import lib.jdb.connection.JDBConnection;
import lib.jdb.control.jdblookupfield.JDBLookUpField;
import lib.jdb.jdbquery.event.EditEventListener;
import lib.jdb.jdbquery.event.EditEventObject;
import lib.jdb.jdbquery.event.InsertEventListener;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.jdbquery.util.format.DataTypeFormatter;
import lib.jdb.sql.JDBCTypes;
import lib.jdb.util.Ignore;
import lib.jdb.util.Parameter;
import lib.jdb.util.Strings;

public class JDBQuery implements Serializable{

	//***********************************************************************
	//The following variables are not intended as public
	private Connection connection = null;
	private Statement statement = null;
	//******************************
	private ResultSet resultSet = null;
	private JDBConnection jDBConnectionExclusive = null;
	//******************************
	//Vector with the column names (Ex: name,street,street number)
	private Vector<String> fields = new Vector<String>();
	//Vector with the column types (Ex: 12 12 4, according the TypeCode in the Class java.sql.Types)
	private Vector<Integer> fieldsTypes = new Vector<Integer>();
	//Vector with the Formatter object (Ex: A formatter object or null)
	private Vector<Object> fieldsFormatters = null;
	//Vector with the Formatter objects configurations (Ex: Some configurations or null)
	private Vector<Vector<Object>> fieldsFormattersConf = new Vector<Vector<Object>>();

	/**
	 * This property is the Vector of fields which are visible.<br>
	 * Ex: john,18,male<br>
	 * david,29,male<br>
	 * linda,21,female<br>
	 * The fields Vector is: name,age,sex<br>
	 */
	//Field name array visibles of user
	private Vector<String> fieldsVisible = new Vector<String>();
	//Vector which has the field values of current column (Ex: john,18,male)
	private Vector<Object> currentFieldsValues = new Vector<Object>();
	/**
	 * Vector which use to insert in column a new value,<br>
	 * only will insert new values when the out of range fields will ignorate.<br>
	 * Initially, the Vector of objects has the values IGNORE_OBJECT,<br>
	 * it is to say that all the fields must be ignored.<br>
	 */
	private Vector<Object> newCurrentFieldsValues = new Vector<Object>();
	//Vector which has the all records (rows) of table (Ex: john,18,male)(linda,29,male)(david,21,male)
	private Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
	//Vector which has the all visibles records (rows) of user view (Ex: john,male)(linda,male)(david,male)
	private Vector<Vector<Object>> rowsVisible = new Vector<Vector<Object>>();
	//Contains the amount of elements which is the Vector fieldsVisible
	private int fieldsVisibleQuantityWithOutLookUpFields = 0;
	//Contains the amount of elements which is the Vector fields
	private int fieldsQuantity = 0;
	//Vector with all JDBLookUpFields of this JDBQuery
	private Vector<JDBLookUpField> jDBLookUpFields = new Vector<JDBLookUpField>();
	//Containt the error messages
	private String error = "";
	/**
	 * PropertyChangeSupport object that have the propertyChangeListener functions
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	//Save the previous SQL String.
	private String previousSQL = null;
	/**
	 * Vector with the insertEventListener objects
	 */
	private Vector<InsertEventListener> insertEventListeners = new Vector<InsertEventListener>();
	/**
	 * Vector with the editEventListener objects
	 */
	private Vector<EditEventListener> editEventListeners = new Vector<EditEventListener>();
	/**
	 * Indicates if the JDBQuery is inserting
	 */
	private boolean inserting = false;
	/**
	 * Indicates if the JDBQuery is editing
	 */
	private boolean editing = false;
	/**
	 * JDBConnection used by the JDBQuery when the connection is not exclusive.
	 */
	private JDBConnection jDBConnection = null;
	/**
	 * The text "null" marks an unset value here, as it does for visibleFields and
	 * customFieldsTypes.
	 */
	private String SQL = "null";
	private boolean concurUpdatable = true;
	/**
	 * Contains a series of strings separed by comas ("" IS ONE WORD).<br>
	 * with the user fields to work,<br>
	 * For not to show a field, please put it with the keyword "null"<br>
	 * Ex. "colunm1" "column2" "column3" "null" "null"<br>
	 */
	private String visibleFields = "null";
	//Indicates if the JDBQuery will respond with error message boxes.
	private boolean showMessageOnError = true;
	private String customFieldsTypes = "null";
	private boolean exclusiveConnection = false;
	//Indicates the JDBQuery traversal type.
	private int typeScroll = ResultSet.TYPE_SCROLL_INSENSITIVE;
	/**
	 * IGNORE_OBJECT: The unique object to use with the IGNORE condition
	 */
	public static final Object IGNORE_OBJECT = new Ignore();

	//**********************************************************
	//Get Objects types as String
	private Object getObjectTypeAsString(int columnIndex) throws SQLException {

		try{
			// columnIndex is the 1-based JDBC index, while fieldsTypes is 0-based. JDBC column 1
			// is slot 0. An index outside the Vector throws ArrayIndexOutOfBoundsException, which
			// is caught below.
			int dataTypeNumber = fieldsTypes.get(columnIndex - 1).intValue();
			if (dataTypeNumber == Types.CHAR ){
				//String
				return resultSet.getString(columnIndex);
			}else if(dataTypeNumber == Types.LONGVARCHAR ){
				//String
				return resultSet.getString(columnIndex);
			}else if (dataTypeNumber == Types.VARCHAR){
				//String
				return resultSet.getString(columnIndex);
			}else if (dataTypeNumber == Types.NCHAR){
				//String
				return resultSet.getString(columnIndex);
			}else if (dataTypeNumber == Types.NVARCHAR){
				//String
				return resultSet.getString(columnIndex);
			}else if (dataTypeNumber == Types.LONGNVARCHAR){
				//String
				return resultSet.getString(columnIndex);
			}else if (dataTypeNumber == Types.INTEGER ){
				//Integer
				if ( fieldsFormatters.get(columnIndex - 1) != null){
					// Integer types go through DataTypeFormatter only when a formatter is set for
					// the column. REAL, FLOAT, DOUBLE, NUMERIC, DECIMAL and the date types always
					// go through it. fieldsFormatters must already be sized to the column count.
					return DataTypeFormatter.formatNumber(this,resultSet.getInt(columnIndex),columnIndex);
				}else{
					// This reader does not check for SQL NULL. A NULL integer reads as 0 and
					// becomes "0", and a NULL boolean becomes "false".
					return Integer.toString(resultSet.getInt(columnIndex));
				}
			}else if (dataTypeNumber == Types.TINYINT ){
				//Integer
				if ( fieldsFormatters.get(columnIndex - 1) != null){
					return DataTypeFormatter.formatNumber(this,resultSet.getByte(columnIndex), columnIndex);
				}else{
					return Byte.toString(resultSet.getByte(columnIndex));
				}
			}else if (dataTypeNumber == Types.SMALLINT ){
				//Integer
				if ( fieldsFormatters.get(columnIndex - 1) != null){
					return DataTypeFormatter.formatNumber(this,resultSet.getShort(columnIndex), columnIndex);
				}else{
					return Short.toString(resultSet.getShort(columnIndex));
				}
			}else if (dataTypeNumber == Types.BIGINT ){
				//Long
				if ( fieldsFormatters.get(columnIndex - 1) != null){
					return DataTypeFormatter.formatNumber(this,resultSet.getLong(columnIndex), columnIndex);
				}else{
					return Long.toString(resultSet.getLong(columnIndex));
				}
			}else if (dataTypeNumber == Types.REAL ){
				//Float
				return DataTypeFormatter.formatNumber(this,resultSet.getFloat(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.NUMERIC ){
				//BigDecimal
				return DataTypeFormatter.formatNumber(this,resultSet.getBigDecimal(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.DECIMAL ){
				//BigDecimal
				return DataTypeFormatter.formatNumber(this,resultSet.getBigDecimal(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.FLOAT ){
				//Float
				return DataTypeFormatter.formatNumber(this,resultSet.getFloat(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.DOUBLE ){
				//Double
				return DataTypeFormatter.formatNumber(this,resultSet.getDouble(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.BIT ){
				//Boolean
				return Boolean.toString(resultSet.getBoolean(columnIndex));
			}else if (dataTypeNumber == Types.BOOLEAN){
				//Boolean
				return Boolean.toString(resultSet.getBoolean(columnIndex));
			}else if (dataTypeNumber == Types.DATE){
				//SQL.Date
				return DataTypeFormatter.formatSQLDate(this,resultSet.getDate(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.TIME){
				//SQL.Time
				return DataTypeFormatter.formatSQLTime(this,resultSet.getTime(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.TIMESTAMP){
				//SQL.Timestamp
				return DataTypeFormatter.formatSQLTimestamp(this,resultSet.getTimestamp(columnIndex), columnIndex);
			}else if (dataTypeNumber == Types.JAVA_OBJECT){
				//ResultSet.getObject
				return resultSet.getObject(columnIndex);
			}else{
				//Return the Object according to the Driver
				return resultSet.getObject(columnIndex);
			}
		}catch(NumberFormatException e){
			// Formatting failures are recorded in error and yield a null cell instead of aborting
			// the row. SQLException still propagates.
			error = "NumberFormatException: " + e.getMessage();
			System.out.println(error);
			return null;
		}catch(ArrayIndexOutOfBoundsException e){
			error = e.getMessage();
			System.out.println(error);
			return null;
		}
	}
	//Get Objects types as String
	private Object getObjectTypeAsString(String columnName) throws SQLException {
		// A null index means the name is unknown. The index is passed unchanged to the 1-based
		// overload.
		Integer indexField = getFieldIndex(columnName);
		if(indexField == null)
			return null;

		return getObjectTypeAsString(indexField.intValue());
	}
	//**********************************************************
	//Get Objects types
	private Object getObjectType(int columnIndex) 
			throws SQLException, ArrayIndexOutOfBoundsException{

		int dataTypeNumber = fieldsTypes.get(columnIndex - 1).intValue();
		// SQL NULL returns null before the type dispatch, so primitive getters below never turn
		// NULL into 0 or false.
		if (resultSet.getObject(columnIndex) == null){
			return null;
		}
		if (dataTypeNumber == Types.CHAR ){
			//String
			return resultSet.getString(columnIndex);
		}else if(dataTypeNumber == Types.LONGVARCHAR ){
			//String
			return resultSet.getString(columnIndex);
		}else if (dataTypeNumber == Types.VARCHAR){
			//String
			return resultSet.getString(columnIndex);
		}else if (dataTypeNumber == Types.NCHAR){
			//String
			return resultSet.getString(columnIndex);
		}else if (dataTypeNumber == Types.NVARCHAR){
			//String
			return resultSet.getString(columnIndex);
		}else if (dataTypeNumber == Types.LONGNVARCHAR){
			//String
			return resultSet.getString(columnIndex);
		}else if (dataTypeNumber == Types.INTEGER ){
			//Integer
			return resultSet.getInt(columnIndex);
		}else if (dataTypeNumber == Types.TINYINT ){
			//Integer
			return resultSet.getByte(columnIndex);
		}else if (dataTypeNumber == Types.SMALLINT ){
			//Integer
			return resultSet.getShort(columnIndex);
		}else if (dataTypeNumber == Types.BIGINT ){
			//Long
			return resultSet.getLong(columnIndex);
		}else if (dataTypeNumber == Types.REAL ){
			//Float
			return resultSet.getFloat(columnIndex);
		}else if (dataTypeNumber == Types.NUMERIC ){
			//BigDecimal
			return resultSet.getBigDecimal(columnIndex);
		}else if (dataTypeNumber == Types.DECIMAL ){
			//BigDecimal
			return resultSet.getBigDecimal(columnIndex);
		}else if (dataTypeNumber == Types.FLOAT ){
			//Float
			return resultSet.getFloat(columnIndex);
		}else if (dataTypeNumber == Types.DOUBLE ){
			//Double
			return resultSet.getDouble(columnIndex);
		}else if (dataTypeNumber == Types.BIT ){
			//Boolean
			return resultSet.getBoolean(columnIndex);
		}else if (dataTypeNumber == Types.BOOLEAN){
			//Boolean
			return resultSet.getBoolean(columnIndex);
		}else if (dataTypeNumber == Types.DATE){
			//SQL.Date
			return resultSet.getDate(columnIndex);
		}else if (dataTypeNumber == Types.TIME){
			//SQL.Time
			return resultSet.getTime(columnIndex);
		}else if (dataTypeNumber == Types.TIMESTAMP){
			//SQL.Timestamp
			return resultSet.getTimestamp(columnIndex);
		}else if (dataTypeNumber == Types.JAVA_OBJECT){
			//ResultSet.getObject
			return resultSet.getObject(columnIndex);
		}else{
			//Return the Object according to the Driver
			return resultSet.getObject(columnIndex);
		}
	}
	//**********************************************************
	//Statement object creator
	private void setStatment() throws JDBQueryException{

		// The before event fires even when no connection is available and an exception follows.
		fireBeforeCreateStatementEvent();

		JDBConnection jDBCon;
		// The exclusive connection is used only when exclusiveConnection is true. Otherwise the
		// shared jDBConnection is used.
		if(exclusiveConnection)
			jDBCon = jDBConnectionExclusive;
		else
			jDBCon = jDBConnection;

		if (jDBCon != null){
			connection = jDBCon.getConnection();
			try{

				if(connection != null){
					int rsConcurrency = ResultSet.CONCUR_READ_ONLY;
					//If the field ConcurUpdatable is set as true
					if (concurUpdatable)
						rsConcurrency = ResultSet.CONCUR_UPDATABLE;

					// The scroll type must not be TYPE_FORWARD_ONLY, because setFieldsAndRows
					// calls first() to rewind, and JDBC rejects that on a forward-only result set.
					statement = connection.createStatement(typeScroll,rsConcurrency);

					fireAfterCreateStatementEvent();

				}else{
					throw new JDBQueryException("JDBQueryException: the JDBConnection" +
							" is not connected to the database.");
				}
			}catch(SQLException e){
				// Every failure is rethrown as JDBQueryException, with the original class name
				// placed before its message.
				throw new JDBQueryException(e.getClass() + "\n" + e.getMessage());
			}catch(NullPointerException e){
				throw new JDBQueryException(e.getClass() + "\n" + e.getMessage());
			}catch(Exception e){
				throw new JDBQueryException(e.getClass() + "\n" + e.getMessage());
			}
		}else{
			throw new JDBQueryException("JDBQueryException: " +
					"JDBConnection can not be null.");
		}
	}
	//**********************************************************
	//Set fields and rows objects
	private boolean setFieldsAndRows(){

		if(resultSet != null){

			//Clear all objets
			fields.clear();
			fieldsTypes.clear();
			fieldsVisible.clear();
			rows.clear();
			rowsVisible.clear();
			currentFieldsValues.clear();
			newCurrentFieldsValues.clear();
			//Get VisibleFields if have visible fields
			String visible = getVisibleFields();

			try{
				//Get the metadata to the new resultSet
				ResultSetMetaData rsmd = resultSet.getMetaData();

				//Put the fields names into Vector fields
				for (int i = 1; i <= rsmd.getColumnCount();i++){

					//Add the fields name to object Vector fields
					fields.addElement(rsmd.getColumnLabel(i).toString());

					//Add the field type into vector dataTypeFields
					fieldsTypes.addElement(rsmd.getColumnType(i));
				}

				//Let the user customize the Fields types
				CustomizingFieldsTypes();

				//Check if the field visible property is set
				if ((! visible.equalsIgnoreCase("null")) & (! visible.equals(""))){

					for (int i = 0;i < fields.size();i ++){
						String column = fields.elementAt(i).toString();
						if (Strings.checkWordIntoChainOfWords(column, visibleFields, '"')){
							fieldsVisible.addElement(column);
						}
					}

				}else{
					//If not set the fieldsVisible the fieldsVisible
					//will be all the field Vector
					fieldsVisible = (Vector<String>) fields.clone();
				}

				fieldsQuantity = fields.size();
				// This is counted before addLookUpFields appends titles. For example, 3 columns
				// with 2 listed as visible and 1 look up field give a fieldsVisible of size 3,
				// while this stays 2.
				fieldsVisibleQuantityWithOutLookUpFields = fieldsVisible.size();

				//Set the new current fields values to IGNORE_OBJECT
				setNewCurrentFieldsValuesIGNORE();

				//Set the Formatters
				setFieldsFormattersNULL();
				setFieldsFormatters();

				//Put the record table into rows and rowsVisible
				if (resultSet.first()){
					do{

						//Get the this record and add to Vector rows
						rows.addElement(nextRow(fields));

						//Get this record in Vector rowsVisible which are to show to user
						if ((! visible.equalsIgnoreCase("null")) & (! visible.equals(""))){
							// Visible cells keep the column order of the result set, not the order
							// given in visibleFields.
							rowsVisible.addElement(nextRowVisible(fields));
						}else{
							//If there is not any definition of Visible fields, show all fields
							rowsVisible.addElement(nextRow(fields));
						}
					} while (resultSet.next());
					// The do/while loop leaves the cursor past the last row, so it is moved back
					// to the first row to match currentFieldsValues.
					resultSet.first();

					//Set the current fields values
					setCurrentFieldsValues();

				//If the result is an empty set
				}else{
					setCurrentFieldsValuesNULL();
				}
				//Add look up fields
				addLookUpFields();

				return true;

			}catch(SQLException e){

				error = e.getMessage();
				fireErrorEvent("setFieldsAndRows",error,e.getErrorCode());

				//show Error Message Box (Trace the SQLError)
				if(showMessageOnError){
					// The message box depends on showMessageOnError, but the error event above is
					// always fired.
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(
							null, 
							error,
							"Error in setFieldsAndRows", 
							JOptionPane.ERROR_MESSAGE);
				}
				// false means the rows were not rebuilt, either because reading failed or because
				// there was no result set.
				return false;
			}
			
		}else{
			return false;
		}
		
	}
	//**********************************************************
	//Set record (Vector Fields) in a Vector(record) of objects
	private Vector<Object> nextRow(Vector<String> fields) throws SQLException{

		Vector<Object> curretRow = new Vector<Object>();

		//Put the fields values into curretRow Vector
		for (int i = 0;i < fields.size();i ++){
			curretRow.addElement(getObjectTypeAsString(i + 1));
		}

		return curretRow;
	}
	//**********************************************************
	//Set a of out range record in a Vector(record) of objects
	private Vector<Object> nextRowVisible(Vector<String> fields) throws SQLException{

		Vector<Object> curretRow = new Vector<Object>();

		//Put the fields values into curretRow Vector
		for (int i = 0;i < fields.size();i ++){
			String column = fields.get(i);
			if (Strings.checkWordIntoChainOfWords(column, visibleFields, '"')){
				curretRow.addElement(getObjectTypeAsString(i + 1));
			}
		}
		return curretRow;
	}
	//**********************************************************
	//Let the user customize the Fields types
	private void CustomizingFieldsTypes(){

		//Objects 
		String typesString;
		Vector<String> typesStringVector;

		// A value of "null" or "" disables customization. Both tests always run because | does not
		// short-circuit.
		if (customFieldsTypes.equalsIgnoreCase("null") | customFieldsTypes.equals(""))
			return;

		typesString = customFieldsTypes;
		typesStringVector = Strings.turnStringOfWordsIntoVectorOfWords(typesString);

		try{
			// Custom types are applied only when their count equals the column count exactly.
			// Otherwise no type is changed and a message is shown.
			if (typesStringVector.size() == fieldsTypes.size()){
				for (int i = 0;i < typesStringVector.size();i ++){
					if (typesStringVector.get(i) != null){
						if (! typesStringVector.get(i).equalsIgnoreCase("null")){
							// A "null" entry keeps the driver type, and an unrecognized code is
							// silently skipped. A non-numeric entry stops the loop, leaving
							// earlier entries already applied.
							Integer type = Integer.parseInt(typesStringVector.get(i));
							if (JDBCTypes.isRecognizedType(type))
								fieldsTypes.set(i, type);
						}
					}
				}
			}else{
				//Internationalization by Xmlid files
				Parameter parameter;
				String st3 = jDBConnection.getXMLIdiomParser()
						.getText("jdbquery", "st3");
				parameter = new Parameter();
				parameter.addParameter("NL1", "\n");
				parameter.addParameter("NL2", "\n");
				st3 = parameter.shiftParametersForValues(st3);
				String msgBadVector = st3;
				JOptionPane.showMessageDialog(null, msgBadVector);
				System.out.println(msgBadVector);
			}
		}catch (NumberFormatException e){
			String msg = "Invalid Custom Field Type.\n" 
					+ e.getMessage();
			JOptionPane.showMessageDialog(
					null, msg);
			System.out.println(msg);
		}
	}
	//**********************************************************
	//Add the look up fields 
	private void addLookUpFields(){

		for(int i = 0;(i < jDBLookUpFields.size());i++){

			//Add the look up fields into visible fields
			addLookUpFieldsIntoVisibleFields(jDBLookUpFields.elementAt(i));

			//Add the look up fields into rows visible
			addLookUpFieldsIntoRowsVisible(jDBLookUpFields.elementAt(i));
		}
	}
	//Add the look up fields into visible fields
	private void addLookUpFieldsIntoVisibleFields(JDBLookUpField jDBLookUpField){

		//Add the look up field title into Fields visible
		fieldsVisible.add(jDBLookUpField.getLookUpFieldTitle());

		//Save the position of the look up field into Fields visible
		jDBLookUpField.setFieldsVisiblePosition(fieldsVisible.size() - 1);
	}
	//Add the look up fields into rows visible
	private void addLookUpFieldsIntoRowsVisible(JDBLookUpField jDBLookUpField){

		int indexKeyField = -1;

		String keyField = jDBLookUpField.getKeyField();
		for (int i = 0;i < fields.size();i++){
			// The key field matches a column name case-insensitively, either bare or wrapped in
			// double quotes.
			if((keyField.equalsIgnoreCase(fields.get(i)))
					| (keyField.equalsIgnoreCase('"'+fields.get(i)+'"'))){
				indexKeyField = i;
				break;
			}
		}

		//Check if the field exist
		checkFieldExist(jDBLookUpField,keyField);

		if (indexKeyField != -1){
			//Run throw the each value of this column
			String keyFieldValue;
			for (int i = 0;i < rows.size();i++){

				//Get te value of this column element
				keyFieldValue = rows.elementAt(i).elementAt(indexKeyField).toString();

				//Locate to the value of keyListField equal to keyFiledValue
				//and get the value of ListFieldName and add to the rowsVisible
				String keyListField = jDBLookUpField.getKeyListField();
				String listFieldName = jDBLookUpField.getListFieldName();

				//Locate to the specific value of JDBListQuery
				int pos = jDBLookUpField.getJDBListQuery().locate(keyListField,keyFieldValue,false);

				if(pos != -1){
					//Put that position in JDBListQuery
					jDBLookUpField.getJDBListQuery().absolutePosition(pos);
					//Get the list field value
					String listFieldValue = 
							jDBLookUpField.getJDBListQuery().getCurrentFieldValue(null, listFieldName);
					//add the list field value into rowsVisible
					rowsVisible.elementAt(i).add(listFieldValue);
				}else{
					//add the void value into rowsVisible
					rowsVisible.elementAt(i).add("");
				}

			}
		}
	}
	//**********************************************************
	//Set the current fields values
	private boolean setCurrentFieldsValues(){

		if(resultSet != null){

			try{
				// The old values are copied first so the change event can still report them after
				// the clear.
				Vector<Object> oldCurrentFieldsValues = new Vector<Object>(currentFieldsValues);

				//Clean the current fields values
				currentFieldsValues.clear();
				for (int i = 0;i < fields.size();i ++){
					//Add to the current fields values
					currentFieldsValues.addElement(getObjectTypeAsString( i + 1));
				}

				/**Notify to the PropertyChangeListeners that the 
				currentFieldsValues property has changed.*/
				propertyChangeSupport.firePropertyChange(
						"currentFieldsValues",oldCurrentFieldsValues,currentFieldsValues);

				//If the new values are equals to old values
				if (oldCurrentFieldsValues.toString().equals(currentFieldsValues.toString())){
					/**Fire the PropertyChangeListeners that the currentFieldsValues
					property has changed,
					but the old value will be null*/
					propertyChangeSupport.firePropertyChange("currentFieldsValues",
							null,
							currentFieldsValues);
				}

				return true;
			}catch(SQLException e){

				//Set Current Fields Values Null
				setCurrentFieldsValuesNULL();

				error = e.getMessage();
				fireErrorEvent("setCurrentFieldsValues",error,e.getErrorCode());
				return false;
			}

		}else{
			return false;
		}
	}
	//Set the new current fields values
	private boolean setNewCurrentFieldsValuesIGNORE(){

		newCurrentFieldsValues.clear();
		// Each column gets IGNORE_OBJECT, meaning no field is written until a new value is set for
		// it.
		for (int i = 0;i < fields.size();i ++){
			//Add to the new current fields values
			newCurrentFieldsValues.addElement(IGNORE_OBJECT);
		}
		return true;
	}
	//Set the current fields values in null
	private void setCurrentFieldsValuesNULL(){

		Vector<Object> oldCurrentFieldsValues = new Vector<Object>(currentFieldsValues);

		currentFieldsValues.clear();
		// Filling one null per column keeps indexed access valid when the result is empty.
		for (int i = 0;i < fields.size();i ++){
			//Add to the current fields values
			currentFieldsValues.addElement(null);
		}

		/**Notify to the PropertyChangeListeners that the 
		currentFieldsValues property has changed.*/
		propertyChangeSupport.firePropertyChange("currentFieldsValues",
				oldCurrentFieldsValues,
				currentFieldsValues);
	}
	//**********************************************************
	//Set the fields formatters
	private void setFieldsFormattersNULL(){

		// The vector is built only the first time. On later queries the earlier size and
		// formatters are kept.
		if (fieldsFormatters == null){
			fieldsFormatters = new Vector<Object>();
			fieldsFormatters.clear();
			for (int i = 0;i < fields.size();i++){
				fieldsFormatters.addElement(null);
			}
		}
	}
	//**********************************************************
	//Set the fields formatters
	private void setFieldsFormatters(){

		// Configurations are consumed, so each one is applied once and then removed from the
		// queue.
		while (! fieldsFormattersConf.isEmpty()){
			Integer index = null;
			String name = null;
			if (fieldsFormattersConf.get(0).get(0) != null){
				// Each queued entry holds a 0-based index at 0, a field name at 1 and the
				// formatter at 2. The index wins over the name when both are set.
				index = (Integer) fieldsFormattersConf.get(0).get(0);
			}else if (fieldsFormattersConf.get(0).get(1) != null){
				name = (String) fieldsFormattersConf.get(0).get(1);
				try{
					// getFieldIndex is 1-based, so 1 is subtracted to reach the formatter slot.
					// For example, JDBC column 2 becomes slot 1. An unknown name unboxes null and
					// throws NullPointerException.
					index = getFieldIndex(name) - 1;
				}catch(NullPointerException e){
					fieldsFormattersConf.remove(0);
					System.out.println(
							"Formatter object not set.\n" + 
							"Error in \"JDBQuery.setFieldFormatter(String fieldName, Object value)\": " + 
							"" + name + " is a invalid field name to \"fieldName\".");
					// Only the bad entry is dropped. Entries still queued behind it are applied on
					// the next call.
					return;
				}
			}
			Object value = fieldsFormattersConf.get(0).get(2);
			try{
				fieldsFormatters.setElementAt(value,index);
			}catch(IndexOutOfBoundsException e){
				fieldsFormattersConf.remove(0);
				System.out.println(
						"Formatter object not set.\n" + 
						"Error in \"JDBQuery.setFieldFormatter(int indexField, Object value)\": " + 
						"" + index + " is a invalid field index to \"indexField\".");
				return;
			}
			fieldsFormattersConf.remove(0);
		}
	}
	//**********************************************************
	//Check the changement in the SQL 
	private boolean checkSQLChange(){

		//Objet
		boolean SQLIsChanged = false;
		// The first run, when previousSQL is null, never counts as a change. The comparison
		// ignores case.
		if ((previousSQL != null) && (! previousSQL.equalsIgnoreCase(SQL))){
			SQLIsChanged = true;
		}
		return SQLIsChanged;
	}
	//**********************************************************
	//Property change (events) Methods
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener){
		propertyChangeSupport.addPropertyChangeListener(listener);
	}
	//**********************************************************
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener){
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
	//**********************************************************
	//Insert Event Listener Methods

	/**
	 * Add the InsertEventListener
	 * @param listener
	 */
	public synchronized void addInsertEventListener(InsertEventListener listener) {

		insertEventListeners.addElement(listener);
	}
	//**********************************************************
	//Remove the InsertEventListener
	public synchronized void removeInsertEventListener(InsertEventListener listener) {

		insertEventListeners.removeElement(listener);
	}
	//**********************************************************
	//Fire the before insert Event
	protected void fireBeforeInsertEvent() {

		InsertEventObject thisEvent = 
				new InsertEventObject(this);

		//List of the InsertEventListeners that there already are
		Vector<InsertEventListener> thisList;

		synchronized(this){

			/**Assign the listenerList Vector into a new variable, 
			 * then make a new clone 
			 * that does not have any association with the listenerList 
			 * or so event management with it would
			 */
			 
			thisList = (Vector<InsertEventListener>) insertEventListeners.clone();
		}

		//Run trough each one of the InsertEventListeners firing the event
		for(int i = 0;(i < thisList.size());i++){

			// An exception in one listener is logged, and the rest are still notified.
			try{
				
				// inserting is checked for every listener. If one listener clears it, the
				// remaining listeners are skipped.
				if(inserting)
					thisList.elementAt(i).beforeInsert(thisEvent);

			}catch(Exception e){

				System.err.println(
						"Uncaught exception fired into \"BeforeInser\" event: "
						+ e.getMessage());
				
				e.printStackTrace();
			}
		}		
	}
	//**********************************************************
	//Fire the after insert Event
	protected void fireAfterInsertEvent() {

		InsertEventObject thisEvent = new InsertEventObject(this);
		
		//List of the InsertEventListeners that there already are
		Vector<InsertEventListener> thisList;

		synchronized(this){

			/**Assign the listenerList Vector into a new variable, 
			 * then make a new clone 
			 * that does not have any association with the listenerList 
			 * or so event management with it would
			 */
			thisList = (Vector<InsertEventListener>) insertEventListeners.clone();
		}

		//Run trough each one of the InsertEventListeners firing the event
		for(int i = 0;(i < thisList.size());i++){

			try{
				// After-insert listeners are called whether or not inserting is set.
				thisList.elementAt(i).afterInsert(thisEvent);
			}catch(Exception e){
				System.err.println(
						"Uncaught exception fired into \"AfterInsert\" event: " + e.getMessage());
				e.printStackTrace();											
			}
		}		
	}
	//***********************************************************
	//Edit Event Listener Methods
	//***********************************************************

	/**
	 * Add the EditEventListener
	 * @param listener
	 */
	public synchronized void addEditEventListener(EditEventListener listener) {

		editEventListeners.addElement(listener);
	}
	//**********************************************************
	/**
	 * Remove the EditEventListener
	 * @param listener
	 */
	public synchronized void removeEditEventListener(EditEventListener listener) {

		editEventListeners.removeElement(listener);
	}
	//**********************************************************
	//Fire the before edit Event
	protected void fireBeforeEditEvent() {

		EditEventObject thisEvent = new EditEventObject(this);
		 
		//List of the EditEventListeners that there already are
		Vector<EditEventListener> thisList;

		synchronized(this){

			/**Assign the listenerList Vector into a new variable, 
			 * then make a new clone 
			 * that does not have any association with the listenerList 
			 * or so event management with it would
			 */
			thisList = (Vector<EditEventListener>) editEventListeners.clone();
		}

		//Run trough each one of the EditEventListeners firing the event
		for(int i = 0;(i < thisList.size());i++){

			try{
				
				// editing is rechecked for each listener, the same way inserting is for the
				// before-insert event.
				if(editing)
					thisList.elementAt(i).beforeEdit(thisEvent);

			}catch(Exception e){

				System.err.println(
						"Uncaught exception fired into \"BeforeEdit\" event: "
						+ e.getMessage());
				e.printStackTrace();											
			}
		}		
	}
}
