package lib.jdb.jdbquery;

import java.awt.Component;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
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
import lib.jdb.connection.event.ConnectEventAdapter;
import lib.jdb.connection.event.ConnectEventObject;
import lib.jdb.connection.event.DisconnectEventAdapter;
import lib.jdb.connection.event.DisconnectEventObject;
import lib.jdb.control.jdblookupfield.JDBLookUpField;
import lib.jdb.event.CreateStatementEventListener;
import lib.jdb.event.CreateStatementEventObject;
import lib.jdb.jdbquery.event.CancelEventListener;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.DeleteEventListener;
import lib.jdb.jdbquery.event.DeleteEventObject;
import lib.jdb.jdbquery.event.EditEventListener;
import lib.jdb.jdbquery.event.EditEventObject;
import lib.jdb.jdbquery.event.ErrorEventListener;
import lib.jdb.jdbquery.event.ErrorEventObject;
import lib.jdb.jdbquery.event.ExecQueryEventListener;
import lib.jdb.jdbquery.event.ExecQueryEventObject;
import lib.jdb.jdbquery.event.InsertEventListener;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.jdbquery.event.SaveEventListener;
import lib.jdb.jdbquery.event.SaveEventObject;
import lib.jdb.jdbquery.event.SaveManuallyEventListener;
import lib.jdb.jdbquery.event.SaveManuallyEventObject;
import lib.jdb.jdbquery.event.ScrollEventListener;
import lib.jdb.jdbquery.event.ScrollEventObject;
import lib.jdb.jdbquery.util.format.DataTypeFormatter;
import lib.jdb.jdbsqlrepository.JDBSQLRepository;
import lib.jdb.sql.JDBCTypes;
import lib.jdb.util.Ignore;
import lib.jdb.util.Parameter;
import lib.jdb.util.Strings;

/**
 * Holds a JDBC result set with its fields and rows, and runs a mode machine of inserting, editing,
 * canceling, saving and deleting flags. insert() and edit() start only when none of them is set.
 * Each mode change is announced through propertyChangeSupport under the flag's name.
 * <p>
 * This class represents the bridge between the GUI and the database.<br>
 * It is the JDBQuery class which allows to read, put and update data in your objects on the application Java<br>
 * and carry out SQL operations with the JDB.<br>
 * <p>
 * Keeps per-field data in parallel vectors. Entry i-1 of fieldsTypes, fieldsFormatters,
 * currentFieldsValues and newCurrentFieldsValues all describe the field with 1-based index i. The
 * index checks use only the size of newCurrentFieldsValues, so the other vectors must be at least
 * as long, or Vector.get throws ArrayIndexOutOfBoundsException.
 * <p>
 * Keeps, for each field of the current row, its java.sql.Types code, its formatter and its pending
 * new value in parallel vectors. Field indexes are 1-based, so field n lives at position n - 1 in
 * every vector. The validators test the pending values, and the typed setters write them.
 * <p>
 * JDBQuery is the main class of the <B>JavaDataBase library</B>.
 * <P>It allows you to view and change the data returned from queries (SQL Select statements) of a JDBConnection,
 * navigate in the Rows returned from the query and search about the query result.
 * <p>
 * Manages queries in relational databases and the updating the result sets.
 * <p>
 * This object works with the associated <code>JDBConnection</code> object and is especially used to make easier the updating of changes to original database using a result set.
 * </p>
 * <p>
 * Holds the listener lists and the flags for a query's edit, save, cancel, execute, delete,
 * scroll, error and statement-creation events. Every fire method copies its list under the lock on
 * this, then calls the listeners outside the lock, in the order they were added.
 */
@SuppressWarnings("serial")
public class JDBQuery implements Serializable
{
    //***********************************************************************
    //The following variables are not intended as public
    private Connection connection = null;

    /**
     * With it will be executed a select command.
     */
    private Statement statement = null;

    //******************************
    /**
     * The resulting execusion of <code>SELECT</code> command.
     */
    private ResultSet resultSet = null;

    private Parameter parameters = new Parameter();

    /**
     * This object is for connect with the relational database and to do exclusive work with it.
     */
    private JDBConnection jDBConnectionExclusive = null;

    /**
     * This object connects with DB just the moment in which must to refresh some data anywhere into table that is being showed.
     */
    private JDBConnection jDBConnectionExclusiveToRefresh = null;

    //******************************
    //Vector with the column names (Ex: name,street,street number)
    /**
     * List of available fields in the database.
     */
    private Vector<String> fields = new Vector();

    //Vector with the column types (Ex: 12 12 4, according the TypeCode in the Class java.sql.Types)
    /**
     * List with the extensive type number of each available field.
     */
    private Vector<Integer> fieldsTypes = new Vector();

    //Vector with the Formatter object (Ex: A formatter object or null)
    /**
     * The numeric getters index this, so it must hold one entry per field, null meaning no
     * formatter, before they are called.
     *
     * No vector is created here. The integer getters call get() on it whenever a value is present
     * and is not Ignore, so it must be assigned and sized before they run.
     *
     * Starts out null. It must be filled, with one entry per field, before the Integer or Byte
     * setter is called, because both read it without a null check.
     *
     * This vector runs parallel to fields, where a null entry means no formatter. execQuery sets
     * the whole vector to null when the SQL text changes.
     *
     * List with the formatters objects of each field.
     */
    private Vector<Object> fieldsFormatters = null;

    //Vector with the Formatter objects configurations (Ex: Some configurations or null)
    /**
     * List of the configuration for the formatters.
     */
    private Vector<Vector<Object>> fieldsFormattersConf = new Vector();

    //Field name array visibles of user
    /**
     * List of visible fields in the database.
     *
     * This property is the Vector of fields which are visible.<br>
     * Ex: john,18,male<br>
     * david,29,male<br>
     * linda,21,female<br>
     * The fields Vector is: name,age,sex<br>
     */
    private Vector<String> fieldsVisible = new Vector();

    //Vector which has the field values of current column (Ex: john,18,male)
    private Vector<Object> currentFieldsValues = new Vector();

    /**
     * Holds Ignore markers, nulls and Strings. The Integer and Byte setters always store text or
     * null here, never the boxed number.
     *
     * These are the pending values of the current row, one per field, held as text or null.
     *
     * New values of the fields of the current record, to be written to the result set.
     *
     * Vector which use to insert in column a new value,<br>
     * only will insert new values when the out of range fields will ignorate.<br>
     * Initially, the Vector of objects has the values IGNORE_OBJECT,<br>
     * it is to say that all the fields must be ignored.<br>
     */
    private Vector<Object> newCurrentFieldsValues = new Vector();

    //Vector which has the all records (rows) of table (Ex: john,18,male)(linda,29,male)(david,21,male)
    private Vector<Vector<Object>> rows = new Vector();

    //Vector which has the all visibles records (rows) of user view (Ex: john,male)(linda,male)(david,male)
    private Vector<Vector<Object>> rowsVisible = new Vector();

    //Contains the amount of elements which is the Vector fieldsVisible
    /**
     * This count excludes the JDBLookUpField columns, so it can be smaller than
     * fieldsVisible.size().
     */
    private int fieldsVisibleQuantityWithOutLookUpFields = 0;

    //Contains the amount of elements which is the Vector fields
    private int fieldsQuantity = 0;

    //Vector with all JDBLookUpFields of this JDBQuery
    /**
     * Optional JDBLookUpField Controls objects also bounded to the JDBQuery object.
     */
    private Vector<JDBLookUpField> jDBLookUpFields = new Vector();

    //Containt the error messages
    /**
     * Errors messages
     */
    private String error = "";

    /**
     * This flag makes the statement be created only once, in execQuery.
     *
     * Starts true and is set back to true whenever the main or exclusive connection disconnects,
     * or the main connection is set.
     */
    private boolean firstTimeExecQuery = true;

    /**
     * PropertyChangeSupport object that have the propertyChangeListener functions
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Copied at the start of saveInserting so a failed insert can return the cursor to this row.
     */
    private int rowBeforeInsert = -1;

    //Save the previous SQL String.
    private String previousSQL = null;

    private boolean saveManually = false;

