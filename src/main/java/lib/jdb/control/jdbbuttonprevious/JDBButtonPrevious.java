/*
 * Links a Swing button to a JDBQuery so that a click calls previous(). When stateful, the button
 * is disabled or hidden whenever the query is on its first row, is empty, or has an insert or edit
 * in progress. setJDBQuery attaches one click listener to the button and five adapters to the
 * query. The scroll, save and cancel adapters decide from the current row and row count, while the
 * insert and edit adapters turn the button off regardless of position. Because stateful and
 * statefulLookAndFeel are read when each event arrives, they can be changed after attaching; until
 * the query fires an event, the button keeps whatever state it had.
 */
package lib.jdb.control.jdbbuttonprevious;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.event.CancelEventAdapter;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.EditEventAdapter;
import lib.jdb.jdbquery.event.EditEventObject;
import lib.jdb.jdbquery.event.InsertEventAdapter;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.jdbquery.event.SaveEventAdapter;
import lib.jdb.jdbquery.event.SaveEventObject;
import lib.jdb.jdbquery.event.ScrollEventAdapter;
import lib.jdb.jdbquery.event.ScrollEventObject;
import lib.jdb.util.StatefulButtonLookAndFeel;

public class JDBButtonPrevious extends JButton implements Serializable {

    /**
     * The query that clicks move through and whose events drive the button. It is null until
     * setJDBQuery is given one, and while it is null no listeners are registered.
     */
    private JDBQuery jDBQuery = null;
    /**
     * When false, every adapter returns without touching the button, including the row checks
     * after a scroll.
     */
    private boolean stateful = false;
    // 1 = enable/disable the button, 2 = show/hide the button
    private int statefulLookAndFeel = StatefulButtonLookAndFeel.ENABLE_DISABLE;
    /**
     * When false, a click does not call previous(), but any action listeners the caller added
     * still run.
     */
    private boolean automaticAction = true;
    // The listeners added by the last setJDBQuery, kept so the next call can remove them.
    private ActionListener actionListener = null;
    private ScrollEventAdapter scrollListener = null;
    private InsertEventAdapter insertListener = null;
    private EditEventAdapter editListener = null;
    private SaveEventAdapter saveListener = null;
    private CancelEventAdapter cancelListener = null;

    /**
     * Uses the default text "Previous" and reads the icon from a classpath resource.
     */
    public JDBButtonPrevious() {
        
        super("Previous");
        setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/previous.png")));
        setOpaque(true);
    }
    
    public JDBButtonPrevious(Icon icon) {
        
        super("Previous");
        setIcon(icon);
        setOpaque(true);
    }

    public JDBButtonPrevious(String text) {
        
        super(text);
        setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/previous.png")));
        setOpaque(true);
    }

    /**
     * Text, icon and enablement come from the Action; unlike the other constructors, this one
     * leaves opacity at the look and feel's default.
     */
    public JDBButtonPrevious(Action action) {
        
        super(action);
    }

    public JDBButtonPrevious(String text, Icon icon) {
        
        super(text, icon);
        setOpaque(true);
    }

