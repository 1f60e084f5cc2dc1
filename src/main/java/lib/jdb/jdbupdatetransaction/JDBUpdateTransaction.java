/*
 * Runs one SQL update against a JDBConnection and keeps the affected row count. The SQL comes
 * either from a string set with setSQL or from a file read through JDBSQLRepository. execUpdate
 * creates one Statement on its first call and reuses it until a connection change, a flag change
 * or a disconnect sets firstTimeExecUpdate back to true. With exclusiveConnection set, it clones
 * the shared connection and mirrors the shared connection's connect and disconnect events onto the
 * clone. Failures are stored in error, optionally shown in a Swing dialog and sent to error
 * listeners; update listeners hear before and after each executed statement.
 */
package lib.jdb.jdbupdatetransaction;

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
import lib.jdb.jdbupdatetransaction.event.ErrorEventListener;
import lib.jdb.jdbupdatetransaction.event.ErrorEventObject;
import lib.jdb.jdbupdatetransaction.event.UpdateEventListener;
import lib.jdb.jdbupdatetransaction.event.UpdateEventObject;
import lib.jdb.util.Parameter;
import lib.jdb.util.idiom.XMLIdiomParser;

public class JDBUpdateTransaction implements Serializable {

  /**
   * Raw JDBC connection taken from the chosen JDBConnection when the statement is created.
   */
  private Connection connection = null;
  /**
   * Created by setStatment and reused by every execUpdate until firstTimeExecUpdate is reset; null
   * before the first call.
   */
  private Statement statement = null;
  /**
   * Message of the most recent failure; no shown code clears it, so after a success it still holds
   * the last error.
   */
  private String error = "";
  /**
   * Row count from the last executeUpdate, set to 0 when statement creation fails.
   */
  private int affectedRows = 0;
  /**
   * Shared parameter set that callers fill through getParameters; getSQL and getSQLFromFile apply
   * it, while the plain getters do not.
   */
  private Parameter parameters = new Parameter();
  /**
   * Private clone of jDBConnection, made by execUpdate when exclusiveConnection is true; null
   * otherwise or after it is dropped.
   */
  private JDBConnection jDBConnectionExclusive = null;
  /**
   * True means the next execUpdate must build a new Statement; it is set false only after
   * setStatment succeeds, so a failed creation is retried on the next call.
   */
  private boolean firstTimeExecUpdate = true;
  private Vector<UpdateEventListener> updateEventListeners = new Vector<UpdateEventListener>();
  private Vector<ErrorEventListener> errorEventListeners = new Vector<ErrorEventListener>();
  private Vector<CreateStatementEventListener> createStatementEventListeners = new Vector<CreateStatementEventListener>();

  private JDBConnection jDBConnection = null;
  private JDBSQLRepository jDBSQLRepository = null;
  /**
   * The text "null" marks that no file is chosen; both file getters skip reading when the name is
   * "null" or empty.
   */
  private String SQLFileName = "null";
  private String SQL = "null";

  /**
   * When true, failures also beep and open a modal error dialog before listeners are notified.
   */
  private boolean showMessageOnError = true;
  /**
   * Chooses the source for execUpdate: the file text through getSQLFromFile when true, the SQL
   * string through getSQL when false.
   */
  private boolean useSQLFile = false;
  private boolean exclusiveConnection = false;
  /**
   * Adapters registered on the shared jDBConnection, kept so that setJDBConnection can remove them
   * when the connection is replaced.
   */
  private DisconnectEventAdapter disconnectEventAdapter = null;
  private ConnectEventAdapter connectEventAdapter = null;

  /**
   * Labels passed to fireErrorEvent that name the method that failed; every shown call passes
   * error code 0.
   */
  public static final String EXEC_UPDATE = "execUpdate";
  public static final String GET_SQL_FROM_FILE = "getSQLFromFile";
  public static final String GET_PLAIN_SQL_FROM_FILE = "getPlainSQLFromFile";

  public JDBConnection getJDBConnection() {
    return jDBConnection;
  }

