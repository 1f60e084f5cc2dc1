package lib.jdb.jdbquery;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Vector;
import lib.jdb.jdbquery.util.format.DataTypeFormatter;
import lib.jdb.util.Ignore;

/**
 * Keeps per-field data in parallel vectors. Entry i-1 of fieldsTypes, fieldsFormatters,
 * currentFieldsValues and newCurrentFieldsValues all describe the field with 1-based index i. The
 * index checks use only the size of newCurrentFieldsValues, so the other vectors must be at least
 * as long, or Vector.get throws ArrayIndexOutOfBoundsException.
 */
public class JDBQuery implements Serializable{
	
	private Vector<Integer> fieldsTypes                  = new Vector<Integer>();
	/**
	 * No vector is created here. The integer getters call get() on it whenever a value is present
	 * and is not Ignore, so it must be assigned and sized before they run.
	 */
	private Vector<Object>  fieldsFormatters             = null;
	private Vector<Object>  currentFieldsValues          = new Vector<Object>();
	private Vector<Object>  newCurrentFieldsValues       = new Vector<Object>();
	/**
	 * Class.toString puts "class " before the fully qualified name, so this constant reads "class
	 * lib.jdb.util.Ignore". The String getters return this exact constant for Ignore markers, so
	 * callers can compare against IGNORE. Every typed getter turns the same marker into null
	 * instead.
	 */
	public static final String IGNORE                    = Ignore.class.toString();

