/*
 * Tests JDBQuery on its own, through a QueryDb helper that supplies the connection, the query
 * setup, a list of reported errors and a text form of rows read back from the database. Going by
 * the assertions, ITEM starts with three rows: 1 Ana, 2 Ángel and 3 Bruno, with Bruno priced at
 * 1234. The tests cover running SQL with parameters or from a file, moving and locating with
 * scroll events, insert, edit, cancel and delete, and typed reads under formats and validation.
 * They also cover visible fields and look up columns, an exclusive connection, manual saving,
 * read-only queries, and failures that must leave no mode behind.
 */
package lib.jdb.jdbquery;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lib.jdb.control.jdblookupfield.JDBLookUpField;
import lib.jdb.jdbquery.event.SaveManuallyEventListener;
import lib.jdb.jdbquery.event.SaveManuallyEventObject;
import lib.jdb.jdbquery.event.ScrollEventAdapter;
import lib.jdb.jdbquery.event.ScrollEventObject;
import lib.jdb.jdbsqlrepository.JDBSQLRepository;

public class JDBQueryTest {

    private static final String ALL = "SELECT * FROM ITEM ORDER BY ID";

    /** Records every scroll as "old>new" (after events only). */
    private static List<String> scrolls(JDBQuery q) {
        // Only afterScroll is recorded, so a move that does not happen leaves no entry. The
        // listener is added after execQuery, so the initial positioning is not logged.
        List<String> log = new ArrayList<String>();
        q.addScrollEventListener(new ScrollEventAdapter() {
            public void afterScroll(ScrollEventObject e) { log.add(e.getOldRow() + ">" + e.getNewRow()); }
        });
        return log;
    }

    @Test
    void runsSelectFromTextWithParameterFromFileAndReportsBadSelect(@TempDir Path dir) throws Exception {
        QueryDb db = new QueryDb();
        // {$min} is replaced by "2", so only IDs 2 and 3 are read, and the query stands on ID 2.
        JDBQuery q = db.query("SELECT * FROM ITEM\nWHERE ID >= {$min} ORDER BY ID");
        q.getParameters().addParameter("min", "2");
        assertTrue(q.execQuery());
        assertEquals(Arrays.asList("ID", "NAME", "PRICE", "BORN", "AT_TIME", "STAMP", "ACTIVE"), q.getFields());
        assertEquals(2, q.getQueryQuantity());
        // Without formats set, values read as text show dates as yyyy/MM/dd and booleans in lower
        // case.
        assertEquals(Arrays.asList("2", "\u00c1ngel", "20.25", "2021/02/03", "09:45:10", "2021/02/03 09:45:10", "false"),
                q.getCurrentFieldsValues());

        Files.writeString(dir.resolve("names.sql"), "SELECT NAME FROM ITEM\nWHERE NAME <> '{$skip}' ORDER BY ID");
        JDBQuery fromFile = db.query("null");
        fromFile.setJDBSQLRepository(new JDBSQLRepository(dir.toString()));
        fromFile.setSQLFileName("names.sql");
        fromFile.setUseSQLFile(true);
        // Excluding Ana leaves two rows, each holding only NAME.
        fromFile.getParameters().addParameter("skip", "Ana");
        assertTrue(fromFile.execQuery());
        assertEquals("[[\u00c1ngel], [Bruno]]", fromFile.getRows().toString());
        // The same query text now reads more columns from the file.
        Files.writeString(dir.resolve("names.sql"), "SELECT NAME, ID FROM ITEM ORDER BY ID");
        assertTrue(fromFile.execQuery());
        assertEquals("[[Ana, 1], [\u00c1ngel, 2], [Bruno, 3]]", fromFile.getRows().toString());

        JDBQuery bad = db.query("SELECT NOPE FROM ITEM");
        // An unknown column makes execQuery return false, report exactly one error prefixed with
        // the method name, and leave no result set.
        assertFalse(bad.execQuery());
        assertEquals(1, db.errors.size());
        assertTrue(db.errors.get(0).startsWith("execQuery: "), db.errors.toString());
        assertNull(bad.getResultSet());
    }

