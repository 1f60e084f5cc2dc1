/*
 * Runs JDBUpdate against named in-memory H2 databases. connect() opens a JDBConnection and makes
 * sure table T exists; rows() reads T over its own plain JDBC connection, so it sees only what
 * other connections have committed. The tests cover {$name} substitution from text and from a
 * repository file, the order of update events, the error path, and which connection runs the
 * statement after a switch, a reconnect or exclusive mode. JDBUpdateTransactionTest reuses both
 * helpers.
 */
package lib.jdb.jdbupdate;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lib.jdb.connection.JDBConnection;
import lib.jdb.jdbsqlrepository.JDBSQLRepository;
import lib.jdb.jdbupdate.event.ErrorEventObject;
import lib.jdb.jdbupdate.event.UpdateEventListener;
import lib.jdb.jdbupdate.event.UpdateEventObject;

public class JDBUpdateTest {

    public static JDBConnection connect(String db) throws Exception {
        JDBConnection c = new JDBConnection();
        c.setManageError(false);
        c.setURL("jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1");
        c.connectDB();
        // IF NOT EXISTS lets a second connect() with the same name reuse the existing table and
        // rows.
        c.getConnection().createStatement().execute("CREATE TABLE IF NOT EXISTS T(ID INT PRIMARY KEY, NAME VARCHAR(20))");
        return c;
    }

    /** The rows of T as "ID=NAME ...", read with plain JDBC. */
    public static String rows(String db) {
        try (Connection jdbc = DriverManager.getConnection("jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1")) {
            ResultSet rs = jdbc.createStatement().executeQuery("SELECT ID, NAME FROM T ORDER BY ID");
            String rows = "";
            while (rs.next()) rows += rs.getInt(1) + "=" + rs.getString(2) + " ";
            return rows.trim();
        } catch (Exception e) {
            // The exception text is returned instead of thrown, so callers such as the event
            // listener need no exception handling, and a failed read shows up as an assertion
            // mismatch.
            return e.toString();
        }
    }

    @Test
    void runsParameterizedUpdatesFromTextAndFromRepositoryFile(@TempDir Path dir) throws Exception {
        JDBConnection c = connect("upd1");
        JDBUpdate update = new JDBUpdate();
        update.setJDBConnection(c);
        update.setShowMessageOnError(false);
        List<String> log = new ArrayList<String>();
        update.addUpdateEventListener(new UpdateEventListener() {
            // This runs before the statement: the first call logs "before []", and the rename logs
            // the two rows inserted just before it.
            public void beforeUpdate(UpdateEventObject e) { log.add("before [" + rows("upd1") + "]"); }
            // By the time this runs the affected-row count is already set: 2 after the insert, 1
            // after the rename.
            public void afterUpdate(UpdateEventObject e) { log.add("after " + ((JDBUpdate) e.getSource()).getQuantityAffectedRows()); }
        });
        // The placeholders are replaced as text before execution. With last=2, SYSTEM_RANGE(1, 2)
        // yields X = 1 and 2, so two rows named Ann are inserted.
        update.setSQL("INSERT INTO T(ID, NAME)\nSELECT X, '{$name}' FROM SYSTEM_RANGE(1, {$last})");
        update.getParameters().addParameter("name", "Ann");
        update.getParameters().addParameter("last", "2");
        assertTrue(update.execUpdate());
        assertEquals(2, update.getQuantityAffectedRows());
        assertEquals("1=Ann 2=Ann", rows("upd1"));

        Files.writeString(dir.resolve("rename.sql"), "UPDATE T SET NAME = '{$name}'\nWHERE ID = {$id}");
        update.setJDBSQLRepository(new JDBSQLRepository(dir.toString()));
        update.setSQLFileName("rename.sql");
        // Once the file is switched on, execUpdate runs rename.sql from the repository directory
        // instead of the text SQL. Only ID 2 changes, which proves the file ran.
        update.setUseSQLFile(true);
        // Clearing first matters because addParameter throws on a name that already exists, so
        // re-adding "name" would fail.
        update.getParameters().removeAllParameters();
        update.getParameters().addParameter("name", "Bea");
        update.getParameters().addParameter("id", "2");
        assertTrue(update.execUpdate());
        assertEquals(1, update.getQuantityAffectedRows());
        assertEquals("1=Ann 2=Bea", rows("upd1"));
        assertEquals(List.of("before []", "after 2", "before [1=Ann 2=Ann]", "after 1"), log);
        c.disconnetDB();
    }

