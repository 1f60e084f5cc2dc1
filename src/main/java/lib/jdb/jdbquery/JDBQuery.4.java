package lib.jdb.jdbquery;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import lib.jdb.jdbquery.util.format.DataTypeFormatter;
import lib.jdb.util.Ignore;

/**
 * Keeps, for each field of the current row, its java.sql.Types code, its formatter and its pending
 * new value in parallel vectors. Field indexes are 1-based, so field n lives at position n - 1 in
 * every vector. The validators test the pending values, and the typed setters write them.
 */
public class JDBQuery implements Serializable  {

	private java.util.Vector<Integer> fieldsTypes = new java.util.Vector<Integer>();
	/**
	 * Starts out null. It must be filled, with one entry per field, before the Integer or Byte
	 * setter is called, because both read it without a null check.
	 */
	private java.util.Vector<Object> fieldsFormatters = null;
	/**
	 * Holds Ignore markers, nulls and Strings. The Integer and Byte setters always store text or
	 * null here, never the boxed number.
	 */
	private java.util.Vector<Object> newCurrentFieldsValues = new java.util.Vector<Object>();

	private boolean inserting = false;
	private boolean editing = false;
	
	public BigDecimal getNewCurrentFieldValueAsBigDecimal(String fieldName)
	{
		// A null index means the name matched no field. The name-based overloads throw
		// IllegalArgumentException for it, except setNewCurrentFieldValue, which returns quietly.
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		
		return getNewCurrentFieldValueAsBigDecimal(indexField);
	}	
	