    @Test
    void movesThroughRowsAndReportsScrolls() throws Exception {
        JDBQuery q = new QueryDb().query(ALL);
        assertTrue(q.execQuery());
        List<String> log = scrolls(q);
        // Moves return the new row number, or -1 when the query is already at that end. The log
        // therefore holds only the five moves that happened, ending with a jump from 1 to 3.
        assertEquals(-1, q.first());
        assertEquals(-1, q.previous());
        assertEquals(2, q.next());
        assertEquals(3, q.last());
        assertEquals(-1, q.next());
        assertEquals(-1, q.last());
        assertEquals(2, q.previous());
        assertEquals(1, q.first());
        assertTrue(q.absolutePosition(3));
        assertEquals("Bruno", q.getCurrentFieldValue("NAME"));
        // Row 4 is past the three rows; it is refused, and nothing is logged.
        assertFalse(q.absolutePosition(4));
        assertEquals(Arrays.asList("1>2", "2>3", "3>2", "2>1", "1>3"), log);
    }

    @Test
    void locatesRowsAndStaysWhenNothingMatches() throws Exception {
        JDBQuery q = new QueryDb().query(ALL);
        q.execQuery();
        List<String> log = scrolls(q);
        // The third argument decides whether accents are ignored: "angel" misses "Ángel" when it
        // is false and finds row 2 when it is true. Field names and value case are matched either
        // way, as "name" and "BRUNO" show.
        assertEquals(-1, q.locate("NAME", "angel", false));
        assertEquals(2, q.locate("NAME", "angel", true));
        assertEquals(3, q.locate("name", "BRUNO", false));
        // locate needs the whole value to match, so a prefix fails and the query stays on row 3.
        assertEquals(-1, q.locate("NAME", "Bru", false));
        assertEquals(3, q.getRow());
        assertEquals(1, q.locateStartsWith("NAME", "an", false));
        assertEquals(2, q.locateStartsWith("NAME", "ANG", true));
        // A prefix search from row 2 ("ang" with accents kept) fails and leaves the query where it
        // was. The log shows only the four successful moves.
        assertEquals(-1, q.locateStartsWith("NAME", "ang", false));
        assertEquals(-1, q.locateStartsWith("NAME", "zz", true));
        assertEquals(2, q.getRow());
        assertEquals("\u00c1ngel", q.getCurrentFieldValue("NAME"));
        assertEquals(Arrays.asList("1>2", "2>3", "3>1", "1>2"), log);
    }

    private static void fill(JDBQuery q, int id, String name) {
        // Sets every ITEM column through the typed setters, so save() has a complete row to write.
        q.setNewCurrentFieldValueAsInteger("ID", id);
        q.setNewCurrentFieldValueAsString("NAME", name);
        q.setNewCurrentFieldValueAsBigDecimal("PRICE", new BigDecimal("7.25"));
        q.setNewCurrentFieldValueAsSQLDate("BORN", Date.valueOf("2023-05-06"));
        q.setNewCurrentFieldValueAsSQLTime("AT_TIME", Time.valueOf("10:11:12"));
        q.setNewCurrentFieldValueAsSQLTimestamp("STAMP", Timestamp.valueOf("2023-05-06 10:11:12"));
        q.setNewCurrentFieldValueAsBoolean("ACTIVE", true);
    }

    @Test
    void insertsRowsWithIgnoredFieldsAndLandsOnTheNewRow() throws Exception {
        QueryDb db = new QueryDb();
        JDBQuery q = db.query("SELECT * FROM ITEM ORDER BY NAME");
        q.execQuery();
        q.insert();
        assertTrue(q.isInserting());
        fill(q, 4, "Zoe");
        // Without a refresh, the first insert is saved and insert mode ends.
        assertTrue(q.save());
        assertFalse(q.isInserting());
        assertEquals("4|Zoe|7.25|2023-05-06|10:11:12|2023-05-06 10:11:12|TRUE", db.rows("SELECT * FROM ITEM WHERE ID = 4"));

        // PRICE and ACTIVE are left out of the INSERT, so they stay NULL in the database.
        q.setFieldsToIgnoreOnInsert("\"PRICE\" \"ACTIVE\"");
        q.setRefreshAfterInsert(true);
        q.setRefreshAfterInsertLocateField("ID");
        q.insert();
        fill(q, 5, "Aaron");
        // With the refresh on, the query is read again and relocated by ID 5. "Aaron" sorts first
        // by NAME, so the query ends on row 1 of 5.
        assertTrue(q.save());
        assertEquals("5|Aaron|null|2023-05-06|10:11:12|2023-05-06 10:11:12|null", db.rows("SELECT * FROM ITEM WHERE ID = 5"));
        assertEquals(5, q.getQueryQuantity());
        assertEquals(1, q.getRow());
        assertEquals("Aaron", q.getCurrentFieldValue("NAME"));
        assertEquals("[]", db.errors.toString());
    }

