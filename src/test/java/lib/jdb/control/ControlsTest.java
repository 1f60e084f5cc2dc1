/*
 * Drives the data-bound Swing controls and navigation buttons against in-memory H2 tables and
 * checks both what they display and what reaches the database. Each test creates its tables with
 * plain JDBC, wraps a select in a JDBQuery over a JDBConnection, binds controls on the event
 * thread, shows them in a frame, then types, presses keys or clicks. Rows are read back through a
 * separate JDBC connection, so only saved data counts. The helpers run every UI step through
 * invokeAndWait and poll for focus or dialogs, so assertions see the state after the event queue
 * has handled each action; the frame is disposed after every test.
 */
package lib.jdb.control;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lib.jdb.connection.JDBConnection;
import lib.jdb.control.jdbbuttoncancel.JDBButtonCancel;
import lib.jdb.control.jdbbuttondelete.JDBButtonDelete;
import lib.jdb.control.jdbbuttonfirst.JDBButtonFirst;
import lib.jdb.control.jdbbuttonlast.JDBButtonLast;
import lib.jdb.control.jdbbuttonnew.JDBButtonNew;
import lib.jdb.control.jdbbuttonnext.JDBButtonNext;
import lib.jdb.control.jdbbuttonprevious.JDBButtonPrevious;
import lib.jdb.control.jdbbuttonrefresh.JDBButtonRefresh;
import lib.jdb.control.jdbbuttonsave.JDBButtonSave;
import lib.jdb.control.jdbimageblob.JDBImageBlob;
import lib.jdb.control.jdblist.JDBList;
import lib.jdb.control.jdbmaskedtextfield.JDBMaskedTextField;
import lib.jdb.control.jdbpicture.JDBPicture;
import lib.jdb.control.jdbradiobutton.JDBRadioButton;
import lib.jdb.control.jdbradiobutton.JDBRadioGroup;
import lib.jdb.control.jdbspinner.JDBSpinner;
import lib.jdb.control.jdbtextarea.JDBTextArea;
import lib.jdb.control.jdbtextfield.JDBTextField;
import lib.jdb.jdbquery.JDBQuery;

/** The data-bound controls and buttons, driven as a user would: key events, focus and clicks, under Xvfb. */
public class ControlsTest {

    /**
     * The frame shown by the current test, kept so closeFrame can dispose it; it stays null for
     * tests that show nothing.
     */
    private JFrame frame;

    @AfterEach
    void closeFrame() throws Exception {
        // Disposal runs on the event thread, and only when a frame was shown.
        if (frame != null) edt(frame::dispose);
    }

    /**
     * DB_CLOSE_DELAY=-1 keeps each in-memory database alive between connections, so the DDL
     * connection, the JDBConnection and the checking connection all reach the same data.
     */
    private static String url(String db) {
        return "jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1";
    }

    /** Creates the tables with plain JDBC and returns a query over the select, already executed. */
    private static JDBQuery query(String db, String select, String... ddl) throws Exception {
        // The DDL connection is closed before the JDBConnection opens; the database survives
        // because of the URL setting. Calls with no DDL just attach a new query to a database an
        // earlier call created.
        try (Connection jdbc = DriverManager.getConnection(url(db))) {
            for (String s : ddl) jdbc.createStatement().execute(s);
        }
        JDBConnection c = new JDBConnection();
        // No user or driver is set; with managed errors off, a failing connect throws into the
        // test instead of being handled inside JDBConnection.
        c.setManageError(false);
        c.setURL(url(db));
        c.connectDB();
        JDBQuery q = new JDBQuery();
        q.setJDBConnection(c);
        // Keeps query errors from opening message dialogs, which would block the event thread
        // during a test.
        q.setShowMessageOnError(false);
        q.setSQL(select);
        return q;
    }