	//ORM VALIDATION - Ignored field
	public boolean checkNewCurrentFieldIgnored(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldIgnored(indexField);
	}
	public boolean checkNewCurrentFieldIgnored(int indexField)
	{
		// Valid indexes run from 1 to size(). Index 0 and any index past the last field throw
		// instead of returning false.
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return true;
		}
		return false;
	}
	
	//ORM VALIDATION - Empty field (ignored, null or empty string)
	public boolean checkNewCurrentFieldEmpty(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldEmpty(indexField);
	}
	public boolean checkNewCurrentFieldEmpty(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			// The order matters. Ignore and null are handled before the String cast, so only a
			// value of another type reaches it. Any non-null value here is expected to be a
			// String; any other type makes the cast throw ClassCastException.
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return true;
			else if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return true;
			else if(((String)newCurrentFieldsValues.get(indexField - 1)).equals(""))
				return true;
		}
	
		return false;
	}
	
	
	//ORM VALIDATION - Null field
	public boolean checkNewCurrentFieldNull(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldNull(indexField);
	}
	public boolean checkNewCurrentFieldNull(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return true;
		}
	
		return false;
	}

	
	//ORM VALIDATION - Integer
	//VALIDATING INTEGER USING NUMBER FORMATTER
	public boolean checkNewCurrentFieldInteger(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldInteger(indexField);
	}
	public boolean checkNewCurrentFieldInteger(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			// An Ignore marker or a null never counts as an integer here. The validate methods
			// decide separately whether an ignored field may pass.
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return false;
			else if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return false;
			try
			{
				// The text must first parse with the field's number format. The result then passes
				// only if its printed form is a whole long value. For example, a parse yielding 12
				// passes, while one yielding 12.5 is not accepted.
				Number plainNumber = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(indexField - 1).toString(), indexField);
				Long.parseLong(plainNumber.toString());
				return true;
			}	
			catch (ParseException ex)
			{
			}
		}
		return false;
	}
	
	//ORM VALIDATION - Boolean
	//VALIDATING BOOLEAN - Boolean objects and "true"/"false" strings in any case
	public boolean checkNewCurrentFieldBoolean(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldBoolean(indexField);
	}
	public boolean checkNewCurrentFieldBoolean(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			// Accepts a Boolean object, or text equal to "true" or "false" in any letter case.
			// Text such as "1", "yes" or "T" returns false.
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return false;
			else if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return false;
			else if(newCurrentFieldsValues.get(indexField - 1) instanceof Boolean)
				return true;
			else if(newCurrentFieldsValues.get(indexField - 1).toString().equalsIgnoreCase("true"))
				return true;
			else if(newCurrentFieldsValues.get(indexField - 1).toString().equalsIgnoreCase("false"))
				return true;
		}
		return false;
	}
	
	
	//ORM VALIDATION - Date
	//VALIDATING DATE USING DATE FORMATTER
	public boolean checkNewCurrentFieldSQLDate(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldSQLDate(indexField);
	}
	public boolean checkNewCurrentFieldSQLDate(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return false;
			else if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return false;
			try 
			{ 
				String value = newCurrentFieldsValues.get(indexField - 1).toString();
				// The parsed date is discarded; only whether the text parses matters. Only
				// ParseException means "not a date".
				DataTypeFormatter.parseSQLDate(this, value, indexField);
				return true;
			} 
			catch (ParseException ex) 
			{ 
			}
		}
		return false;
	}
	
	//ORM VALIDATION - Time
	//VALIDATING TIME USING DATE FORMATTER
	public boolean checkNewCurrentFieldSQLTime(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldSQLTime(indexField);
	}
	public boolean checkNewCurrentFieldSQLTime(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return false;
			else if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return false;
			try 
			{ 
				String value = newCurrentFieldsValues.get(indexField - 1).toString();
				DataTypeFormatter.parseSQLTime(this, value, indexField);
				return true;
			} 
			catch (ParseException ex) 
			{ 
			}
		}
		return false;
	}
	
	//ORM VALIDATION - Timestamp
	//VALIDATING DATETIME USING DATE FORMATTER
	public boolean checkNewCurrentFieldSQLTimestamp(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldSQLTimestamp(indexField);
	}
	public boolean checkNewCurrentFieldSQLTimestamp(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return false;
			else if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return false;
			try 
			{ 
				String value = newCurrentFieldsValues.get(indexField - 1).toString();
				DataTypeFormatter.parseSQLTimestamp(this, value, indexField);
				return true;
			} 
			catch (ParseException ex) 
			{ 
			}
		}
		return false;
	}
	
	
	//ORM VALIDATION - Double
	public boolean checkNewCurrentFieldDouble(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return checkNewCurrentFieldDouble(indexField);
	}
	
	//ORM VALIDATION - Double
	//VALIDATING DOUBLE USING NUMBER FORMATTER
	public boolean checkNewCurrentFieldDouble(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(newCurrentFieldsValues.get(indexField - 1) instanceof Ignore)
				return false;
			else if(newCurrentFieldsValues.get(indexField - 1) == null) //do not throw exception and allow this kind of move!!!
				return false;
			try
			{
				// The same number parse as the integer check, but the parsed value only has to
				// print as a valid double. So "12.5" passes here and fails the integer check.
				Number decimalPlainNumber = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(indexField - 1).toString(), indexField);
				Double.parseDouble(decimalPlainNumber.toString());
				return true;
			}
			catch (ParseException e)
			{
			}
		}
		return false;
	}
	

	//ORM VALIDATION - Not empty; ignored fields pass while editing
	public boolean validateNotEmpty(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(inserting)
			{
				if(checkNewCurrentFieldEmpty(indexField))
					return false;
			}
			else if(editing)
			{
				if(!checkNewCurrentFieldIgnored(indexField))
					if(checkNewCurrentFieldEmpty(indexField))
						return false;
			}
		}
		return true;
	}
	public boolean validateNotEmpty(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return validateNotEmpty(indexField);
	}

	
	//ORM VALIDATION - Integer
	public boolean validateInteger(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(inserting)
			{
				if(checkNewCurrentFieldInteger(indexField))
					return true;
			}
			else if(editing)
			{
				if(checkNewCurrentFieldIgnored(indexField))
					return true;
				if(checkNewCurrentFieldInteger(indexField))
					return true;
			}
		}
		return false;
	}
	public boolean validateInteger(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return validateInteger(indexField);
	}

	
	//ORM VALIDATION - Boolean
	public boolean validateBoolean(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(inserting)
			{
				if(checkNewCurrentFieldBoolean(indexField))
					return true;
			}
			else if(editing)
			{
				if(checkNewCurrentFieldIgnored(indexField))
					return true;
				if(checkNewCurrentFieldBoolean(indexField))
					return true;
			}
		}
		return false;
	}
	public boolean validateBoolean(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return validateBoolean(indexField);
	}

	
	//ORM VALIDATION - Date
	public boolean validateSQLDate(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(inserting)
			{
				if(checkNewCurrentFieldSQLDate(indexField))
					return true;
			}
			else if(editing)
			{
				if(checkNewCurrentFieldIgnored(indexField))
					return true;
				if(checkNewCurrentFieldSQLDate(indexField))
					return true;
			}
		}
		return false;
	}
	public boolean validateSQLDate(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return validateSQLDate(indexField);
	}

	
	//ORM VALIDATION - Time
	public boolean validateSQLTime(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(inserting)
			{
				if(checkNewCurrentFieldSQLTime(indexField))
					return true;
			}
			else if(editing)
			{
				if(checkNewCurrentFieldIgnored(indexField))
					return true;
				if(checkNewCurrentFieldSQLTime(indexField))
					return true;
			}
		}
		return false;
	}
	public boolean validateSQLTime(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return validateSQLTime(indexField);
	}


	//ORM VALIDATION - Date Time
	public boolean validateSQLTimestamp(int indexField)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			if(inserting)
			{
				if(checkNewCurrentFieldSQLTimestamp(indexField))
					return true;
			}
			else if(editing)
			{
				if(checkNewCurrentFieldIgnored(indexField))
					return true;
				if(checkNewCurrentFieldSQLTimestamp(indexField))
					return true;
			}
		}
		return false;
	}
	public boolean validateSQLTimestamp(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return validateSQLTimestamp(indexField);
	}
	

	//ORM VALIDATION - Number
	public boolean validateNumber(int indexField)
	{
		// Uses the double check, so both whole and fractional numbers pass.
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
		{
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
		else
		{
			
			if(inserting)
			{
				if(checkNewCurrentFieldDouble(indexField))
					return true;
			}
			else if(editing)
			{
				if(checkNewCurrentFieldIgnored(indexField))
					return true;
				if(checkNewCurrentFieldDouble(indexField))
					return true;
			}
		}
		return false;
	}
	public boolean validateNumber(String fieldName)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		return validateNumber(indexField);
	}
	
	
	// Stores the value through the typed setter that matches the field's java.sql.Types code.
	public void setNewCurrentFieldValueAsObject(int indexField, Object value)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		else
		{
			// Null is stored as-is before the type code is read. A null therefore never reaches
			// the casts below, whatever the column type.
			if(value == null)
			{
				newCurrentFieldsValues.setElementAt(value, indexField -1);
				return;
			}
			
			//CONVERT DATATYPES
			int dataTypeNumber = fieldsTypes.get(indexField - 1);
			
				 // All six character types store the String unchanged. The range was already
				 // checked above, so the silent-ignore path of setNewCurrentFieldValue is never
				 // taken from here.
				 if(dataTypeNumber == java.sql.Types.CHAR) 		/* 1 */		//java.lang.String
				setNewCurrentFieldValue(indexField, (String)value);
			else if(dataTypeNumber == java.sql.Types.LONGVARCHAR)	/* -1 */	//java.lang.String
				setNewCurrentFieldValue(indexField, (String)value);
			else if(dataTypeNumber == java.sql.Types.VARCHAR)		/* 12 */	//java.lang.String
				setNewCurrentFieldValue(indexField, (String)value);
			else if(dataTypeNumber == java.sql.Types.NCHAR)		/* -15 */	//java.lang.String
				setNewCurrentFieldValue(indexField, (String)value);
			else if(dataTypeNumber == java.sql.Types.NVARCHAR)	/* -9 */	//java.lang.String
				setNewCurrentFieldValue(indexField, (String)value);
			else if(dataTypeNumber == java.sql.Types.LONGNVARCHAR)	/* -16 */	//java.lang.String
				setNewCurrentFieldValue(indexField, (String)value);
			
			else if(dataTypeNumber == java.sql.Types.INTEGER)		/* 4 */		//java.lang.Integer
				setNewCurrentFieldValueAsInteger(indexField, (Integer)value);
			else if(dataTypeNumber == java.sql.Types.TINYINT)		/* -6 */	//java.lang.Byte
				setNewCurrentFieldValueAsByte(indexField, (Byte)value);
			else if(dataTypeNumber == java.sql.Types.SMALLINT)	/* 5 */		//java.lang.Short
				setNewCurrentFieldValueAsShort(indexField, (Short)value);
			else if(dataTypeNumber == java.sql.Types.BIGINT)		/* -5 */	//java.lang.Long
				setNewCurrentFieldValueAsLong(indexField, (Long)value);
			else if(dataTypeNumber == java.sql.Types.REAL)		/* 7 */		//java.lang.Float
				setNewCurrentFieldValueAsFloat(indexField, (Float)value);
			else if(dataTypeNumber == java.sql.Types.NUMERIC)		/* 2 */		//java.math.BigDecimal
				setNewCurrentFieldValueAsBigDecimal(indexField, (java.math.BigDecimal)value);	
			else if(dataTypeNumber == java.sql.Types.DECIMAL)		/* 3 */		//java.math.BigDecimal
				setNewCurrentFieldValueAsBigDecimal(indexField, (java.math.BigDecimal)value);	
			else if(dataTypeNumber == java.sql.Types.FLOAT)		/* 6 */		//java.lang.Float
				setNewCurrentFieldValueAsFloat(indexField, (Float)value);
			else if(dataTypeNumber == java.sql.Types.DOUBLE)		/* 8 */		//java.lang.Double
				setNewCurrentFieldValueAsDouble(indexField, (Double)value);
			
			else if(dataTypeNumber == java.sql.Types.BIT)			/* -7 */	//java.lang.Boolean
				setNewCurrentFieldValueAsBoolean(indexField, (Boolean)value);
			else if(dataTypeNumber == java.sql.Types.BOOLEAN)		/* 16 */	//java.lang.Boolean
				setNewCurrentFieldValueAsBoolean(indexField, (Boolean)value);
				
			
			else if(dataTypeNumber == java.sql.Types.DATE )		/* 91 */	//java.sql.Date
				setNewCurrentFieldValueAsSQLDate(indexField, (java.sql.Date)value);
			else if(dataTypeNumber == java.sql.Types.TIME )		/* 92 */	//java.sql.Time
				setNewCurrentFieldValueAsSQLTime(indexField, (java.sql.Time)value);
			else if(dataTypeNumber == java.sql.Types.TIMESTAMP )	/* 93 */	//java.sql.Timestamp
				setNewCurrentFieldValueAsSQLTimestamp(indexField, (java.sql.Timestamp)value);
				
			
			else if(dataTypeNumber == java.sql.Types.JAVA_OBJECT )	/* 2000 */	//java.lang.Object
				newCurrentFieldsValues.setElementAt(value, indexField -1);
			else
				newCurrentFieldsValues.setElementAt(value, indexField -1);
		}
	}
	
	
	public void setNewCurrentFieldValueAsObject(String fieldName, Object value)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		setNewCurrentFieldValueAsObject(indexField, value);
	}	
	
	
	// Out-of-range indexes and unknown field names are silently ignored.
	public void setNewCurrentFieldValue(int indexField, String value)
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
			return;
		else
		{
			newCurrentFieldsValues.setElementAt(value, indexField -1);
		}
	}
	public void setNewCurrentFieldValue(String fieldName, String value)
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			return;
		setNewCurrentFieldValue(indexField, value);
	}

	public void setNewCurrentFieldValue(Object bean, String fieldName, String value)
	{
		// Runs before the name lookup, so it sees names that the lookup may afterwards ignore.
		checkFieldExist(bean, fieldName);
		
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			return;
		setNewCurrentFieldValue(indexField, value);		
	}		

	public void setNewCurrentFieldValueAsString(int indexField, String value) 
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		else
		{
			newCurrentFieldsValues.setElementAt(value, indexField -1);
		}
	}
	public void setNewCurrentFieldValueAsString(String fieldName, String value) 
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		
		setNewCurrentFieldValueAsString(indexField, value);
	}
	
	/**
	 * With a formatter present, the number is stored as the formatter's text. Without one, it is
	 * stored as its plain toString text, for example 1500 becomes "1500". In both cases the stored
	 * value is a String, which keeps the String cast in checkNewCurrentFieldEmpty valid. A null
	 * goes to formatNumber when a formatter exists, and is stored directly when none does.
	 */
	public void setNewCurrentFieldValueAsInteger(int indexField, Integer value) 
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		else
		{
			//CONVERT DATATYPES
			if(fieldsFormatters.get(indexField - 1) != null)
			{
				String stringValue = DataTypeFormatter.formatNumber(this, value, indexField);
				newCurrentFieldsValues.setElementAt(stringValue, indexField -1);
			}
			else
			{
				if(value != null)
					newCurrentFieldsValues.setElementAt(value.toString(), indexField -1);
				else
					newCurrentFieldsValues.setElementAt(value, indexField -1);
			}
		}
	}
	public void setNewCurrentFieldValueAsInteger(String fieldName, Integer value) 
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		
		setNewCurrentFieldValueAsInteger(indexField, value);
	}
	

	/**
	 * Same storage rules as the Integer setter: formatted text when the field has a formatter,
	 * plain text otherwise.
	 */
	public void setNewCurrentFieldValueAsByte(int indexField, Byte value) 
	{
		if(indexField < 1 || indexField > newCurrentFieldsValues.size())
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		else
		{
			//CONVERT DATATYPES
			if(fieldsFormatters.get(indexField - 1) != null)
			{
				String stringValue = DataTypeFormatter.formatNumber(this, value, indexField);
				newCurrentFieldsValues.setElementAt(stringValue, indexField -1);
			}
			else
			{
				if(value != null)
					newCurrentFieldsValues.setElementAt(value.toString(), indexField -1);
				else
					newCurrentFieldsValues.setElementAt(value, indexField -1);
			}
		}
	}
	public void setNewCurrentFieldValueAsByte(String fieldName, Byte value) 
	{
		Integer indexField = getFieldIndex(fieldName);
		if(indexField == null)
			throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
		
		setNewCurrentFieldValueAsByte(indexField, value);
	}

}
