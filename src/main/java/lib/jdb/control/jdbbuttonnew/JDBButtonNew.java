/*
 * Links a Swing button to a JDBQuery so that a click calls insert() on the query. When the
 * stateful flag is on, the button is disabled or hidden while an insert or edit is under way, and
 * restored after a save or cancel. setJDBQuery is the only place the query is attached: it adds
 * one click listener to the button and four adapters to the query. Each adapter reads stateful and
 * statefulLookAndFeel when its event arrives, so changing them later affects the next event
 * without attaching again. Setting stateful by itself never enables, disables, shows or hides the
 * button; only the query's events do.
 */
package lib.jdb.control.jdbbuttonnew;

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
import lib.jdb.util.StatefulButtonLookAndFeel;

public class JDBButtonNew extends JButton implements Serializable {

    /**
     * The query that clicks act on and whose events drive the button. It is null until setJDBQuery
     * is given one, and while it is null no listeners are registered.
     */
    private JDBQuery jDBQuery = null;
    /**
     * When false, every query adapter returns without touching the button, so its enabled and
     * visible state is left to the caller.
     */
    private boolean stateful = false;
    // 1 = enable/disable the button, 2 = show/hide the button
    private int statefulLookAndFeel = StatefulButtonLookAndFeel.ENABLE_DISABLE;
    /**
     * When false, a click does not call insert(), but any action listeners the caller added still
     * run.
     */
    private boolean automaticAction = true;
    // The listeners added by the last setJDBQuery, kept so the next call can remove them.
    private ActionListener actionListener = null;
    private InsertEventAdapter insertListener = null;
    private EditEventAdapter editListener = null;
    private SaveEventAdapter saveListener = null;
    private CancelEventAdapter cancelListener = null;

    /**
     * Uses the default text "New" and reads the icon from a classpath resource.
     */
    public JDBButtonNew() {
        
        super("New");
        setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/new.png")));
        setOpaque(true);
    }
    
    public JDBButtonNew(Icon icon) {
        
        super("New");
        setIcon(icon);
        setOpaque(true);
    }

    public JDBButtonNew(String text) {
        
        super(text);
        setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/new.png")));
        setOpaque(true);
    }

    /**
     * Text, icon and enablement come from the Action; unlike the other constructors, this one
     * leaves opacity at the look and feel's default.
     */
    public JDBButtonNew(Action action) {
        
        super(action);
    }

    public JDBButtonNew(String text, Icon icon) {
        
        super(text, icon);
        setOpaque(true);
    }

    /**
     * Listeners are registered only for a non-null query. Those of an earlier call are removed
     * first, from the button and from the old query, so one set at most is registered.
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        
        // This runs before the null check so that detaching with setJDBQuery(null) also drops the
        // click listener and leaves the button inert.
        super.removeActionListener(actionListener);
        if (this.jDBQuery != null) {
            this.jDBQuery.removeInsertEventListener(insertListener);
            this.jDBQuery.removeEditEventListener(editListener);
            this.jDBQuery.removeSaveEventListener(saveListener);
            this.jDBQuery.removeCancelEventListener(cancelListener);
        }
        this.jDBQuery = jDBQuery;

        final JDBButtonNew jDBButtonNew = this;

        if (this.jDBQuery != null) {

            super.addActionListener(actionListener = new ActionListener(){

                public void actionPerformed(ActionEvent evt) {
                    jButtonActionPerformed(evt);
                }

            });

            this.jDBQuery.addInsertEventListener(insertListener = new InsertEventAdapter(){

                // The button is turned off as soon as an insert begins. A statefulLookAndFeel
                // value other than the two constants leaves the button unchanged here and in every
                // other adapter.
                public void beforeInsert(InsertEventObject e){
                    if (stateful) {
                        if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                            jDBButtonNew.setEnabled(false);
                        } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            jDBButtonNew.setVisible(false);
                        }
                    }
                }

            });

            this.jDBQuery.addEditEventListener(editListener = new EditEventAdapter(){

                // An edit turns the button off in the same way as an insert, so a new row cannot
                // be started while another is being changed.
                public void beforeEdit(EditEventObject e){
                    if (stateful) {
                        if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                            jDBButtonNew.setEnabled(false);
                        } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            jDBButtonNew.setVisible(false);
                        }
                    }
                }

            });

            this.jDBQuery.addSaveEventListener(saveListener = new SaveEventAdapter() {

                // There is no row check here: the button comes back after any save whatever the
                // current row, because inserting does not depend on position.
                public void afterSave(lib.jdb.jdbquery.event.SaveEventObject e){

                    if (stateful) {
                        if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                            jDBButtonNew.setEnabled(true);
                        } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            jDBButtonNew.setVisible(true);
                        }
                    }

                }
            });

            this.jDBQuery.addCancelEventListener(cancelListener = new CancelEventAdapter() {

                // A cancel restores the button with the same rule as a save, undoing what
                // beforeInsert or beforeEdit did.
                public void afterCancel(CancelEventObject e){

                    if (stateful) {
                        if  (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) {
                            jDBButtonNew.setEnabled(true);
                        } else if(statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            jDBButtonNew.setVisible(true);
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
            jDBQuery.insert();
        }
    }
}
