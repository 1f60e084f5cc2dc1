/*
 * Converts single field values between Java numbers, SQL dates, times and timestamps and their
 * text form, for a JDBQuery. Every method looks up the formatter kept for the field in the query's
 * per-field formatter list. If that slot holds a formatter of the right kind, the method uses it.
 * Otherwise it builds one from the query's default pattern for that type. Parse methods reverse
 * the matching format methods, and null input always yields null without touching the query.
 */
package lib.jdb.jdbquery.util.format;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import lib.jdb.jdbquery.JDBQuery;

public class DataTypeFormatter
{

   public DataTypeFormatter()
   {
   }

   /**
    * Null returns null before any lookup, so a null value never needs a formatter slot. If the
    * slot holds something other than a DecimalFormat, such as a SimpleDateFormat, the query's
    * default decimal pattern is used instead.
    */
   public static String formatNumber(JDBQuery jDBQuery, Number value, int indexField)
   {
      if(value==null) return null;
      // indexField counts from 1 while the list counts from 0, so field 1 reads element 0; an
      // index of 0 or past the list end makes get fail.
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof DecimalFormat)
      {
         DecimalFormat format=(DecimalFormat)formatter;
         return format.format(value);
      }else
      {
         // The fallback locale carries only the query's language code, with no country, and it
         // sets the grouping and decimal symbols the pattern prints with.
         Locale locale=new Locale(jDBQuery.getLanguage());
         NumberFormat nf=NumberFormat.getInstance(locale);
         DecimalFormat decimalFormated=(DecimalFormat)nf;
         // applyPattern replaces the locale's default pattern but keeps the locale's symbols, so
         // the same pattern gives a comma decimal separator in some languages.
         decimalFormated.applyPattern(jDBQuery.getDecimalFormat());
         return decimalFormated.format(value);
      }
   }

   /**
    * DecimalFormat.parse reads as far as it can from the start of the text and returns a Long when
    * the result is whole, else a Double. It throws ParseException only when no number begins the
    * text.
    */
   public static Number parseNumber(JDBQuery jDBQuery, String value, int indexField) throws ParseException
   {
      if(value==null) return null;
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof DecimalFormat)
      {
         DecimalFormat format=(DecimalFormat)formatter;
         return format.parse(value);
      }else
      {
         Locale locale=new Locale(jDBQuery.getLanguage());
         NumberFormat nf=NumberFormat.getInstance(locale);
         DecimalFormat decimalFormated=(DecimalFormat)nf;
         decimalFormated.applyPattern(jDBQuery.getDecimalFormat());
         return decimalFormated.parse(value);
      }
   }

   /**
    * The per-field SimpleDateFormat is shared by date, time and timestamp fields alike. Only the
    * fallback pattern differs: getDateFormat here, getTimeFormat and getTimeStampFormat in the
    * methods below.
    */
   public static String formatSQLDate(JDBQuery jDBQuery, java.sql.Date value, int indexField)
   {
      if(value==null) return null;
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof SimpleDateFormat)
      {
         SimpleDateFormat format=(SimpleDateFormat)formatter;
         return format.format(value);
      }else
      {
         SimpleDateFormat format=new SimpleDateFormat(jDBQuery.getDateFormat());
         return format.format(value);
      }
   }

   public static java.sql.Date parseSQLDate(JDBQuery jDBQuery, String value, int indexField) throws ParseException
   {
      if(value==null) return null;
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof SimpleDateFormat)
      {
         SimpleDateFormat format=(SimpleDateFormat)formatter;
         // SimpleDateFormat yields a java.util.Date, so its epoch milliseconds are rewrapped in
         // the SQL type the caller asked for.
         return new java.sql.Date(format.parse(value).getTime());
      }else
      {
         SimpleDateFormat format=new SimpleDateFormat(jDBQuery.getDateFormat());
         return new java.sql.Date(format.parse(value).getTime());
      }
   }

   public static String formatSQLTime(JDBQuery jDBQuery, java.sql.Time value, int indexField)
   {
      if(value==null) return null;
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof SimpleDateFormat)
      {
         SimpleDateFormat format=(SimpleDateFormat)formatter;
         return format.format(value);
      }else
      {
         SimpleDateFormat format=new SimpleDateFormat(jDBQuery.getTimeFormat());
         return format.format(value);
      }
   }

   public static java.sql.Time parseSQLTime(JDBQuery jDBQuery, String value, int indexField) throws ParseException
   {
      if(value==null) return null;
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof SimpleDateFormat)
      {
         SimpleDateFormat format=(SimpleDateFormat)formatter;
         return new java.sql.Time(format.parse(value).getTime());
      }else
      {
         SimpleDateFormat format=new SimpleDateFormat(jDBQuery.getTimeFormat());
         return new java.sql.Time(format.parse(value).getTime());
      }
   }

   public static String formatSQLTimestamp(JDBQuery jDBQuery, java.sql.Timestamp value, int indexField)
   {
      if(value==null) return null;
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof SimpleDateFormat)
      {
         SimpleDateFormat format=(SimpleDateFormat)formatter;
         return format.format(value);
      }else
      {
         SimpleDateFormat format=new SimpleDateFormat(jDBQuery.getTimeStampFormat());
         return format.format(value);
      }
   }

   public static java.sql.Timestamp parseSQLTimestamp(JDBQuery jDBQuery, String value, int indexField) throws ParseException
   {
      if(value==null) return null;
      Object formatter=jDBQuery.getFieldsFormatters().get(indexField-1);
      if(formatter!=null && formatter instanceof SimpleDateFormat)
      {
         SimpleDateFormat format=(SimpleDateFormat)formatter;
         // The millisecond value carries no nanoseconds, so a parsed Timestamp never has precision
         // finer than the pattern's fields.
         return new java.sql.Timestamp(format.parse(value).getTime());
      }else
      {
         SimpleDateFormat format=new SimpleDateFormat(jDBQuery.getTimeStampFormat());
         return new java.sql.Timestamp(format.parse(value).getTime());
      }
   }
}