  /**
   * Detaches from the previous connection first: removes its two adapters, then disconnects and
   * drops any exclusive clone, since the clone was made from the old connection. Resetting
   * firstTimeExecUpdate makes the next execUpdate create its statement on the new connection.
   * Passing null only detaches.
   */
  public void setJDBConnection(JDBConnection jDBConnection) {
    if (this.jDBConnection != null) {
      this.jDBConnection.removeDisconnectEventListener(disconnectEventAdapter);
      this.jDBConnection.removeConnectEventListener(connectEventAdapter);
    }
    if (jDBConnectionExclusive != null) {
      jDBConnectionExclusive.disconnetDB();
      jDBConnectionExclusive = null;
    }
    this.jDBConnection = jDBConnection;
    firstTimeExecUpdate = true;
    if (jDBConnection != null) {
      // Disconnecting the shared connection resets the statement flag and disconnects the
      // exclusive clone; connecting it reconnects the clone.
      this.jDBConnection.addDisconnectEventListener(disconnectEventAdapter = new DisconnectEventAdapter() {
        public void afterDisconnect(DisconnectEventObject evt) {
          jDBConnectionAfterDisconnect(evt);
        }
      });
      this.jDBConnection.addConnectEventListener(connectEventAdapter = new ConnectEventAdapter() {
        public void afterConnect(ConnectEventObject evt) {
          jDBConnectionAfterConnect(evt);
        }
      });
    }
  }

  public boolean isExclusiveConnection() { return exclusiveConnection; }

  /**
   * Changing the flag in either direction forces a new statement. Turning it off also disconnects
   * and drops the clone, while turning it on takes effect only when execUpdate next makes a clone.
   */
  public void setExclusiveConnection(boolean exclusiveConnection) {
    this.exclusiveConnection = exclusiveConnection;
    firstTimeExecUpdate = true;
    if (exclusiveConnection == false & jDBConnectionExclusive != null) {
      jDBConnectionExclusive.disconnetDB();
      jDBConnectionExclusive = null;
    }
  }

  public JDBConnection getJDBConnectionExclusive() {
    return jDBConnectionExclusive;
  }
  public Statement getStatement() {
    return statement;
  }

  public JDBSQLRepository getJDBSQLRepository() {
    return jDBSQLRepository;
  }

  public void setJDBSQLRepository(JDBSQLRepository jDBSQLRepository) {
    this.jDBSQLRepository = jDBSQLRepository;
  }

  public String getSQLFileName() {
    return SQLFileName;
  }

  public void setSQLFileName(String SQLFileName) {
    this.SQLFileName = SQLFileName;
  }

  public void setSQL(String SQL){
    this.SQL = SQL;
  }

  /**
   * Line breaks become spaces before parameters.shiftParametersForValues runs, so substituted
   * values are not touched by that step; a two-line "UPDATE t" / "SET a=1" becomes "UPDATE t SET
   * a=1" first. A null or empty SQL is returned unchanged.
   */
  public String getSQL() {
    String sqlText = "";
    if (SQL != null && !SQL.equals("")) {
      sqlText = SQL.replace('\n', ' ');
      sqlText = parameters.shiftParametersForValues(sqlText);
    } else {
      sqlText = SQL;
    }
    return sqlText;
  }

  /**
   * Returns SQL exactly as set, with no newline replacement or parameter substitution.
   */
  public String getPlainSQL() {
    return SQL;
  }

  /**
   * Reads the file named SQLFileName through the configured repository, or through a new
   * JDBSQLRepository when none is set, then applies the same newline and parameter steps as
   * getSQL. Returns "" without reading when the name is "null" or empty, and also returns "" after
   * reporting a failed read.
   */
  public String getSQLFromFile() {
    String sqlFromFile = "";
    if (!SQLFileName.equals("null") & !SQLFileName.equals("")) {
      try {
        if (jDBSQLRepository != null)
          sqlFromFile = jDBSQLRepository.getFileContent(SQLFileName);
        else
          sqlFromFile = new JDBSQLRepository().getFileContent(SQLFileName);
      } catch (FileNotFoundException ex) {
        // FileNotFoundException must be caught before IOException, its superclass. All three
        // handlers do the same work: store the message, optionally print it and show the dialog,
        // fire the error event, and return "".
        error = ex.getMessage();
        if (showMessageOnError) {
          System.out.println(ex.getMessage());
          // The dialog title comes from the shared jDBConnection's idiom parser, so this path
          // needs a connection to be set when showMessageOnError is true.
          String mt1 = this.getJDBConnection().getXMLIdiomParser().getText("jdbupdatetransaction", "mt1");
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(null, error, mt1, JOptionPane.ERROR_MESSAGE);
        }
        fireErrorEvent(GET_SQL_FROM_FILE, error, 0);
        return "";
      } catch (IOException ex) {
        error = ex.getMessage();
        if (showMessageOnError) {
          System.out.println(ex.getMessage());
          String mt1 = this.getJDBConnection().getXMLIdiomParser().getText("jdbupdatetransaction", "mt1");
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(null, error, mt1, JOptionPane.ERROR_MESSAGE);
        }
        fireErrorEvent(GET_SQL_FROM_FILE, error, 0);
        return "";
      } catch (Exception ex) {
        error = ex.getMessage();
        if (showMessageOnError) {
          System.out.println(ex.getMessage());
          String mt1 = this.getJDBConnection().getXMLIdiomParser().getText("jdbupdatetransaction", "mt1");
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(null, error, mt1, JOptionPane.ERROR_MESSAGE);
        }
        fireErrorEvent(GET_SQL_FROM_FILE, error, 0);
        return "";
      }
      sqlFromFile = sqlFromFile.replace('\n', ' ');
      sqlFromFile = parameters.shiftParametersForValues(sqlFromFile);
    }
    return sqlFromFile;
  }

