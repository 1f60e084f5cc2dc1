/*
 * Configures and opens one JDBC connection by wrapping JDBConnect with optional file settings, a
 * login dialog, listener events and localized error texts. connectDB works in this order: resolve
 * the message parser from idiom, optionally replace driver, URL and properties from a file,
 * optionally ask for user and password, fire beforeConnect, connect, and fire afterConnect on
 * success. User and password live in the properties object that is handed to the driver. With
 * manageError on, failures beep, show a dialog and end the process; with it off, they surface as
 * JDBConnectionException. Transactions and disconnetDB act on the connection that connectDB
 * obtained.
 */
package lib.jdb.connection;

import java.awt.Toolkit;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import lib.jdb.connection.event.ConnectEventListener;
import lib.jdb.connection.event.ConnectEventObject;
import lib.jdb.connection.event.DisconnectEventListener;
import lib.jdb.connection.event.DisconnectEventObject;
import lib.jdb.util.idiom.XMLIdiomParser;

public class JDBConnection implements Serializable {

    private JDBConnect jDBConnect = null;
    private JDBFileConfig jDBFileConfig = null;
    private Connection connection = null;
    /**
     * Holds user, password and any extra driver keys, and is the object passed to JDBConnect. File
     * configuration replaces it outright.
     */
    private Properties properties = new Properties();
    private Vector<ConnectEventListener> connectEventListeners = new Vector<ConnectEventListener>();
    private Vector<DisconnectEventListener> disconnectEventListeners = new Vector<DisconnectEventListener>();

    /**
     * The default "null" string is the value JDBConnect treats as "no driver class to load".
     */
    private String driver = "null";
    private String URL = null;
    /**
     * userName and password keep the last raw values given to their setters, and clone uses them.
     * The getters read properties instead, so after file configuration getUserName reports the
     * file's user.
     */
    private String userName = null;
    private String password = null;
    private String filePath = null;

    private boolean usingFileConfig = false;
    private boolean usingLogInPrompt = false;
    private String logInPromptTitle = "Connect";
    private boolean manageError = true;

    private String idiom = "en";
    /**
     * Supplies every error text and is handed to JDBConnect and JDBFileConfig. It stays English
     * until setIdiom or connectDB resolves idiom.
     */
    private XMLIdiomParser xmlIdiomParser = XMLIdiomParser.getInstance("en");

    private String loginUserLabel     = "User:";
    private String loginPasswordLabel = "Password:";
    private String loginOKButtonLabel = "OK";
    private String loginCancelButtonLabel = "Cancel";

    public JDBConnection() {}