    // <editor-fold defaultstate="collapsed" desc="Listeners declarations">
    /**
     * Vector with the insertEventListener objects
     */
    private Vector<InsertEventListener> insertEventListeners = new Vector();

    /**
     * Vector with the editEventListener objects
     */
    private Vector<EditEventListener> editEventListeners = new Vector();

    private Vector<SaveEventListener> saveEventListeners = new Vector();

    private Vector<SaveManuallyEventListener> saveManuallyEventListeners = new Vector();

    private Vector<CancelEventListener> cancelEventListeners = new Vector();

    private Vector<ExecQueryEventListener> execQueryEventListeners = new Vector();

    private Vector<DeleteEventListener> deleteEventListeners = new Vector();

    private Vector<ScrollEventListener> scrollEventListeners = new Vector();

    private Vector<ErrorEventListener> errorEventListeners = new Vector();

    private Vector<CreateStatementEventListener> createStatementEventListeners = new Vector();
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Help flags events and flags declarations">
    /**
     * save and delete check these flags before starting. Every change is also fired as a property
     * change of the same name.
     *
     * Indicates if the JDBQuery is inserting
     */
    private boolean inserting = false;

    private boolean insertingAvoidCancel = false;

    /**
     * Indicates if the JDBQuery is editing
     *
     * editing and inserting together gate onSaveManually. With canceling and saving they also
     * block scroll events.
     */
    private boolean editing = false;

    private boolean editingAvoidCancel = false;

    /**
     * saving, canceling and deleting each gate only the before-event of their own kind.
     */
    private boolean saving = false;

    private boolean canceling = false;

    private boolean deleting = false;
    // </editor-fold>

    /**
     * Connection by external way.
     *
     * JDBConnection used by the JDBQuery when the connection is not exclusive.
     */
    private JDBConnection jDBConnection = null;

    /**
     * The listeners this query adds to jDBConnection, kept so that setJDBConnection can take them
     * off a connection that it replaces.
     */
    private DisconnectEventAdapter jDBConnectionDisconnectEventListener = null;
    private ConnectEventAdapter jDBConnectionConnectEventListener = null;

    private JDBSQLRepository jDBSQLRepository = null;

    /**
     * The literal string "null", not a null reference, marks an unset value here and in the other
     * String settings. getSQLFromFile treats it the same as an empty file name.
     */
    private String SQLFileName = "null";

    /**
     * The SQL starts as the text "null", not a Java null.
     *
     * The text "null" marks an unset value here, as it does for visibleFields and
     * customFieldsTypes.
     */
    private String SQL = "null";

    /**
     * insert(), edit() and cancel() do nothing while this is false. moveToInsertRow and
     * cancelRowUpdates need an updatable result set.
     */
    private boolean concurUpdatable = true;

    /**
     * <code>String</code> which contains the name of the fields separated by commas which visible way will be.
     *
     * Contains a series of strings separed by comas ("" IS ONE WORD).<br>
     * with the user fields to work,<br>
     * For not to show a field, please put it with the keyword "null"<br>
     * Ex. "colunm1" "column2" "column3" "null" "null"<br>
     */
    private String visibleFields = "null";

    private String dateFormat = "yyyy/MM/dd";

    private String timeFormat = "HH:mm:ss";

    private String timeStampFormat = "yyyy/MM/dd HH:mm:ss";

    private String decimalFormat = "0.00";

    /**
     * Language in which will be visualize the data.
     */
    private String language = "null";

    //Indicates if the JDBQuery will respond with error message boxes.
    private boolean showMessageOnError = true;

    private boolean useSQLFile = false;

    private String customFieldsTypes = "null";

    /**
     * This variable indicates whether you want to refresh the displayed data in the current ResultSet after having inserted a record to the database and lists again query.
     */
    private boolean refreshAfterInsert = false;

    /**
     * These defaults are the text "null", not a null reference.
     *
     * The text "null" or "" turns off the field check at the end of execQuery.
     *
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
     * When true, execQuery and the refresh each clone jDBConnection into a connection of their
     * own.
     *
     * Indicates if this object must wear an exclusive connection with the database that is independent of the connection of the ResultSet being displayed.
     */
    private boolean exclusiveConnection = false;

    /**
     * Field names in this text are matched between double quotes when inserting.
     */
    private String fieldsToIgnoreOnInsert = "null";

    private boolean nullOnIgnoredFieldsToInsert = false;

    //Indicates the JDBQuery traversal type.
    /**
     * first(), last(), previous(), isFirst() and isLast() need a scrollable result set. With
     * TYPE_FORWARD_ONLY the driver may reject them with an SQLException, which the navigation
     * methods turn into -1.
     */
    private int typeScroll = ResultSet.TYPE_SCROLL_INSENSITIVE;

    /**
     * These names match the operation names passed to fireErrorEvent, such as "first", "insert" or
     * "getSQLFromFile". After a failed insert, refresh receives INSERT + "_error", that is
     * "insert_error".
     */
    public final static String FIRST = "first";

    public final static String PREVIOUS = "previous";

    public final static String NEXT = "next";

    public final static String LAST = "last";

    public final static String CANCEL = "cancel";

    public final static String INSERT = "insert";

    public final static String SAVE = "save";

    public final static String DELETE = "delete";


    public final static String ABSOLUTE_POSITION = "absolutePosition";

    public final static String LOCATE = "locate";

    public final static String LOCATE_STARTS_WITH = "locateStartsWith";

    public final static String GET_ROW = "getRow";


    public final static String SET_FIElDS_AND_ROWS = "setFieldsAndRows";

    public final static String SET_CURRENT_FIELDS_VALUES = "setCurrentFieldsValues";

    public final static String EXEC_QUERY = "execQuery";

    public final static String GET_SQL_FROM_FILE = "getSQLFromFile";

    public final static String GET_PLAIN_SQL_FROM_FILE = "getPlainSQLFromFile";

    /**
     * IGNORE_OBJECT is the single shared marker written into newCurrentFieldsValues after a cancel
     * or a failed insert. IGNORE is the class's toString() text, "class lib.jdb.util.Ignore".
     *
     * IGNORE_OBJECT: The unique object to use with the IGNORE condition
     */
    public final static Object IGNORE_OBJECT = new Ignore();

    /**
     * Class.toString puts "class " before the fully qualified name, so this constant reads "class
     * lib.jdb.util.Ignore". The String getters return this exact constant for Ignore markers, so
     * callers can compare against IGNORE. Every typed getter turns the same marker into null
     * instead.
     */
    public final static String IGNORE = Ignore.class.toString();

    public JDBConnection getJDBConnection()
    {
        return(jDBConnection);
    }

    public void setJDBConnection(JDBConnection jDBConnection)
    {
        // The listeners added to a previously set connection are removed, an exclusive copy of it
        // is closed, and the next execQuery creates its statement on the new connection.
        if( this.jDBConnection != null )
        {
                this.jDBConnection.removeDisconnectEventListener(jDBConnectionDisconnectEventListener);
                this.jDBConnection.removeConnectEventListener(jDBConnectionConnectEventListener);
        }
        if( this.jDBConnectionExclusive != null )
        {
                this.jDBConnectionExclusive.disconnetDB();
                this.jDBConnectionExclusive = null;
        }
        this.jDBConnection = jDBConnection;
        this.firstTimeExecQuery = true;
        if( this.jDBConnection != null )
        {
                this.jDBConnection.addDisconnectEventListener(jDBConnectionDisconnectEventListener = new DisconnectEventAdapter()
                {
                    public void afterDisconnect(DisconnectEventObject e)
                    {
                        jDBConnectionAfterDisconnect(e);
                    }

                });

                this.jDBConnection.addConnectEventListener(jDBConnectionConnectEventListener = new ConnectEventAdapter()
                {
                    public void afterConnect(ConnectEventObject e)
                    {
                        jDBConnectionAfterConnect(e);
                    }

                });

        }


    }

    public JDBSQLRepository getJDBSQLRepository()
    {
        return(jDBSQLRepository);
    }

    public void setJDBSQLRepository(JDBSQLRepository jDBSQLRepository)
    {
        this.jDBSQLRepository = jDBSQLRepository;
    }

    public String getSQLFileName()
    {
        return(SQLFileName);
    }