    @Test
    void editsCancelsAndDeletes() throws Exception {
        QueryDb db = new QueryDb();
        JDBQuery q = db.query(ALL);
        q.execQuery();
        q.absolutePosition(2);
        q.edit();
        // Values are given as text; saving writes both and keeps the query on row 2.
        q.setNewCurrentFieldValue("NAME", "Gil");
        q.setNewCurrentFieldValue("PRICE", "99.90");
        assertTrue(q.save());
        assertEquals("2|Gil|99.90", db.rows("SELECT ID, NAME, PRICE FROM ITEM WHERE ID = 2"));
        assertEquals(2, q.getRow());
        assertEquals("Gil", q.getCurrentFieldValue("NAME"));

        q.edit();
        q.setNewCurrentFieldValue("NAME", "Nobody");
        // Cancel drops the pending NAME and leaves edit mode.
        q.cancel();
        assertFalse(q.isEditing());
        assertEquals("Gil", q.getCurrentFieldValue("NAME"));
        q.insert();
        fill(q, 9, "Temp");
        // Cancelling an insert returns to the row it started from and resets pending values to the
        // IGNORE marker.
        q.cancel();
        assertFalse(q.isInserting());
        assertEquals(2, q.getRow());
        assertEquals("Gil", q.getCurrentFieldValue("NAME"));
        assertEquals(JDBQuery.IGNORE, q.getNewCurrentFieldValue("NAME"));

        q.last();
        // Deleting the last row (ID 3) leaves the query on the new last row, ID 2.
        assertTrue(q.delete());
        assertEquals("1; 2", db.rows("SELECT ID FROM ITEM ORDER BY ID"));
        assertEquals(2, q.getRow());
        assertEquals("2", q.getCurrentFieldValue("ID"));
    }