  /**
   * Same lookup and error handling as getSQLFromFile, but returns the file text raw, with line
   * breaks and parameter names left in place, and reports failures under GET_PLAIN_SQL_FROM_FILE.
   */
  public String getPlainSQLFromFile() {
    String sqlFromFile = "";
    if (!SQLFileName.equals("null") & !SQLFileName.equals("")) {
      try {
        if (jDBSQLRepository != null)
          sqlFromFile = jDBSQLRepository.getFileContent(SQLFileName);
        else
          sqlFromFile = new JDBSQLRepository().getFileContent(SQLFileName);
      } catch (FileNotFoundException ex) {
        error = ex.getMessage();
        if (showMessageOnError) {
          System.out.println(ex.getMessage());
          String mt1 = this.getJDBConnection().getXMLIdiomParser().getText("jdbupdatetransaction", "mt1");
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(null, error, mt1, JOptionPane.ERROR_MESSAGE);
        }
        fireErrorEvent(GET_PLAIN_SQL_FROM_FILE, error, 0);
        return "";
      } catch (IOException ex) {
        error = ex.getMessage();
        if (showMessageOnError) {
          System.out.println(ex.getMessage());
          String mt1 = this.getJDBConnection().getXMLIdiomParser().getText("jdbupdatetransaction", "mt1");
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(null, error, mt1, JOptionPane.ERROR_MESSAGE);
        }
        fireErrorEvent(GET_PLAIN_SQL_FROM_FILE, error, 0);
        return "";
      } catch (Exception ex) {
        error = ex.getMessage();
        if (showMessageOnError) {
          System.out.println(ex.getMessage());
          String mt1 = this.getJDBConnection().getXMLIdiomParser().getText("jdbupdatetransaction", "mt1");
          Toolkit.getDefaultToolkit().beep();
          JOptionPane.showMessageDialog(null, error, mt1, JOptionPane.ERROR_MESSAGE);
        }
        fireErrorEvent(GET_PLAIN_SQL_FROM_FILE, error, 0);
        return "";
      }
      return sqlFromFile;
    } else {
      return "";
    }
  }

  public boolean isShowMessageOnError() {
    return showMessageOnError;
  }

  public void setShowMessageOnError(boolean showMessageOnError) {
    this.showMessageOnError = showMessageOnError;
  }

  public boolean isUseSQLFile() {
    return useSQLFile;
  }

  public void setUseSQLFile(boolean useSQLFile) {
    this.useSQLFile = useSQLFile;
  }

  public int getQuantityAffectedRows() {
    return affectedRows;
  }

  public String getErrorMessage() {
    return error;
  }

  public Parameter getParameters() {
    return parameters;
  }

  public boolean isFirstTimeExecUpdate() {
    return firstTimeExecUpdate;
  }

