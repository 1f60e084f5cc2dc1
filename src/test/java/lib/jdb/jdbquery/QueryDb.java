/*
 * Each instance creates its own in-memory H2 database, fills it over a short-lived plain JDBC
 * connection, and only then opens the shared JDBConnection on the same URL. query() hands out
 * JDBQuery objects that all use that one connection and report failures into errors. rows() reads
 * data back over a separate plain connection, so tests can compare results without going through
 * the library.
 */
package lib.jdb.jdbquery;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import lib.jdb.connection.JDBConnection;
import lib.jdb.jdbquery.event.ErrorEventListener;
import lib.jdb.jdbquery.event.ErrorEventObject;

/** An H2 database in memory holding ITEM (three rows) and TAG, with a JDBConnection to it. */
class QueryDb {
    private static int count = 0;
    /**
     * The static counter gives each instance its own database name (query1, query2, ...).
     * DB_CLOSE_DELAY=-1 keeps the database alive after the setup connection closes, so the later
     * JDBConnection still sees the tables.
     */
    final String url = "jdbc:h2:mem:query" + (++count) + ";DB_CLOSE_DELAY=-1";
    final JDBConnection connection = new JDBConnection();
    /** "eventSource: message" of every error event of the queries made by query(). */
    final List<String> errors = new ArrayList<String>();

    QueryDb() throws Exception {
        // Closing this connection drops nothing, because of the close delay on the URL.
        try (Connection c = DriverManager.getConnection(url)) {
            c.createStatement().execute("CREATE TABLE ITEM(ID INT PRIMARY KEY, NAME VARCHAR(20), PRICE DECIMAL(10,2),"
                    + " BORN DATE, AT_TIME TIME, STAMP TIMESTAMP, ACTIVE BOOLEAN);"
                    + " INSERT INTO ITEM VALUES (1, 'Ana', 10.50, '2020-01-02', '08:30:00', '2020-01-02 08:30:00', TRUE),"
                    + " (2, '\u00c1ngel', 20.25, '2021-02-03', '09:45:10', '2021-02-03 09:45:10', FALSE),"
                    + " (3, 'Bruno', 1234.00, '2022-03-04', '23:59:59', '2022-03-04 23:59:59', TRUE);"
                    + " CREATE TABLE TAG(ITEM_ID INT PRIMARY KEY, LABEL VARCHAR(20));"
                    + " INSERT INTO TAG VALUES (1, 'red'), (3, 'blue')");
        }
        connection.setManageError(false);
        // The URL must be set before connectDB, and connecting comes after the tables exist.
        connection.setURL(url);
        connection.connectDB();
    }

    JDBQuery query(String sql) {
        JDBQuery query = new JDBQuery();
        query.setJDBConnection(connection);
        query.setShowMessageOnError(false);
        query.setLanguage("en");
        query.setSQL(sql);
        query.addErrorEventListener(new ErrorEventListener() {
            // Every query made by this instance appends to the same list, so entries pile up
            // across queries until a test clears them.
            public void onError(ErrorEventObject e) { errors.add(e.getEventSource() + ": " + e.getErrorMessage()); }
        });
        return query;
    }

    /** The rows of a SELECT read with plain JDBC, as "a|b|c" lines joined by "; ". */
    String rows(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url)) {
            ResultSet rs = c.createStatement().executeQuery(sql);
            List<String> rows = new ArrayList<String>();
            while (rs.next()) {
                String row = "";
                // Columns are numbered from 1. An SQL NULL comes back from getString as null and
                // is joined as the text "null". For example, SELECT ID, NAME FROM ITEM WHERE ID =
                // 1 gives "1|Ana".
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row += (i > 1 ? "|" : "") + rs.getString(i);
                rows.add(row);
            }
            // A SELECT with no rows gives "".
            return String.join("; ", rows);
        }
    }
}