    @Test
    void readsTypedValuesUnderFormatsAndValidatesText() throws Exception {
        JDBQuery q = new QueryDb().query(ALL);
        // The formats apply to values read as text: BORN shows as "04.03.2022" and PRICE 1234 as
        // "1,234.000".
        q.setDateFormat("dd.MM.yyyy");
        q.setTimeStampFormat("dd.MM.yyyy HH:mm");
        q.setDecimalFormat("#,##0.000");
        q.execQuery();
        q.last();
        assertEquals("04.03.2022", q.getCurrentFieldValue("BORN"));
        assertEquals("1,234.000", q.getCurrentFieldValue("PRICE"));
        assertEquals(Integer.valueOf(3), q.getCurrentFieldValueAsInteger("ID"));
        assertEquals(Long.valueOf(3), q.getCurrentFieldValueAsLong("ID"));
        assertEquals(Double.valueOf(1234), q.getCurrentFieldValueAsDouble("PRICE"));
        assertEquals(0, new BigDecimal("1234").compareTo(q.getCurrentFieldValueAsBigDecimal("PRICE")));
        assertEquals(Boolean.TRUE, q.getCurrentFieldValueAsBoolean("ACTIVE"));
        assertEquals(Date.valueOf("2022-03-04"), q.getCurrentFieldValueAsSQLDate("BORN"));
        assertEquals(Time.valueOf("23:59:59"), q.getCurrentFieldValueAsSQLTime("AT_TIME"));
        // Read through the timestamp format, which has no seconds, STAMP comes back as 23:59:00.
        // AT_TIME still keeps its 23:59:59.
        assertEquals(Timestamp.valueOf("2022-03-04 23:59:00"), q.getCurrentFieldValueAsSQLTimestamp("STAMP"));

        q.edit();
        q.setNewCurrentFieldValue("ID", "12");
        // Pending text values are parsed under the same formats, so grouped "2,500.5" reads as
        // 2500.5 and "31.12.2024 07:08" as 07:08:00.
        q.setNewCurrentFieldValue("PRICE", "2,500.5");
        q.setNewCurrentFieldValue("BORN", "31.12.2024");
        q.setNewCurrentFieldValue("AT_TIME", "07:08:09");
        q.setNewCurrentFieldValue("STAMP", "31.12.2024 07:08");
        q.setNewCurrentFieldValue("ACTIVE", "FALSE");
        assertEquals(Integer.valueOf(12), q.getNewCurrentFieldValueAsInteger("ID"));
        assertEquals(Long.valueOf(12), q.getNewCurrentFieldValueAsLong("ID"));
        assertEquals(Double.valueOf(2500.5), q.getNewCurrentFieldValueAsDouble("PRICE"));
        assertEquals(0, new BigDecimal("2500.5").compareTo(q.getNewCurrentFieldValueAsBigDecimal("PRICE")));
        assertEquals(Boolean.FALSE, q.getNewCurrentFieldValueAsBoolean("ACTIVE"));
        assertEquals(Date.valueOf("2024-12-31"), q.getNewCurrentFieldValueAsSQLDate("BORN"));
        assertEquals(Time.valueOf("07:08:09"), q.getNewCurrentFieldValueAsSQLTime("AT_TIME"));
        assertEquals(Timestamp.valueOf("2024-12-31 07:08:00"), q.getNewCurrentFieldValueAsSQLTimestamp("STAMP"));
        assertTrue(q.validateInteger("ID") && q.validateNumber("PRICE") && q.validateSQLDate("BORN")
                && q.validateSQLTime("AT_TIME") && q.validateSQLTimestamp("STAMP") && q.validateBoolean("ACTIVE")
                && q.validateNotEmpty("NAME"));

        // Each value below breaks its rule: 12.5 is not an integer, "abc" is not a number, an ISO
        // date does not fit dd.MM.yyyy, "seven" is not a time, a date without a time is not a
        // timestamp, "yes" is not a boolean, and "" is empty.
        q.setNewCurrentFieldValue("ID", "12.5");
        q.setNewCurrentFieldValue("PRICE", "abc");
        q.setNewCurrentFieldValue("BORN", "2024-12-31");
        q.setNewCurrentFieldValue("AT_TIME", "seven");
        q.setNewCurrentFieldValue("STAMP", "31.12.2024");
        q.setNewCurrentFieldValue("ACTIVE", "yes");
        q.setNewCurrentFieldValue("NAME", "");
        assertFalse(q.validateInteger("ID"));
        assertFalse(q.validateNumber("PRICE"));
        assertFalse(q.validateSQLDate("BORN"));
        assertFalse(q.validateSQLTime("AT_TIME"));
        assertFalse(q.validateSQLTimestamp("STAMP"));
        assertFalse(q.validateBoolean("ACTIVE"));
        assertFalse(q.validateNotEmpty("NAME"));
    }

    @Test
    void showsVisibleFieldsAndFieldMetadata() throws Exception {
        JDBQuery q = new QueryDb().query(ALL);
        // Visible field names may be bare or quoted.
        q.setVisibleFields("NAME \"ACTIVE\"");
        q.execQuery();
        assertEquals(Arrays.asList("NAME", "ACTIVE"), q.getFieldsVisible());
        assertEquals("[[Ana, true], [\u00c1ngel, false], [Bruno, true]]", q.getRowsVisible().toString());
        // Indexes from getFieldIndex and getFieldTypeName count all seven fields from 1 and ignore
        // name case: "born" is 4 and field 6 is STAMP. The visible index counts only the visible
        // fields, so ACTIVE is 2.
        assertEquals(7, q.getFieldsQuantity());
        assertEquals(Integer.valueOf(Types.DECIMAL), q.getFieldType("PRICE"));
        assertEquals("VARCHAR", q.getFieldTypeName("NAME"));
        assertEquals("TIMESTAMP", q.getFieldTypeName(6));
        assertEquals(Integer.valueOf(4), q.getFieldIndex("born"));
        assertEquals(Integer.valueOf(2), q.getFieldVisibleIndex("ACTIVE"));
        assertTrue(q.checkFieldVisibleExist("\"ACTIVE\""));
        PrintStream err = System.err;
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        // checkFieldVisibleExist reports a field that is not visible on System.err, listing the
        // visible ones. The stream is captured for the check and restored in finally even if the
        // assertion fails.
        System.setErr(new PrintStream(message, true));
        try {
            assertFalse(q.checkFieldVisibleExist("PRICE"));
        } finally {
            System.setErr(err);
        }
        assertTrue(message.toString().contains("[NAME, ACTIVE]"), message.toString());
    }

