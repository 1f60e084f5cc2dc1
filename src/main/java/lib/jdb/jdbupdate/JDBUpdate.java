/*
 * Runs a single data-changing SQL statement through executeUpdate on a JDBConnection. The SQL
 * comes either from text given to setSQL or from a file read through a JDBSQLRepository, with
 * newlines flattened and parameters substituted first. A JDBC Statement is created on the first
 * execUpdate and reused until a flag is raised again by changing the connection, toggling
 * exclusive mode or a disconnect. In exclusive mode a clone of the shared connection is made and
 * kept connected and disconnected in step with it. Failures are recorded as the last error,
 * optionally shown in a dialog, and sent to error listeners; update and statement-creation
 * listeners hear before and after events.
 */
package lib.jdb.jdbupdate;

import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import lib.jdb.connection.JDBConnection;
import lib.jdb.connection.event.ConnectEventAdapter;
import lib.jdb.connection.event.ConnectEventObject;
import lib.jdb.connection.event.DisconnectEventAdapter;
import lib.jdb.connection.event.DisconnectEventObject;
import lib.jdb.event.CreateStatementEventListener;
import lib.jdb.event.CreateStatementEventObject;
import lib.jdb.jdbsqlrepository.JDBSQLRepository;
import lib.jdb.jdbupdate.event.ErrorEventListener;
import lib.jdb.jdbupdate.event.ErrorEventObject;
import lib.jdb.jdbupdate.event.UpdateEventListener;
import lib.jdb.jdbupdate.event.UpdateEventObject;
import lib.jdb.util.Parameter;
import lib.jdb.util.idiom.XMLIdiomParser;

public class JDBUpdate implements Serializable
{
    /**
     * Taken from whichever JDBConnection setStatment picks, and held only to create the statement.
     */
    private Connection connection = null;
    /**
     * Reused by every execUpdate until firstTimeExecUpdate is set again; getStatement exposes it
     * for listeners.
     */
    private Statement statement = null;
    /**
     * Last failure message; only the catch blocks assign it, so a later success leaves an old
     * message in place.
     */
    private String error = "";
    /**
     * Row count from the last executeUpdate, reset to 0 whenever execUpdate fails.
     */
    private int affectedRows  = 0;
    private Parameter parameters = new Parameter();
    /**
     * Private clone of jDBConnection, created lazily by execUpdate while exclusive mode is on.
     */
    private JDBConnection jDBConnectionExclusive=null;
    /**
     * While true, the next execUpdate creates a fresh Statement before running.
     */
    private boolean firstTimeExecUpdate=true;
    //Listeners: inicio
    private Vector<UpdateEventListener> updateEventListeners = new Vector<UpdateEventListener>();
    private Vector<ErrorEventListener> errorEventListeners = new Vector<ErrorEventListener>();
    private Vector<CreateStatementEventListener> createStatementEventListeners = new Vector<CreateStatementEventListener>();
    //Fim Listeners
    private JDBConnection jDBConnection=null;
    private JDBSQLRepository jDBSQLRepository=null;
    /**
     * The four-letter text "null", not a null reference, marks "no file"; the file readers treat
     * it like the empty string.
     */
    private String SQLFileName="null";
    private String SQL="null";
    private boolean showMessageOnError=true;
    private boolean useSQLFile=false;
    private boolean exclusiveConnection=false;
    /**
     * Both adapters are kept so setJDBConnection can unregister them from the connection they were
     * added to.
     */
    private DisconnectEventAdapter disconnectEventAdapter=null;
    private ConnectEventAdapter connectEventAdapter=null;

    //Constants
    public static final String EXEC_UPDATE="execUpdate";
    public static final String GET_SQL_FROM_FILE="getSQLFromFile";
    public static final String GET_PLAIN_SQL_FROM_FILE="getPlainSQLFromFile";
    //Fim Constants

    public JDBUpdate()
    {
    }

    public JDBConnection getJDBConnection()
    {
        return jDBConnection;
    }

