package lib.jdb.jdbquery;

import java.awt.Toolkit;
import java.beans.PropertyChangeSupport;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import lib.jdb.connection.JDBConnection;
import lib.jdb.connection.event.ConnectEventAdapter;
import lib.jdb.connection.event.ConnectEventObject;
import lib.jdb.connection.event.DisconnectEventAdapter;
import lib.jdb.connection.event.DisconnectEventObject;
import lib.jdb.control.jdblookupfield.JDBLookUpField;
import lib.jdb.event.CreateStatementEventListener;
import lib.jdb.jdbquery.event.CancelEventListener;
import lib.jdb.jdbquery.event.DeleteEventListener;
import lib.jdb.jdbquery.event.EditEventListener;
import lib.jdb.jdbquery.event.ErrorEventListener;
import lib.jdb.jdbquery.event.ExecQueryEventListener;
import lib.jdb.jdbquery.event.InsertEventListener;
import lib.jdb.jdbquery.event.SaveEventListener;
import lib.jdb.jdbquery.event.SaveManuallyEventListener;
import lib.jdb.jdbquery.event.ScrollEventListener;
import lib.jdb.jdbsqlrepository.JDBSQLRepository;
import lib.jdb.util.Ignore;
import lib.jdb.util.Parameter;

/**
 * Holds a JDBC result set with its fields and rows, and runs a mode machine of inserting, editing,
 * canceling, saving and deleting flags. insert() and edit() start only when none of them is set.
 * Each mode change is announced through propertyChangeSupport under the flag's name.
 */
public class JDBQuery implements Serializable
{

    private Connection connection = null;

    private Statement statement = null;

    private ResultSet resultSet = null;

    private Parameter parameters = new Parameter();

    private JDBConnection jDBConnectionExclusive = null;

    private JDBConnection jDBConnectionExclusiveToRefresh = null;

    private Vector<String> fields = new Vector();

    private Vector<Integer> fieldsTypes = new Vector();

    private Vector<Object> fieldsFormatters = null;

    private Vector<Vector<Object>> fieldsFormattersConf = new Vector();

    private Vector<String> fieldsVisible = new Vector();

    private Vector<Object> currentFieldsValues = new Vector();

    private Vector<Object> newCurrentFieldsValues = new Vector();

    private Vector<Vector<Object>> rows = new Vector();

    private Vector<Vector<Object>> rowsVisible = new Vector();

    private int fieldsVisibleQuantityWithOutLookUpFields = 0;

    private int fieldsQuantity = 0;

    private Vector<JDBLookUpField> jDBLookUpFields = new Vector();

    private String error = "";

    private boolean firstTimeExecQuery = true;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    private int rowBeforeInsert = -1;

    private String previousSQL = null;

    private boolean saveManually = false;

    private Vector<InsertEventListener> insertEventListeners = new Vector();

    private Vector<EditEventListener> editEventListeners = new Vector();

    private Vector<SaveEventListener> saveEventListeners = new Vector();

    private Vector<SaveManuallyEventListener> saveManuallyEventListeners = new Vector();

    private Vector<CancelEventListener> cancelEventListeners = new Vector();

    private Vector<ExecQueryEventListener> execQueryEventListeners = new Vector();

    private Vector<DeleteEventListener> deleteEventListeners = new Vector();

    private Vector<ScrollEventListener> scrollEventListeners = new Vector();

    private Vector<ErrorEventListener> errorEventListeners = new Vector();

    private Vector<CreateStatementEventListener> createStatementEventListeners = new Vector();

    private boolean inserting = false;

    private boolean insertingAvoidCancel = false;

    private boolean editing = false;

    private boolean editingAvoidCancel = false;

    private boolean saving = false;

    private boolean canceling = false;

    private boolean deleting = false;

    private JDBConnection jDBConnection = null;

    private JDBSQLRepository jDBSQLRepository = null;

    /**
     * The literal string "null", not a null reference, marks an unset value here and in the other
     * String settings. getSQLFromFile treats it the same as an empty file name.
     */
    private String SQLFileName = "null";

    private String SQL = "null";

    /**
     * insert(), edit() and cancel() do nothing while this is false. moveToInsertRow and
     * cancelRowUpdates need an updatable result set.
     */
    private boolean concurUpdatable = true;

    private String visibleFields = "null";

    private String dateFormat = "yyyy/MM/dd";

    private String timeFormat = "HH:mm:ss";

    private String timeStampFormat = "yyyy/MM/dd HH:mm:ss";

    private String decimalFormat = "0.00";

    private String language = "null";

    private boolean showMessageOnError = true;

    private boolean useSQLFile = false;

    private String customFieldsTypes = "null";

    private boolean refreshAfterInsert = false;

    private String refreshAfterInsertLocateField = "null";

    private boolean refreshAfterEdit = false;

    private boolean refreshAfterDelete = false;

    private boolean exclusiveConnection = false;

    private String fieldsToIgnoreOnInsert = "null";

    private boolean nullOnIgnoredFieldsToInsert = false;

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
     */
    public final static Object IGNORE_OBJECT = new Ignore();

    public final static String IGNORE = Ignore.class.toString();

    public JDBConnection getJDBConnection()
    {
        return(jDBConnection);
    }

    public void setJDBConnection(JDBConnection jDBConnection)
    {
        this.jDBConnection = jDBConnection;
        // Each call registers a new pair of connect and disconnect listeners. Listeners added to a
        // previously set connection are not removed here.
        if( this.jDBConnection != null )
        {
                this.jDBConnection.addDisconnectEventListener(new DisconnectEventAdapter()
                {
                    public void afterDisconnect(DisconnectEventObject e)
                    {
                        jDBConnectionAfterDisconnect(e);
                    }

                });

                this.jDBConnection.addConnectEventListener(new ConnectEventAdapter()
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

}
