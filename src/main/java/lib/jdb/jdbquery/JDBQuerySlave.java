/*
 * Subscribes to four kinds of master events and answers each one with followMaster. followMaster
 * copies the master's current row into this query's parameters and runs this query again. Until a
 * master is set, nothing is registered and no re-run happens. The parameter names are taken from
 * the master's field list, so placeholders in the detail SQL must use exactly those names.
 */
package lib.jdb.jdbquery;

import java.util.Vector;

import lib.jdb.jdbquery.event.DeleteEventAdapter;
import lib.jdb.jdbquery.event.DeleteEventObject;
import lib.jdb.jdbquery.event.ExecQueryEventAdapter;
import lib.jdb.jdbquery.event.ExecQueryEventObject;
import lib.jdb.jdbquery.event.SaveEventAdapter;
import lib.jdb.jdbquery.event.SaveEventObject;
import lib.jdb.jdbquery.event.ScrollEventAdapter;
import lib.jdb.jdbquery.event.ScrollEventObject;
import lib.jdb.util.Parameter;
import lib.jdb.util.ParameterException;

/**
 * A detail JDBQuery that follows the current row of its master JDBQuery.
 * <p>
 * Each time the master moves, runs its query, saves or deletes, every field of the master's
 * current row is given to this query's parameters under the field's name, and this query is
 * executed again. So a detail SQL written as
 * <code>SELECT * FROM ITEM WHERE ORDER_ID = {$ID}</code> shows the rows of the master's current
 * row. A field without value (no current row in the master) is given as the text NULL.
 */
@SuppressWarnings("serial")
public class JDBQuerySlave extends JDBQuery {

    private JDBQuery jDBQueryMaster = null;

    public JDBQuerySlave() {
    }

    /**
     * Returns the JDBQuery whose current row this query follows.
     */
    public JDBQuery getJDBQueryMaster() {
        return jDBQueryMaster;
    }

    /**
     * Sets the JDBQuery whose current row this query follows.
     *
     * @param jDBQueryMaster
     */
    public void setJDBQueryMaster(JDBQuery jDBQueryMaster) {
        this.jDBQueryMaster = jDBQueryMaster;

        // Setting null stores it and registers nothing.
        if (this.jDBQueryMaster != null) {

            // Scroll events are not fired while the master saves, so after save and delete the
            // detail follows from those events.
            this.jDBQueryMaster.addScrollEventListener(new ScrollEventAdapter() {
                public void afterScroll(ScrollEventObject e) {
                    followMaster();
                }
            });

            // A new run of the master can bring different rows, or none, so the detail is
            // refreshed as well.
            this.jDBQueryMaster.addExecQueryEventListener(new ExecQueryEventAdapter() {
                public void afterExecQuery(ExecQueryEventObject e) {
                    followMaster();
                }
            });

            this.jDBQueryMaster.addSaveEventListener(new SaveEventAdapter() {
                public void afterSave(SaveEventObject e) {
                    followMaster();
                }
            });

            this.jDBQueryMaster.addDeleteEventListener(new DeleteEventAdapter() {
                public void afterDelete(DeleteEventObject e) {
                    followMaster();
                }
            });
        }
    }

    /**
     * Gives the master's current field values to the parameters of this query, set if the
     * parameter exists and added the first time, and executes this query again.
     */
    private void followMaster() {
        Parameter parameters = getParameters();
        // Field i of getFields pairs with the 1-based column i + 1 of the current row.
        Vector<String> masterFields = jDBQueryMaster.getFields();
        for (int i = 0; i < masterFields.size(); i++) {
            String value = jDBQueryMaster.getCurrentFieldValue(i + 1);
            if (value == null) {
                value = "NULL";
            }
            // setParameterValue throws ParameterException for a name it does not know yet, so the
            // first call adds each field and later calls only set it.
            try {
                parameters.setParameterValue(masterFields.get(i), value);
            } catch (ParameterException e) {
                parameters.addParameter(masterFields.get(i), value);
            }
        }
        // Runs on every event, even when the master's current row did not change.
        execQuery();
    }

}