    /**
     * The old connection loses its listeners, and any clone is disconnected and dropped because it
     * was made from the old connection. Forcing firstTimeExecUpdate makes the next run build a
     * statement on the new connection. Passing null simply detaches everything.
     */
    public void setJDBConnection(JDBConnection jDBConnection)
    {
        if(this.jDBConnection!=null)
        {
            this.jDBConnection.removeDisconnectEventListener(disconnectEventAdapter);
            this.jDBConnection.removeConnectEventListener(connectEventAdapter);
        }
        if(jDBConnectionExclusive!=null)
        {
            jDBConnectionExclusive.disconnetDB();
            jDBConnectionExclusive=null;
        }
        this.jDBConnection = jDBConnection;
        firstTimeExecUpdate=true;
        if(jDBConnection!=null)
        {
            this.jDBConnection.addDisconnectEventListener
            (
                disconnectEventAdapter=new DisconnectEventAdapter()
                {
                    public void afterDisconnect(DisconnectEventObject e)
                    {
                        jDBConnectionAfterDisconnect(e);
                    }
                }
            );
            this.jDBConnection.addConnectEventListener
            (
                connectEventAdapter=new ConnectEventAdapter()
                {
                    public void afterConnect(ConnectEventObject e)
                    {
                        jDBConnectionAfterConnect(e);
                    }
                }
            );
        }
    }

    public boolean isExclusiveConnection()
    {
        return exclusiveConnection;
    }

    /**
     * Turning the mode off disconnects and drops the clone. Turning it on only resets the flag,
     * and the clone is made on the next execUpdate.
     */
    public void setExclusiveConnection(boolean exclusiveConnection)
    {
        this.exclusiveConnection = exclusiveConnection;
        firstTimeExecUpdate=true;
        if( (!exclusiveConnection) & (jDBConnectionExclusive!=null) )
        {
           jDBConnectionExclusive.disconnetDB();
           jDBConnectionExclusive=null;
        }
    }

    public JDBConnection getJDBConnectionExclusive()
    {
        return jDBConnectionExclusive;
    }

    public Statement getStatement()
    {
        return statement;
    }

    public JDBSQLRepository getJDBSQLRepository()
    {
       return jDBSQLRepository;
    }

    public void setJDBSQLRepository(JDBSQLRepository jDBSQLRepository)
    {
       this.jDBSQLRepository = jDBSQLRepository;
    }

    public String getSQLFileName()
    {
       return SQLFileName;
    }

    public void setSQLFileName(String SQLFileName)
    {
       this.SQLFileName = SQLFileName;
    }

    public void setSQL(String sql)
    {
        SQL = sql;
    }

    /**
     * Null or empty SQL is returned untouched. Otherwise each newline becomes a space before
     * parameter substitution, so "UPDATE t\nSET a=1" is sent as "UPDATE t SET a=1".
     */
    public String getSQL()
    {
        if(SQL==null ||SQL.equals("")) return SQL;
        String SQLWithOutENTERCharacter=SQL.replace('\n',' ');
        SQLWithOutENTERCharacter=parameters.shiftParametersForValues(SQLWithOutENTERCharacter);
        return SQLWithOutENTERCharacter;
    }

    /**
     * Returns the stored text with neither newline flattening nor parameter substitution.
     */
    public String getPlainSQL()
    {
        return SQL;
    }

    /**
     * Reads the named file and applies the same flattening and substitution as getSQL. Any read
     * failure records the message, optionally beeps and shows a dialog, and fires an error with
     * source GET_SQL_FROM_FILE and code 0. It then returns "", which execUpdate still passes to
     * executeUpdate.
     */
    public String getSQLFromFile()
    {
      String tmpSQL;
      String title;
      if(
          (
              (!SQLFileName.equals("null"))
                  &
              (!SQLFileName.equals(""))
          )
      )
      {
         try
         {
             if(jDBSQLRepository!=null)
             {
                 tmpSQL=jDBSQLRepository.getFileContent(SQLFileName);
             }else
             {
                 // With no repository set, a default-constructed one is used for this single read.
                 tmpSQL=new JDBSQLRepository().getFileContent(SQLFileName);
             }
         }catch(FileNotFoundException e)
         {
             error=e.getMessage();
             if(showMessageOnError)
             {
                 System.out.println(e.getMessage());
                 title= getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt1");
                 Toolkit.getDefaultToolkit().beep();
                 JOptionPane.showMessageDialog(null,error,title, JOptionPane.ERROR_MESSAGE);
             }
             fireErrorEvent(GET_SQL_FROM_FILE,error,0);
             return "";
         }catch(IOException e)
         {
             error=e.getMessage();
             if(showMessageOnError)
             {
                 System.out.println(e.getMessage());
                 title= getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt1");
                 Toolkit.getDefaultToolkit().beep();
                 JOptionPane.showMessageDialog(null,error,title, JOptionPane.ERROR_MESSAGE);
             }
             fireErrorEvent(GET_SQL_FROM_FILE,error,0);
             return "";
         }catch(Exception e)
         {
             error=e.getMessage();
             if(showMessageOnError)
             {
                 System.out.println(e.getMessage());
                 title= getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt1");
                 Toolkit.getDefaultToolkit().beep();
                 JOptionPane.showMessageDialog(null,error,title, JOptionPane.ERROR_MESSAGE);
             }
             fireErrorEvent(GET_SQL_FROM_FILE,error,0);
             return "";
         }
         String SQLWithOutENTERCharacter=tmpSQL.replace('\n',' ');
         SQLWithOutENTERCharacter=parameters.shiftParametersForValues(SQLWithOutENTERCharacter);
         return SQLWithOutENTERCharacter;
      }else
      {
          // A file name of "null" or "" yields an empty string without any error event.
          return "";
      }
    }