    public void setSQLFileName(String SQLFileName)
    {
        this.SQLFileName = SQLFileName;
    }

    /**
     * <p>
     * <ul>
     * <li>Sets the <b>SQL</b> text of <b>JDBQuery</b> component.</li>
     * </p>
     * <p>
     * <ul><li>See <b>getSQL</b> method.</li></ul>
     */
    public void setSQL(String SQL)
    {
        this.SQL = SQL;
    }

    /**
     * <p>
     * <ul>
     * <li>Gets the <b>SQL</b> of <b>JDBQuery</b> component.</li>
     * <li>If it contains <b>ENTER</b> character, this is replaced.</li>
     * <li>If some parameters are available in the <b>SQL</b> attribute, the method do the necessary replacements.</li>
     * <li>At this point does not connect to database.</li>
     * </p>
     * <p>
     * <ul><li>See <b>getPlainSQL</b> method.</li></ul>
     *
     */
    public String getSQL()
    {
        // A null or empty SQL is returned as is, without parameter substitution.
        if( (SQL != null) && (!SQL.equals("")) )
        {
            // Same rule as getSQLFromFile: only '\n' becomes a space, and this happens before
            // parameters are substituted.
            String SQLWithOutENTERCharacter = SQL.replace('\n',' ');
            /* Le pide al Parameter que reemplace los parametros por sus valores */
            SQLWithOutENTERCharacter = parameters.shiftParametersForValuesIgnoreCase(SQLWithOutENTERCharacter);
            return(SQLWithOutENTERCharacter);
        }
        else
            return(SQL);
    }

    /**
     * <p>
     * <ul>
     * <li>Gets the plain <b>SQL</b> of <b>JDBQuery</b> component.</li>
     * <li>Parameters in the <b>SQL</b> are not treated yet.</li>
     * <li>At this point does not connect to database.</li>
     * <li>This method does not replace <b>ENTER</b> characters to <b>spaces</b>.</li>
     * </p>
     * <p>
     * <ul><li>See <b>getSQL</b> method.</li></ul>
     */
    public String getPlainSQL()
    {
        return(SQL);
    }

