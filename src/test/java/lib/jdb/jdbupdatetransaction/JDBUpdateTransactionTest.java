/*
 * Runs JDBUpdateTransaction on the helpers from JDBUpdateTest. Its statements run inside the
 * transaction the caller opens on the JDBConnection, so rows() sees them only after commit. A
 * driver failure during the transaction is thrown to the caller, while a failure from an
 * unconnected JDBConnection returns false and fires an error event.
 */
package lib.jdb.jdbupdatetransaction;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import lib.jdb.connection.JDBConnection;
import lib.jdb.jdbupdate.JDBUpdateTest;
import lib.jdb.jdbupdatetransaction.event.ErrorEventObject;
import lib.jdb.jdbupdatetransaction.event.UpdateEventListener;
import lib.jdb.jdbupdatetransaction.event.UpdateEventObject;

class JDBUpdateTransactionTest {

    static boolean insert(JDBUpdateTransaction update, int id) throws SQLException {
        // "id" must already be registered, since setParameterValue throws on unknown names.
        update.getParameters().setParameterValue("id", String.valueOf(id));
        return update.execUpdate();
    }

    @Test
    void updatesBetweenPrepareAndCommitOrRollback() throws Exception {
        JDBConnection c = JDBUpdateTest.connect("tx1");
        JDBUpdateTransaction update = new JDBUpdateTransaction();
        update.setJDBConnection(c);
        update.setShowMessageOnError(false);
        List<String> log = new ArrayList<String>();
        update.addUpdateEventListener(new UpdateEventListener() {
            public void beforeUpdate(UpdateEventObject e) { log.add("before"); }
            public void afterUpdate(UpdateEventObject e) { log.add("after " + update.getQuantityAffectedRows()); }
        });
        update.setSQL("INSERT INTO T(ID, NAME) VALUES ({$id}, 'x')");
        // An empty placeholder value is registered so that insert() can set it for each call.
        update.getParameters().addParameter("id", "");

        c.prepareTransaction();
        assertTrue(insert(update, 1) && insert(update, 2));
        // The two inserts are not yet committed, so the separate plain connection sees no rows.
        assertEquals("", JDBUpdateTest.rows("tx1"));
        c.rollbackTransaction();
        assertEquals("", JDBUpdateTest.rows("tx1"));

        c.prepareTransaction();
        assertTrue(insert(update, 3) && insert(update, 4));
        c.commitTransaction();
        assertEquals("3=x 4=x", JDBUpdateTest.rows("tx1"));
        // Every insert fires a before/after pair with one affected row, including the two that
        // were rolled back.
        assertEquals(List.of("before", "after 1", "before", "after 1", "before", "after 1", "before", "after 1"), log);

        // A failing statement is thrown to the caller, which decides to roll back.
        c.prepareTransaction();
        assertTrue(insert(update, 5));
        // Row 3 is already committed, so the insert breaks the key. The driver's code reaches the
        // caller through the exception, and the rollback below also discards row 5.
        assertEquals(23505, assertThrows(SQLException.class, () -> insert(update, 3)).getErrorCode());
        c.rollbackTransaction();
        assertEquals("3=x 4=x", JDBUpdateTest.rows("tx1"));
        c.disconnetDB();
    }

    @Test
    void errorEventWhenNotConnectedAndStatementFollowsConnectionSwitch() throws Exception {
        JDBConnection first = JDBUpdateTest.connect("tx2a");
        JDBConnection second = JDBUpdateTest.connect("tx2b");
        JDBUpdateTransaction update = new JDBUpdateTransaction();
        update.setShowMessageOnError(false);
        List<ErrorEventObject> errors = new ArrayList<ErrorEventObject>();
        update.addErrorEventListener(errors::add);
        update.setSQL("INSERT INTO T(ID, NAME) VALUES ({$id}, 'x')");
        update.getParameters().addParameter("id", "");
        // This JDBConnection was never connected, so execUpdate returns false and reports through
        // the error event instead of throwing.
        update.setJDBConnection(new JDBConnection());
        assertFalse(insert(update, 1));
        assertEquals(JDBUpdateTransaction.EXEC_UPDATE, errors.get(0).getEventSource());
        assertEquals(update.getErrorMessage(), errors.get(0).getErrorMessage());

        update.setJDBConnection(first);
        assertTrue(insert(update, 1));
        update.setJDBConnection(second);
        assertTrue(insert(update, 2));
        assertEquals("1=x", JDBUpdateTest.rows("tx2a"));
        assertEquals("2=x", JDBUpdateTest.rows("tx2b"));
        first.disconnetDB();
        second.disconnetDB();
    }
}