    /**
     * Same read and error handling as getSQLFromFile, but the text is returned raw and errors name
     * GET_PLAIN_SQL_FROM_FILE.
     */
    public String getPlainSQLFromFile()
    {
      if(
          (
              (!SQLFileName.equals("null"))
                  &
              (!SQLFileName.equals(""))
          )
      )
      {
         try
         {
             String tmpSQL;
             if(jDBSQLRepository!=null)
             {
                 tmpSQL=jDBSQLRepository.getFileContent(SQLFileName);
             }else
             {
                 tmpSQL=new JDBSQLRepository().getFileContent(SQLFileName);
             }
             return tmpSQL;
         }catch(FileNotFoundException e)
         {
             error=e.getMessage();
             if(showMessageOnError)
             {
                 System.out.println(e.getMessage());
                 String title= getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt1");
                 Toolkit.getDefaultToolkit().beep();
                 JOptionPane.showMessageDialog(null,error,title, JOptionPane.ERROR_MESSAGE);
             }
             fireErrorEvent(GET_PLAIN_SQL_FROM_FILE,error,0);
             return "";
         }catch(IOException e)
         {
             error=e.getMessage();
             if(showMessageOnError)
             {
                 System.out.println(e.getMessage());
                 String title= getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt1");
                 Toolkit.getDefaultToolkit().beep();
                 JOptionPane.showMessageDialog(null,error,title, JOptionPane.ERROR_MESSAGE);
             }
             fireErrorEvent(GET_PLAIN_SQL_FROM_FILE,error,0);
             return "";
         }catch(Exception e)
         {
             error=e.getMessage();
             if(showMessageOnError)
             {
                 System.out.println(e.getMessage());
                 String title= getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt1");
                 Toolkit.getDefaultToolkit().beep();
                 JOptionPane.showMessageDialog(null,error,title, JOptionPane.ERROR_MESSAGE);
             }
             fireErrorEvent(GET_PLAIN_SQL_FROM_FILE,error,0);
             return "";
         }
      }
      return "";
    }


    public boolean isShowMessageOnError()
    {
       return showMessageOnError;
    }

    public void setShowMessageOnError(boolean showMessageOnError)
    {
       this.showMessageOnError = showMessageOnError;
    }

    public boolean isUseSQLFile()
    {
        return useSQLFile;
    }

    public void setUseSQLFile(boolean useSQLFile)
    {
        this.useSQLFile = useSQLFile;
    }

    public int getQuantityAffectedRows()
    {
        return affectedRows;
    }

    public String getErrorMessage()
    {
        return error;
    }

    public Parameter getParameters()
    {
        return parameters;
    }

    public boolean isFirstTimeExecUpdate()
    {
        return firstTimeExecUpdate;
    }

