/*
 * main opens the connection from the properties file, creates the CONTACT table and seeds it
 * through JDBUpdate, and configures one JDBQuery. It then hands that query to the event dispatch
 * thread to build the window. The table, the two text fields and every navigation and edit button
 * are bound to that same query instance. The query first runs only once all of them are attached
 * and the window is visible.
 */
package lib.jdb.example;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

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
import lib.jdb.control.jdbtable.JDBTable;
import lib.jdb.control.jdbtextfield.JDBTextField;
import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbupdate.JDBUpdate;

/**
 * A short example of the library: a window over one table of an H2 database kept in
 * target/example, connected through the properties file beside this class. Move, insert, edit,
 * save, cancel and delete rows with the buttons, the table or the text fields.
 */
public class JDBExample {

    public static void main(String[] args) {
        JDBConnection jDBConnection = new JDBConnection();
        // Connection settings come from the properties file set on the next line, not from a URL
        // set in code.
        jDBConnection.setUsingFileConfig(true);
        jDBConnection.setFilePath("src/test/java/lib/jdb/example/example.properties");
        jDBConnection.connectDB();

        JDBUpdate jDBUpdate = new JDBUpdate();
        jDBUpdate.setJDBConnection(jDBConnection);
        // IF NOT EXISTS lets the example run again against the database kept from an earlier run.
        jDBUpdate.setSQL("CREATE TABLE IF NOT EXISTS CONTACT (ID INT AUTO_INCREMENT PRIMARY KEY, NAME VARCHAR(60), PHONE VARCHAR(20))");
        jDBUpdate.execUpdate();
        // H2's MERGE with KEY(NAME) updates a contact whose NAME already exists instead of adding
        // it again, so repeated runs keep just these three seed rows.
        jDBUpdate.setSQL("MERGE INTO CONTACT (NAME, PHONE) KEY(NAME) VALUES ('Ann', '555-0101'), ('Bob', '555-0102'), ('Carol', '555-0103')");
        jDBUpdate.execUpdate();

        JDBQuery jDBQuery = new JDBQuery();
        jDBQuery.setJDBConnection(jDBConnection);
        jDBQuery.setSQL("SELECT ID, NAME, PHONE FROM CONTACT ORDER BY ID");
        // ID is left to the database; the query reloads after an insert, going to the new row
        // by its NAME, and after a delete, so the table shows its own changes at once.
        jDBQuery.setFieldsToIgnoreOnInsert("\"ID\"");
        jDBQuery.setRefreshAfterInsert(true);
        jDBQuery.setRefreshAfterInsertLocateField("NAME");
        jDBQuery.setRefreshAfterDelete(true);

        // Swing components are built on the event dispatch thread, while main only prepares the
        // connection and the query.
        SwingUtilities.invokeLater(() -> showWindow(jDBQuery));
    }

    private static void showWindow(JDBQuery jDBQuery) {
        JDBTable jDBTable = new JDBTable();
        jDBTable.setJDBQuery(jDBQuery);

        // Two rows of label and field pairs, one for NAME and one for PHONE, each field bound to
        // the query by its field name.
        JPanel fields = new JPanel(new GridLayout(2, 2));
        for (String fieldName : new String[] {"NAME", "PHONE"}) {
            JDBTextField jDBTextField = new JDBTextField();
            jDBTextField.setJDBQuery(jDBQuery);
            jDBTextField.setFieldName(fieldName);
            fields.add(new JLabel(fieldName));
            fields.add(jDBTextField);
        }

        JPanel buttons = new JPanel();
        JDBButtonFirst first = new JDBButtonFirst();
        first.setJDBQuery(jDBQuery);
        buttons.add(first);
        JDBButtonPrevious previous = new JDBButtonPrevious();
        previous.setJDBQuery(jDBQuery);
        buttons.add(previous);
        JDBButtonNext next = new JDBButtonNext();
        next.setJDBQuery(jDBQuery);
        buttons.add(next);
        JDBButtonLast last = new JDBButtonLast();
        last.setJDBQuery(jDBQuery);
        buttons.add(last);
        JDBButtonNew insert = new JDBButtonNew();
        insert.setJDBQuery(jDBQuery);
        buttons.add(insert);
        JDBButtonSave save = new JDBButtonSave();
        save.setJDBQuery(jDBQuery);
        buttons.add(save);
        JDBButtonCancel cancel = new JDBButtonCancel();
        cancel.setJDBQuery(jDBQuery);
        buttons.add(cancel);
        JDBButtonDelete delete = new JDBButtonDelete();
        delete.setJDBQuery(jDBQuery);
        buttons.add(delete);
        JDBButtonRefresh refresh = new JDBButtonRefresh();
        refresh.setJDBQuery(jDBQuery);
        buttons.add(refresh);

        JFrame frame = new JFrame("lib.jdb example");
        frame.getContentPane().add(new JScrollPane(jDBTable), BorderLayout.CENTER);
        frame.getContentPane().add(fields, BorderLayout.NORTH);
        frame.getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing the window ends the whole program.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);

        // Runs last, so the table, fields and buttons are all bound before the first rows arrive.
        jDBQuery.execQuery();
    }
}