    @Test
    void showsLookUpColumnFromListQuery() throws Exception {
        QueryDb db = new QueryDb();
        JDBQuery q = db.query(ALL);
        q.setVisibleFields("ID NAME");
        JDBLookUpField tag = new JDBLookUpField();
        tag.setJDBListQuery(db.query("SELECT * FROM TAG"));
        tag.setKeyField("ID");
        tag.setKeyListField("ITEM_ID");
        tag.setListFieldName("LABEL");
        tag.setLookUpFieldTitle("Tag");
        // ITEM's ID is matched with TAG's ITEM_ID, and LABEL is shown under the title "Tag" after
        // the two visible fields, at position 2.
        q.addJDBLookUpField(tag);
        assertTrue(q.execQuery());
        assertEquals(Arrays.asList("ID", "NAME", "Tag"), q.getFieldsVisible());
        assertEquals(2, tag.getFieldsVisiblePosition());
        assertEquals(2, q.getFieldsVisibleQuantityWithOutLookUpFields());
        // Item 2 has no tag, so its look up cell is empty.
        assertEquals("[[1, Ana, red], [2, \u00c1ngel, ], [3, Bruno, blue]]", q.getRowsVisible().toString());

        // A NULL key shows an empty look up cell, and a NULL boolean stays null.
        db.connection.getConnection().createStatement().execute("UPDATE ITEM SET NAME = NULL, ACTIVE = NULL WHERE ID = 2");
        JDBLookUpField byName = new JDBLookUpField();
        byName.setJDBListQuery(db.query("SELECT * FROM ITEM"));
        byName.setKeyField("NAME");
        byName.setKeyListField("NAME");
        byName.setListFieldName("ID");
        byName.setLookUpFieldTitle("Same");
        JDBQuery named = db.query(ALL);
        named.setVisibleFields("ID ACTIVE");
        named.addJDBLookUpField(byName);
        assertTrue(named.execQuery());
        // The look up keyed on NAME shows the same row's ID; row 2's NULL NAME gives an empty cell
        // and its NULL ACTIVE reads as null.
        assertEquals("[[1, true, 1], [2, null, ], [3, true, 3]]", named.getRowsVisible().toString());
    }

    @Test
    void runsOnItsOwnCloneOfTheConnection() throws Exception {
        QueryDb db = new QueryDb();
        JDBQuery q = db.query(ALL);
        // With an exclusive connection, execQuery runs the statement on a separate JDBConnection
        // rather than the shared one. Saves go through it too and are visible to the helper's
        // reads.
        q.setExclusiveConnection(true);
        assertTrue(q.execQuery());
        assertNotNull(q.getJDBConnectionExclusive());
        assertNotSame(db.connection, q.getJDBConnectionExclusive());
        assertNotSame(db.connection.getConnection(), q.getStatement().getConnection());
        assertSame(q.getJDBConnectionExclusive().getConnection(), q.getStatement().getConnection());
        q.edit();
        q.setNewCurrentFieldValue("NAME", "Own");
        assertTrue(q.save());
        assertEquals("Own", db.rows("SELECT NAME FROM ITEM WHERE ID = 1"));

        // A query handed another connection, or made exclusive after a run, runs on that one.
        QueryDb other = new QueryDb();
        other.connection.getConnection().createStatement().execute("UPDATE ITEM SET NAME = 'Other' WHERE ID = 1");
        // The next execQuery runs on the newly given connection and reads its "Other" row.
        q.setJDBConnection(other.connection);
        assertTrue(q.execQuery());
        assertEquals("Other", q.getCurrentFieldValue("NAME"));
        JDBQuery late = db.query(ALL);
        assertTrue(late.execQuery());
        // Turning exclusivity on after a run takes effect on the next execQuery.
        late.setExclusiveConnection(true);
        assertTrue(late.execQuery());
        assertSame(late.getJDBConnectionExclusive().getConnection(), late.getStatement().getConnection());
    }