    /** The rows of a select as "a b, a b", read with plain JDBC. */
    private static String rows(String db, String select) throws Exception {
        // For rows (1, 'Ann') and (2, 'Bob') this gives "1 Ann, 2 Bob"; a NULL column is appended
        // as "null".
        try (Connection jdbc = DriverManager.getConnection(url(db))) {
            ResultSet rs = jdbc.createStatement().executeQuery(select);
            StringBuilder sb = new StringBuilder();
            while (rs.next()) {
                if (sb.length() > 0) sb.append(", ");
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) sb.append(i > 1 ? " " : "").append(rs.getString(i));
            }
            return sb.toString();
        }
    }

    /**
     * invokeAndWait blocks until r has run on the event thread, so each UI step is complete before
     * the test goes on.
     */
    private static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds in all, evaluating the condition on
     * the event thread each time; fails the test if it never holds.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            // The one-element array carries the result out of the lambda, which may only capture
            // effectively final locals.
            boolean[] ok = new boolean[1];
            edt(() -> ok[0] = condition.getAsBoolean());
            if (ok[0]) return;
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    /**
     * Assigns a new frame to the field, so each test calls show once; FlowLayout with pack gives
     * every component its preferred size.
     */
    private void show(JComponent... components) throws Exception {
        edt(() -> {
            frame = new JFrame();
            frame.setLayout(new FlowLayout());
            for (JComponent c : components) frame.add(c);
            frame.pack();
            frame.setVisible(true);
        });
    }

    /**
     * requestFocus does not take effect at once, so the helper waits until the component really
     * owns focus before keys are sent to it.
     */
    private static void focus(Component c) throws Exception {
        edt(c::requestFocus);
        waitFor(c::isFocusOwner);
    }

    /** Types the text into the component as key events, as the keyboard would. */
    private static void type(Component c, String text) throws Exception {
        for (char ch : text.toCharArray())
            edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch)));
        // The empty step lets work queued by the typed characters finish before the caller
        // asserts.
        edt(() -> { });
    }

    private static void press(Component c, int keyCode) throws Exception {
        // KEY_PRESSED with CHAR_UNDEFINED is what triggers key bindings such as Enter and Escape.
        edt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
        // Two empty steps give work the key handler posts, and anything that work posts in turn,
        // time to run before the caller asserts.
        edt(() -> { });
        edt(() -> { });
    }

    @Test
    void textFieldAndTextAreaFollowTheRowAndTypingEditsSavesAndCancels() throws Exception {
        JDBQuery q = query("text", "SELECT ID, NAME, NOTE FROM T ORDER BY ID",
                "CREATE TABLE T(ID INT PRIMARY KEY, NAME VARCHAR(20), NOTE VARCHAR(100))",
                "INSERT INTO T VALUES (1, 'Ann', 'first'), (2, 'Bob', 'second')");
        assertTrue(q.execQuery());
        JDBTextField field = new JDBTextField(10);
        JDBTextArea area = new JDBTextArea(3, 10);
        edt(() -> {
            field.setFieldName("NAME");
            field.setJDBQuery(q);
            area.setFieldName("NOTE");
            area.setJDBQuery(q);
        });
        show(field, area);
        // Binding fills both controls from the current row, which after execQuery is the first.
        assertEquals("Ann", field.getText());
        assertEquals("first", area.getJTextArea().getText());
        edt(q::next);
        assertEquals("Bob", field.getText());
        assertEquals("second", area.getJTextArea().getText());
        edt(q::previous);
        assertEquals("Ann", field.getText());

        focus(field);
        // Selecting all first makes the typed text replace "Ann" rather than be inserted into it.
        edt(field::selectAll);
        type(field, "Cy");
        assertTrue(q.isEditing());
        // The query holds the typed value as the row's new value; the table itself is unchanged
        // until Enter.
        assertEquals("Cy", q.getNewCurrentFieldValue("NAME"));
        // Enter saves the pending edit to row 1 and ends editing, which the rows check confirms.
        press(field, KeyEvent.VK_ENTER);
        assertFalse(q.isEditing());
        assertEquals("1 Cy first, 2 Bob second", rows("text", "SELECT * FROM T ORDER BY ID"));

        // Typing again starts a new edit; Escape discards it and the field shows the stored "Cy"
        // again.
        type(field, "z");
        assertTrue(q.isEditing());
        press(field, KeyEvent.VK_ESCAPE);
        assertFalse(q.isEditing());
        assertEquals("Cy", field.getText());

        focus(area.getJTextArea());
        edt(area.getJTextArea()::selectAll);
        type(area.getJTextArea(), "note");
        assertTrue(q.isEditing());
        // The area's edit is saved through the query itself rather than with a key.
        edt(q::save);
        assertEquals("1 Cy note, 2 Bob second", rows("text", "SELECT * FROM T ORDER BY ID"));
        type(area.getJTextArea(), "!");
        assertTrue(q.isEditing());
        // Escape cancels only the unsaved "!" edit; the text and the table keep "note".
        press(area.getJTextArea(), KeyEvent.VK_ESCAPE);
        assertFalse(q.isEditing());
        assertEquals("note", area.getJTextArea().getText());
        assertEquals("1 Cy note, 2 Bob second", rows("text", "SELECT * FROM T ORDER BY ID"));
    }

    @Test
    void maskedTextFieldFollowsTheRowAndTypingInTheMaskSavesOrCancels() throws Exception {
        JDBQuery q = query("masked", "SELECT ID, PHONE FROM P ORDER BY ID",
                "CREATE TABLE P(ID INT PRIMARY KEY, PHONE VARCHAR(9))",
                "INSERT INTO P VALUES (1, '1234-5678'), (2, '8765-4321')");
        assertTrue(q.execQuery());
        JDBMaskedTextField field = new JDBMaskedTextField();
        edt(() -> {
            field.setColumns(10);
            field.setFieldName("PHONE");
            field.setJDBQuery(q);
        });
        show(field);
        // The empty step lets the masked field's pending update land before its text is read; the
        // same pattern follows each move below.
        edt(() -> { });
        assertEquals("1234-5678", field.getText());
        edt(q::next);
        edt(() -> { });
        assertEquals("8765-4321", field.getText());
        edt(q::previous);
        edt(() -> { });
        assertEquals("1234-5678", field.getText());

        focus(field);
        // With the caret at 0 the typed digits overwrite the mask positions in order: "5555"
        // replaces "1234", the fixed "-" and "5678" stay, giving "5555-5678".
        edt(() -> field.setCaretPosition(0));
        type(field, "5555");
        assertEquals("5555-5678", field.getText());
        assertTrue(q.isEditing());
        press(field, KeyEvent.VK_ENTER);
        assertFalse(q.isEditing());
        assertEquals("1 5555-5678, 2 8765-4321", rows("masked", "SELECT * FROM P ORDER BY ID"));

        edt(() -> field.setCaretPosition(0));
        // Overwriting a single digit is enough to start an edit; Escape discards it, leaving field
        // and table at "5555-5678".
        type(field, "9");
        assertTrue(q.isEditing());
        press(field, KeyEvent.VK_ESCAPE);
        assertFalse(q.isEditing());
        assertEquals("5555-5678", field.getText());
        assertEquals("1 5555-5678, 2 8765-4321", rows("masked", "SELECT * FROM P ORDER BY ID"));
    }

    @Test
    void textControlsUnboundWithNullIgnoreCaretMovesAndKeys() throws Exception {
        JDBQuery q = query("unbind", "SELECT ID, NAME, PHONE FROM U ORDER BY ID",
                "CREATE TABLE U(ID INT PRIMARY KEY, NAME VARCHAR(20), PHONE VARCHAR(9))",
                "INSERT INTO U VALUES (1, 'Ann', '1234-5678')");
        assertTrue(q.execQuery());
        JDBTextField field = new JDBTextField(10);
        JDBTextArea area = new JDBTextArea(3, 10);
        JDBMaskedTextField masked = new JDBMaskedTextField();
        edt(() -> {
            field.setFieldName("NAME");
            field.setJDBQuery(q);
            area.setFieldName("NAME");
            area.setJDBQuery(q);
            masked.setFieldName("PHONE");
            masked.setJDBQuery(q);
        });
        show(field, area, masked);
        edt(() -> { });
        edt(() -> {
            // Setting the query to null unbinds all three controls after they had shown row 1.
            field.setJDBQuery(null);
            area.setJDBQuery(null);
            masked.setJDBQuery(null);
        });
        // Caret moves and Escape on controls no longer bound must not reach the query, so it never
        // enters editing.
        for (javax.swing.text.JTextComponent c : List.of(field, area.getJTextArea(), masked)) {
            focus(c);
            edt(() -> c.setCaretPosition(2));
            press(c, KeyEvent.VK_ESCAPE);
        }
        assertFalse(q.isEditing());
    }

    @Test
    void spinnersShowNumberAndDateFieldsAndSaveANewValue() throws Exception {
        JDBQuery q = query("spin", "SELECT ID, QTY, BORN FROM S ORDER BY ID",
                "CREATE TABLE S(ID INT PRIMARY KEY, QTY INT, BORN DATE)",
                "INSERT INTO S VALUES (1, 5, DATE '2024-01-15'), (2, 7, DATE '2024-02-20')");
        assertTrue(q.execQuery());
        // A number model from 0 to 100 in steps of 1, starting at 0; binding replaces the start
        // value with QTY.
        JDBSpinner number = new JDBSpinner(new SpinnerNumberModel(0, 0, 100, 1));
        JDBSpinner date = new JDBSpinner(new SpinnerDateModel());
        edt(() -> {
            number.setFieldName("QTY");
            number.setJDBQuery(q);
            // The editor is set before binding so the date spinner shows year-month-day from its
            // first value.
            date.setEditor(new JSpinner.DateEditor(date, "yyyy-MM-dd"));
            date.setFieldName("BORN");
            date.setJDBQuery(q);
        });
        show(number, date);
        assertEquals(5, number.getValue());
        assertEquals(day(2024, 1, 15), date.getValue());
        edt(q::next);
        assertEquals(7, number.getValue());
        assertEquals(day(2024, 2, 20), date.getValue());

        Component numberText = ((JSpinner.DefaultEditor) number.getEditor()).getTextField();
        focus(numberText);
        // Setting the value on the focused spinner is enough to start an edit; Enter in its text
        // field then saves QTY 9 into row 2.
        edt(() -> number.setValue(9));
        assertTrue(q.isEditing());
        press(numberText, KeyEvent.VK_ENTER);
        assertFalse(q.isEditing());
        assertEquals("1 5 2024-01-15, 2 9 2024-02-20", rows("spin", "SELECT * FROM S ORDER BY ID"));

        focus(((JSpinner.DefaultEditor) date.getEditor()).getTextField());
        edt(() -> date.setValue(day(2024, 3, 10)));
        assertTrue(q.isEditing());
        // The date edit is saved through the query, and the spinner keeps the value it was given.
        edt(q::save);
        assertEquals("1 5 2024-01-15, 2 9 2024-03-10", rows("spin", "SELECT * FROM S ORDER BY ID"));
        assertEquals(day(2024, 3, 10), date.getValue());
    }

    @Test
    void spinnerSkipsAFractionForAnIntegerFieldAndFollowsOnlyItsLastQuery() throws Exception {
        JDBQuery first = query("spin2", "SELECT ID, QTY FROM S ORDER BY ID",
                "CREATE TABLE S(ID INT PRIMARY KEY, QTY INT)", "INSERT INTO S VALUES (1, 5), (2, 7)");
        // A second query over the same table; it needs no DDL since the first call created and
        // filled it.
        JDBQuery q = query("spin2", "SELECT ID, QTY FROM S ORDER BY ID");
        assertTrue(first.execQuery());
        assertTrue(q.execQuery());
        JDBSpinner number = new JDBSpinner(new SpinnerNumberModel(0, 0, 100, 1));
        edt(() -> {
            number.setFieldName("QTY");
            // 42 would appear only if the spinner still followed a query that starts an insert.
            number.setDefaultValue(42);
            number.setJDBQuery(first);
            // Binding again moves the spinner from first to q, so it shows q's row 1 value 5.
            number.setJDBQuery(q);
        });
        show(number);
        // The query it was moved from no longer puts its insert default into the spinner.
        edt(first::insert);
        assertEquals(5, number.getValue());

        JFormattedTextField text = ((JSpinner.DefaultEditor) number.getEditor()).getTextField();
        focus(text);
        edt(text::selectAll);
        // "6.5" typed into a spinner over an INT column: the query holds "6", with the fraction
        // dropped.
        type(text, "6.5");
        assertTrue(q.isEditing());
        assertEquals("6", q.getNewCurrentFieldValue("QTY"));
    }

    private static java.util.Date day(int year, int month, int day) {
        // clear() zeroes all fields, so the result is midnight in the default time zone and
        // compares equal to what the spinner holds for a DATE column.
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months count from 0, so month 1 here is set as 0.
        c.set(year, month - 1, day);
        return c.getTime();
    }

    @Test
    void radioButtonsInAGroupShowBooleanFieldsAndSelectingOneEditsAndSaves() throws Exception {
        JDBQuery q = query("radio", "SELECT ID, A, B FROM R ORDER BY ID",
                "CREATE TABLE R(ID INT PRIMARY KEY, A BOOLEAN, B BOOLEAN)",
                "INSERT INTO R VALUES (1, TRUE, FALSE), (2, FALSE, TRUE)");
        assertTrue(q.execQuery());
        JDBRadioButton a = new JDBRadioButton("A");
        JDBRadioButton b = new JDBRadioButton("B");
        JDBRadioGroup group = new JDBRadioGroup();
        edt(() -> {
            a.setFieldName("A");
            a.setJDBQuery(q);
            b.setFieldName("B");
            b.setJDBQuery(q);
            // Grouping after binding: the group keeps at most one button on, as row 2 shows with A
            // off and B on.
            group.addJDBRadioButton(a);
            group.addJDBRadioButton(b);
        });
        show(a, b);
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());
        edt(q::next);
        assertFalse(a.isSelected());
        assertTrue(b.isSelected());

        focus(a);
        // Clicking A selects it and turns B off through the group, starting an edit; Enter then
        // stores TRUE for A and FALSE for B in row 2.
        edt(a::doClick);
        assertTrue(q.isEditing());
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());
        press(a, KeyEvent.VK_ENTER);
        assertFalse(q.isEditing());
        assertEquals("1 TRUE FALSE, 2 TRUE FALSE", rows("radio", "SELECT * FROM R ORDER BY ID"));
    }

    @Test
    void radioButtonCancelRestoresTheStoredStateAndARemovedButtonLeavesTheGroup() throws Exception {
        JDBQuery q = query("radiocancel", "SELECT ID, A, B FROM R ORDER BY ID",
                "CREATE TABLE R(ID INT PRIMARY KEY, A BOOLEAN, B BOOLEAN)",
                "INSERT INTO R VALUES (1, TRUE, FALSE)");
        assertTrue(q.execQuery());
        JDBRadioButton a = new JDBRadioButton("A");
        JDBRadioButton b = new JDBRadioButton("B");
        JDBRadioGroup group = new JDBRadioGroup();
        edt(() -> {
            a.setFieldName("A");
            a.setJDBQuery(q);
            b.setFieldName("B");
            b.setJDBQuery(q);
            group.addJDBRadioButton(a);
            group.addJDBRadioButton(b);
        });
        show(a, b);
        focus(b);
        // Clicking B turns A off and starts an edit; Escape brings back the stored TRUE for A and
        // FALSE for B.
        edt(b::doClick);
        assertTrue(q.isEditing());
        assertFalse(a.isSelected());
        press(b, KeyEvent.VK_ESCAPE);
        assertFalse(q.isEditing());
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());

        // Once B has left the group, clicking it no longer turns A off, so both end selected.
        edt(() -> group.removeJDBRadioButton(b));
        edt(b::doClick);
        assertTrue(a.isSelected());
        assertTrue(b.isSelected());
    }

    @Test
    void listShowsAColumnFollowsTheCursorAndReturnsSelectedKeys() throws Exception {
        // Runs twice on fresh databases, once with visible fields "null" and once with "NAME"; the
        // list must show NAME both times.
        for (String visible : new String[] {"null", "NAME"}) {
            JDBQuery q = query("list" + visible, "SELECT ID, NAME FROM C ORDER BY ID",
                    "CREATE TABLE C(ID INT PRIMARY KEY, NAME VARCHAR(10))",
                    "INSERT INTO C VALUES (10, 'Red'), (20, 'Green'), (30, 'Blue')");
            q.setVisibleFields(visible);
            JDBList list = new JDBList();
            edt(() -> {
                list.setListField("NAME");
                list.setKeyListField("ID");
                list.setFollowScroll(true);
                // The query runs after the list is bound, so the list fills from that load.
                list.setJDBListQuery(q);
                assertTrue(q.execQuery());
            });
            assertEquals(3, list.getModel().getSize());
            assertEquals("Green", list.getModel().getElementAt(1));
            // With follow-scroll on, the selection tracks the query's cursor: row 1 maps to index
            // 0 and the last row to index 2.
            assertEquals(0, list.getSelectedIndex());
            edt(q::last);
            assertEquals(2, list.getSelectedIndex());
            edt(() -> list.setSelectedIndices(new int[] {0, 2}));
            // Keys come from the ID column as strings, so indices 0 and 2 give "10" and "30", and
            // the NAME values "Red" and "Blue".
            assertEquals(List.of("10", "30"), list.getSelectedKeysValues());
            assertEquals(List.of("Red", "Blue"), list.getSelectedFieldsValues("NAME"));
        }
    }

    /** Paints the panel off screen and returns the colour in its middle. */
    private static Color middle(JComponent panel) throws Exception {
        // A 20 by 20 RGB image; the panel is sized to match and painted straight into it, so no
        // screen capture is needed, and pixel (3, 3) is sampled.
        BufferedImage shot = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        edt(() -> {
            panel.setSize(20, 20);
            panel.paint(shot.createGraphics());
        });
        return new Color(shot.getRGB(3, 3));
    }

    @Test
    void imageBlobStoresAFileInTheRowAndPictureShowsAFile(@TempDir Path dir) throws Exception {
        BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // An 8 by 8 red image written as PNG; its file bytes are the reference for the column and
        // every saved copy.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) red.setRGB(x, y, Color.RED.getRGB());
        Path png = dir.resolve("red.png");
        ImageIO.write(red, "png", png.toFile());
        byte[] bytes = Files.readAllBytes(png);

        JDBQuery q = query("blob", "SELECT ID, PIC FROM I ORDER BY ID",
                "CREATE TABLE I(ID INT PRIMARY KEY, PIC VARBINARY(100000))",
                "INSERT INTO I VALUES (1, NULL), (2, NULL)");
        assertTrue(q.execQuery());
        JDBImageBlob blob = new JDBImageBlob();
        edt(() -> {
            blob.setFieldName("PIC");
            blob.setJDBQuery(q);
            // Loading a file into the bound blob starts an edit on row 1; nothing reaches the
            // table until save.
            blob.setImageFromFile(png.toString());
        });
        assertTrue(q.isEditing());
        assertEquals(Color.RED, middle(blob));
        edt(q::save);
        try (Connection jdbc = DriverManager.getConnection(url("blob"))) {
            ResultSet rs = jdbc.createStatement().executeQuery("SELECT PIC FROM I WHERE ID = 1");
            assertTrue(rs.next());
            // The column must hold exactly the file's bytes, not a re-encoded image.
            assertArrayEquals(bytes, rs.getBytes(1));
        }
        edt(q::next);
        // Row 2's PIC is NULL, so moving there must drop the red image, and moving back reloads it
        // from row 1.
        assertNotEquals(Color.RED, middle(blob));
        edt(q::previous);
        assertEquals(Color.RED, middle(blob));
        assertTrue(blob.saveToFile(dir.resolve("copy.png").toString()));
        assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("copy.png")));

        JDBPicture picture = new JDBPicture();
        // JDBPicture shows a file without any query, and saveToFile writes back the same bytes.
        assertTrue(picture.setPicturePath(png.toString()));
        assertEquals(Color.RED, middle(picture));
        assertTrue(picture.saveToFile(dir.resolve("picture.png").toString()));
        assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("picture.png")));
    }

    @Test
    void imageBlobKeepsItsImageOnAFailedReadAndFollowsOnlyItsLastQueryAndNothingIsSavedWithoutAnImage(@TempDir Path dir) throws Exception {
        BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) red.setRGB(x, y, Color.RED.getRGB());
        Path png = dir.resolve("red.png");
        ImageIO.write(red, "png", png.toFile());
        JDBQuery first = query("blob2", "SELECT ID, PIC FROM I ORDER BY ID",
                "CREATE TABLE I(ID INT PRIMARY KEY, PIC VARBINARY(100000))", "INSERT INTO I VALUES (1, NULL), (2, NULL)");
        JDBQuery q = query("blob2", "SELECT ID, PIC FROM I ORDER BY ID");
        assertTrue(first.execQuery());
        assertTrue(q.execQuery());
        JDBImageBlob blob = new JDBImageBlob();
        edt(() -> {
            blob.setFieldName("PIC");
            blob.setJDBQuery(first);
            blob.setJDBQuery(q);
            blob.setImageFromFile(png.toString());
        });
        // A file that cannot be read is reported and leaves the image in the field.
        SwingUtilities.invokeLater(() -> blob.setImageFromFile(dir.resolve("missing.png").toString()));
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    pane[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            return pane[0] != null;
        });
        // Setting the pane's value closes its dialog as pressing OK would.
        edt(() -> pane[0].setValue(JOptionPane.OK_OPTION));
        waitFor(() -> !pane[0].isShowing());
        assertEquals(Color.RED, middle(blob));
        // The query it was moved from no longer reloads the blob.
        edt(first::next);
        assertEquals(Color.RED, middle(blob));
        edt(q::save);
        // Saving q writes the image loaded before the failed read, so the stored bytes equal the
        // PNG file.
        assertArrayEquals(Files.readAllBytes(png), (byte[]) q.getCurrentFieldValueAsObject("PIC"));

        Path none = dir.resolve("none.png");
        // Controls never given an image return false from saveToFile and create no file.
        assertFalse(new JDBImageBlob().saveToFile(none.toString()));
        assertFalse(new JDBPicture().saveToFile(none.toString()));
        assertFalse(Files.exists(none));
    }

    @Test
    void buttonsMoveInsertSaveCancelDeleteAndRefreshAndFollowTheQueryState() throws Exception {
        String all = "SELECT * FROM B ORDER BY ID";
        JDBQuery q = query("buttons", "SELECT ID, NAME FROM B ORDER BY ID",
                "CREATE TABLE B(ID INT PRIMARY KEY, NAME VARCHAR(20))",
                "INSERT INTO B VALUES (1, 'Ann'), (2, 'Bob'), (3, 'Cy')");
        JDBButtonFirst first = new JDBButtonFirst();
        JDBButtonPrevious previous = new JDBButtonPrevious();
        JDBButtonNext next = new JDBButtonNext();
        JDBButtonLast last = new JDBButtonLast();
        JDBButtonNew insert = new JDBButtonNew();
        JDBButtonSave save = new JDBButtonSave();
        JDBButtonCancel cancel = new JDBButtonCancel();
        JDBButtonDelete delete = new JDBButtonDelete();
        JDBButtonRefresh refresh = new JDBButtonRefresh();
        JDBTextField id = new JDBTextField(3);
        JDBTextField name = new JDBTextField(8);
        edt(() -> {
            id.setFieldName("ID");
            id.setJDBQuery(q);
            name.setFieldName("NAME");
            name.setJDBQuery(q);
            // Stateful buttons enable or disable themselves from the query's state; all are bound
            // before execQuery so they react to the first load.
            first.setStateful(true);
            first.setJDBQuery(q);
            previous.setStateful(true);
            previous.setJDBQuery(q);
            next.setStateful(true);
            next.setJDBQuery(q);
            last.setStateful(true);
            last.setJDBQuery(q);
            insert.setStateful(true);
            insert.setJDBQuery(q);
            save.setStateful(true);
            save.setStatefulLookAndFeel(2);
            save.setJDBQuery(q);
            cancel.setStateful(true);
            cancel.setJDBQuery(q);
            delete.setStateful(true);
            delete.setJDBQuery(q);
            refresh.setStateful(true);
            refresh.setJDBQuery(q);
            assertTrue(q.execQuery());
        });
        // Enabled (save: visible) state of first, previous, next, last, new, save, cancel, delete, refresh.
        JComponent[] all9 = {first, previous, next, last, insert, save, cancel, delete, refresh};
        show(first, previous, next, last, insert, save, cancel, delete, refresh, id, name);
        // One digit per button in all9 order, e.g. "001110011" on row 1: first and previous off,
        // next, last and new on, save and cancel off, delete and refresh on.
        java.util.function.Supplier<String> state = () -> {
            StringBuilder sb = new StringBuilder();
            for (JComponent b : all9) sb.append(b == save ? (b.isVisible() ? 1 : 0) : (b.isEnabled() ? 1 : 0));
            return sb.toString();
        };
        assertEquals(1, q.getRow());
        assertEquals("001110011", state.get());
        edt(next::doClick);
        assertEquals(2, q.getRow());
        assertEquals("111110011", state.get());
        edt(last::doClick);
        assertEquals(3, q.getRow());
        // On the last row next and last turn off, giving "110010011".
        assertEquals("110010011", state.get());
        edt(previous::doClick);
        assertEquals(2, q.getRow());
        edt(first::doClick);
        assertEquals(1, q.getRow());
        assertEquals("001110011", state.get());

        edt(insert::doClick);
        assertTrue(q.isInserting());
        // While inserting only save and cancel are on, and the bound fields are cleared for the
        // new row.
        assertEquals("000001100", state.get());
        assertEquals("", name.getText());
        focus(id);
        // ID is typed too, since it is the primary key of the new row.
        type(id, "4");
        focus(name);
        type(name, "Dan");
        edt(save::doClick);
        assertFalse(q.isInserting());
        assertEquals("1 Ann, 2 Bob, 3 Cy, 4 Dan", rows("buttons", all));
        assertEquals("110010011", state.get());

        edt(first::doClick);
        type(name, "Zed");
        assertTrue(q.isEditing());
        // An edit by typing switches the buttons like an insert; cancel then restores "Ann" and
        // the row-1 state string.
        assertEquals("000001100", state.get());
        edt(cancel::doClick);
        assertFalse(q.isEditing());
        assertEquals("Ann", name.getText());
        assertEquals("001110011", state.get());
        assertEquals("1 Ann, 2 Bob, 3 Cy, 4 Dan", rows("buttons", all));

        edt(next::doClick);
        // The delete confirmation is modal, so the click is queued with invokeLater and the pane
        // is found by polling and answered Yes.
        SwingUtilities.invokeLater(delete::doClick);
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    pane[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            return pane[0] != null;
        });
        assertEquals("Delete the current record?", pane[0].getMessage());
        edt(() -> pane[0].setValue(JOptionPane.YES_OPTION));
        waitFor(() -> !pane[0].isShowing());
        // Flushes the event queue so the delete finishes before the table is read back.
        edt(() -> { });
        assertEquals("1 Ann, 3 Cy, 4 Dan", rows("buttons", all));

        try (Connection other = DriverManager.getConnection(url("buttons"))) {
            // A row added through another connection; refresh re-runs the query, so the count
            // becomes 4 and the last row shows Eve.
            other.createStatement().execute("INSERT INTO B VALUES (5, 'Eve')");
        }
        edt(refresh::doClick);
        assertEquals(4, q.getQueryQuantity());
        edt(last::doClick);
        assertEquals("Eve", name.getText());
    }

    @Test
    void buttonsBoundAgainActOnceAndOnlyFollowTheNewQuery() throws Exception {
        JDBQuery q1 = query("rebind", "SELECT ID FROM R ORDER BY ID",
                "CREATE TABLE R(ID INT PRIMARY KEY)", "INSERT INTO R VALUES (1), (2), (3)");
        JDBQuery q2 = query("rebind", "SELECT ID FROM R ORDER BY ID");
        JDBButtonNext next = new JDBButtonNext();
        JDBButtonNew insert = new JDBButtonNew();
        edt(() -> {
            assertTrue(q1.execQuery());
            assertTrue(q2.execQuery());
            next.setStateful(true);
            // Binding twice must leave each button acting on q2 alone and just once: one click
            // moves q2 to row 2 while q1 stays on row 1.
            next.setJDBQuery(q1);
            next.setJDBQuery(q2);
            insert.setStateful(true);
            insert.setJDBQuery(q1);
            insert.setJDBQuery(q2);
            next.doClick();
            assertEquals(2, q2.getRow());
            assertEquals(1, q1.getRow());
            q1.last();
            // An insert on q1 would disable buttons still following it; both stay enabled, and new
            // then starts an insert on q2.
            q1.insert();
            assertTrue(next.isEnabled());
            assertTrue(insert.isEnabled());
            q1.cancel();
            insert.doClick();
            assertTrue(q2.isInserting());
        });
    }
}