    /**
     * Returns the current value of field specified by its index as a java.sql.Timestamp object.<br><br> 
     * 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
    public Timestamp getCurrentFieldValueAsSQLTimestamp (int indexField) {
    	// The valid range comes from the new-values vector even though currentFieldsValues is read
    	// below, so both must hold one entry per field.
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
    			if (currentFieldsValues.get(indexField - 1) == null) {
    				return null;
    			}
    			// This uses toString rather than a String cast, so any stored object type is
    			// accepted here, unlike in the numeric getters.
    			String value = currentFieldsValues.get(indexField - 1).toString();
    			return DataTypeFormatter.parseSQLTimestamp(this, value, indexField);
    		}
    		catch ( java.text.ParseException ex ) {
    			// A ParseException is printed to standard output and swallowed, so a malformed
    			// value and a stored null both come back as null.
    			System.out.println("getCurrentFieldValueAsSQLTimestamp: " + ex.getMessage());
    			return null;
    		}
        } else {
            // Out-of-range indexes throw, so a null result only ever means a stored null or a
            // failed parse.
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the current value of field specified by its index as a java.lang.Double object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
    public Double getCurrentFieldValueAsDouble (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
			try {
				if (currentFieldsValues.get(indexField - 1) == null) {
					return null;
				}
				// The cast requires the stored value to be a String; any other type throws
				// ClassCastException, which is not caught. Going through toString and a fresh
				// parse makes the result independent of the Number subclass parseNumber returns: a
				// Long 12 gives "12" and then 12.0.
				Number decimalPlainNumber = DataTypeFormatter.parseNumber(this, (String) currentFieldsValues.get(indexField - 1), indexField);
				return Double.parseDouble(decimalPlainNumber.toString());
			}
    		catch (ParseException e) {
    			System.out.println("getCurrentFieldValueAsDouble: " + e.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the current value of field specified by its index as a java.lang.Float object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
    public Float getCurrentFieldValueAsFloat (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
			try {
				if (currentFieldsValues.get(indexField - 1) == null) {
					return null;
				}
				Number decimalPlainNumber = DataTypeFormatter.parseNumber(this, (String) currentFieldsValues.get(indexField - 1), indexField);
				return Float.parseFloat(decimalPlainNumber.toString());
			}
    		catch (ParseException e) {
    			System.out.println("getCurrentFieldValueAsFloat: " + e.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the current value of field specified by its index as a java.math.BigDecimal object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
    public BigDecimal getCurrentFieldValueAsBigDecimal (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
			try {
				if (currentFieldsValues.get(indexField - 1) == null) {
					return null;
				}
				Number decimalPlainNumber = DataTypeFormatter.parseNumber(this, (String) currentFieldsValues.get(indexField - 1), indexField);
				// Building from the string rather than from a double keeps the decimal digits as
				// printed. A Double 0.1 gives "0.1" and exactly 0.1, whereas new BigDecimal(0.1)
				// would expand the binary value.
				return new BigDecimal(decimalPlainNumber.toString());
			}
    		catch (ParseException e) {
    			System.out.println("getCurrentFieldValueAsBigDecimal: " + e.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the current value of field specified by its name as a java.sql.Timestamp object.<br><br> 
     */
    @SuppressWarnings("deprecation")
	public Timestamp getCurrentFieldValueAsSQLTimestamp (String fieldName) {
    	// A null index means the name did not resolve to a field. The name-based getters then
    	// throw IllegalArgumentException, while a bad numeric index throws
    	// IndexOutOfBoundsException.
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getCurrentFieldValueAsSQLTimestamp(indexField.intValue());
    	} 
    }

    /**
     * Returns the current value of field specified by its name as a java.lang.Double object.<br><br> 
     */
	public Double getCurrentFieldValueAsDouble (String fieldName) {
        	Integer indexField = getFieldIndex(fieldName);
        	if (indexField == null) {
        		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        	} else {
        		return getCurrentFieldValueAsDouble(indexField.intValue());
        	} 
   }

    /**
     * Returns the current value of field specified by its name as a java.lang.Float object.<br><br> 
     */
	public Float getCurrentFieldValueAsFloat (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getCurrentFieldValueAsFloat(indexField.intValue());
    	} 
   }

    /**
     * Returns the current value of field specified by its name as a java.math.BigDecimal object.<br><br> 
     */
	public BigDecimal getCurrentFieldValueAsBigDecimal (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getCurrentFieldValueAsBigDecimal(indexField.intValue());
    	} 
   }

    /**
     * Returns the collection of new values of this query.<br><br> 
     */
	@SuppressWarnings("unchecked")
	public Vector<Object> getNewCurrentFieldsValues() {
    	// Vector.clone is shallow. Callers can add, remove or reorder entries in the copy without
    	// changing this query, but the element objects themselves are shared.
    	return (Vector<Object>)newCurrentFieldsValues.clone();
    }

    /**
     * Returns the new current value of field specified by its index as a java.lang.Object object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Object getNewCurrentFieldValueAsObject (int indexField) {
		if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
			// fieldsTypes must hold one java.sql.Types code per field; a shorter vector throws
			// here before any value is read.
			int dataTypeNumber = ((Integer) fieldsTypes.get(indexField - 1)).intValue();
			// The six character types all return the String form, so an Ignore marker comes back
			// as IGNORE. Every other mapped type goes through a typed getter that turns the marker
			// into null.
			if (dataTypeNumber == java.sql.Types.VARCHAR) {
				return getNewCurrentFieldValue(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.LONGVARCHAR) {
				return getNewCurrentFieldValue(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.CHAR) {
				return getNewCurrentFieldValue(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.NCHAR) {
				return getNewCurrentFieldValue(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.NVARCHAR) {
				return getNewCurrentFieldValue(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.LONGNVARCHAR) {
				return getNewCurrentFieldValue(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.INTEGER) {
				return getNewCurrentFieldValueAsInteger(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.TINYINT) {
				return getNewCurrentFieldValueAsByte(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.SMALLINT) {
				return getNewCurrentFieldValueAsShort(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.BIGINT) {
				return getNewCurrentFieldValueAsLong(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.REAL) {
				// REAL and FLOAT both map to Float; only DOUBLE yields a Double.
				return getNewCurrentFieldValueAsFloat(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.NUMERIC) {
				return getNewCurrentFieldValueAsBigDecimal(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.DECIMAL) {
				return getNewCurrentFieldValueAsBigDecimal(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.FLOAT) {
				return getNewCurrentFieldValueAsFloat(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.DOUBLE) {
				return getNewCurrentFieldValueAsDouble(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.BIT) {
				return getNewCurrentFieldValueAsBoolean(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.BOOLEAN) {
				return getNewCurrentFieldValueAsBoolean(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.DATE) {
				return getNewCurrentFieldValueAsSQLDate(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.TIME) { 
				return getNewCurrentFieldValueAsSQLTime(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.TIMESTAMP) {
				return getNewCurrentFieldValueAsSQLTimestamp(indexField);
			}
			else if (dataTypeNumber == java.sql.Types.JAVA_OBJECT) {
				// JAVA_OBJECT and any unmapped type code return the stored object unconverted,
				// including an Ignore instance.
				return newCurrentFieldsValues.get(indexField - 1);
			}
			else {
				return newCurrentFieldsValues.get(indexField - 1);
			}
		}
		else {
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
	}
	
    /**
     * Returns the new current value of field specified by its name as a java.lang.Object object.<br><br> 
     */
	public Object getNewCurrentFieldValueAsObject (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsObject(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.String object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public String getNewCurrentFieldValue (int indexField) {
    	// Unlike getNewCurrentFieldValueAsString, an out-of-range index yields null instead of an
    	// exception, so a missing field and a null value look the same.
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		if (newCurrentFieldsValues.get(indexField - 1) == null) {
    			return null;
    		} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
    			// This returns the shared constant rather than the marker's own toString, so the
    			// text is always IGNORE.
    			return IGNORE;
    		} else {
    			return newCurrentFieldsValues.get(indexField - 1).toString();
    		}
        } else {
        	return null;
        }
    }
	
    /**
     * Returns the new value of field specified by its name as a java.lang.String object.<br><br> 
     */
	public String getNewCurrentFieldValue (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		// Likewise, an unknown name returns null here rather than throwing.
    		return null;
    	} else {
    		return getNewCurrentFieldValue(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.String object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public String getNewCurrentFieldValueAsString (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		if (newCurrentFieldsValues.get(indexField - 1) == null) {
    			return null;
    		} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
    			return IGNORE;
    		} else {
    			return newCurrentFieldsValues.get(indexField - 1).toString();
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }
	
    /**
     * Returns the new value of field specified by its name as a java.lang.String object.<br><br> 
     */
	public String getNewCurrentFieldValueAsString (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsString(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.Integer object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Integer getNewCurrentFieldValueAsInteger (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
        		// Null and Ignore are checked first, so neither reaches the String cast or the
        		// formatter lookup.
        		if (newCurrentFieldsValues.get(indexField - 1) == null) {
        			return null;
        		} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
        			return null;
        		} else if (fieldsFormatters.get(indexField - 1) != null) {
        			Number plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(indexField - 1), indexField);
        			// If parseNumber yields a fractional Number, its toString, such as "12.5",
        			// fails parseInt and the catch below returns null. Values beyond the int
        			// range, for example 3000000000, end the same way.
        			return Integer.parseInt(plainNumber.toString());
        		} else {
        			return Integer.parseInt((String) newCurrentFieldsValues.get(indexField - 1));
        		}
    		} catch (NumberFormatException ex) {
    			System.out.println("getNewCurrentFieldValueAsInteger: " + ex.getMessage());
    			return null;
           	} catch (ParseException ex) {
    			System.out.println("getNewCurrentFieldValueAsInteger: " + ex.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its name as a java.lang.Integer object.<br><br> 
     */
	public Integer getNewCurrentFieldValueAsInteger (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsInteger(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.Byte object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Byte getNewCurrentFieldValueAsByte (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
        		if (newCurrentFieldsValues.get(indexField - 1) == null) {
        			return null;
        		} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
        			return null;
        		} else if (fieldsFormatters.get(indexField - 1) != null) {
        			Number plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(indexField - 1), indexField);
        			// Byte only holds -128 to 127, so a value such as 200 fails here and the
        			// method returns null.
        			return Byte.parseByte(plainNumber.toString());
        		} else {
        			return Byte.parseByte((String) newCurrentFieldsValues.get(indexField - 1));
        		}

    		} catch (NumberFormatException ex) {
    			System.out.println("getNewCurrentFieldValueAsByte: " + ex.getMessage());
    			return null;
           	} catch (ParseException ex) {
    			System.out.println("getNewCurrentFieldValueAsByte: " + ex.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its name as a java.lang.Byte object.<br><br> 
     */
	public Byte getNewCurrentFieldValueAsByte (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsByte(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.Short object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Short getNewCurrentFieldValueAsShort (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
        		if (newCurrentFieldsValues.get(indexField - 1) == null) {
        			return null;
        		} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
        			return null;
        		} else if (fieldsFormatters.get(indexField - 1) != null) {
        			Number plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(indexField - 1), indexField);
        			// Short holds -32768 to 32767, so 40000 ends as null.
        			return Short.parseShort(plainNumber.toString());
        		} else {
        			return Short.parseShort((String) newCurrentFieldsValues.get(indexField - 1));
        		}
    		} catch (NumberFormatException ex) {
    			System.out.println("getNewCurrentFieldValueAsShort: " + ex.getMessage());
    			return null;
           	} catch (ParseException ex) {
    			System.out.println("getNewCurrentFieldValueAsShort: " + ex.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its name as a java.lang.Short object.<br><br> 
     */
	public Short getNewCurrentFieldValueAsShort (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsShort(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.Long object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Long getNewCurrentFieldValueAsLong (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
        		if (newCurrentFieldsValues.get(indexField - 1) == null) {
        			return null;
        		} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
        			return null;
        		} else if (fieldsFormatters.get(indexField - 1) != null) {
        			Number plainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(indexField - 1), indexField);
        			// Long covers roughly ±9.2e18; larger numbers end as null.
        			return Long.parseLong(plainNumber.toString());
        		} else {
        			return Long.parseLong((String) newCurrentFieldsValues.get(indexField - 1));
        		}
    		} catch (NumberFormatException ex) {
    			System.out.println("getNewCurrentFieldValueAsLong: " + ex.getMessage());
    			return null;
           	} catch (ParseException ex) {
    			System.out.println("getNewCurrentFieldValueAsLong: " + ex.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its name as a java.lang.Long object.<br><br> 
     */
	public Long getNewCurrentFieldValueAsLong (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsLong(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.Boolean object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Boolean getNewCurrentFieldValueAsBoolean (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		if (newCurrentFieldsValues.get(indexField - 1) == null) {
    			return null;
    		} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
    			return null;
    		} else {
	    		// Boolean.parseBoolean returns true only for "true", ignoring case. "1", "yes" or
	    		// "T" all give false, never null. A non-String value throws ClassCastException.
	    		return Boolean.parseBoolean( (String) newCurrentFieldsValues.get(indexField - 1) );
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its name as a java.lang.Boolean object.<br><br> 
     */
	public Boolean getNewCurrentFieldValueAsBoolean (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsBoolean(indexField.intValue());
    	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.sql.Date object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Date getNewCurrentFieldValueAsSQLDate(int indexField) {
		if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
			try {
				if (newCurrentFieldsValues.get(indexField - 1) == null) {
					return null;
				} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
					return null;
				}
				// The Ignore check must come before toString, or the marker's text would be handed
				// to the date parser and fail.
				String value = newCurrentFieldsValues.get(indexField - 1).toString();
				return DataTypeFormatter.parseSQLDate(this, value, indexField);
			} catch ( java.text.ParseException ex ) {
				System.out.println("getNewCurrentFieldValueAsSQLDate: " + ex.getMessage());
				return null;
			}
		} else {
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
	}

    /**
     * Returns the new value of field specified by its index as a java.sql.Time object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Time getNewCurrentFieldValueAsSQLTime(int indexField) {
		if (indexField >= 1 && indexField <= newCurrentFieldsValues.size()) {
			try {
				if (newCurrentFieldsValues.get(indexField - 1) == null) {
					return null;
				} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
					return null;
				}
				// As with dates, the value is read through toString, so any stored type reaches
				// the parser.
				String value = newCurrentFieldsValues.get(indexField - 1).toString();
				return DataTypeFormatter.parseSQLTime(this, value, indexField);
			} catch ( java.text.ParseException ex ) {
				System.out.println("getNewCurrentFieldValueAsSQLTime: " + ex.getMessage());
				return null;
			}
		} else {
			throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
		}
	}

    /**
     * Returns the new value of field specified by its index as a java.sql.Timestamp object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
    public Timestamp getNewCurrentFieldValueAsSQLTimestamp (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
    			if (newCurrentFieldsValues.get(indexField - 1) == null) {
    				return null;
    			} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
    				return null;
    			}
    			// Ignore is checked here for new values only; the current-value timestamp getter
    			// has no such check.
    			String value = newCurrentFieldsValues.get(indexField - 1).toString();
    			return DataTypeFormatter.parseSQLTimestamp(this, value, indexField);
    		}
    		catch ( java.text.ParseException ex ) {
    			System.out.println("getNewCurrentFieldValueAsSQLTimestamp: " + ex.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its name as a java.sql.Date object.<br><br> 
     */
	@SuppressWarnings("deprecation")
	public Date getNewCurrentFieldValueAsSQLDate(String fieldName) {
        	Integer indexField = getFieldIndex(fieldName);
        	if (indexField == null) {
        		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        	} else {
        		return getNewCurrentFieldValueAsSQLDate(indexField.intValue());
        	} 
    }

    /**
     * Returns the new value of field specified by its name as a java.sql.Time object.<br><br> 
     */
	@SuppressWarnings("deprecation")
	public Time getNewCurrentFieldValueAsSQLTime(String fieldName) {
        	Integer indexField = getFieldIndex(fieldName);
        	if (indexField == null) {
        		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        	} else {
        		return getNewCurrentFieldValueAsSQLTime(indexField.intValue());
        	} 
    }

	/**
     * Returns the new value of field specified by its name as a java.sql.Timestamp object.<br><br> 
     */
    @SuppressWarnings("deprecation")
	public Timestamp getNewCurrentFieldValueAsSQLTimestamp (String fieldName) {
    	Integer indexField = getFieldIndex(fieldName);
    	if (indexField == null) {
    		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
    	} else {
    		return getNewCurrentFieldValueAsSQLTimestamp(indexField.intValue());
    	} 
    }

    /**
     * Returns the new value of field specified by its name as a java.lang.Double object.<br><br> 
     */
	public Double getNewCurrentFieldValueAsDouble (String fieldName) {
        	Integer indexField = getFieldIndex(fieldName);
        	if (indexField == null) {
        		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        	} else {
        		return getNewCurrentFieldValueAsDouble(indexField.intValue());
        	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.Double object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Double getNewCurrentFieldValueAsDouble (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
    			if (newCurrentFieldsValues.get(indexField - 1) == null) {
    				return null;
    			} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
					return null;
				}
				// Unlike the integer getters, this always goes through parseNumber, whether or not
				// the field has a formatter, and only ParseException is caught.
				Number decimalPlainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(indexField - 1), indexField);
				return Double.parseDouble(decimalPlainNumber.toString());
    		}
    		catch (ParseException e) {
    			System.out.println("getNewCurrentFieldValueAsDouble: " + e.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its name as a java.lang.Float object.<br><br> 
     */
	public Float getNewCurrentFieldValueAsFloat (String fieldName) {
        	Integer indexField = getFieldIndex(fieldName);
        	if (indexField == null) {
        		throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
        	} else {
        		return getNewCurrentFieldValueAsFloat(indexField.intValue());
        	} 
   }

    /**
     * Returns the new value of field specified by its index as a java.lang.Float object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public Float getNewCurrentFieldValueAsFloat (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
    			if (newCurrentFieldsValues.get(indexField - 1) == null) {
    				return null;
    			} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
					return null;
				}
				// Float keeps about seven significant digits, so "123456789" parses to
				// 1.23456792E8.
				Number decimalPlainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(indexField - 1), indexField);
				return Float.parseFloat(decimalPlainNumber.toString());
    		}
    		catch (ParseException e) {
    			System.out.println("getNewCurrentFieldValueAsFloat: " + e.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

    /**
     * Returns the new value of field specified by its index as a java.math.BigDecimal object.<br><br> 
     * <code>indexField = 1</code> corresponds to the first 
     * field of the collection.<br><br>
     * <code><b>Note: </b>indexField is dynamic when field ordering is applied or removed.</code> 
     */
	public BigDecimal getNewCurrentFieldValueAsBigDecimal (int indexField) {
    	if ( (indexField >= 1) && (indexField <= newCurrentFieldsValues.size()) ) {
    		try {
    			if (newCurrentFieldsValues.get(indexField - 1) == null) {
    				return null;
    			} else if (newCurrentFieldsValues.get(indexField - 1) instanceof Ignore) {
					return null;
				}
				// The same string route as the current-value BigDecimal getter keeps decimal
				// digits without binary expansion.
				Number decimalPlainNumber = DataTypeFormatter.parseNumber(this, (String) newCurrentFieldsValues.get(indexField - 1), indexField);
				return new BigDecimal(decimalPlainNumber.toString());
    		}
    		catch (ParseException e) {
    			System.out.println("getNewCurrentFieldValueAsBigDecimal: " + e.getMessage());
    			return null;
    		}
        } else {
            throw new IndexOutOfBoundsException(indexField + " does not match to a valid field.");
        }
    }

}
