/*
 * Exercises JDBConnection against in-memory H2 databases: connecting with set credentials, from a
 * properties file and through its log-in dialog, the exceptions it throws when errors are not
 * managed, and transaction commit and rollback. Static helpers build a configured connection, read
 * the current database user and count rows; IdiomTest reuses connection(). Each test uses its own
 * database name, so no test sees another's tables or users. Results are checked both through
 * JDBConnection and through separate plain DriverManager connections.
 */
package lib.jdb.connection;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import lib.jdb.connection.event.ConnectEventListener;
import lib.jdb.connection.event.ConnectEventObject;
import lib.jdb.connection.event.DisconnectEventListener;
import lib.jdb.connection.event.DisconnectEventObject;

class JDBConnectionTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so a
     * later DriverManager connection still finds the users and tables created earlier.
     */
    static String url(String db) {
        return "jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1";
    }

    /**
     * Managed errors are turned off so failures surface as JDBConnectionException to the test;
     * credentials sa/pw are what the first connect creates the database with.
     */
    static JDBConnection connection(String db) {
        JDBConnection c = new JDBConnection();
        c.setManageError(false);
        c.setDriver("org.h2.Driver");
        c.setURL(url(db));
        c.setUserName("sa");
        c.setPassword("pw");
        return c;
    }

    /**
     * H2 reports unquoted user names in upper case, which is why the tests expect "SA", "BOB" and
     * "ANN" for users set in lower case.
     */
    static String user(Connection connection) throws Exception {
        ResultSet rs = connection.createStatement().executeQuery("SELECT CURRENT_USER()");
        rs.next();
        return rs.getString(1);
    }

    @Test
    void connectsAndDisconnectsWithListenersAround() throws Exception {
        JDBConnection c = connection("conn1");
        // A clone's own credentials are not the original's.
        c.clone().setUserName("nobody");
        List<String> log = new ArrayList<String>();
        c.addConnectEventListener(new ConnectEventListener() {
            // Each entry records whether c's JDBC connection was null at that moment; the expected
            // log shows it null before connecting and set afterwards.
            public void beforeConnect(ConnectEventObject e) { log.add("beforeConnect " + (c.getConnection() == null)); }
            public void afterConnect(ConnectEventObject e) { log.add("afterConnect " + (c.getConnection() != null)); }
        });
        c.addDisconnectEventListener(new DisconnectEventListener() {
            public void beforeDisconnect(DisconnectEventObject e) { log.add("beforeDisconnect"); }
            public void afterDisconnect(DisconnectEventObject e) { log.add("afterDisconnect"); }
        });
        c.connectDB();
        Connection jdbc = c.getConnection();
        assertEquals("SA", user(jdbc));
        // disconnetDB must close the JDBC connection obtained above, which the next check observes
        // directly.
        c.disconnetDB();
        assertTrue(jdbc.isClosed());
        assertEquals(List.of("beforeConnect true", "afterConnect true", "beforeDisconnect", "afterDisconnect"), log);
        // The password set reached the database: it was created with it.
        DriverManager.getConnection(url("conn1"), "sa", "pw").close();
    }

    @Test
    void connectsFromPropertiesFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("db.properties");
        // The file supplies driver, url, user and password; nothing is set on c directly, so every
        // value the checks see came from it.
        Files.writeString(file, "driver=org.h2.Driver\nurl=" + url("conn2") + "\nuser=bob\npassword=secret\n");
        JDBConnection c = new JDBConnection();
        c.setManageError(false);
        c.setUsingFileConfig(true);
        c.setFilePath(file.toString());
        c.connectDB();
        assertEquals("BOB", user(c.getConnection()));
        // After connecting, getURL reports the URL read from the file.
        assertEquals(url("conn2"), c.getURL());
        DriverManager.getConnection(url("conn2"), "bob", "secret").close();
        c.disconnetDB();
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void connectsThroughLogInDialog() throws Exception {
        JDBConnection c = connection("conn3");
        // Null credentials together with the prompt flag make connectDB ask for them through
        // JDialogLogInPrompt.
        c.setUserName(null);
        c.setPassword(null);
        c.setUsingLogInPrompt(true);
        c.setLogInPromptTitle("Sign in");
        c.setLoginUserLabel("Name:");
        c.setLoginPasswordLabel("Secret:");
        c.setLoginOKButtonLabel("Go");
        c.setLoginCancelButtonLabel("Stop");
        List<String> shown = new CopyOnWriteArrayList<String>();
        // connectDB blocks while the dialog is up, so this thread polls every 50 ms for a showing
        // JDialogLogInPrompt, then on the event thread records its title and texts, fills user
        // "ann" and password "pw" and clicks the button labelled "Go".
        Thread filler = new Thread(() -> {
            try {
                JDialogLogInPrompt dialog = null;
                while (dialog == null) {
                    Thread.sleep(50);
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialogLogInPrompt && w.isShowing()) dialog = (JDialogLogInPrompt) w;
                    }
                }
                JDialogLogInPrompt d = dialog;
                SwingUtilities.invokeAndWait(() -> {
                    shown.add(d.getTitle());
                    collectTexts(d, shown);
                    d.jTextFieldUserName.setText("ann");
                    d.jPasswordField.setText("pw");
                    findButton(d, "Go").doClick();
                });
            } catch (Exception e) {
                // A failure is put into the list, so the assertion on shown reports it rather than
                // it vanishing on this thread.
                shown.add(e.toString());
            }
        });
        // Daemon, so a thread still polling cannot keep the JVM running after the test ends.
        filler.setDaemon(true);
        filler.start();
        c.connectDB();
        // The title comes first, then labels and buttons in the depth-first order collectTexts
        // walks them.
        assertEquals(List.of("Sign in", "Name:", "Secret:", "Go", "Stop"), shown);
        assertEquals("ANN", user(c.getConnection()));
        DriverManager.getConnection(url("conn3"), "ann", "pw").close();
        c.disconnetDB();
    }

    /**
     * Depth-first walk that collects the text of every label and button; buttons are searched for
     * children too, since AbstractButton is itself a Container.
     */
    static void collectTexts(Container container, List<String> texts) {
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel) texts.add(((JLabel) component).getText());
            if (component instanceof AbstractButton) texts.add(((AbstractButton) component).getText());
            if (component instanceof Container) collectTexts((Container) component, texts);
        }
    }

    /**
     * Depth-first search returning the first button whose text equals the given one, or null when
     * none matches.
     */
    static AbstractButton findButton(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) return (AbstractButton) component;
            if (component instanceof Container) {
                AbstractButton found = findButton((Container) component, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    void errorsAreThrownWhenNotManaged() {
        JDBConnection bad = connection("conn4");
        // The unknown URL setting makes the driver refuse the connection; the exception must keep
        // the driver's error code and an English message.
        bad.setURL("jdbc:h2:mem:conn4;NO_SUCH_SETTING=1");
        JDBConnectionException e = assertThrows(JDBConnectionException.class, bad::connectDB);
        assertEquals(90113, e.getErrorCode());
        assertTrue(e.getMessage().startsWith("Could not connect to the database."), e.getMessage());

        JDBConnection noFile = new JDBConnection();
        noFile.setManageError(false);
        noFile.setUsingFileConfig(true);
        // A path that does not exist, so reading the configuration fails.
        noFile.setFilePath("target/no-such-file.properties");
        e = assertThrows(JDBConnectionException.class, noFile::connectDB);
        assertTrue(e.getMessage().startsWith("The connection configuration file could not be read."), e.getMessage());
    }

    @Test
    void transactionsCommitOrRollBack() throws Exception {
        JDBConnection c = connection("conn5");
        c.connectDB();
        c.getConnection().createStatement().execute("CREATE TABLE T(ID INT)");
        // A second, separate connection sees only committed rows, which is how the test tells
        // uncommitted work from committed work.
        Connection other = DriverManager.getConnection(url("conn5"), "sa", "pw");

        // After prepareTransaction the insert stays invisible to other; rollback discards it and
        // auto-commit is on again afterwards.
        c.prepareTransaction();
        c.getConnection().createStatement().executeUpdate("INSERT INTO T VALUES (1)");
        c.rollbackTransaction();
        assertEquals(0, count(other));
        assertTrue(c.getConnection().getAutoCommit());

        c.prepareTransaction();
        c.getConnection().createStatement().executeUpdate("INSERT INTO T VALUES (2)");
        assertEquals(0, count(other));
        // Only after commitTransaction does the other connection count the row; auto-commit is
        // then restored as after a rollback.
        c.commitTransaction();
        assertEquals(1, count(other));
        assertTrue(c.getConnection().getAutoCommit());
        other.close();
        c.disconnetDB();
    }

    /**
     * Counts the rows of table T as seen through the given connection.
     */
    static int count(Connection connection) throws Exception {
        ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM T");
        rs.next();
        return rs.getInt(1);
    }
}