  /**
   * Returns true once the statement has run, and false when statement creation failed, which has
   * already been reported by then. An SQLException from executeUpdate is declared rather than
   * caught, so it reaches the caller with no error event, no dialog and no change to affectedRows
   * or error.
   */
  public boolean execUpdate() throws SQLException {

    try {

      // The clone is made only once, and only when a shared connection exists to copy. Its own
      // disconnect listener resets the statement flag, so a reconnected clone gets a fresh
      // statement.
      if (exclusiveConnection & jDBConnectionExclusive == null & jDBConnection != null) {
        jDBConnectionExclusive = jDBConnection.clone();
        jDBConnectionExclusive.addDisconnectEventListener(new DisconnectEventAdapter() {
          public void afterDisconnect(DisconnectEventObject evt) {
            jDBConnectionExclusiveAfterDisconnect(evt);
          }
        });
        jDBConnectionExclusive.connectDB();
      }
      // Runs after the clone is connected, because setStatment takes its connection from the clone
      // when exclusiveConnection is true.
      if (firstTimeExecUpdate) {
        setStatment();
        firstTimeExecUpdate = false;
      }
      // Before-listeners run before the SQL text is built, so they can still change parameters or
      // the SQL fields for this execution.
      fireBeforeUpdateEvent();
      // The file or string is read again on every call, so changes to SQL, the file or parameters
      // take effect without rebuilding the statement.
      if (useSQLFile)
        affectedRows = statement.executeUpdate(getSQLFromFile());
      else
        affectedRows = statement.executeUpdate(getSQL());

      fireAfterUpdateEvent();
      return true;
    } catch (JDBUpdateTransactionException ex) {
      affectedRows = 0;
      error = ex.getMessage();
      if (showMessageOnError) {
        // Falls back to the English idiom parser when no shared connection is set. The st1 text is
        // a template whose p1 is replaced by the error message.
        XMLIdiomParser xmlIdiomParser = jDBConnection != null ? jDBConnection.getXMLIdiomParser() : XMLIdiomParser.getInstance("en");
        String st1 = xmlIdiomParser.getText("jdbupdatetransaction", "st1");
        Parameter parameter = new Parameter();
  // NL1 and NL2 in the message text become line breaks
        parameter.addParameter("NL1", "\n");
        parameter.addParameter("NL2", "\n");
        parameter.addParameter("p1", error);
        st1 = parameter.shiftParametersForValues(st1);
        String st2 = xmlIdiomParser.getText("jdbupdatetransaction", "st2");
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(null, st1, st2, JOptionPane.ERROR_MESSAGE);
      }
      // Listeners are notified whether or not the dialog was shown.
      fireErrorEvent(EXEC_UPDATE, error, 0);
      return false;
    }

  }

  /**
   * Picks the exclusive clone or the shared connection and builds a Statement from its JDBC
   * connection. A missing JDBConnection, or one whose getConnection returns null, becomes
   * JDBUpdateTransactionException. So does any exception from createStatement or from an
   * after-create listener, with its class and message joined by a line break.
   */
  private void setStatment()  throws JDBUpdateTransactionException {

    fireBeforeCreateStatementEvent();
    JDBConnection jDBCon;
    if (exclusiveConnection)
      jDBCon = jDBConnectionExclusive;
    else
      jDBCon = jDBConnection;
    // With exclusiveConnection true but no clone, for example when no shared connection existed as
    // execUpdate ran, this throws.
    if (jDBCon == null)
      throw new JDBUpdateTransactionException("JDBUpdateTransactionException: JDBConnection can not be null.");
    connection = jDBCon.getConnection();
    try {
      if (connection == null)
        throw new JDBUpdateTransactionException("JDBUpdateTransactionException: the JDBConnection is not connected to the database.");
      statement = connection.createStatement();
      fireAfterCreateStatementEvent();
    } catch (SQLException ex) {
      throw new JDBUpdateTransactionException(ex.getClass() + "\n" + ex.getMessage());
    } catch (NullPointerException ex) {
      throw new JDBUpdateTransactionException(ex.getClass() + "\n" + ex.getMessage());
    } catch (Exception ex) {
      throw new JDBUpdateTransactionException(ex.getClass() + "\n" + ex.getMessage());
    }

  }

  /**
   * Only the flag is reset; the clone is kept, so a later connect of the shared connection can
   * reconnect it.
   */
  private void jDBConnectionExclusiveAfterDisconnect(DisconnectEventObject evt) {
    firstTimeExecUpdate = true;
  }

  private void jDBConnectionAfterDisconnect(DisconnectEventObject evt) {
    firstTimeExecUpdate = true;
    if (exclusiveConnection & jDBConnectionExclusive != null)
      jDBConnectionExclusive.disconnetDB();
  }

