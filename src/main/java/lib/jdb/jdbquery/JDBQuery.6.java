package lib.jdb.jdbquery;

import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

import lib.jdb.connection.JDBConnection;
import lib.jdb.connection.event.ConnectEventObject;
import lib.jdb.connection.event.DisconnectEventObject;
import lib.jdb.jdbquery.util.format.DataTypeFormatter;
import lib.jdb.sql.JDBCTypes;
import lib.jdb.util.Parameter;
import lib.jdb.util.Strings;

/**
 * Manages queries in relational databases and the updating the result sets.
 * <p>
 * This object works with the associated <code>JDBConnection</code> object and is especially used to make easier the updating of changes to original database using a result set.
 * </p>
 */
@SuppressWarnings("serial")
public class JDBQuery
         implements
            Serializable {
   /**
    * With it will be executed a select command.
    */
   private Statement statement = null;

   /**
    * The resulting execusion of <code>SELECT</code> command.
    */
   private ResultSet resultSet = null;

   /**
    * This object is for connect with the relational database and to do exclusive work with it.
    */
   private JDBConnection jDBConnectionExclusive = null;

   /**
    * This object connects with DB just the moment in which must to refresh some data anywhere into table that is being showed.
    */
   private JDBConnection jDBConnectionExclusiveToRefresh = null;

   /**
    * List of available fields in the database.
    */
   private Vector<String> fields = new Vector<String>();

   /**
    * List with the extensive type number of each available field.
    */
   private Vector<Integer> fieldsTypes = new Vector<Integer>();

   /**
    * List with the formatters objects of each field.
    */
   private Vector<Object> fieldsFormatters = null;

   /**
    * List of the configuration for the formatters.
    */
   private Vector<Vector<Object>> fieldsFormattersConf = new Vector<Vector<Object>>();

   /**
    * List of visible fields in the database.
    */
   private Vector<String> fieldsVisible = new Vector<String>();;

   /**
    * New values of the fields of the current record, to be written to the result set.
    */
   private Vector<Object> newCurrentFieldsValues = new Vector<Object>();

   /**
    * Starts true and is set back to true whenever the main or exclusive connection disconnects.
    */
   private boolean firstTimeExecQuery = true;

   /**
    * Connection by external way.
    */
   private JDBConnection jDBConnection = null;

   /**
    * <code>String</code> which contains the name of the fields separated by commas which visible way will be.
    */
   private String visibleFields = "null";

   /**
    * Language in which will be visualize the data.
    */
   private String language = "null";

   /**
    * This variable indicates whether you want to refresh the displayed data in the current ResultSet after having inserted a record to the database and lists again query.
    */
   private boolean refreshAfterInsert = false;

   /**
    * Field in which to base positioning resultSet in the once-refreshed content the query. The field indicated here, by default is a primary key field (field identifier).
    */
   private String refreshAfterInsertLocateField = "null";

   /**
    * This flag indicates whether you want to refresh the data displayed in the current ResultSet after haber modified an existing record and list again the query that is being displayed.
    */
   private boolean refreshAfterEdit = false;

   /**
    * This flag indicates whether you want to refresh the data displayed in the current ResultSet after having deleted an existing record and list again the query that is being displayed.
    */
   private boolean refreshAfterDelete = false;

   /**
    * Indicates if this object must wear an exclusive connection with the database that is independent of the connection of the ResultSet being displayed.
    */
   private boolean exclusiveConnection = false;

   /**
    * Checks whether the specified field exists in the list of fields of the current table.
    * 
    * @param bean
    *           represents the container object of the field used to locate the row.
    * @param fieldName
    *           name of the field to be checked.
    * @return <code>true</code> if the field exists, otherwise, <code>false</code>.
    */
   public boolean checkFieldExist(Object bean, String fieldName) {
      String beanName;
      // A null name or the text "null" in any case returns false quietly; any other unknown name
      // shows a modal dialog.
      if (fieldName == null || fieldName.equalsIgnoreCase("null")) {
         return false;
      }
      for (int i = 0; i < fields.size(); i++) {
         String temp = (String) fields.get(i);
         // Names may arrive wrapped in double quotes, so the quoted form is compared too.
         String tempTAG = '\"' + (String) fields.get(i) + '\"';
         if (temp.equalsIgnoreCase(fieldName)) {
            return true;
         } else if (tempTAG.equalsIgnoreCase(fieldName)) {
            return true;
         }
      }
      if (bean != null) {
         // Sometimes is needed use the component as parameter.
         if (bean instanceof Component) {
            String componentName = ((Component) bean).getName();
            // A Component's own name is preferred; when it is null, empty or "null", the class
            // simple name is shown.
            if (componentName == null || componentName.equals("") || componentName.equalsIgnoreCase("null")) {
               beanName = bean.getClass().getSimpleName();
            } else {
               beanName = componentName;
            }
         } else {
            beanName = bean.getClass().getSimpleName();
         }
      } else {
         // With no bean the label comes from the "jdbquery" text set, so the message follows the
         // configured language.
         beanName = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt5");
      }
      String message = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt8");
      Parameter parameter = new Parameter();
      parameter.addParameter("p1", beanName);
      parameter.addParameter("NL1", "\n");
      parameter.addParameter("p2", fieldName);
      parameter.addParameter("NL2", "\n");
      parameter.addParameter("NL3", "\n");
      parameter.addParameter("p3", fields.toString());
      // Placeholders p1 to p3 and NL1 to NL3 in the localized template are replaced by the bean
      // name, the field name, line breaks and the full field list.
      message = parameter.shiftParametersForValues(message);
      JOptionPane.showMessageDialog(null, message);
      return false;

   }

   /**
    * Checks if the specified visible field exists in the listing of fields of the current table.
    * 
    * @param fieldNameVisible
    *           name of visible field as displayed to the user to verify.
    * @return <code>true</code> if the visible field exists, otherwise, <code>false</code>.
    */
   public boolean checkFieldVisibleExist(String fieldNameVisible) {
      // Unlike the two-argument overload, a null or "null" name is not returned early; it also
      // reaches the error print below.
      if (fieldNameVisible != null && !fieldNameVisible.equalsIgnoreCase("null")) {
         for (int i = 0; i < fieldsVisible.size(); i++) {
            String temp = (String) fieldsVisible.get(i);
            String tempTAG = '\"' + (String) fieldsVisible.get(i) + '\"';
            if (temp.equalsIgnoreCase(fieldNameVisible)) {
               return true;
            } else if (tempTAG.equalsIgnoreCase(fieldNameVisible)) {
               return true;
            }
         }
      }
      String msg = "\n" + fieldNameVisible + " is not a valid field visible name." + "\nCheck the list of allowed fields:" + "\n" + getFields().toString() + "\n";
      // This overload reports to standard error only and never opens a dialog.
      System.err.println(msg);
      return false;
   }

   /**
    * Checks if the specified visible field exists in the listing of fields of the current table.
    * 
    * @param bean
    *           represents the container object of the field used to locate the row.
    * @param fieldNameVisible
    *           name of visible field as displayed to the user to verify.
    * @return <code>true</code> if the visible field exists, otherwise, <code>false</code>.
    */
   public boolean checkFieldVisibleExist(Object bean, String fieldNameVisible) {
      String beanName;
      if (fieldNameVisible == null || fieldNameVisible.equalsIgnoreCase("null")) {
         return false;
      }
      for (int i = 0; i < fieldsVisible.size(); i++) {
         String temp = (String) fieldsVisible.get(i);
         String tempTAG = '\"' + (String) fieldsVisible.get(i) + '\"';
         if (temp.equalsIgnoreCase(fieldNameVisible)) {
            return true;
         } else if (tempTAG.equalsIgnoreCase(fieldNameVisible)) {
            return true;
         }
      }
      if (bean != null) {
         // Sometimes is needed use the component as parameter.
         if (bean instanceof Component) {
            String componentName = ((Component) bean).getName();
            if (componentName == null || componentName.equals("") || componentName.equalsIgnoreCase("null")) {
               beanName = bean.getClass().getSimpleName();
            } else {
               beanName = componentName;
            }
         } else {
            beanName = bean.getClass().getSimpleName();
         }
      } else {
         beanName = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt5");
      }
      String message = jDBConnection.getXMLIdiomParser().getText("jdbquery", "mt8");
      Parameter parameter = new Parameter();
      parameter.addParameter("p1", beanName);
      parameter.addParameter("NL1", "\n");
      parameter.addParameter("p2", fieldNameVisible);
      parameter.addParameter("NL2", "\n");
      parameter.addParameter("NL3", "\n");
      parameter.addParameter("p3", fields.toString());
      message = parameter.shiftParametersForValues(message);
      JOptionPane.showMessageDialog(null, message);

      return false;
   }

   /**
    * Returns the extensive type of all the fields of the current table in the database (<b>java.sql.Types</b> type).
    * 
    * @return the object <code>List</code> with the list of the corresponding values to the field <code>DATA_TYPE</code> of the class <code>java.sql.Types</code>.
    */
   public Vector<Integer> getFieldsTypes() {
      // A shallow copy is returned so callers cannot add or remove entries in the internal list.
      return (Vector<Integer>) fieldsTypes.clone();
   }

   /**
    * Returns the extensive type of one field of the current table in the database (<b>java.sql.Types</b> type).
    * 
    * @param indexField
    *           the zero-based number of field to be obtained.
    * @return a number which value corresponds to the field <code>DATA_TYPE</code> of the class <code>java.sql.Types</code>. <code>null</code> is returned if the index is -1.
    */
   public Integer getFieldType(int indexField) {
      // This overload takes a zero-based index; only -1 is mapped to null, and any other
      // out-of-range value throws ArrayIndexOutOfBoundsException from Vector.get.
      if (indexField == -1)
         return null;

      if (fieldsTypes != null) {
         return fieldsTypes.get(indexField);
      }
      return null;
   }

   /**
    * Returns the extensive type of one field of the current table in the database (<b>java.sql.Types</b> type).
    * 
    * @param fieldName
    *           the name of field to be obtained.
    * @return a number which value corresponds to the field <code>DATA_TYPE</code> of the class <code>java.sql.Types</code>. <code>null</code> is returned if that field there does not exist.
    */
   public Integer getFieldType(String fieldName) {
      if (fieldsTypes != null) {
         for (int i = 0; i < fields.size(); i++) {
            // Same matching as getFieldIndex: case-insensitive, bare or wrapped in double quotes;
            // the first match wins.
            if (fieldName.equalsIgnoreCase((String) fields.get(i)) || fieldName.equalsIgnoreCase('\"' + (String) fields.get(i) + '\"')) {
               if (fieldsTypes.get(i) == null) {
                  return null;
               } else {
                  return fieldsTypes.get(i);
               }
            }
         }
      }
      return null;
   }

   /**
    * Returns the extensive type of all the fields of the current table in the database in a vector (<b>java.sql.Types</b> type).
    * 
    * @return the object <code>List</code> with the list of the names corresponding to the field <code>DATA_TYPE</code> of the class <code>java.sql.Types</code>.
    */
   public Vector<String> getFieldsTypesNames() {
      Vector<String> typesNames = new Vector<String>();
      typesNames.clear();

      Enumeration<Integer> enumeration = fieldsTypes.elements();
      while (enumeration.hasMoreElements()) {
         String name = JDBCTypes.getJavaTypeName(((Integer) enumeration.nextElement()).intValue());
         typesNames.add(name);
      }
      return typesNames;
   }

   /**
    * Returns the extensive type of one field of the current table in the database (<b>java.sql.Types</b> type).
    * 
    * @param indexField
    *           the number of field to be obtained.
    * @return type of the field. <code>null</code> if the field types are not available.
    */
   public String getFieldTypeName(int indexField) {
      if (fieldsTypes != null) {
         // This overload subtracts one, so it expects a one-based index, unlike getFieldType(int).
         String name = JDBCTypes.getJavaTypeName(((Integer) fieldsTypes.get(indexField - 1)).intValue());
         return name;
      }

      return null;
   }

   /**
    * Returns the extensive type of one field of the current table in the database (<b>java.sql.Types</b> type).
    * 
    * @param fieldName
    *           the name of field to be obtained.
    * @return type of the field. <code>null</code> if the field does not exist.
    */
   public String getFieldTypeName(String fieldName) {
      if (fieldsTypes != null) {
         for (int i = 0; i < fields.size(); i++) {
            if (fieldName.equalsIgnoreCase((String) fields.get(i)) || fieldName.equalsIgnoreCase('\"' + (String) fields.get(i) + '\"')) {
               if (fieldsTypes.get(i) == null) {
                  return null;
               } else {
                  return JDBCTypes.getJavaTypeName(((Integer) fieldsTypes.get(i)).intValue());
               }
            }
         }
      }
      return null;
   }

   /**
    * Returns the object format associated to a field.
    * 
    * @return Vector with the formatter objects of each field of the table.
    */
   public Vector<Object> getFieldsFormatters() {
      if (fieldsFormatters != null) {
         // Returns null, not an empty list, while the formatters have not been built.
         return (Vector<Object>) fieldsFormatters.clone();
      }
      return null;
   }

   /**
    * Sets the appropiate format object in the specified field.
    * 
    * @param indexField
    *           the field number to be formatted. It must be between 1 and the total of fields.
    * @param value
    *           the object to set as format for the field.<br>
    *           It must be null or one of the following types: <code>DecimalFormat</code>, <code>SimpleDateFormat</code>.
    */
   public void setFieldFormatter(int indexField, Object value) {
      // Only DecimalFormat, SimpleDateFormat or null are accepted; null is allowed, so a field can
      // be given no format.
      if ((value instanceof DecimalFormat) == false && (value instanceof SimpleDateFormat) == false && value != null)
         throw new IllegalArgumentException("The argument \"value\" must be null or one of the following types: DecimalFormat, SimpleDateFormat");

      Vector<Object> fieldFormatter = new Vector<Object>();
      // Stored zero-based; indexField is expected one-based, so field 1 is kept as 0.
      fieldFormatter.add(Integer.valueOf(indexField - 1));
      fieldFormatter.add(null);
      fieldFormatter.add(value);
      // Entries are appended, never replaced, so setting the same field twice leaves both triples
      // in the list; each triple is [zero-based index or null, field name or null, formatter].
      fieldsFormattersConf.add(fieldFormatter);
   }

   /**
    * Sets the appropiate format object in the specified field.
    * 
    * @param fieldName
    *           name of the field.
    * @param value
    *           the object to set as format for the field.<br>
    *           It must be null or one of the following types: <code>DecimalFormat</code>, <code>SimpleDateFormat</code>.
    */
   public void setFieldFormatter(String fieldName, Object value) {
      if ((value instanceof DecimalFormat) == false && (value instanceof SimpleDateFormat) == false && value != null)
         throw new IllegalArgumentException("The argument \"value\" must be null or one of the following types: DecimalFormat, SimpleDateFormat");

      Vector<Object> fieldFormatter = new Vector<Object>();
      // Exactly one of index and name is set per triple, so whatever reads fieldsFormattersConf
      // can tell which overload produced it.
      fieldFormatter.add(null);
      fieldFormatter.add(fieldName);
      fieldFormatter.add(value);
      fieldsFormattersConf.add(fieldFormatter);
   }

   /**
    * Returns the format object associated to a field.
    * 
    * @param indexField
    *           indicates the number of the field to check.
    * @return the formatter object associated to the field.
    */
   public Object getFieldFormatter(int indexField) {
      // Checks the boundary.
      if (indexField < 1 || indexField > fieldsFormatters.size()) {
         // Valid range is 1 to the number of formatters; 0 or a value past the end throws.
         throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
      }

      if (fieldsFormatters != null) {
         return fieldsFormatters.get(indexField - 1);
      }
      return null;
   }

   /**
    * Returns the format object associated to a field.
    * 
    * @param fieldName
    *           indicates the name of the field to check.
    * @return the formatter object associated to the field.
    */
   public Object getFieldFormatter(String fieldName) {
      int indexField;

      Integer integer = getFieldIndex(fieldName);

      if (integer == null) {
         // An unknown name throws instead of returning null, unlike getFieldIndex.
         throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
      }

      indexField = integer.intValue();

      if (fieldsFormatters != null) {
         // getFieldIndex is one-based, hence the - 1 here.
         if (fieldsFormatters.get(indexField - 1) == null) {
            return null;
         } else {
            return fieldsFormatters.get(indexField - 1);
         }
      }
      return null;
   }

   /**
    * Gets the index field for the specified field name..
    * 
    * @param fieldName
    *           name of field to check their index.
    * @return the index field for the specified field name.
    */
   public Integer getFieldIndex(String fieldName) {
      if (fieldName == null) {
         return null;
      }
      for (int i = 0; i < fields.size(); i++) {
         // Matching ignores case and also accepts the name wrapped in double quotes, so a field
         // ORDER_ID matches order_id and "Order_Id".
         if (fieldName.equalsIgnoreCase((String) fields.get(i)) || fieldName.equalsIgnoreCase('\"' + (String) fields.get(i) + '\"')) {
            // The returned index is one-based: a match on the third field returns 3.
            return Integer.valueOf(i + 1);
         }
      }
      return null;
   }

   /**
    * Gets the index field for the specified visible field name.
    * 
    * @param fieldVisibleName
    *           visible name of field to check their index.
    * @return the index field for the specified visible field name.
    */
   public Integer getFieldVisibleIndex(String fieldVisibleName) {
      if (fieldVisibleName == null) {
         return null;
      }
      for (int i = 0; i < fieldsVisible.size(); i++) {
         if (fieldVisibleName.equalsIgnoreCase((String) fieldsVisible.get(i)) || fieldVisibleName.equalsIgnoreCase('\"' + (String) fieldsVisible.get(i) + '\"')) {
            return Integer.valueOf(i + 1);
         }
      }
      return null;
   }

   /**
    * Returns the name of the field from field number.
    * 
    * @param fieldIndex
    *           is the number of the fields from 1.
    * @return the name of the field from field number.
    */
   public String getFieldName(int fieldIndex) {
      if (fieldIndex < 1 || fieldIndex > fields.size()) {
         return null;
      }
      return (String) fields.get(fieldIndex - 1);
   }

   /**
    * Returns the visible name of the field from field number.
    * 
    * @param fieldIndex
    *           is the number of the fields from 1.
    * @return the visible name of the field from field number.
    */
   public String getFieldVisibleName(int fieldIndex) {
      if (fieldIndex < 1 || fieldIndex > fieldsVisible.size()) {
         return null;
      }
      return (String) fieldsVisible.get(fieldIndex - 1);
   }

   /**
    * Returns the <code>Statement</code> type associated object.
    * 
    * @return JDBC <code>Statement</code> type associated object.
    */
   public Statement getStatement() {
      return statement;
   }

   /**
    * Refresh the table after to insert, update or delete.
    * 
    * @param operation
    *           indicate the type of the operation to refresh (insert, insert_error, edit, delete, delete_error).
    * @param fieldValueToLocate
    *           record value to locate once executed the query, to position the dataset on this record.
    * @param line
    *           the row where to come back after a failed insertion or deletion.
    */
   private void refresh(String operation, String fieldValueToLocate, int line) {
      // Inserted and successfully.
      if (operation.equals("insert") & refreshAfterInsert == true) {
         // Each branch needs both the operation name and its refresh flag; operation.equals is
         // always evaluated because & does not short-circuit, so a null operation throws
         // NullPointerException.
         execQuery();
         // After a successful insert the cursor is moved to the row whose
         // refreshAfterInsertLocateField equals fieldValueToLocate, since requerying loses the
         // position.
         locate(refreshAfterInsertLocateField, fieldValueToLocate, false);
      }
      // Was inserted but failed the procedure.
      else if (operation.equals("insert_error") & refreshAfterInsert == true) {
         execQuery();
         // After a failed insert the caller's row number is restored by absolute position.
         absolutePosition(line);
      }
      // Edited successfully.
      else if (operation.equals("edit") & refreshAfterEdit == true) {
         // The row is read before execQuery because requerying replaces the result set and its
         // cursor.
         int row = getRow();
         execQuery();
         absolutePosition(row);
      }
      // Elimimation satisfactory.
      else if (operation.equals("delete") & refreshAfterDelete == true) {
         // A successful delete only requeries; the cursor is not repositioned because the deleted
         // row is gone.
         execQuery();
      }
      // Deletion failed.
      else if (operation.equals("delete_error") & refreshAfterDelete == true) {
         execQuery();
         absolutePosition(line);
      }
   }

   /**
    * Event when the exclusive <code>JDBConnection</code> object has realized a disconnection.
    */
   private void jDBConnectionExclusiveAfterDisconnect(DisconnectEventObject e) {
      // Resets firstTimeExecQuery to true, as on a new object.
      firstTimeExecQuery = true;
   }

   /**
    * Event when the associated <code>JDBConnection</code> object has realized a disconnection.
    */
   private void jDBConnectionAfterDisconnect(DisconnectEventObject e) {
      firstTimeExecQuery = true;

      // Free resources.
      if (exclusiveConnection == true & jDBConnectionExclusive != null) {
         jDBConnectionExclusive.disconnetDB();
      }
      if (exclusiveConnection == true & jDBConnectionExclusiveToRefresh != null) {
         jDBConnectionExclusiveToRefresh.disconnetDB();
      }

   }

   /**
    * Reconnects the exclusive connections once the associated connection has connected.
    */
   private void jDBConnectionAfterConnect(ConnectEventObject e) {
      // Mirrors the disconnect handler: exclusive connections follow the main connection only
      // while exclusiveConnection is set.
      if (exclusiveConnection == true & jDBConnectionExclusive != null) {
         jDBConnectionExclusive.connectDB();
      }
      if (exclusiveConnection == true & jDBConnectionExclusiveToRefresh != null) {
         jDBConnectionExclusiveToRefresh.connectDB();
      }
   }

   /**
    * Sets the internal language of object <code>JDBQuery</code> to the system language when none was specified.
    */
   private void setInternalLanguage() {
      // null, empty and the text "null" in any case all count as no language set.
      if (this.language == null || this.language.equals("") || this.language.equalsIgnoreCase("null")) {
         this.language = getSystemLocale();
      }
   }

   /**
    * Returns the language system.
    * 
    * @return the language system.
    */
   private String getSystemLocale() {
      String locale;
      try {
         // System.getProperty can throw SecurityException, IllegalArgumentException or
         // NullPointerException; each falls back to "en", as does a missing property.
         locale = System.getProperty("user.language");
      } catch (SecurityException e) {
         locale = "en";
      } catch (IllegalArgumentException e) {
         locale = "en";
      } catch (NullPointerException e) {
         locale = "en";
      }

      if (locale == null) {
         locale = "en";
      }
      return locale;
   }

   /**
    * Checks the visible fields string with the existing fields in the data set.
    */
   private void checkVisibleFields() {
      // The visibleFields text is split into words using the double quote as the delimiter, so
      // quoted names containing spaces stay whole.
      Vector<String> vector = Strings.turnStringOfWordsIntoVectorOfWords(visibleFields, '\"');

      if (vector != null) {
         for (int i = 0; i < vector.size(); i++) {
            String element = (String) vector.get(i);
            // Entries reading "null" are skipped, matching the "null" text used as the unset
            // default.
            if (element.equalsIgnoreCase("null") == false)
               checkFieldExist(this, element);
         }
      }
   }

   /**
    * Update internal data set varible (resultSet) in current position with one object.
    * 
    * @param columnIndex
    *           the index of field to update.
    * @exception SQLException
    *               if a database access error occurs.
    * @exception NumberFormatException
    *               if occurs some error when to do the number format.
    * @exception ParseException
    *               when occurs some error when to do the format date.
    * @exception Exception
    *               if occurs a generic error in this method.
    */
   private void updateObjectType(int columnIndex) throws SQLException, NumberFormatException, ParseException, Exception {
      Number plainNumber;
      Number plainDecimal;
      // columnIndex is one-based like JDBC, while fieldsTypes, fieldsFormatters and
      // newCurrentFieldsValues are zero-based and kept in the same order as fields, so every
      // lookup here uses columnIndex - 1.
      int dataTypeNumber = ((Integer) fieldsTypes.get(columnIndex - 1)).intValue();

      // CHAR
      if (dataTypeNumber == Types.CHAR) {
         // Each pending value is turned into text with toString before conversion, so a null entry
         // in newCurrentFieldsValues throws NullPointerException instead of writing SQL NULL.
         resultSet.updateString(columnIndex, (String) newCurrentFieldsValues.get(columnIndex - 1).toString());

         // LONGVARCHAR
      } else if (dataTypeNumber == Types.LONGVARCHAR) {
         resultSet.updateString(columnIndex, (String) newCurrentFieldsValues.get(columnIndex - 1).toString());

         // VARCHAR
      } else if (dataTypeNumber == Types.VARCHAR) {
         resultSet.updateString(columnIndex, (String) newCurrentFieldsValues.get(columnIndex - 1).toString());

         // NVARCHAR
      } else if (dataTypeNumber == Types.NVARCHAR) {
         resultSet.updateString(columnIndex, (String) newCurrentFieldsValues.get(columnIndex - 1).toString());

         // NCHAR
      } else if (dataTypeNumber == Types.NCHAR) {
         resultSet.updateString(columnIndex, (String) newCurrentFieldsValues.get(columnIndex - 1).toString());

         // LONGNVARCHAR
      } else if (dataTypeNumber == Types.LONGNVARCHAR) {
         resultSet.updateString(columnIndex, (String) newCurrentFieldsValues.get(columnIndex - 1).toString());

         // INTEGER
      } else if (dataTypeNumber == Types.INTEGER) {
         // An empty string writes 0 for the whole-number types, not SQL NULL.
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateInt(columnIndex, 0);
            return;
         }
         // Without a formatter the text goes straight to Integer.parseInt, so grouped input such
         // as "1,234" throws NumberFormatException; with a formatter it is parsed by
         // DataTypeFormatter first and the result's text is parsed again.
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            resultSet.updateInt(columnIndex, Integer.parseInt(plainNumber.toString()));
         } else {
            resultSet.updateInt(columnIndex, Integer.parseInt(((String) newCurrentFieldsValues.get(columnIndex - 1).toString())));
         }

         // TINYINT
      } else if (dataTypeNumber == Types.TINYINT) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateByte(columnIndex, new Byte("0").byteValue());
            return;
         }
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            // Byte.parseByte rejects anything outside -128..127, so "300" throws
            // NumberFormatException instead of wrapping.
            resultSet.updateByte(columnIndex, Byte.parseByte(plainNumber.toString()));
         } else {
            resultSet.updateByte(columnIndex, Byte.parseByte(((String) newCurrentFieldsValues.get(columnIndex - 1).toString())));
         }

         // SMALLINT
      } else if (dataTypeNumber == Types.SMALLINT) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateShort(columnIndex, new Short("0").shortValue());
            return;
         }
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            resultSet.updateShort(columnIndex, Short.parseShort(plainNumber.toString()));
         } else {
            resultSet.updateShort(columnIndex, Short.parseShort(((String) newCurrentFieldsValues.get(columnIndex - 1).toString())));
         }

         // BIGINT
      } else if (dataTypeNumber == Types.BIGINT) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateLong(columnIndex, 0);
            return;
         }
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            resultSet.updateLong(columnIndex, Long.parseLong(plainNumber.toString()));
         } else {
            resultSet.updateLong(columnIndex, Long.parseLong(((String) newCurrentFieldsValues.get(columnIndex - 1).toString())));
         }

         // REAL
      } else if (dataTypeNumber == Types.REAL) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateFloat(columnIndex, new Float("0.0").floatValue());
            return;
         }
         // The decimal types always go through DataTypeFormatter.parseNumber, whether or not this
         // column has a formatter.
         plainDecimal = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateFloat(columnIndex, Float.parseFloat(plainDecimal.toString()));

         // NUMERIC
      } else if (dataTypeNumber == Types.NUMERIC) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            // An empty string writes zero for NUMERIC and DECIMAL, not SQL NULL.
            resultSet.updateBigDecimal(columnIndex, new BigDecimal("0.0"));
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateBigDecimal(columnIndex, new BigDecimal(plainDecimal.toString()));

         // DECIMAL
      } else if (dataTypeNumber == Types.DECIMAL) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateBigDecimal(columnIndex, new BigDecimal("0.0"));
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateBigDecimal(columnIndex, new BigDecimal(plainDecimal.toString()));

         // FLOAT
      } else if (dataTypeNumber == Types.FLOAT) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateFloat(columnIndex, new Float("0.0").floatValue());
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateFloat(columnIndex, Float.parseFloat(plainDecimal.toString()));

         // DOUBLE
      } else if (dataTypeNumber == Types.DOUBLE) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateDouble(columnIndex, new Double("0.0").doubleValue());
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateDouble(columnIndex, Double.parseDouble(plainDecimal.toString()));

         // BIT
      } else if (dataTypeNumber == Types.BIT) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateBoolean(columnIndex, false);
            return;
         }
         // Boolean.parseBoolean gives true only for "true" in any case, so "1", "yes" or "T" are
         // all stored as false.
         resultSet.updateBoolean(columnIndex, Boolean.parseBoolean((String) newCurrentFieldsValues.get(columnIndex - 1).toString()));

         // BOOLEAN
      } else if (dataTypeNumber == Types.BOOLEAN) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateBoolean(columnIndex, false);
            return;
         }
         resultSet.updateBoolean(columnIndex, Boolean.parseBoolean((String) newCurrentFieldsValues.get(columnIndex - 1).toString()));

         // DATE
      } else if (dataTypeNumber == Types.DATE) {
         // For dates, times, timestamps, JAVA_OBJECT and unlisted types an empty string writes SQL
         // NULL, unlike the numeric and boolean branches.
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         String value = (String) newCurrentFieldsValues.get(columnIndex - 1).toString();

         Date data = DataTypeFormatter.parseSQLDate(this, value, columnIndex);
         resultSet.updateDate(columnIndex, data);

         // TIME
      } else if (dataTypeNumber == Types.TIME) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         String value = (String) newCurrentFieldsValues.get(columnIndex - 1).toString();

         Time time = DataTypeFormatter.parseSQLTime(this, value, columnIndex);
         resultSet.updateTime(columnIndex, time);

         // TIMESTAMP
      } else if (dataTypeNumber == Types.TIMESTAMP) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         String value = (String) newCurrentFieldsValues.get(columnIndex - 1).toString();

         Timestamp timeStamp = DataTypeFormatter.parseSQLTimestamp(this, value, columnIndex);
         resultSet.updateTimestamp(columnIndex, timeStamp);

         // JAVA_OBJECT
      } else if (dataTypeNumber == Types.JAVA_OBJECT) {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         // The original object is passed as it is, not its text; only the empty-string test uses
         // toString.
         resultSet.updateObject(columnIndex, newCurrentFieldsValues.get(columnIndex - 1));

         // ANY OTHER
      } else {
         if (((String) newCurrentFieldsValues.get(columnIndex - 1).toString()).equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         resultSet.updateObject(columnIndex, newCurrentFieldsValues.get(columnIndex - 1));
      }
   }
}