    /**
     * Listeners are registered only for a non-null query. Those of an earlier call are removed
     * first, from the button and from the old query, so one set at most is registered.
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        
        // This runs before the null check so that detaching with setJDBQuery(null) also drops the
        // click listener.
        super.removeActionListener(actionListener);
        if (this.jDBQuery != null) {
            this.jDBQuery.removeScrollEventListener(scrollListener);
            this.jDBQuery.removeInsertEventListener(insertListener);
            this.jDBQuery.removeEditEventListener(editListener);
            this.jDBQuery.removeSaveEventListener(saveListener);
            this.jDBQuery.removeCancelEventListener(cancelListener);
        }
        this.jDBQuery = jDBQuery;

        final JDBButtonPrevious jDBButtonPrevious = this;
        // Listeners read the row and count through this captured reference, the query they are
        // registered on until the next setJDBQuery removes them.
        final JDBQuery jDBQ = this.jDBQuery;

        if (this.jDBQuery != null) {

            super.addActionListener(actionListener = new ActionListener(){

                public void actionPerformed(ActionEvent evt) {
                    jButtonActionPerformed(evt);
                }

            });

            this.jDBQuery.addScrollEventListener(scrollListener = new ScrollEventAdapter(){

                // The button is first turned off, then turned back on only if the query has rows
                // and the current row is not the first. For example, with a count of 5, row 4 ends
                // enabled and row 1 ends disabled; with a count of 0 the button stays off. Under
                // VISIBLE_INVISIBLE the button can be hidden and shown again within one call.
                public void afterScroll(ScrollEventObject e) {

                    if (stateful) {
                        if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                            jDBButtonPrevious.setEnabled(false);
                        } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            jDBButtonPrevious.setVisible(false);
                        }
                    }

                    if (stateful){
                        if(jDBQ.getQueryQuantity()>0){
                            // Comparing with 1 treats rows as numbered from 1, so row 1 has no
                            // previous row. With a count of 1 the only row is both first and last,
                            // which also leaves the Next button off.
                            if (jDBQ.getRow() != 1){
                                if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                                    jDBButtonPrevious.setEnabled(true);
                                } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                                    jDBButtonPrevious.setVisible(true);
                                }
                            }
                        }
                    }

                }
            });

            this.jDBQuery.addInsertEventListener(insertListener = new InsertEventAdapter(){

                // Insert and edit turn the button off without looking at the row, so it stays
                // unusable until a save or cancel adapter turns it back on.
                public void beforeInsert(InsertEventObject e){
                    if (stateful) {
                        if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                            jDBButtonPrevious.setEnabled(false);
                        } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            jDBButtonPrevious.setVisible(false);
                        }
                    }
                }

            });

            this.jDBQuery.addEditEventListener(editListener = new EditEventAdapter(){

                public void beforeEdit(EditEventObject e){
                    if (stateful) {
                        if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                            jDBButtonPrevious.setEnabled(false);
                        } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            jDBButtonPrevious.setVisible(false);
                        }
                    }
                }

            });

            this.jDBQuery.addSaveEventListener(saveListener = new SaveEventAdapter() {

                // This adapter only ever turns the button on and never off. If the query is empty
                // or on row 1 after the save, the button stays as the insert or edit adapter left
                // it, which is off when stateful.
                public void afterSave(lib.jdb.jdbquery.event.SaveEventObject e){

                    if (stateful) {
                        if(jDBQ.getQueryQuantity()>0){
                            if (jDBQ.getRow() != 1){
                                if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                                    jDBButtonPrevious.setEnabled(true);
                                } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                                    jDBButtonPrevious.setVisible(true);
                                }
                            }
                        }
                    }

                }
            });

            this.jDBQuery.addCancelEventListener(cancelListener = new CancelEventAdapter() {

                // A cancel uses the same row rule as a save. For example, cancelling on row 3 of 3
                // turns the button on, while cancelling on row 1 of 3 leaves it off.
                public void afterCancel(CancelEventObject e){

                    if (stateful) {
                        if(jDBQ.getQueryQuantity()>0){
                            if (jDBQ.getRow() != 1){
                                if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                                    jDBButtonPrevious.setEnabled(true);
                                } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                                    jDBButtonPrevious.setVisible(true);
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    public boolean isStateful() {
        
        return stateful;
    }

    public void setStateful(boolean stateful) {
        
        this.stateful = stateful;
    }

    public int getStatefulLookAndFeel() {
        
        return statefulLookAndFeel;
    }

    public void setStatefulLookAndFeel(int statefulLookAndFeel) {
        
        this.statefulLookAndFeel = statefulLookAndFeel;
    }

    public boolean isAutomaticAction() {
        
        return automaticAction;
    }

    public void setAutomaticAction(boolean automaticAction) {
        
        this.automaticAction = automaticAction;
    }

    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
    }
        
    /**
     * Handler behind the listener that setJDBQuery adds. The null check repeats the registration
     * guard, so a click does nothing if the field is null.
     */
    private void jButtonActionPerformed(java.awt.event.ActionEvent evt) {
        
        if(automaticAction && jDBQuery != null){
            jDBQuery.previous();
        }
    }
}
