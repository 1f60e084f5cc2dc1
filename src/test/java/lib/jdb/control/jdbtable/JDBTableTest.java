/*
 * Exercises JDBTable, a Swing table bound to a JDBQuery, against H2 in-memory databases, driving
 * it the way a user would. Helpers build a connection, a query and a table, then dispatch mouse
 * and key events straight to the table or its header. Results are checked twice: shown() reads the
 * cells through the table model, and rows() reads the database over its own JDBC connection. Every
 * test body runs on the event dispatch thread through onEdt, and frames opened by window() are
 * kept in the static frames list until closeWindows disposes them after each test. Each test uses
 * its own database name, so no test sees another's rows.
 */
package lib.jdb.control.jdbtable;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lib.jdb.connection.JDBConnection;
import lib.jdb.control.jdblookupfield.JDBLookUpComboBoxField;
import lib.jdb.control.jdblookupfield.JDBLookUpField;
import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.JDBQuerySlave;

class JDBTableTest {

    /**
     * Like Runnable but allowed to throw checked exceptions, so test lambdas can call JDBC and the
     * library directly.
     */
    interface Body {
        void run() throws Exception;
    }

    /** Runs a test body on the event dispatch thread, where Swing expects it. */
    static void onEdt(Body body) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    body.run();
                } catch (Exception e) {
                    // The Runnable cannot throw checked exceptions, so they are wrapped here and
                    // reach JUnit as the cause of an IllegalStateException.
                    throw new IllegalStateException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    static String url(String db) {
        // DB_CLOSE_DELAY=-1 keeps an H2 in-memory database alive after its last connection closes,
        // so rows() can open and close its own connection and still see the same data.
        return "jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1";
    }

    /** Connects to a new in-memory database and runs the given statements on it. */
    static JDBConnection connect(String db, String... sql) throws Exception {
        JDBConnection c = new JDBConnection();
        c.setManageError(false);
        c.setURL(url(db));
        c.connectDB();
        // Statements run in the given order, each on a fresh Statement, before any query or table
        // is attached.
        for (String s : sql) c.getConnection().createStatement().execute(s);
        return c;
    }

    /**
     * Generic so that a JDBQuerySlave comes back typed as itself, ready for setJDBQueryMaster.
     */
    static <Q extends JDBQuery> Q query(Q q, JDBConnection c, String sql) {
        q.setJDBConnection(c);
        q.setShowMessageOnError(false);
        q.setSQL(sql);
        return q;
    }

    static JDBTable table(JDBQuery q) {
        JDBTable t = new JDBTable();
        t.setJDBQuery(q);
        return t;
    }

    /** The rows of a SELECT as "a,b c,d", read with plain JDBC. */
    static String rows(String db, String sql) throws Exception {
        // A separate plain JDBC connection shows what actually reached the database, independent
        // of the query's own result set.
        try (Connection jdbc = DriverManager.getConnection(url(db))) {
            ResultSet rs = jdbc.createStatement().executeQuery(sql);
            String rows = "";
            while (rs.next()) {
                // Columns are joined by commas and rows by a space, with the trailing space
                // trimmed. For example, rows (1,'Ann') and (2,'Bea') give "1,Ann 2,Bea", and a
                // NULL column prints as "null" through string concatenation.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) rows += (i > 1 ? "," : "") + rs.getString(i);
                rows += " ";
            }
            return rows.trim();
        }
    }

    /** The cells of the table, as rows() gives them. */
    static String shown(JDBTable t) {
        String rows = "";
        for (int r = 0; r < t.getRowCount(); r++) {
            // Reads through the table, so hidden fields are left out and look up columns are
            // included. The output uses the same format as rows(), so the two can be compared
            // directly.
            for (int col = 0; col < t.getColumnCount(); col++) rows += (col > 0 ? "," : "") + t.getValueAt(r, col);
            rows += " ";
        }
        return rows.trim();
    }

    static String header(JDBTable t, int col) {
        return t.getColumnModel().getColumn(col).getHeaderValue().toString();
    }

    static void press(Component c, int key) {
        // Only KEY_PRESSED is sent, with no modifiers and no key character, which is enough for
        // the table's key bindings such as ENTER, ESCAPE and DOWN.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    /** Clicks a cell count times in a row, as a user does with the mouse. */
    static void click(JDBTable t, int row, int col, int count) {
        // Both events aim at the centre of the cell. On pass n the click count is n, so with count
        // 2 the second press carries clickCount 2, which a double-click cell editor waits for.
        Rectangle r = t.getCellRect(row, col, false);
        for (int n = 1; n <= count; n++) {
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + r.width / 2, r.y + r.height / 2, n, false, MouseEvent.BUTTON1));
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + r.width / 2, r.y + r.height / 2, n, false, MouseEvent.BUTTON1));
        }
    }

    /** Double-clicks a cell into editing and returns its editor. */
    static Component edit(JDBTable t, int row, int col) {
        click(t, row, col, 2);
        // Fails here if the double click did not start editing, rather than later with a
        // ClassCastException on the editor.
        assertTrue(t.isEditing());
        return t.getEditorComponent();
    }

    /** Shows the table in a window, which key strokes need. */
    static JDBTable window(JDBTable t) {
        JFrame frame = new JFrame();
        frame.add(new JScrollPane(t));
        // A fixed size keeps cell rectangles stable for click(); showing the frame is what lets
        // the key strokes sent by press() take effect.
        frame.setSize(300, 200);
        frame.setVisible(true);
        // Registered so closeWindows disposes the frame even when the test fails.
        frames.add(frame);
        return t;
    }

    /**
     * Static and shared by all tests; closeWindows empties it after each one.
     */
    static final List<JFrame> frames = new ArrayList<JFrame>();

    @AfterEach
    void closeWindows() throws Throwable {
        onEdt(() -> {
            // Disposed on the EDT, since Swing components must be touched there.
            for (JFrame frame : frames) frame.dispose();
            frames.clear();
        });
    }

    /** Types a text into a cell's editor and leaves the cell by clicking another one. */
    static void type(JDBTable t, int row, int col, String text, int toRow, int toCol) {
        ((JTextField) edit(t, row, col)).setText(text);
        // Clicking another cell ends editing, which commits the typed text. The query then moves
        // to the clicked row.
        click(t, toRow, toCol, 1);
    }

    @Test
    void showsVisibleFieldsRowsAndTitlesAndFollowsTheQueryRow() throws Throwable {
        onEdt(() -> {
            // SECRET is dropped by the query's visible fields and CODE by the table's invisible
            // fields, leaving only ID and NAME as table columns.
            JDBConnection c = connect("tab1", "CREATE TABLE P(ID INT PRIMARY KEY, NAME VARCHAR(20), CODE VARCHAR(5), SECRET VARCHAR(5))",
                    "INSERT INTO P VALUES (1, 'Ann', 'a', 'x'), (2, 'Bob', 'b', 'y'), (3, 'Cid', 'c', 'z')");
            JDBQuery q = query(new JDBQuery(), c, "SELECT ID, NAME, CODE, SECRET FROM P ORDER BY ID");
            // Field names are given as quoted names separated by spaces.
            q.setVisibleFields("\"ID\" \"NAME\" \"CODE\"");
            JDBTable t = table(q);
            t.setInvisibleFields("\"CODE\"");
            t.setFieldsTitle("NAME", "Name");
            assertTrue(q.execQuery());
            assertEquals(2, t.getColumnCount());
            assertEquals("ID", header(t, 0));
            assertEquals("Name", header(t, 1));
            assertEquals("1,Ann 2,Bob 3,Cid", shown(t));
            // After execQuery the table selects the query's current row, the first one.
            assertEquals(0, t.getSelectedRow());

            // Table rows count from 0 and query rows from 1, so selecting table row 2 moves the
            // query to row 3 ("Cid"). Likewise, previous() moves the query to row 2 and the
            // selection to index 1.
            t.setRowSelectionInterval(2, 2);
            assertEquals(3, q.getRow());
            assertEquals("Cid", q.getCurrentFieldValue("NAME"));
            q.previous();
            assertEquals(1, t.getSelectedRow());
        });
    }

    @Test
    void editedCellIsSavedAndEmptyQueryOffersAnInsertRow() throws Throwable {
        onEdt(() -> {
            JDBConnection c = connect("tab2", "CREATE TABLE P(ID INT PRIMARY KEY, NAME VARCHAR(20))",
                    "INSERT INTO P VALUES (1, 'Ann'), (2, 'Bob')");
            JDBQuery q = query(new JDBQuery(), c, "SELECT ID, NAME FROM P ORDER BY ID");
            JDBTable t = table(q);
            q.execQuery();
            // Types "Bea" into row index 1, column NAME, then clicks row 0. The edit is saved,
            // edit mode ends, and the query follows the click to its row 1.
            type(t, 1, 1, "Bea", 0, 0);
            assertFalse(q.isEditing());
            assertEquals(1, q.getRow());
            assertEquals("1,Ann 2,Bea", rows("tab2", "SELECT * FROM P ORDER BY ID"));
            assertEquals("1,Ann 2,Bea", shown(t));

            JDBConnection e = connect("tab2e", "CREATE TABLE P(ID INT PRIMARY KEY, NAME VARCHAR(20))");
            JDBQuery empty = query(new JDBQuery(), e, "SELECT ID, NAME FROM P ORDER BY ID");
            // H2's result set does not show its own inserts: the query reads them again.
            empty.setRefreshAfterInsert(true);
            JDBTable et = window(table(empty));
            empty.execQuery();
            // An empty result puts the query straight into insert mode, and the table shows one
            // blank row for it.
            assertTrue(empty.isInserting());
            assertEquals(1, et.getRowCount());
            // Typing the ID and clicking column 1 of the same row keeps the insert open. ENTER,
            // which needs the shown window, then saves the whole row.
            type(et, 0, 0, "7", 0, 1);
            ((JTextField) edit(et, 0, 1)).setText("Dan");
            press(et, KeyEvent.VK_ENTER);
            assertFalse(empty.isInserting());
            assertEquals("7,Dan", rows("tab2e", "SELECT * FROM P"));
            assertEquals("7,Dan", shown(et));
        });
    }

    @Test
    void headerClickSortsAscendingThenDescending() throws Throwable {
        onEdt(() -> {
            JDBConnection c = connect("tab3", "CREATE TABLE P(ID INT PRIMARY KEY, NAME VARCHAR(20))",
                    "INSERT INTO P VALUES (1, 'Bob'), (2, 'Ann'), (3, 'Cid')");
            // The {$SORT} placeholder receives the order clause. A plain execQuery fills it with
            // the default clause, while a header click fills it with an order on the clicked
            // column.
            JDBQuery q = query(new JDBQuery(), c, "SELECT ID, NAME FROM P {$SORT}");
            JDBTable t = table(q);
            t.setClickOnColumnsToSort(true);
            t.setSortParameter("SORT");
            t.setDefaultOrderClause("ORDER BY ID");
            q.execQuery();
            assertEquals("1,Bob 2,Ann 3,Cid", shown(t));
            // The header locates the clicked column from column widths, and an unshown table has
            // none until it is sized and laid out here.
            t.setSize(200, 100);
            t.doLayout();
            // Five pixels right of column 1's left edge falls inside the NAME header.
            int x = t.getCellRect(0, 1, true).x + 5;
            // A single-click event reused for both clicks: the first orders NAME ascending (Ann,
            // Bob, Cid), the second descending (Cid, Bob, Ann).
            MouseEvent click = new MouseEvent(t.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false);
            t.getTableHeader().dispatchEvent(click);
            assertEquals("2,Ann 1,Bob 3,Cid", shown(t));
            // The title gains a trailing up triangle for ascending order, and a down triangle
            // after the second click.
            assertEquals("NAME \u25B2", header(t, 1));
            t.getTableHeader().dispatchEvent(click);
            assertEquals("3,Cid 1,Bob 2,Ann", shown(t));
            assertEquals("NAME \u25BC", header(t, 1));
            // A plain requery goes back to the default order and drops the arrow.
            q.execQuery();
            assertEquals("1,Bob 2,Ann 3,Cid", shown(t));
            assertEquals("NAME", header(t, 1));
        });
    }

    @Test
    void requeryAfterTheSortedColumnsTitleIsSetAgainShowsNoArrow() throws Throwable {
        onEdt(() -> {
            JDBConnection c = connect("tab3t", "CREATE TABLE P(ID INT PRIMARY KEY, NAME VARCHAR(20))",
                    "INSERT INTO P VALUES (1, 'Bob'), (2, 'Ann')");
            JDBQuery q = query(new JDBQuery(), c, "SELECT ID, NAME FROM P {$SORT}");
            JDBTable t = table(q);
            t.setClickOnColumnsToSort(true);
            t.setSortParameter("SORT");
            t.setDefaultOrderClause("ORDER BY ID");
            q.execQuery();
            t.setSize(200, 100);
            t.doLayout();
            int x = t.getCellRect(0, 1, true).x + 5;
            // One header click sorts by NAME ascending and puts the arrow on its title, ready for
            // the title change below.
            t.getTableHeader().dispatchEvent(new MouseEvent(t.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
            assertEquals("NAME \u25B2", header(t, 1));
            t.setFieldsTitle("NAME", "Name");
            q.execQuery();
            assertEquals("1,Bob 2,Ann", shown(t));
            // The title set after sorting is shown plainly after the requery, with no arrow and in
            // the default ID order.
            assertEquals("Name", header(t, 1));
        });
    }

    @Test
    void booleanColumnIsACheckBoxAndTickingSavesTrue() throws Throwable {
        onEdt(() -> {
            JDBConnection c = connect("tab4", "CREATE TABLE B(ID INT PRIMARY KEY, DONE BOOLEAN)",
                    "INSERT INTO B VALUES (1, FALSE), (2, FALSE)");
            JDBQuery q = query(new JDBQuery(), c, "SELECT ID, DONE FROM B ORDER BY ID");
            JDBTable t = table(q);
            t.setCheckBoxIntoBooleanFields(true);
            q.execQuery();
            // Only the BOOLEAN column renders as a check box; the INT column keeps a non-checkbox
            // renderer.
            assertTrue(t.prepareRenderer(t.getCellRenderer(0, 1), 0, 1) instanceof JCheckBox);
            assertFalse(t.getCellRenderer(0, 0) instanceof JCheckBox);
            // A single click on the check box cell toggles it and saves at once. The query does
            // not stay in edit mode, and row ID 2 becomes TRUE in the database.
            click(t, 1, 1, 1);
            assertFalse(q.isEditing());
            assertEquals("1,FALSE 2,TRUE", rows("tab4", "SELECT * FROM B ORDER BY ID"));
            assertTrue(((JCheckBox) t.prepareRenderer(t.getCellRenderer(1, 1), 1, 1)).isSelected());
        });
    }

    @Test
    void lookUpColumnShowsListValueAndComboChoiceStoresTheKey() throws Throwable {
        onEdt(() -> {
            JDBConnection c = connect("tab5", "CREATE TABLE CITY(CID INT PRIMARY KEY, CNAME VARCHAR(20))",
                    "INSERT INTO CITY VALUES (1, 'Rome'), (2, 'Oslo'), (3, 'Lima')",
                    "CREATE TABLE P(ID INT PRIMARY KEY, NAME VARCHAR(20), CITY_ID INT)",
                    "INSERT INTO P VALUES (1, 'Ann', 2), (2, 'Bob', 3)");
            JDBQuery list = query(new JDBQuery(), c, "SELECT CID, CNAME FROM CITY ORDER BY CID");
            JDBLookUpField city = new JDBLookUpField();
            // The list query supplies CITY rows. Its CID is matched against P's CITY_ID, and CNAME
            // is shown in an extra column titled "City".
            city.setJDBListQuery(list);
            city.setKeyField("CITY_ID");
            city.setKeyListField("CID");
            city.setListFieldName("CNAME");
            city.setLookUpFieldTitle("City");
            city.setInvisibleFields("\"CID\"");
            JDBQuery q = query(new JDBQuery(), c, "SELECT ID, NAME, CITY_ID FROM P ORDER BY ID");
            q.addJDBLookUpField(city);
            JDBTable t = window(table(q));
            q.execQuery();
            assertEquals("City", header(t, 3));
            // The look up column is appended after ID, NAME and CITY_ID as column index 3. Ann's
            // CITY_ID 2 shows "Oslo" and Bob's 3 shows "Lima".
            assertEquals("1,Ann,2,Oslo 2,Bob,3,Lima", shown(t));

            // Editing the look up cell gives a combo box holding all three cities, positioned on
            // Ann's key 2, which is list index 1 and renders as "Oslo".
            JDBLookUpComboBoxField combo = (JDBLookUpComboBoxField) edit(t, 0, 3);
            assertEquals(3, combo.getItemCount());
            assertEquals("2", combo.getCurrentKeyValue());
            JList<Object> jList = new JList<Object>();
            assertEquals("Oslo", ((JLabel) combo.getRenderer().getListCellRendererComponent(jList, combo.getSelectedItem(), 1, false, false)).getText());
            // Choosing index 0 (CID 1, "Rome") saves right away: edit mode ends, and Ann's CITY_ID
            // becomes 1 in both the database and the table.
            combo.setSelectedIndex(0);
            assertFalse(q.isEditing());
            assertEquals("1,Ann,1 2,Bob,3", rows("tab5", "SELECT * FROM P ORDER BY ID"));
            assertEquals("1,Ann,1,Rome 2,Bob,3,Lima", shown(t));
            // The next combo follows the row the query moves to.
            t.setRowSelectionInterval(1, 1);
            assertEquals("3", ((JDBLookUpComboBoxField) edit(t, 1, 3)).getCurrentKeyValue());
            // In a new row the chosen key waits in the row until ENTER saves it.
            press(t, KeyEvent.VK_ESCAPE);
            // ESCAPE leaves the open combo editor. DOWN on the last row then opens a new insert
            // row at table index 2.
            press(t, KeyEvent.VK_DOWN);
            assertTrue(q.isInserting());
            ((JDBLookUpComboBoxField) edit(t, 2, 3)).setSelectedIndex(1);
            assertEquals("Oslo", t.getValueAt(2, 3));
            // ENTER stores the pending row with ID 3, NAME Cid and the chosen CITY_ID 2.
            type(t, 2, 0, "3", 2, 1);
            ((JTextField) edit(t, 2, 1)).setText("Cid");
            press(t, KeyEvent.VK_ENTER);
            assertEquals("1,Ann,1 2,Bob,3 3,Cid,2", rows("tab5", "SELECT * FROM P ORDER BY ID"));
        });
    }

    @Test
    void slaveTableFollowsTheMasterRow() throws Throwable {
        onEdt(() -> {
            JDBConnection c = connect("tab6", "CREATE TABLE ORD(ID INT PRIMARY KEY, NAME VARCHAR(20))",
                    "INSERT INTO ORD VALUES (1, 'A'), (2, 'B'), (3, 'C')",
                    "CREATE TABLE ITEM(IID INT PRIMARY KEY, ORD_ID INT, ITEM VARCHAR(20))",
                    "INSERT INTO ITEM VALUES (1, 1, 'a1'), (2, 1, 'a2'), (3, 2, 'b1')");
            JDBQuery master = query(new JDBQuery(), c, "SELECT ID, NAME FROM ORD ORDER BY ID");
            // {$ID} is filled from the master's current ID, so each master move requeries the
            // slave for that order's items.
            JDBQuerySlave slave = query(new JDBQuerySlave(), c, "SELECT IID, ITEM FROM ITEM WHERE ORD_ID = {$ID} ORDER BY IID");
            slave.setJDBQueryMaster(master);
            JDBTable mt = table(master);
            JDBTable st = table(slave);
            master.execQuery();
            assertEquals("1,a1 2,a2", shown(st));
            // Selecting master table row 1 moves the master to ID 2, whose only item is b1.
            // master.first() moves the selection back to row 0 and the items back to a1 and a2.
            mt.setRowSelectionInterval(1, 1);
            assertEquals("3,b1", shown(st));
            master.first();
            assertEquals(0, mt.getSelectedRow());
            assertEquals("1,a1 2,a2", shown(st));
            // A master row without details leaves the detail empty, with its insert row offered.
            mt.setRowSelectionInterval(2, 2);
            assertEquals(0, slave.getQueryQuantity());
            assertTrue(slave.isInserting());
            assertEquals(1, st.getRowCount());
        });
    }

    @Test
    void styleGivesFontAndColoursAndAlteringColoursWhileInsertingOrEditing() throws Throwable {
        onEdt(() -> {
            JDBConnection c = connect("tab7", "CREATE TABLE P(ID INT PRIMARY KEY, NAME VARCHAR(20))",
                    "INSERT INTO P VALUES (1, 'Ann'), (2, 'Bob')");
            JDBQuery q = query(new JDBQuery(), c, "SELECT ID, NAME FROM P ORDER BY ID");
            JDBTable t = window(table(q));
            JDBTableStyle style = new JDBTableStyle();
            Font font = new Font(Font.SERIF, Font.BOLD, 17);
            style.setFont(font);
            style.setForeground(Color.RED);
            style.setBackground(Color.GRAY);
            style.setGridColor(Color.GREEN);
            style.setSelectionBackground(Color.BLUE);
            style.setSelectionForeground(Color.WHITE);
            style.setSelectionBackgroundAltering(Color.YELLOW);
            style.setSelectionForegroundAltering(Color.BLACK);
            // The style is applied before execQuery, and the colours are checked after a paint
            // into an off-screen image.
            t.setjDBTableStyle(style);
            q.execQuery();
            t.setSize(200, 100);
            BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
            t.paint(image.getGraphics());
            assertEquals(font, t.getFont());
            assertEquals(Color.RED, t.getForeground());
            assertEquals(Color.GRAY, t.getBackground());
            assertEquals(Color.GREEN, t.getGridColor());
            assertEquals(Color.BLUE, t.getSelectionBackground());
            assertEquals(Color.WHITE, t.getSelectionForeground());
            // x=5 at half a row height is inside row 0, which is selected after execQuery, so the
            // pixel shows the plain selection background.
            assertEquals(Color.BLUE.getRGB(), image.getRGB(5, t.getRowHeight() / 2));

            // Editing a cell switches the selection colours to the altering pair. ESCAPE sent to
            // the editor cancels the edit and restores the normal pair.
            edit(t, 0, 1);
            assertTrue(q.isEditing());
            t.paint(image.getGraphics());
            assertEquals(Color.YELLOW, t.getSelectionBackground());
            assertEquals(Color.BLACK, t.getSelectionForeground());
            press(t.getEditorComponent(), KeyEvent.VK_ESCAPE);
            assertFalse(q.isEditing());
            assertEquals(Color.BLUE, t.getSelectionBackground());

            t.setRowSelectionInterval(1, 1);
            // DOWN from the last row (index 1) opens an insert row, giving 3 rows.
            press(t, KeyEvent.VK_DOWN);
            assertTrue(q.isInserting());
            assertEquals(3, t.getRowCount());
            t.paint(image.getGraphics());
            assertEquals(Color.YELLOW, t.getSelectionBackground());
            // With row height h, row 2 spans 2h to 3h-1, and 5h/2 lies inside it. For example,
            // h=20 gives y=50 within 40..59, so this samples the new row, painted in the altering
            // background.
            assertEquals(Color.YELLOW.getRGB(), image.getRGB(5, t.getRowHeight() * 5 / 2));
            // ESCAPE cancels the insert, removing the extra row and bringing back the normal
            // selection colour.
            press(t, KeyEvent.VK_ESCAPE);
            assertFalse(q.isInserting());
            assertEquals(2, t.getRowCount());
            assertEquals(Color.BLUE, t.getSelectionBackground());
        });
    }
}