    @Test
    void failingUpdateReturnsFalseAndFiresErrorWithDriverCode() throws Exception {
        JDBConnection c = connect("upd2");
        JDBUpdate update = new JDBUpdate();
        update.setJDBConnection(c);
        update.setShowMessageOnError(false);
        List<ErrorEventObject> errors = new ArrayList<ErrorEventObject>();
        update.addErrorEventListener(errors::add);
        update.setSQL("INSERT INTO T(ID, NAME) VALUES (1, 'Ann')");
        assertTrue(update.execUpdate());
        // Running the same insert again breaks the primary key. execUpdate reports this by
        // returning false rather than throwing, and resets the affected-row count to 0.
        assertFalse(update.execUpdate());
        assertEquals(0, update.getQuantityAffectedRows());
        assertEquals(1, errors.size());
        assertEquals(JDBUpdate.EXEC_UPDATE, errors.get(0).getEventSource());
        // The event carries the driver's own code for this duplicate-key failure.
        assertEquals(23505, errors.get(0).getErrorCode());
        assertEquals(update.getErrorMessage(), errors.get(0).getErrorMessage());
        c.disconnetDB();
    }

    /** The statement follows the connection: after a switch or a reconnect the update runs on the current one. */
    @Test
    void updatesRunOnTheCurrentConnection() throws Exception {
        JDBConnection first = connect("upd3a");
        JDBConnection second = connect("upd3b");
        JDBUpdate update = new JDBUpdate();
        update.setShowMessageOnError(false);
        update.setJDBConnection(first);
        update.setSQL("INSERT INTO T(ID, NAME) VALUES ({$id}, 'x')");
        update.getParameters().addParameter("id", "1");
        assertTrue(update.execUpdate());
        update.setJDBConnection(second);
        // setParameterValue changes the existing "id"; addParameter would throw here.
        update.getParameters().setParameterValue("id", "2");
        assertTrue(update.execUpdate());
        assertEquals("1=x", rows("upd3a"));
        assertEquals("2=x", rows("upd3b"));

        second.disconnetDB();
        List<ErrorEventObject> errors = new ArrayList<ErrorEventObject>();
        update.addErrorEventListener(errors::add);
        update.getParameters().setParameterValue("id", "3");
        assertFalse(update.execUpdate());
        // While the connection is down, the error event carries code 0, not a driver code.
        assertEquals(0, errors.get(0).getErrorCode());
        second.connectDB();
        // After reconnecting the same JDBConnection object, the update runs again with no new
        // setJDBConnection. id is still 3 because the failed attempt changed nothing.
        assertTrue(update.execUpdate());
        assertEquals("2=x 3=x", rows("upd3b"));
        first.disconnetDB();
        second.disconnetDB();
    }

    /** Exclusive mode switched on after an update, then a connection switch: each update runs on a clone of the current connection. */
    @Test
    void exclusiveUpdatesRunOnTheirOwnConnection() throws Exception {
        JDBConnection first = connect("upd4a");
        JDBConnection second = connect("upd4b");
        JDBUpdate update = new JDBUpdate();
        update.setShowMessageOnError(false);
        update.setJDBConnection(first);
        update.setSQL("INSERT INTO T(ID, NAME) VALUES ({$id}, 'x')");
        update.getParameters().addParameter("id", "1");
        assertTrue(update.execUpdate());
        update.setExclusiveConnection(true);
        // The transaction is opened on first after exclusive mode is switched on.
        first.prepareTransaction();
        update.getParameters().setParameterValue("id", "2");
        assertTrue(update.execUpdate());
        first.rollbackTransaction();
        // The rollback leaves 2=x in place, so the exclusive update ran outside first's
        // transaction and kept its row.
        assertEquals("1=x 2=x", rows("upd4a"));

        update.setJDBConnection(second);
        update.getParameters().setParameterValue("id", "3");
        // In exclusive mode the update follows the switch, so id 3 lands only in upd4b.
        assertTrue(update.execUpdate());
        assertEquals("1=x 2=x", rows("upd4a"));
        assertEquals("3=x", rows("upd4b"));
        update.setExclusiveConnection(false);
        first.disconnetDB();
        second.disconnetDB();
    }
}