  private void jDBConnectionAfterConnect(ConnectEventObject evt) {
    if (exclusiveConnection & jDBConnectionExclusive != null)
      jDBConnectionExclusive.connectDB();
  }

  /**
   * Add and remove lock this, the same monitor the fire methods hold while copying the list.
   */
  public synchronized void addUpdateEventListener(UpdateEventListener listener) {
    updateEventListeners.addElement(listener);
  }

  public synchronized void removeUpdateEventListener(UpdateEventListener listener) {
    updateEventListeners.removeElement(listener);
  }

  /**
   * Every listener gets the same event object, with this transaction as source; a listener that
   * throws stops the remaining ones, and the exception propagates out of execUpdate.
   */
  protected void fireBeforeUpdateEvent() {
    UpdateEventObject thisEvent = new UpdateEventObject(this);
// Make a copy of the vector in case someone adds a listener while we are
// processing an event
    Vector thisList;
    synchronized(this) {
      thisList = (Vector)updateEventListeners.clone();
    }
    for (int i=0; i < thisList.size(); i++) {
      UpdateEventListener updateEventListener = (UpdateEventListener)thisList.elementAt(i);
      updateEventListener.beforeUpdate(thisEvent);
    }
  }

  protected void fireAfterUpdateEvent() {
    UpdateEventObject thisEvent = new UpdateEventObject(this);
// Make a copy of the vector in case someone adds a listener while we are
// processing an event
    Vector thisList;
    synchronized(this) {
      thisList = (Vector)updateEventListeners.clone();
    }
    for (int i=0; i < thisList.size(); i++) {
      UpdateEventListener updateEventListener = (UpdateEventListener)thisList.elementAt(i);
      updateEventListener.afterUpdate(thisEvent);
    }
  }

  public synchronized void addErrorEventListener(ErrorEventListener listener) {
    errorEventListeners.addElement(listener);
  }

  public synchronized void removeErrorEventListener(ErrorEventListener listener) {
    errorEventListeners.removeElement(listener);
  }

  /**
   * Builds one ErrorEventObject carrying the label, message and code, and hands it to each error
   * listener in registration order.
   */
  protected void fireErrorEvent(String eventSource, String errorMessage, int errorCode) {
    ErrorEventObject thisEvent = new ErrorEventObject(this, eventSource, errorMessage, errorCode);
// Make a copy of the vector in case someone adds a listener while we are
// processing an event
    Vector thisList;
    synchronized(this) {
      thisList = (Vector)errorEventListeners.clone();
    }
    for (int i=0; i < thisList.size(); i++) {
      ErrorEventListener errorEventListener = (ErrorEventListener)thisList.elementAt(i);
      errorEventListener.onError(thisEvent);
    }
  }

  public synchronized void addCreateStatementEventListener(CreateStatementEventListener listener) {
    createStatementEventListeners.addElement(listener);
  }

  public synchronized void removeCreateStatementEventListener(CreateStatementEventListener listener) {
    createStatementEventListeners.removeElement(listener);
  }

  /**
   * Called by setStatment before it looks for a connection, so listeners hear of every attempt,
   * including ones that then fail.
   */
  protected void fireBeforeCreateStatementEvent() {
    CreateStatementEventObject thisEvent = new CreateStatementEventObject(this);
// Make a copy of the vector in case someone adds a listener while we are
// processing an event
    Vector thisList;
    synchronized(this) {
      thisList = (Vector)createStatementEventListeners.clone();
    }
    for (int i=0; i < thisList.size(); i++) {
      CreateStatementEventListener createStatementEventListener = (CreateStatementEventListener)thisList.elementAt(i);
      createStatementEventListener.beforeCreateStatement(thisEvent);
    }
  }

  /**
   * Called only after createStatement succeeded; statement is already set when listeners run, so
   * they can read it through getStatement.
   */
  protected void fireAfterCreateStatementEvent() {
    CreateStatementEventObject thisEvent = new CreateStatementEventObject(this);
// Make a copy of the vector in case someone adds a listener while we are
// processing an event
    Vector thisList;
    synchronized(this) {
      thisList = (Vector)createStatementEventListeners.clone();
    }
    for (int i=0; i < thisList.size(); i++) {
      CreateStatementEventListener createStatementEventListener = (CreateStatementEventListener)thisList.elementAt(i);
      createStatementEventListener.afterCreateStatement(thisEvent);
    }
  }

}