    public String getDriver() {
        return this.driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getUserName() {
        return properties.getProperty("user");
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Removing first means null, empty or "null" (any case) clears an earlier user instead of
        // leaving a stale one. For example, setUserName("") leaves no user key at all.
        this.properties.remove("user");
        if (this.userName != null && !this.userName.equalsIgnoreCase("null") && !this.userName.equals("")) {
            this.properties.put("user", this.userName);
        }
    }

    public String getPassword() {
        return properties.getProperty("password");
    }

    public void setPassword(String password) {
        this.password = password;
        // Uses the same clearing rule as setUserName, applied to the password key.
        this.properties.remove("password");
        if (this.password != null && !this.password.equalsIgnoreCase("null") && !this.password.equals("")) {
            this.properties.put("password", this.password);
        }
    }

    public Properties getProperties(){
        return this.properties;
    }

    /**
     * The given object is kept as-is, so later setUserName or setPassword calls write into the
     * caller's Properties.
     */
    public void setProperties(Properties properties){
        if (properties != null){
            this.properties = properties;
        } else {
            throw new NullPointerException("properties can not be null.");
        }
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isUsingFileConfig() {
        return usingFileConfig;
    }

    public void setUsingFileConfig(boolean usingFileConfig) {
        this.usingFileConfig = usingFileConfig;
    }

    public boolean isUsingLogInPrompt(){
        return this.usingLogInPrompt;
    }

    public void setUsingLogInPrompt(boolean useLogInPrompt){
        this.usingLogInPrompt = useLogInPrompt;
    }

    public String getLogInPromptTitle(){
        return this.logInPromptTitle;
    }

    public void setLogInPromptTitle(String logInPromptTitle){
        this.logInPromptTitle = logInPromptTitle;
    }

    public boolean isManageError() {
        return manageError;
    }

    public void setManageError(boolean manageError) {
        this.manageError = manageError;
    }

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
        // Null, empty or "null" pick English. Otherwise the fallback chain is: a built-in parser
        // for the name, then a file named idiom plus ".xml", then the name as a file path, then
        // English if all of these return null. For example, "fr" tries getInstance("fr"), then
        // "fr.xml", then "fr". The idiom field keeps the requested value even when English ends up
        // in use.
        if (this.idiom == null || this.idiom.equalsIgnoreCase("null") || this.idiom.equals("")){
            this.xmlIdiomParser = XMLIdiomParser.getInstance("en");
        } else {
            XMLIdiomParser xmlip = XMLIdiomParser.getInstance(idiom);
            if (xmlip != null) {
                this.xmlIdiomParser = xmlip;
            } else {
                xmlip = XMLIdiomParser.getInstanceFromXMLFile(idiom+".xml");
                if (xmlip != null) {
                    this.xmlIdiomParser = xmlip;
                } else {
                    xmlip = XMLIdiomParser.getInstanceFromXMLFile(idiom);
                    if (xmlip != null) {
                        this.xmlIdiomParser = xmlip;
                    } else {
                        this.xmlIdiomParser = XMLIdiomParser.getInstance("en");
                    }
                }
            }
        }
    }

    public XMLIdiomParser getXMLIdiomParser(){
        return this.xmlIdiomParser;
    }

    public String getLoginUserLabel() {
        return loginUserLabel;
    }

    public void setLoginUserLabel(String userLabel) {
        this.loginUserLabel = userLabel;
    }

    public String getLoginPasswordLabel() {
        return loginPasswordLabel;
    }

    public void setLoginPasswordLabel(String passwordLabel) {
        this.loginPasswordLabel = passwordLabel;
    }

    public String getLoginOKButtonLabel() {
        return loginOKButtonLabel;
    }

    public void setLoginOKButtonLabel(String OKButtonLabel) {
        this.loginOKButtonLabel = OKButtonLabel;
    }

    public String getLoginCancelButtonLabel() {
        return loginCancelButtonLabel;
    }

    public void setLoginCancelButtonLabel(String CancelButtonLabel) {
        this.loginCancelButtonLabel = CancelButtonLabel;
    }

    public Connection getConnection(){
        return this.connection;
    }

    public void connectDB() {

        // Re-resolves the parser so every message lookup below uses the current idiom.
        setIdiom(this.idiom);

        if (usingFileConfig) {
            // File settings replace driver, URL and the whole properties object. A user or
            // password set earlier through the setters is lost unless the file or the login prompt
            // supplies it.
            jDBFileConfig = new JDBFileConfig();
            jDBFileConfig.setXMLIdiomParser(xmlIdiomParser);
            try {
                jDBFileConfig.configure(filePath);
                driver = jDBFileConfig.getDriver();
                URL = jDBFileConfig.getUrl();
                properties = jDBFileConfig.getProperties();
                jDBFileConfig = null;
            } catch (JDBFileConfigException e) {
                // A file error has no error code, so the rethrown exception keeps the default 0.
                if (manageError) {
                    String st1 = xmlIdiomParser.getText("jdbconnection", "st1");
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(null, e.getMessage(), st1, JOptionPane.ERROR_MESSAGE);
                    System.exit(1);
                } else {
                    throw new JDBConnectionException(e.getMessage());
                }
            }
        }

        if (usingLogInPrompt) {
            JDialogLogInPrompt jDialogLogInPrompt = new JDialogLogInPrompt(null, true);
            jDialogLogInPrompt.setTitle(logInPromptTitle);
            jDialogLogInPrompt.setCustomLabel(loginUserLabel, loginPasswordLabel, loginOKButtonLabel, loginCancelButtonLabel);
            jDialogLogInPrompt.setVisible(true);
            // Credentials typed in the dialog go into the current properties and override any user
            // or password taken from the file.
            if (! jDialogLogInPrompt.cancel){
                setUserName(jDialogLogInPrompt.jTextFieldUserName.getText());
                setPassword(new String(jDialogLogInPrompt.jPasswordField.getPassword()));
            } else {
                // Cancel clears both credentials and ends the application with status 0, so no
                // connection is attempted.
                setUserName(null);
                setPassword(null);
                System.exit(0);
            }
            jDialogLogInPrompt.dispose();

            jDBConnect = new JDBConnect();
            jDBConnect.setXMLIdiomParser(xmlIdiomParser);
            // Listeners get beforeConnect ahead of every attempt, but afterConnect only when
            // connect returns without error.
            fireBeforeConnectEvent();
            try {
                jDBConnect.connect(driver, URL, properties);
                connection = jDBConnect.getConnection();
                fireAfterConnectEvent();
            } catch (JDBConnectException e) {
                String mt1 = xmlIdiomParser.getText("jdbconnection", "mt1");
                String message = e.getMessage() + "\n\n" + mt1;
                if (this.manageError) {
                    String mt2 = xmlIdiomParser.getText("jdbconnection", "mt2");
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(null, message, mt2, JOptionPane.ERROR_MESSAGE);
                    System.exit(1);
                } else {
                    // The driver's error code is rethrown in an unchecked exception. The mt1 text
                    // is added only to the dialog message, not to the thrown one.
                    throw new JDBConnectionException(e.getMessage(), e.getErrorCode());
                }
            }
        } else {
            // Runs the same connect sequence as the prompt branch, using whatever credentials
            // properties already holds.
            jDBConnect = new JDBConnect();
            jDBConnect.setXMLIdiomParser(xmlIdiomParser);
            fireBeforeConnectEvent();
            try {
                jDBConnect.connect(driver, URL, properties);
                connection = jDBConnect.getConnection();
                fireAfterConnectEvent();
            } catch (JDBConnectException e) {
                String mt1 = xmlIdiomParser.getText("jdbconnection", "mt1");
                String message = e.getMessage() + "\n\n" + mt1;
                if (this.manageError) {
                    String mt2 = xmlIdiomParser.getText("jdbconnection", "mt2");
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(null, message, mt2, JOptionPane.ERROR_MESSAGE);
                    System.exit(1);
                } else {
                    throw new JDBConnectionException(e.getMessage(), e.getErrorCode());
                }
            }
        }
    }

    /**
     * Does nothing if connectDB never created a JDBConnect. jDBConnect is kept afterwards, so a
     * second call closes again and fires both disconnect events again.
     */
    public void disconnetDB() throws JDBConnectionException{
        try {
            if (jDBConnect != null) {
                fireBeforeDisconnectEvent();
                jDBConnect.disconnect();
                fireAfterDisconnectEvent();
            }
        } catch (JDBConnectException e) {
            String mt1 = xmlIdiomParser.getText("jdbconnection", "mt1");
            String message = e.getMessage() + "\n\n" + mt1;
            if (this.manageError) {
                String st2 = xmlIdiomParser.getText("jdbconnection", "st2");
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, message, st2, JOptionPane.ERROR_MESSAGE);
                // With manageError on, the message also goes to standard error before the exit.
                // Unlike connectDB, the exception thrown here includes the mt1 text.
                System.err.println(message);
                System.exit(1);
            }
            throw new JDBConnectionException(message, e.getErrorCode());
        }
    }