    @Test
    void savesManuallyOnlyWhenAsked() throws Exception {
        QueryDb db = new QueryDb();
        JDBQuery q = db.query(ALL);
        q.setSaveManually(true);
        q.execQuery();
        List<String> log = new ArrayList<String>();
        q.addSaveManuallyEventListener(new SaveManuallyEventListener() {
            public void onSaveManually(SaveManuallyEventObject e) { log.add(e.isInserting() + "/" + e.isEditing()); }
        });
        // Fired while the query is neither inserting nor editing, this call records nothing; only
        // the call made during the edit is logged, as "false/true".
        q.fireOnSaveManuallyEvent(q.isInserting(), q.isEditing());
        q.edit();
        q.setNewCurrentFieldValue("NAME", "Later");
        q.fireOnSaveManuallyEvent(q.isInserting(), q.isEditing());
        assertEquals(Arrays.asList("false/true"), log);
        // Firing the event writes nothing; only save() stores "Later".
        assertEquals("Ana", db.rows("SELECT NAME FROM ITEM WHERE ID = 1"));
        assertTrue(q.save());
        assertEquals("Later", db.rows("SELECT NAME FROM ITEM WHERE ID = 1"));
    }

    @Test
    void readOnlyQueryRefusesSaveAndDelete() throws Exception {
        QueryDb db = new QueryDb();
        JDBQuery q = db.query(ALL);
        q.setConcurUpdatable(false);
        q.execQuery();
        q.edit();
        // A read-only query refuses edit mode. Save and delete both fail with their messages, two
        // errors are reported with the method names as prefixes, and the data is unchanged.
        assertFalse(q.isEditing());
        q.setNewCurrentFieldValue("NAME", "No");
        assertFalse(q.save());
        assertEquals(db.connection.getXMLIdiomParser().getText("jdbquery", "st1"), q.getErrorMessage());
        assertFalse(q.delete());
        assertEquals(db.connection.getXMLIdiomParser().getText("jdbquery", "st2"), q.getErrorMessage());
        assertEquals(2, db.errors.size());
        assertTrue(db.errors.get(0).startsWith("save: ") && db.errors.get(1).startsWith("delete: "), db.errors.toString());
        assertEquals("Ana; \u00c1ngel; Bruno", db.rows("SELECT NAME FROM ITEM ORDER BY ID"));
    }

    @Test
    void failedOrEmptyWritesLeaveNoModeBehind() throws Exception {
        QueryDb db = new QueryDb();
        JDBQuery empty = db.query("SELECT * FROM ITEM WHERE ID < 0");
        empty.execQuery();
        // Saving an edit on an empty result fails, but insert still opens a new row.
        empty.edit();
        assertFalse(empty.save());
        assertFalse(empty.isSaving() || empty.isEditing());
        empty.insert();
        assertTrue(empty.isInserting());

        JDBQuery q = db.query(ALL);
        q.execQuery();
        q.absolutePosition(2);
        q.insert();
        // ID 1 already exists, so the insert fails. The query leaves insert and saving mode and
        // returns to row 2.
        fill(q, 1, "Dup");
        assertFalse(q.save());
        assertFalse(q.isInserting() || q.isSaving());
        assertEquals(2, q.getRow());
        assertTrue(db.errors.get(0).startsWith("save: "), db.errors.toString());
        q.edit();
        // A NAME longer than the column also fails the save and ends edit mode.
        q.setNewCurrentFieldValue("NAME", "much too long for the column");
        assertFalse(q.save());
        assertFalse(q.isEditing() || q.isSaving());
        q.edit();
        q.setNewCurrentFieldValue("NAME", "Dropped");
        // Moving to another row while editing drops the pending NAME without writing it, as the
        // unchanged names show.
        assertEquals(3, q.next());
        assertFalse(q.isEditing());
        assertEquals("Ana; \u00c1ngel; Bruno", db.rows("SELECT NAME FROM ITEM ORDER BY ID"));
        // A query that has never run has no formatter for its first field.
        assertNull(new JDBQuery().getFieldFormatter(1));
    }
}