    /**
     * <p>
     * <ul>
     * <li>Using the filename loaded in the attribute <b>SQLFileName</b>, the method returns the content of the file.</li>
     * <li>If <b>ENTER</b> characters are present, these are replaced to <b>spaces</b>.</li>
     * <li>If some parameters are available in the <b>SQL</b>, the method do the necessary replacements.</li>
     * <li>At this point does not connect to database.</li>
     * <li>
     * <ul>
     * <li>See <b>getPlainSQLFromFile</b> method.</li>
     * </p>
     * <p>
     * <ul><li>See <b>getSQL</b> method.</li></ul>
     */
    public String getSQLFromFile()
    {
        // Uses the non-short-circuit &, so both equals calls always run. A null SQLFileName throws
        // NullPointerException instead of returning "".
        if( ((!SQLFileName.equals("null")) & (!SQLFileName.equals(""))) )
        /*
         ******************************************************************************
         * Si le puse el nombre del archivo, entonces cargo el String de la sentencia *
         * sql desde el archivo.                                                      *
         ******************************************************************************
         */
        {
            String SQLFromFile;

            try
            {
                // Without a repository set, a new default JDBSQLRepository is created for each
                // read.
                if( jDBSQLRepository != null )
                    SQLFromFile = jDBSQLRepository.getFileContent(SQLFileName);
                else
                    SQLFromFile = new JDBSQLRepository().getFileContent(SQLFileName);
            }
            catch(FileNotFoundException e)
            {
                error = e.getMessage();
                if(showMessageOnError)
                {
                    System.out.println(e.getMessage());
                    Toolkit.getDefaultToolkit().beep();
                    String mt1 = jDBConnection.getXMLIdiomParser().getText("jdbquery","mt1");
                    JOptionPane.showMessageDialog(null,error,mt1,JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("getSQLFromFile",error,0);
                // Every failure returns "", the same value as when no file name is set. The
                // message is kept in error and sent to the error listeners.
                return("");
            }
            catch(IOException e)
            {
                error = e.getMessage();
                if(showMessageOnError)
                {
                    System.out.println(e.getMessage());
                    Toolkit.getDefaultToolkit().beep();
                    String mt1 = jDBConnection.getXMLIdiomParser().getText("jdbquery","mt1");
                    JOptionPane.showMessageDialog(null,error,mt1,JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("getSQLFromFile",error,0);
                return("");
            }
            catch(Exception e)
            {
                error = e.getMessage();
                if(showMessageOnError)
                {
                    System.out.println(e.getMessage());
                    Toolkit.getDefaultToolkit().beep();
                    String mt1 = jDBConnection.getXMLIdiomParser().getText("jdbquery","mt1");
                    JOptionPane.showMessageDialog(null,error,mt1,JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("getSQLFromFile",error,0);
                return("");
            }


            // Only '\n' is replaced, so a '\r' from Windows line endings stays in the text.
            // Newlines are removed before parameter substitution, so values inserted for
            // parameters keep any newlines they contain.
            String SQLWithOutENTERCharacter = SQLFromFile.replace('\n',' ');

            SQLWithOutENTERCharacter = parameters.shiftParametersForValuesIgnoreCase(SQLWithOutENTERCharacter);

            return(SQLWithOutENTERCharacter);
        }
        else
            return("");
    }

    /**
     * <p>
     * <ul>
     * <li>Using the filename loaded in the attribute <b>SQLFileName</b>, the method returns the content of the file.</li>
     * <li>Parameters in the <b>SQL</b> are not treated yet.</li>
     * <li>At this point does not connect to database.</li>
     * <li>This method does not replace <b>ENTER</b> characters to <b>spaces</b>.</li>
     * </p>
     * <p>
     * <ul><li>See <b>getSQL</b> method.</li></ul>
     */
    public String getPlainSQLFromFile()
    {
        // Same checks and error handling as getSQLFromFile, but the file text is returned without
        // newline replacement or parameter substitution.
        if( ((!SQLFileName.equals("null")) & (!SQLFileName.equals(""))) )
        /*
         ******************************************************************************
         * Si le puse el nombre del archivo, entonces cargo el String de la sentencia *
         * sql desde el archivo.                                                      *
         ******************************************************************************
         */
        {
            try
            {
                String SQLFromFile;
                if( jDBSQLRepository != null )
                {
                    SQLFromFile = jDBSQLRepository.getFileContent(SQLFileName);
                }
                else
                {
                    SQLFromFile = new JDBSQLRepository().getFileContent(SQLFileName);
                }
                return(SQLFromFile);
            }
            catch(FileNotFoundException e)
            {
                error = e.getMessage();
                if(showMessageOnError)
                {
                    System.out.println(e.getMessage());
                    Toolkit.getDefaultToolkit().beep();
                    String mt1 = jDBConnection.getXMLIdiomParser().getText("jdbquery","mt1");
                    JOptionPane.showMessageDialog(null,error,mt1,JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("getPlainSQLFromFile",error,0);
                return("");
            }
            catch(IOException e)
            {
                error = e.getMessage();
                if(showMessageOnError)
                {
                    System.out.println(e.getMessage());
                    Toolkit.getDefaultToolkit().beep();
                    String mt1 = jDBConnection.getXMLIdiomParser().getText("jdbquery","mt1");
                    JOptionPane.showMessageDialog(null,error,mt1,JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("getPlainSQLFromFile",error,0);
                return("");
            }
            catch(Exception e)
            {
                error = e.getMessage();
                if(showMessageOnError)
                {
                    System.out.println(e.getMessage());
                    Toolkit.getDefaultToolkit().beep();
                    String mt1 = jDBConnection.getXMLIdiomParser().getText("jdbquery","mt1");
                    JOptionPane.showMessageDialog(null,error,mt1,JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("getPlainSQLFromFile",error,0);
                return("");
            }
        }
        else
        {
            return("");
        }
    }

    public boolean isConcurUpdatable()
    {
        return(concurUpdatable);
    }

    public void setConcurUpdatable(boolean concurUpdatable)
    {
        this.concurUpdatable = concurUpdatable;
    }

    public int getTypeScroll()
    {
        return(typeScroll);
    }

    public void setTypeScroll(int typeScroll)
    {
        this.typeScroll = typeScroll;
    }

    public String getVisibleFields()
    {
        return(visibleFields);
    }

    public void setVisibleFields(String visibleFields)
    {
        this.visibleFields = visibleFields;
    }

    public String getDateFormat()
    {
        return(dateFormat);
    }

    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat()
    {
        return(timeFormat);
    }

    public void setTimeFormat(String timeFormat)
    {
        this.timeFormat = timeFormat;
    }

    public String getTimeStampFormat()
    {
        return(timeStampFormat);
    }

    public void setTimeStampFormat(String timeStampFormat)
    {
        this.timeStampFormat = timeStampFormat;
    }

    public String getDecimalFormat()
    {
        return(decimalFormat);
    }

    public void setDecimalFormat(String decimalFormat)
    {
        this.decimalFormat = decimalFormat;
    }

    public String getLanguage()
    {
        return(language);
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public boolean isShowMessageOnError()
    {
        return(showMessageOnError);
    }

    public void setShowMessageOnError(boolean showMessageOnError)
    {
        this.showMessageOnError = showMessageOnError;
    }


    public boolean isUseSQLFile()
    {
        return(useSQLFile);
    }

    public void setUseSQLFile(boolean useSQLFile)
    {
        this.useSQLFile = useSQLFile;
    }

    public boolean isSaveManually()
    {
        return(saveManually);
    }

    public void setSaveManually(boolean saveManually)
    {
        this.saveManually = saveManually;
    }

    public String getCustomFieldsTypes()
    {
        return(customFieldsTypes);
    }

    public void setCustomFieldsTypes(String customFieldsTypes)
    {
        this.customFieldsTypes = customFieldsTypes;
    }

    public boolean isRefreshAfterInsert()
    {
        return refreshAfterInsert;
    }

    public void setRefreshAfterInsert(boolean refreshAfterInsert)
    {
        this.refreshAfterInsert = refreshAfterInsert;
    }

    public String getRefreshAfterInsertLocateField()
    {
        return refreshAfterInsertLocateField;
    }

    public void setRefreshAfterInsertLocateField(String refreshAfterInsertLocateField)
    {
        this.refreshAfterInsertLocateField = refreshAfterInsertLocateField;
    }

    public boolean isRefreshAfterEdit()
    {
        return refreshAfterEdit;
    }

    public void setRefreshAfterEdit(boolean refreshAfterEdit)
    {
        this.refreshAfterEdit = refreshAfterEdit;
    }

    public boolean isRefreshAfterDelete()
    {
        return refreshAfterDelete;
    }

    public void setRefreshAfterDelete(boolean refreshAfterDelete)
    {
        this.refreshAfterDelete = refreshAfterDelete;
    }

    public boolean isExclusiveConnection()
    {
        return(exclusiveConnection);
    }

    public void setExclusiveConnection(boolean exclusiveConnection)
    {
        this.exclusiveConnection = exclusiveConnection;
        // The next execQuery creates its statement on the connection that is now in use.
        this.firstTimeExecQuery = true;

        // Turning the option off drops the exclusive connection; turning it on does not create one
        // here.
        if( !exclusiveConnection )
        {
            this.jDBConnectionExclusive = null;
        }
    }

    public JDBConnection getJDBConnectionExclusive()
    {
        return(jDBConnectionExclusive);
    }

    public Parameter getParameters()
    {
        return(parameters);
    }


    public boolean isFirstTimeExecQuery()
    {
        return(this.firstTimeExecQuery);
    }

    public String getFieldsToIgnoreOnInsert()
    {
        return(fieldsToIgnoreOnInsert);
    }

    public void setFieldsToIgnoreOnInsert(String fieldsToIgnoreOnInsert)
    {
        this.fieldsToIgnoreOnInsert = fieldsToIgnoreOnInsert;
    }

    public boolean isNullOnIgnoredFieldsToInsert()
    {
        return(nullOnIgnoredFieldsToInsert);
    }

    public void setNullOnIgnoredFieldsToInsert(boolean setNullOnIgnoredFieldsToInsert)
    {
        this.nullOnIgnoredFieldsToInsert = setNullOnIgnoredFieldsToInsert;
    }

    /*-------------------------------------------------------------------*/
    /*                                                                   */
    /* Movimiento de registros.                                          */
    /*                                                                   */
    /*-------------------------------------------------------------------*/
    public int first()
    {
        // Returns 1 after moving, or -1 when there is no result set, an insert is in progress, the
        // query is empty, the cursor is already first, or an SQLException occurs. An edit in
        // progress is cancelled before the move, which discards its pending values.
        if ((resultSet != null) && (!inserting))
        {
            try
            {
                if (getQueryQuantity() == 0)
                {
                    return -1;
                }
                if (resultSet.isFirst())
                {
                    return(-1);
                }
                else
                {
                    if (isEditing())
                    {
                        cancel();
                    }
                    int oldRow = resultSet.getRow(); /* Para no hacer otro getRow() */
                    fireBeforeScrollEvent(oldRow, 1);
                    resultSet.first();
                    setCurrentFieldsValues();
                    fireAfterScrollEvent(oldRow, 1);
                    return(1);
                }
            }
            catch (SQLException e)
            {
                error = e.getMessage();
                System.out.println(error);
                fireErrorEvent("first",error,e.getErrorCode());
                return(-1);
            }
        }
        else
        {
            return(-1);
        }
    }

    public int last()
    {
        // Returns the new row number, or -1 in the same cases as first(), including when the
        // cursor is already on the last row.
        if ((resultSet != null) && (!inserting))
        {
            try
            {
                if(getQueryQuantity() == 0)
                {
                    return -1;
                }
                if( resultSet.isLast() )
                {
                    return(-1);
                }
                else
                {
                    if( isEditing() )
                    {
                        cancel();
                    }
                    int oldRow = resultSet.getRow(); /* Para no hacer otro getRow() */
                    // The value of getQueryQuantity() is taken as the last row's number and
                    // returned without a second getRow(). With 25 rows the result is 25.
                    int newRow = getQueryQuantity();
                    fireBeforeScrollEvent(oldRow, newRow);
                    resultSet.last();
                    setCurrentFieldsValues();
                    fireAfterScrollEvent(oldRow, newRow);
                    return(newRow);
                }
            }
            catch(SQLException e)
            {
                error = e.getMessage();
                System.out.println(error);
                fireErrorEvent("last",error,e.getErrorCode());
                return(-1);
            }
        }
        else
            return(-1);
    }

    public int next()
    {
        // Returns the new row number, or -1 when there is no result set, an insert is in progress,
        // the query is empty, the cursor is on the last row, or an SQLException occurs.
        if ((resultSet != null) && (!inserting))
        {
            try
            {
                if (getQueryQuantity() == 0)
                {
                    return -1;
                }
                if (resultSet.isLast())
                {
                    return(-1);
                }
                else
                {
                    if (isEditing())
                    {
                        cancel();
                    }
                    int oldRow = resultSet.getRow(); /* Para no hacer otro getRow() */
                    // The before event gets the expected target row, and the after event gets the
                    // row the cursor actually reached. With 10 rows and the cursor on row 4, both
                    // see 5.
                    fireBeforeScrollEvent(oldRow, oldRow+1 );
                    resultSet.next();
                    setCurrentFieldsValues();
                    int newRow = resultSet.getRow();
                    fireAfterScrollEvent(oldRow, newRow );
                    return(newRow);
                }
            }
            catch (SQLException e)
            {
                error = e.getMessage();
                System.out.println(error);
                fireErrorEvent("next",error,e.getErrorCode());
                return(-1);
            }
        }
        else
            return(-1);
    }

    public int previous()
    {
        // Mirrors next(), and also returns -1 when the cursor is already on the first row.
        if ((resultSet != null) && (!inserting))
        {
            try
            {
                if (getQueryQuantity() == 0)
                {
                    return -1;
                }
                if (resultSet.isFirst())
                {
                    return(-1);
                }
                else
                {
                    if (isEditing())
                    {
                        cancel();
                    }
                    int oldRow = resultSet.getRow(); /* Para no hacer otro getRow() */
                    fireBeforeScrollEvent(oldRow, oldRow-1 );
                    resultSet.previous();
                    setCurrentFieldsValues();
                    int newRow = resultSet.getRow();
                    fireAfterScrollEvent(oldRow, newRow );
                    return(newRow);
                }
            }
            catch (SQLException e)
            {
                error = e.getMessage();
                System.out.println(error);
                fireErrorEvent("previous",error,e.getErrorCode());
                return(-1);
            }
        }
        else
            return(-1);
    }

    /*-------------------------------------------------------------------*/
    /*                                                                   */
    /* Me pongo en INSERT.                                               */
    /*                                                                   */
    /*-------------------------------------------------------------------*/
    public void insert()
    {
        /*
         * Si estoy en insertar no vuelve a insertar.
         * Tambien verifica que no se este editando, canceleando, grabando ni borrando.
         */
        if ((resultSet != null) && (concurUpdatable) && ((!inserting) & (!editing) & (!canceling) & (!saving) & (!deleting)))
        {
            // Runs only with a result set, concurUpdatable true and no insert, edit, cancel, save
            // or delete under way. A second insert() during an insert is a no-op.
            try
            {
                inserting = true;
                // Held true only until fireBeforeInsertEvent returns; cancel() does nothing while
                // it is set.
                insertingAvoidCancel = true;
                // Read before moveToInsertRow, because afterwards the cursor sits on the insert
                // row. cancel() uses this value to go back, and it stays -1 outside an insert.
                rowBeforeInsert = resultSet.getRow(); /* Guardo el registro en el que estoy por si cancelo */
                propertyChangeSupport.firePropertyChange("inserting", false, true);
                
                setCurrentFieldsValuesNULL(); /* Pone en NULL los campos de currentFieldsValues */
                resultSet.moveToInsertRow(); /* Se va al registro de insercion */
                fireBeforeInsertEvent(); /* Ya estoy parado en la fila de insercion, los listeners pueden cargar los DEFAULTS */
                insertingAvoidCancel = false;
            }
            catch (SQLException e)
            {
                // All insert state is rolled back before the error is reported, so listeners see
                // the query out of insert mode.
                inserting = false;
                insertingAvoidCancel = false;
                propertyChangeSupport.firePropertyChange("inserting", true, false);
                
                setNewCurrentFieldsValuesIGNORE(); /* Pone en IGNORE_OBJECT los campos de newCurrentFieldsValues */
                
                error = e.getMessage();
                System.out.println(error);
                if (showMessageOnError)
                {
                    String st4 = jDBConnection.getXMLIdiomParser().getText("jdbquery","st4");
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(null, error, st4, JOptionPane.ERROR_MESSAGE);
                }
                fireErrorEvent("insert",error,e.getErrorCode());
                refresh(INSERT + "_error", null, rowBeforeInsert);
            }
        }
    }

    /*-------------------------------------------------------------------*/
    /*                                                                   */
    /* Me pongo en EDIT                                                  */
    /*                                                                   */
    /*-------------------------------------------------------------------*/
    public void edit()
    {
        // Unlike insert(), entering edit mode needs no result set, and the cursor does not move.
        if ( (!inserting) & (!editing) & (!canceling) & (!saving) & (!deleting) )
        {
            if (concurUpdatable)
            {
                editing = true;
                // Held true only until fireBeforeEditEvent returns; cancel() does nothing while it
                // is set.
                editingAvoidCancel = true;
                propertyChangeSupport.firePropertyChange("editing", false, true);
                fireBeforeEditEvent();
                editingAvoidCancel = false;
            }
            else
            {
                System.out.println("To execute the \"edit()\" method, \"JDBQuery.concurUpdatable\" property must be true.");
            }
        }
    }

    /*-------------------------------------------------------------------*/
    /*                                                                   */
    /* Cancela la insercion o edicion.                                   */
    /*                                                                   */
    /*-------------------------------------------------------------------*/
    public void cancel()
    {
    	if(resultSet != null)
        {
            if (concurUpdatable)
            {
                // The AvoidCancel flags stay true while the before-insert and before-edit
                // listeners run. A cancel() issued from inside those listeners, or reached through
                // first(), next() and the like, is therefore ignored instead of undoing a mode
                // that is still being entered.
                if ((!canceling) & (!saving) & (!deleting) & (!editingAvoidCancel) & (!insertingAvoidCancel) )
                {
                    canceling = true;
                    propertyChangeSupport.firePropertyChange("canceling", false, true);
                    try
                    {
                        /* Guardo estos valores porque los perderia despues de hacer inserting=false */
                        boolean insert = inserting;
                        boolean edit = editing;

                        if ( inserting )
                        {
                            // Listeners get the flags before they are cleared. The after-cancel
                            // event gets the copies saved above, so both events report the mode
                            // that was cancelled.
                            fireBeforeCancelEvent(inserting, editing);
                            inserting = false;
                            propertyChangeSupport.firePropertyChange("inserting", true, false);
                            
                            setNewCurrentFieldsValuesIGNORE(); /* Pone en IGNORE_OBJECT los campos de newCurrentFieldsValues */
                            
                            // Canceling is cleared and the after-cancel event fires while the
                            // cursor is still on the insert row. The return to the saved row comes
                            // only afterwards, so after-cancel listeners cannot rely on the cursor
                            // position.
                            canceling = false;
                            propertyChangeSupport.firePropertyChange("canceling", true, false);
                            fireAfterCancelEvent(insert, edit);
                            // moveToCurrentRow and cancelRowUpdates run after the mode flags are
                            // cleared. If they throw, the catch below still leaves the query out
                            // of insert or edit mode.
                            resultSet.moveToCurrentRow();

                            // Goes back to the row remembered by insert(). The marker is then
                            // reset so a later cancel without an insert does not reuse it.
                            absolutePosition(rowBeforeInsert);
                            rowBeforeInsert = -1;
                        }
                        else if ( editing )
                        {
                            fireBeforeCancelEvent(inserting,editing);
                            editing = false;
                            propertyChangeSupport.firePropertyChange("editing", true, false);
                            
                            setNewCurrentFieldsValuesIGNORE(); /* Pone en IGNORE_OBJECT los campos de newCurrentFieldsValues */
                            
                            // Discards updates made to the current row since edit() began; the
                            // cursor stays on that row.
                            resultSet.cancelRowUpdates();
                            canceling = false;
                            propertyChangeSupport.firePropertyChange("canceling", true, false);
                            fireAfterCancelEvent(insert, edit);
                        }
                        else
                        {
                            /* Nadie estaba insertando ni editando, entonces aun asi ejecuto estas lineas */
                            canceling = false;
                            propertyChangeSupport.firePropertyChange("canceling", true, false);
                            setNewCurrentFieldsValuesIGNORE(); /* Pone en IGNORE_OBJECT los campos de newCurrentFieldsValues */
                        }
                    }
                    catch (SQLException e)
                    {
                        // The mode flags may already be cleared here, since the failing JDBC calls
                        // run after they are reset.
                        canceling = false;
                        propertyChangeSupport.firePropertyChange("canceling", true, false);
                        
                        setNewCurrentFieldsValuesIGNORE(); /* Pone en IGNORE_OBJECT los campos de newCurrentFieldsValues */
                        
                        error = e.getMessage();
                        System.out.println(error);
                        fireErrorEvent("cancel",error,e.getErrorCode());
                    }
                }
            }
            else
            {
                System.out.println("To execute the \"cancel()\" method, \"JDBQuery.concurUpdatable\" property must be true.");
            }
        }
    }

    public boolean isInserting()
    {
        return(inserting);
    }

    public boolean isEditing()
    {
        return(editing);
    }

    public boolean isSaving()
    {
        return(saving);
    }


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
                error = jDBConnection.getXMLIdiomParser().getText("jdbquery", "st1");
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
                int row = resultSet.getRow();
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
                absolutePosition(row);

                fireAfterEditEvent();
                saving = false;
                propertyChangeSupport.firePropertyChange("saving", true, false);
                fireAfterSaveEvent(false, true);
                refresh("edit", null, 0);
                return true;
            } else {
                saving = false;
                propertyChangeSupport.firePropertyChange("saving", true, false);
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
                error = jDBConnection.getXMLIdiomParser().getText("jdbquery", "st2");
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
			int dataTypeNumber = fieldsTypes.get(indexField - 1).intValue();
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
			catch (ParseException | NumberFormatException ex)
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

			} catch (SQLException e) {  this.setCurrentFieldsValuesNULL(); this.error = e.getMessage(); fireErrorEvent("absolutePosition", this.error, e.getErrorCode() );  return false; }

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
					String fieldValue = this.getObjectTypeAsString(fieldName).toString();
                    if ( ignoreAccent ) { fieldValue = Strings.removeAccent(fieldValue); }
					// The whole value must match, ignoring case: "abc" matches "ABC" but not
					// "ABCD".
					if ( fieldValue.toUpperCase().equals( value.toUpperCase() ) ) {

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

		} catch (SQLException e) { this.error = e.getMessage(); fireErrorEvent("locate", this.error, e.getErrorCode() ); return -1; }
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
            // The starting row is saved: the cursor goes back to it before the move, and stays
            // there when nothing matches.
            int oldRow = this.resultSet.getRow();
            this.resultSet.beforeFirst();

			while ( this.resultSet.next() ) {
				if ( this.getObjectTypeAsString(fieldName) != null ) {
					String fieldValue = this.getObjectTypeAsString(fieldName).toString();
                    if ( ignoreAccent ) { fieldValue = Strings.removeAccent(fieldValue); }
					// This is a prefix match ignoring case: "ab" matches "ABC". An empty prefix
					// matches the first row with a non-null value.
					if ( fieldValue.toUpperCase().startsWith( valueStartsWith.toUpperCase() ) ) {
						int newRow = this.resultSet.getRow();
						this.resultSet.absolute(oldRow);
						// absolutePosition cancels a pending edit or insert and fires the scroll
						// events.
						this.absolutePosition(newRow);
						return newRow;
					}
				}

			}  this.resultSet.absolute(oldRow); return -1;

		} catch (SQLException e) { this.error = e.getMessage(); fireErrorEvent("locateStartsWith", this.error, e.getErrorCode() ); return -1; }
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

			try { return this.resultSet.getRow();
			} catch (SQLException e) { this.error = e.getMessage(); fireErrorEvent("getRow", this.error, e.getErrorCode() ); return -1; }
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

			return this.setFieldsAndRows();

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
				String field = this.fields.get(i);
				String quotedField = '"' + this.fields.get(i) + '"';
				if ( field.equalsIgnoreCase(fieldName) ) { return true; }
				if ( quotedField.equalsIgnoreCase(fieldName) ) { return true; }
			}
		}
		String msg = new StringBuilder().append("\n").append(fieldName).append(" is not a valid field name.")
				.append("\nCheck the list of allowed fields:").append("\n").append(this.getFields().toString()).append("\n")
				.toString();
		// A failed check prints the allowed fields on System.err and throws nothing.
		System.err.println(msg);
		return false;
	}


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
         String field = fields.get(i);
         // Names may arrive wrapped in double quotes, so the quoted form is compared too.
         String quotedField = '\"' + fields.get(i) + '\"';
         if (field.equalsIgnoreCase(fieldName)) {
            return true;
         } else if (quotedField.equalsIgnoreCase(fieldName)) {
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
            String fieldVisible = fieldsVisible.get(i);
            String quotedFieldVisible = '\"' + fieldsVisible.get(i) + '\"';
            if (fieldVisible.equalsIgnoreCase(fieldNameVisible)) {
               return true;
            } else if (quotedFieldVisible.equalsIgnoreCase(fieldNameVisible)) {
               return true;
            }
         }
      }
      String msg = "\n" + fieldNameVisible + " is not a valid field visible name." + "\nCheck the list of allowed fields:" + "\n" + getFieldsVisible().toString() + "\n";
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
         String fieldVisible = fieldsVisible.get(i);
         String quotedFieldVisible = '\"' + fieldsVisible.get(i) + '\"';
         if (fieldVisible.equalsIgnoreCase(fieldNameVisible)) {
            return true;
         } else if (quotedFieldVisible.equalsIgnoreCase(fieldNameVisible)) {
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
      parameter.addParameter("p3", fieldsVisible.toString());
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
            if (fieldName.equalsIgnoreCase(fields.get(i)) || fieldName.equalsIgnoreCase('\"' + fields.get(i) + '\"')) {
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

      Enumeration<Integer> typeCodes = fieldsTypes.elements();
      while (typeCodes.hasMoreElements()) {
         String name = JDBCTypes.getJavaTypeName(typeCodes.nextElement().intValue());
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
         return JDBCTypes.getJavaTypeName(fieldsTypes.get(indexField - 1).intValue());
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
            if (fieldName.equalsIgnoreCase(fields.get(i)) || fieldName.equalsIgnoreCase('\"' + fields.get(i) + '\"')) {
               if (fieldsTypes.get(i) == null) {
                  return null;
               } else {
                  return JDBCTypes.getJavaTypeName(fieldsTypes.get(i).intValue());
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
      if (fieldsFormatters != null && (indexField < 1 || indexField > fieldsFormatters.size())) {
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

      Integer foundIndex = getFieldIndex(fieldName);

      if (foundIndex == null) {
         // An unknown name throws instead of returning null, unlike getFieldIndex.
         throw new IllegalArgumentException(fieldName + " does not match to a valid field.");
      }

      indexField = foundIndex.intValue();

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
         if (fieldName.equalsIgnoreCase(fields.get(i)) || fieldName.equalsIgnoreCase('\"' + fields.get(i) + '\"')) {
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
         if (fieldVisibleName.equalsIgnoreCase(fieldsVisible.get(i)) || fieldVisibleName.equalsIgnoreCase('\"' + fieldsVisible.get(i) + '\"')) {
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
      return fields.get(fieldIndex - 1);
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
      return fieldsVisible.get(fieldIndex - 1);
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
      Vector<String> visibleFieldNames = Strings.turnStringOfWordsIntoVectorOfWords(visibleFields, '\"');

      if (visibleFieldNames != null) {
         for (int i = 0; i < visibleFieldNames.size(); i++) {
            String element = visibleFieldNames.get(i);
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
      int dataTypeNumber = fieldsTypes.get(columnIndex - 1).intValue();

      // CHAR
      if (dataTypeNumber == Types.CHAR) {
         // Each pending value is turned into text with toString before conversion, so a null entry
         // in newCurrentFieldsValues throws NullPointerException instead of writing SQL NULL.
         resultSet.updateString(columnIndex, newCurrentFieldsValues.get(columnIndex - 1).toString());

         // LONGVARCHAR
      } else if (dataTypeNumber == Types.LONGVARCHAR) {
         resultSet.updateString(columnIndex, newCurrentFieldsValues.get(columnIndex - 1).toString());

         // VARCHAR
      } else if (dataTypeNumber == Types.VARCHAR) {
         resultSet.updateString(columnIndex, newCurrentFieldsValues.get(columnIndex - 1).toString());

         // NVARCHAR
      } else if (dataTypeNumber == Types.NVARCHAR) {
         resultSet.updateString(columnIndex, newCurrentFieldsValues.get(columnIndex - 1).toString());

         // NCHAR
      } else if (dataTypeNumber == Types.NCHAR) {
         resultSet.updateString(columnIndex, newCurrentFieldsValues.get(columnIndex - 1).toString());

         // LONGNVARCHAR
      } else if (dataTypeNumber == Types.LONGNVARCHAR) {
         resultSet.updateString(columnIndex, newCurrentFieldsValues.get(columnIndex - 1).toString());

         // INTEGER
      } else if (dataTypeNumber == Types.INTEGER) {
         // An empty string writes 0 for the whole-number types, not SQL NULL.
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateInt(columnIndex, 0);
            return;
         }
         // Without a formatter the text goes straight to Integer.parseInt, so grouped input such
         // as "1,234" throws NumberFormatException; with a formatter it is parsed by
         // DataTypeFormatter first and the result's text is parsed again.
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            resultSet.updateInt(columnIndex, Integer.parseInt(plainNumber.toString()));
         } else {
            resultSet.updateInt(columnIndex, Integer.parseInt(newCurrentFieldsValues.get(columnIndex - 1).toString()));
         }

         // TINYINT
      } else if (dataTypeNumber == Types.TINYINT) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateByte(columnIndex, new Byte("0").byteValue());
            return;
         }
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            // Byte.parseByte rejects anything outside -128..127, so "300" throws
            // NumberFormatException instead of wrapping.
            resultSet.updateByte(columnIndex, Byte.parseByte(plainNumber.toString()));
         } else {
            resultSet.updateByte(columnIndex, Byte.parseByte(newCurrentFieldsValues.get(columnIndex - 1).toString()));
         }

         // SMALLINT
      } else if (dataTypeNumber == Types.SMALLINT) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateShort(columnIndex, new Short("0").shortValue());
            return;
         }
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            resultSet.updateShort(columnIndex, Short.parseShort(plainNumber.toString()));
         } else {
            resultSet.updateShort(columnIndex, Short.parseShort(newCurrentFieldsValues.get(columnIndex - 1).toString()));
         }

         // BIGINT
      } else if (dataTypeNumber == Types.BIGINT) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateLong(columnIndex, 0);
            return;
         }
         if (fieldsFormatters.get(columnIndex - 1) != null) {
            plainNumber = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
            resultSet.updateLong(columnIndex, Long.parseLong(plainNumber.toString()));
         } else {
            resultSet.updateLong(columnIndex, Long.parseLong(newCurrentFieldsValues.get(columnIndex - 1).toString()));
         }

         // REAL
      } else if (dataTypeNumber == Types.REAL) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateFloat(columnIndex, new Float("0.0").floatValue());
            return;
         }
         // The decimal types always go through DataTypeFormatter.parseNumber, whether or not this
         // column has a formatter.
         plainDecimal = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateFloat(columnIndex, Float.parseFloat(plainDecimal.toString()));

         // NUMERIC
      } else if (dataTypeNumber == Types.NUMERIC) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            // An empty string writes zero for NUMERIC and DECIMAL, not SQL NULL.
            resultSet.updateBigDecimal(columnIndex, new BigDecimal("0.0"));
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateBigDecimal(columnIndex, new BigDecimal(plainDecimal.toString()));

         // DECIMAL
      } else if (dataTypeNumber == Types.DECIMAL) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateBigDecimal(columnIndex, new BigDecimal("0.0"));
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateBigDecimal(columnIndex, new BigDecimal(plainDecimal.toString()));

         // FLOAT
      } else if (dataTypeNumber == Types.FLOAT) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateFloat(columnIndex, new Float("0.0").floatValue());
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateFloat(columnIndex, Float.parseFloat(plainDecimal.toString()));

         // DOUBLE
      } else if (dataTypeNumber == Types.DOUBLE) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateDouble(columnIndex, new Double("0.0").doubleValue());
            return;
         }
         plainDecimal = DataTypeFormatter.parseNumber(this, newCurrentFieldsValues.get(columnIndex - 1).toString(), columnIndex);
         resultSet.updateDouble(columnIndex, Double.parseDouble(plainDecimal.toString()));

         // BIT
      } else if (dataTypeNumber == Types.BIT) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateBoolean(columnIndex, false);
            return;
         }
         // Boolean.parseBoolean gives true only for "true" in any case, so "1", "yes" or "T" are
         // all stored as false.
         resultSet.updateBoolean(columnIndex, Boolean.parseBoolean(newCurrentFieldsValues.get(columnIndex - 1).toString()));

         // BOOLEAN
      } else if (dataTypeNumber == Types.BOOLEAN) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateBoolean(columnIndex, false);
            return;
         }
         resultSet.updateBoolean(columnIndex, Boolean.parseBoolean(newCurrentFieldsValues.get(columnIndex - 1).toString()));

         // DATE
      } else if (dataTypeNumber == Types.DATE) {
         // For dates, times, timestamps, JAVA_OBJECT and unlisted types an empty string writes SQL
         // NULL, unlike the numeric and boolean branches.
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         String value = newCurrentFieldsValues.get(columnIndex - 1).toString();

         Date date = DataTypeFormatter.parseSQLDate(this, value, columnIndex);
         resultSet.updateDate(columnIndex, date);

         // TIME
      } else if (dataTypeNumber == Types.TIME) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         String value = newCurrentFieldsValues.get(columnIndex - 1).toString();

         Time time = DataTypeFormatter.parseSQLTime(this, value, columnIndex);
         resultSet.updateTime(columnIndex, time);

         // TIMESTAMP
      } else if (dataTypeNumber == Types.TIMESTAMP) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         String value = newCurrentFieldsValues.get(columnIndex - 1).toString();

         Timestamp timeStamp = DataTypeFormatter.parseSQLTimestamp(this, value, columnIndex);
         resultSet.updateTimestamp(columnIndex, timeStamp);

         // JAVA_OBJECT
      } else if (dataTypeNumber == Types.JAVA_OBJECT) {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         // The original object is passed as it is, not its text; only the empty-string test uses
         // toString.
         resultSet.updateObject(columnIndex, newCurrentFieldsValues.get(columnIndex - 1));

         // ANY OTHER
      } else {
         if (newCurrentFieldsValues.get(columnIndex - 1).toString().equals("")) {
            resultSet.updateNull(columnIndex);
            return;
         }
         resultSet.updateObject(columnIndex, newCurrentFieldsValues.get(columnIndex - 1));
      }
   }


	//**********************************************************
	//Get Objects types as String
	private Object getObjectTypeAsString(int columnIndex) throws SQLException {

		try{
			// columnIndex is the 1-based JDBC index, while fieldsTypes is 0-based. JDBC column 1
			// is slot 0. An index outside the Vector throws ArrayIndexOutOfBoundsException, which
			// is caught below.
			int dataTypeNumber = fieldsTypes.get(columnIndex - 1).intValue();
			// SQL NULL returns null before the type dispatch, as in getObjectType.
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
				if ( fieldsFormatters.get(columnIndex - 1) != null){
					// Integer types go through DataTypeFormatter only when a formatter is set for
					// the column. REAL, FLOAT, DOUBLE, NUMERIC, DECIMAL and the date types always
					// go through it. fieldsFormatters must already be sized to the column count.
					return DataTypeFormatter.formatNumber(this,resultSet.getInt(columnIndex),columnIndex);
				}else{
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
				JOptionPane.showMessageDialog(null, st3);
				System.out.println(st3);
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

				//A NULL key matches no list row: add the void value into rowsVisible
				if (rows.elementAt(i).elementAt(indexKeyField) == null){
					rowsVisible.elementAt(i).add("");
					continue;
				}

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

		// The vector is built only the first time. On later queries the earlier formatters are
		// kept, and the size follows the column count.
		if (fieldsFormatters == null){
			fieldsFormatters = new Vector<Object>();
			fieldsFormatters.clear();
			for (int i = 0;i < fields.size();i++){
				fieldsFormatters.addElement(null);
			}
		}
		fieldsFormatters.setSize(fields.size());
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


    // <editor-fold defaultstate="collapsed" desc="EditEvent firing">

    protected void fireAfterEditEvent() {
        // The same event instance is handed to every listener in turn.
        EditEventObject thisEvent = new EditEventObject(this);
        Vector thisList;
        synchronized (this) {
            // The copy is taken under the same lock that add and remove use. A listener can then
            // add or remove listeners during dispatch without disturbing this loop. A listener
            // removed mid-dispatch still gets the current event.
            thisList = (Vector) editEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            // Each listener gets its own try block, so an Exception from one is printed to stderr
            // and the rest are still called. Errors are not caught, so one stops the listeners
            // after it.
            try {
                ((EditEventListener) thisList.elementAt(i)).afterEdit(thisEvent);
            } catch (Exception e) {
                // getMessage() may be null, in which case the text "null" is printed after the
                // prefix.
                System.err.println("Uncaught exception fired into \"AfterEdit\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SaveEvent firing">

    public synchronized void addSaveEventListener(SaveEventListener listener) {
        // Vector allows duplicates, so a listener added twice is called twice per event. Removing
        // it once takes away only the first entry.
        saveEventListeners.addElement(listener);
    }

    public synchronized void removeSaveEventListener(SaveEventListener listener) {
        saveEventListeners.removeElement(listener);
    }

    protected void fireBeforeSaveEvent(boolean inserting, boolean editing) {
        SaveEventObject thisEvent = new SaveEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) saveEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // saving is read again before each listener rather than once. If it turns false
                // during dispatch, the remaining listeners get no beforeSave, while afterSave is
                // never gated.
                if (saving) {
                    ((SaveEventListener) thisList.elementAt(i)).beforeSave(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeSave\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterSaveEvent(boolean inserting, boolean editing) {
        SaveEventObject thisEvent = new SaveEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) saveEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((SaveEventListener) thisList.elementAt(i)).afterSave(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterSave\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SaveManuallyEvent firing">

    public synchronized void addSaveManuallyEventListener(SaveManuallyEventListener listener) {
        saveManuallyEventListeners.addElement(listener);
    }

    public synchronized void removeSaveManuallyEventListener(SaveManuallyEventListener listener) {
        saveManuallyEventListeners.removeElement(listener);
    }

    public void fireOnSaveManuallyEvent(boolean inserting, boolean editing) {
        SaveManuallyEventObject thisEvent = new SaveManuallyEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) saveManuallyEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // This gate reads the fields, not the parameters. The parameters only travel
                // inside the event object. Non-short-circuit | gives the same result as || for
                // these booleans.
                if (this.editing | this.inserting) {
                    ((SaveManuallyEventListener) thisList.elementAt(i)).onSaveManually(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"OnSaveManually\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="CancelEvent firing">

    public synchronized void addCancelEventListener(CancelEventListener listener) {
        cancelEventListeners.addElement(listener);
    }

    public synchronized void removeCancelEventListener(CancelEventListener listener) {
        cancelEventListeners.removeElement(listener);
    }

    protected void fireBeforeCancelEvent(boolean inserting, boolean editing) {
        CancelEventObject thisEvent = new CancelEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) cancelEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // beforeCancel is delivered only while canceling is true, checked per listener.
                // afterCancel is always delivered.
                if (canceling) {
                    ((CancelEventListener) thisList.elementAt(i)).beforeCancel(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeCancel\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterCancelEvent(boolean inserting, boolean editing) {
        CancelEventObject thisEvent = new CancelEventObject(this, inserting, editing);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) cancelEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((CancelEventListener) thisList.elementAt(i)).afterCancel(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterCancel\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ExecQueryEvent firing">

    public synchronized void addExecQueryEventListener(ExecQueryEventListener listener) {
        execQueryEventListeners.addElement(listener);
    }

    public synchronized void removeExecQueryEventListener(ExecQueryEventListener listener) {
        execQueryEventListeners.removeElement(listener);
    }

    protected void fireBeforeExecQueryEvent() {
        // Before execution the event always reports executed as false.
        ExecQueryEventObject thisEvent = new ExecQueryEventObject(this, false);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) execQueryEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((ExecQueryEventListener) thisList.elementAt(i)).beforeExecQuery(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeExecQuery\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    /**
     * executed is passed through unchanged, so listeners can tell a run that did not happen from
     * one that did.
     */
    protected void fireAfterExecQueryEvent(boolean executed) {
        ExecQueryEventObject thisEvent = new ExecQueryEventObject(this, executed);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) execQueryEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((ExecQueryEventListener) thisList.elementAt(i)).afterExecQuery(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterExecQuery\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="DeleteEvent firing">

    public synchronized void addDeleteEventListener(DeleteEventListener listener) {
        deleteEventListeners.addElement(listener);
    }

    public synchronized void removeDeleteEventListener(DeleteEventListener listener) {
        deleteEventListeners.removeElement(listener);
    }

    protected void fireBeforeDeleteEvent() {
        DeleteEventObject thisEvent = new DeleteEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) deleteEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                // beforeDelete is delivered only while deleting is true, checked per listener.
                // afterDelete is always delivered.
                if (deleting) {
                    ((DeleteEventListener) thisList.elementAt(i)).beforeDelete(thisEvent);
                }
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeDelete\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterDeleteEvent() {
        DeleteEventObject thisEvent = new DeleteEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) deleteEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((DeleteEventListener) thisList.elementAt(i)).afterDelete(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterDelete\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ScrollEvent firing">

    public synchronized void addScrollEventListener(ScrollEventListener listener) {
        scrollEventListeners.addElement(listener);
    }

    public synchronized void removeScrollEventListener(ScrollEventListener listener) {
        scrollEventListeners.removeElement(listener);
    }

    protected void fireBeforeScrollEvent(int oldRow, int newRow) {
        // Before-scroll is delivered only when inserting, editing, canceling and saving are all
        // false. deleting is not part of this check. When it is blocked, no event object is built.
        if ( !inserting & !editing & !canceling & !saving ) {  // Scrolling event can be fired only if ALL is false...
            ScrollEventObject thisEvent = new ScrollEventObject(this, oldRow, newRow);
            Vector thisList;
            synchronized (this) {
                thisList = (Vector) scrollEventListeners.clone();
            }
            for (int i = 0; i < thisList.size(); i++) {
                try {
                    ((ScrollEventListener) thisList.elementAt(i)).beforeScroll(thisEvent);
                } catch (Exception e) {
                    System.err.println("Uncaught exception fired into \"BeforeScroll\" event: " + e.getMessage());
                    e.printStackTrace();                
                }
            }
        }
    }

    protected void fireAfterScrollEvent(int oldRow, int newRow) {
        // Uses the same four-flag rule as fireBeforeScrollEvent, so a before-scroll and an
        // after-scroll for the same move are fired or dropped under the same flag state.
        if ( !inserting & !editing & !canceling & !saving) {  // Scrolling event can be fired only if ALL is false...
            ScrollEventObject thisEvent = new ScrollEventObject(this, oldRow, newRow);
            Vector thisList;
            synchronized (this) {
                thisList = (Vector) scrollEventListeners.clone();
            }
            for (int i = 0; i < thisList.size(); i++) {
                try {
                    ((ScrollEventListener) thisList.elementAt(i)).afterScroll(thisEvent);
                } catch (Exception e) {
                    System.err.println("Uncaught exception fired into \"AfterScroll\" event: " + e.getMessage());
                    e.printStackTrace();                
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ErrorEvent firing">

    public synchronized void addErrorEventListener(ErrorEventListener listener) {
        errorEventListeners.addElement(listener);
    }

    public synchronized void removeErrorEventListener(ErrorEventListener listener) {
        errorEventListeners.removeElement(listener);
    }

    protected void fireErrorEvent(String eventSource, String errorMessage, int errorCode) {
        // Source, message and code are passed to listeners as given, with no check for null or a
        // zero code.
        ErrorEventObject thisEvent = new ErrorEventObject(this, eventSource, errorMessage, errorCode);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) errorEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((ErrorEventListener) thisList.elementAt(i)).onError(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"OnError\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="CreateStatementEvent firing">

    public synchronized void addCreateStatementEventListener(CreateStatementEventListener listener) {
        createStatementEventListeners.addElement(listener);
    }

    public synchronized void removeCreateStatementEventListener(CreateStatementEventListener listener) {
        createStatementEventListeners.removeElement(listener);
    }

    /**
     * Statement-creation events are fired without any flag check.
     */
    protected void fireBeforeCreateStatementEvent() {
        CreateStatementEventObject thisEvent = new CreateStatementEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) createStatementEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((CreateStatementEventListener) thisList.elementAt(i)).beforeCreateStatement(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"BeforeCreateStatement\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    protected void fireAfterCreateStatementEvent() {
        CreateStatementEventObject thisEvent = new CreateStatementEventObject(this);
        Vector thisList;
        synchronized (this) {
            thisList = (Vector) createStatementEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
            try {
                ((CreateStatementEventListener) thisList.elementAt(i)).afterCreateStatement(thisEvent);
            } catch (Exception e) {
                System.err.println("Uncaught exception fired into \"AfterCreateStatement\" event: " + e.getMessage());
                e.printStackTrace();                
            }
        }
    }

    // </editor-fold>

}