    /**
     * Call order is prepareTransaction, then statements on getConnection(), then commitTransaction
     * or rollbackTransaction, each of which turns auto-commit back on. All three need a connection
     * from a successful connectDB.
     */
    public void prepareTransaction() throws SQLException{
        this.connection.setAutoCommit(false);
    }

    public void commitTransaction() throws SQLException{
        this.connection.commit();
        this.connection.setAutoCommit(true);
    }

    public void rollbackTransaction() throws SQLException{
        this.connection.rollback();
        this.connection.setAutoCommit(true);
    }

    //Object methods

    @Override
    public JDBConnection clone() {

        // Copies connection settings only. Login-prompt settings, labels and listeners are not
        // carried over. The clone gets its own copy of the Properties, so setting a user or
        // password on one leaves the other as it was.
        JDBConnection jDBConnection = new JDBConnection();
        jDBConnection.setDriver(this.driver);
        jDBConnection.setURL(this.URL);
        jDBConnection.setUserName(this.userName);
        jDBConnection.setPassword(this.password);
        jDBConnection.setFilePath(this.filePath);
        jDBConnection.setUsingFileConfig(this.usingFileConfig);
        jDBConnection.setManageError(this.manageError);
        // setProperties runs after setUserName and setPassword, so the clone's credentials are
        // whatever this.properties holds, such as file or prompt values, rather than the raw
        // userName and password fields.
        jDBConnection.setProperties((Properties) this.properties.clone());
        jDBConnection.setIdiom(this.idiom);

        return jDBConnection;
    }