    /**
     * Steps run in a fixed order: connect the clone if needed, create the statement if flagged,
     * fire beforeUpdate, execute, then fire afterUpdate. Returns false after any SQLException or
     * JDBUpdateException. In that case the message template mt2 gets its NL1, NL2 and p1
     * placeholders filled with two newlines and the error text, and the error event carries the
     * SQL vendor code or 0.
     */
    public boolean execUpdate()
    {
        try
        {
            // The clone is made once, only while exclusive mode is on and a shared connection
            // exists. Its own disconnect listener raises the flag so a dead statement is not
            // reused.
            if( (exclusiveConnection) & (jDBConnectionExclusive==null) & (jDBConnection!=null) )
            {
                jDBConnectionExclusive=jDBConnection.clone();
                jDBConnectionExclusive.addDisconnectEventListener
                (
                    new DisconnectEventAdapter()
                    {
                        public void afterDisconnect(DisconnectEventObject e)
                        {
                            jDBConnectionExclusiveAfterDisconnect(e);
                        }
                    }
                );
                jDBConnectionExclusive.connectDB();
            }
            // The flag is cleared only after setStatment succeeds, so a failed creation is retried
            // on the next call.
            if(firstTimeExecUpdate)
            {
                setStatment();
                firstTimeExecUpdate=false;
            }
            fireBeforeUpdateEvent();
            if(useSQLFile)
            {
                // useSQLFile picks the source on every call, so switching it takes effect without
                // rebuilding the statement.
                affectedRows = statement.executeUpdate(getSQLFromFile());
            }else
            {
                affectedRows = statement.executeUpdate(getSQL());
            }
            fireAfterUpdateEvent();
            return true;
        }catch(SQLException e)
        {
            // Zeroed so a count from an earlier success is not reported after this failure.
            affectedRows = 0;
            error = e.getMessage();
            if(showMessageOnError)
            {
                String mt2 = getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt2");
                Parameter parameter=new Parameter();
                parameter.addParameter("NL1","\n");
                parameter.addParameter("NL2","\n");
                parameter.addParameter("p1",error);
                mt2 = parameter.shiftParametersForValues(mt2);
                String mt3 = getJDBConnection().getXMLIdiomParser().getText("jdbupdate","mt3");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null,mt2,mt3, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent(EXEC_UPDATE,error,e.getErrorCode());
            return false;
        }catch(JDBUpdateException e)
        {
            affectedRows = 0;
            error = e.getMessage();
            if(showMessageOnError)
            {
                // Falls back to the English idiom parser because this exception can be raised
                // precisely when no connection is set.
                XMLIdiomParser xmlIdiomParser = jDBConnection!=null ? jDBConnection.getXMLIdiomParser() : XMLIdiomParser.getInstance("en");
                String mt2 = xmlIdiomParser.getText("jdbupdate","mt2");
                Parameter parameter=new Parameter();
                parameter.addParameter("NL1","\n");
                parameter.addParameter("NL2","\n");
                parameter.addParameter("p1",error);
                mt2 = parameter.shiftParametersForValues(mt2);
                String mt3 = xmlIdiomParser.getText("jdbupdate","mt3");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null,mt2,mt3, JOptionPane.ERROR_MESSAGE);
            }
            fireErrorEvent(EXEC_UPDATE,error,0);
            return false;
        }
    }

    /**
     * Fires beforeCreateStatement even when creation then fails; afterCreateStatement fires only
     * on success. The clone is used in exclusive mode, else the shared connection. Every failure
     * inside the try, including the "not connected" JDBUpdateException, is caught by
     * catch(Exception) and rewrapped. Its message then starts with the exception class, a newline,
     * and the original message.
     */
    private void setStatment() throws JDBUpdateException
    {
        fireBeforeCreateStatementEvent();
        JDBConnection jDBCon;
        if(exclusiveConnection)
            jDBCon=jDBConnectionExclusive;
        else
            jDBCon=jDBConnection;

        if(jDBCon==null)
        {
           throw new JDBUpdateException("JDBUpdateException: JDBConnection can not be null.");
        }
        connection = jDBCon.getConnection();
        try
        {
            if(connection==null)
            {
                throw new JDBUpdateException("JDBUpdateException: the JDBConnection is not connected to the database.");
            }
            statement = connection.createStatement();
            fireAfterCreateStatementEvent();
        }catch(SQLException e)
        {
            throw new JDBUpdateException(e.getClass()+ "\n"+ e.getMessage());
        }catch(NullPointerException e)
        {
            throw new JDBUpdateException(e.getClass()+ "\n"+ e.getMessage());
        }catch(Exception e)
        {
            throw new JDBUpdateException(e.getClass()+ "\n"+ e.getMessage());
        }
    }