    // Events

    public synchronized void addConnectEventListener(ConnectEventListener listener) {
        // Vector allows duplicates, so a listener added twice is called twice per event.
        // removeElement drops only one occurrence.
        connectEventListeners.addElement(listener);
    }

    public synchronized void removeConnectEventListener(ConnectEventListener listener) {
        connectEventListeners.removeElement(listener);
    }

    protected void fireBeforeConnectEvent() {
        ConnectEventObject thisEvent = new ConnectEventObject(this);
        Vector thisList;
        // The copy is taken under the same lock as add and remove, and callbacks run on that copy
        // outside the lock. A listener can therefore add or remove listeners without affecting the
        // current pass.
        synchronized(this) {  thisList = (Vector) connectEventListeners.clone();  }
        for (int i = 0; i < thisList.size(); i++) {
            ((ConnectEventListener) thisList.elementAt(i)).beforeConnect(thisEvent);
        }
    }

    protected void fireAfterConnectEvent() {
        ConnectEventObject thisEvent = new ConnectEventObject(this);
        Vector thisList;
        synchronized(this) {  thisList = (Vector) connectEventListeners.clone();  }
        for (int i = 0; i < thisList.size(); i++) {
            ((ConnectEventListener) thisList.elementAt(i)).afterConnect(thisEvent);
        }
    }

    public synchronized void addDisconnectEventListener(DisconnectEventListener listener) {
        disconnectEventListeners.addElement(listener);
    }

    public synchronized void removeDisconnectEventListener(DisconnectEventListener listener) {
        disconnectEventListeners.removeElement(listener);
    }

    protected void fireBeforeDisconnectEvent() {
        DisconnectEventObject thisEvent = new DisconnectEventObject(this);
        Vector thisList;
        synchronized(this) {  thisList = (Vector) disconnectEventListeners.clone();  }
        for (int i = 0; i < thisList.size(); i++) {
            ((DisconnectEventListener) thisList.elementAt(i)).beforeDisconnect(thisEvent);
        }
    }

    protected void fireAfterDisconnectEvent() {
        DisconnectEventObject thisEvent = new DisconnectEventObject(this);
        Vector thisList;
        synchronized(this) {  thisList = (Vector) disconnectEventListeners.clone();  }
        for (int i = 0; i < thisList.size(); i++) {
            ((DisconnectEventListener) thisList.elementAt(i)).afterDisconnect(thisEvent);
        }
    }

}