    /**
     * Losing the clone invalidates the statement built on it, so the next run recreates it.
     */
    private void jDBConnectionExclusiveAfterDisconnect(DisconnectEventObject e)
    {
        firstTimeExecUpdate=true;
    }

    /**
     * A shared disconnect also disconnects the clone, keeping the two in step.
     */
    private void jDBConnectionAfterDisconnect(DisconnectEventObject e)
    {
        firstTimeExecUpdate=true;
        if( (exclusiveConnection) & (jDBConnectionExclusive!=null) )
        {
            jDBConnectionExclusive.disconnetDB();
        }
    }

    /**
     * Only an existing clone is reconnected; the flag was already raised by the disconnect that
     * came before.
     */
    private void jDBConnectionAfterConnect(ConnectEventObject e)
    {
      if( (exclusiveConnection) & (jDBConnectionExclusive!=null) )
      {
         jDBConnectionExclusive.connectDB();
      }
    }

    //Listeners: inicio
    public synchronized void addUpdateEventListener(UpdateEventListener l)
    {
      updateEventListeners.addElement(l);
    }

    public synchronized void removeUpdateEventListener(UpdateEventListener l)
    {
      updateEventListeners.removeElement(l);
    }

    /**
     * The listener list is copied under the object's lock, so the loop runs outside the lock. A
     * listener added or removed during dispatch then only affects later events.
     */
    protected void fireBeforeUpdateEvent()
    {
        UpdateEventObject thisEvent =new UpdateEventObject(this);
        Vector thisList;
        synchronized(this)
        {
            thisList=(Vector)updateEventListeners.clone();
        }
        for(int i=0;i<thisList.size();i++)
        {
            ((UpdateEventListener)thisList.elementAt(i)).beforeUpdate(thisEvent);
        }
    }

    protected void fireAfterUpdateEvent()
    {
        UpdateEventObject thisEvent =new UpdateEventObject(this);
        Vector thisList;
        synchronized(this)
        {
            thisList=(Vector)updateEventListeners.clone();
        }
        for(int i=0;i<thisList.size();i++)
        {
            ((UpdateEventListener)thisList.elementAt(i)).afterUpdate(thisEvent);
        }
    }

    public synchronized void addErrorEventListener(ErrorEventListener l)
    {
        errorEventListeners.addElement(l);
    }

    public synchronized void removeErrorEventListener(ErrorEventListener l)
    {
        errorEventListeners.removeElement(l);
    }

    /**
     * errorCode is the SQLException vendor code for execution failures and 0 for file and
     * statement-creation failures.
     */
    protected void fireErrorEvent(String eventSource,String errorMessage,int errorCode)
    {
        ErrorEventObject thisEvent =new ErrorEventObject(this,eventSource,errorMessage,errorCode);
        Vector thisList;
        synchronized(this)
        {
            thisList=(Vector)errorEventListeners.clone();
        }
        for(int i=0;i<thisList.size();i++)
        {
            ((ErrorEventListener)thisList.elementAt(i)).onError(thisEvent);
        }
    }

    public synchronized void addCreateStatementEventListener(CreateStatementEventListener l)
    {
      createStatementEventListeners.addElement(l);
    }

    public synchronized void removeCreateStatementEventListener(CreateStatementEventListener l)
    {
      createStatementEventListeners.removeElement(l);
    }

    /**
     * Called from setStatment before a connection is chosen, so listeners run even when creation
     * later fails.
     */
    protected void fireBeforeCreateStatementEvent()
    {
        CreateStatementEventObject thisEvent =new CreateStatementEventObject(this);
        Vector thisList;
        synchronized(this)
        {
            thisList=(Vector)createStatementEventListeners.clone();
        }
        for(int i=0;i<thisList.size();i++)
        {
            ((CreateStatementEventListener)thisList.elementAt(i)).beforeCreateStatement(thisEvent);
        }
    }

    protected void fireAfterCreateStatementEvent()
    {
        CreateStatementEventObject thisEvent =new CreateStatementEventObject(this);
        Vector thisList;
        synchronized(this)
        {
            thisList=(Vector)createStatementEventListeners.clone();
        }
        for(int i=0;i<thisList.size();i++)
        {
            ((CreateStatementEventListener)thisList.elementAt(i)).afterCreateStatement(thisEvent);
        }
    }
    //Fim Listeners

}
