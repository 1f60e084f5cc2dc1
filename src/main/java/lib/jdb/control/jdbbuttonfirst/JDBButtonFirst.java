/*
 * A Swing button that, once bound to a JDBQuery through setJDBQuery, moves that query to its first
 * record when clicked and can track the query's state to disable or hide itself. setJDBQuery adds
 * one ActionListener to the button and scroll, insert, edit, save and cancel listeners to the
 * query, keeping each in a field so a later call can detach them. The query listeners read
 * stateful and statefulLookAndFeel each time an event arrives, so those settings may be changed
 * after binding. In stateful mode the button is turned off when the query is empty, sits on row 1,
 * or starts an insert or edit, and turned back on after a scroll, save or cancel that leaves it
 * elsewhere.
 */
package lib.jdb.control.jdbbuttonfirst;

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

public class JDBButtonFirst extends JButton implements Serializable {
    
    // Variáveis
    private JDBQuery jDBQuery = null;
    /**
     * Defaults to false, so a new button never changes its own enabled or visible state until
     * setStateful(true) is called.
     */
    private boolean stateful = false;
    /**
     * Compared only against ENABLE_DISABLE and VISIBLE_INVISIBLE; any other value makes every
     * state listener leave the button untouched.
     */
    private int statefulLookAndFeel = StatefulButtonLookAndFeel.ENABLE_DISABLE;
    /**
     * When false, clicks still reach other registered listeners, but jButtonActionPerformed no
     * longer moves the query.
     */
    private boolean automaticAction = true;
    // The listeners added by the last setJDBQuery, kept so the next call can remove them.
    private ActionListener actionListener = null;
    private ScrollEventAdapter scrollListener = null;
    private InsertEventAdapter insertListener = null;
    private EditEventAdapter editListener = null;
    private SaveEventAdapter saveListener = null;
    private CancelEventAdapter cancelListener = null;

    // Construtor padrão
    public JDBButtonFirst() {
        
        // The bundled icon is looked up on the classpath from its root, because the path starts
        // with a slash.
        super("First");
        this.setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/first.png")));
        // Opaque so the button paints its own background.
        this.setOpaque(true);
        
    }
    
    // Construtor personalizado
    public JDBButtonFirst(final Icon icon) {
        
        super("First");
        this.setIcon(icon);
        this.setOpaque(true);
        
    }

    // Construtor personalizado
    public JDBButtonFirst(final String text) {
        
        super(text);
        this.setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/first.png")));
        this.setOpaque(true);
        
    }
    
    // Construtor personalizado
    public JDBButtonFirst(final Action action) {
        
        // Text and icon come from the Action here, and unlike the other constructors opacity is
        // left at the look and feel's default.
        super(action);
        
    }
    
    // Construtor personalizado
    public JDBButtonFirst(final String text, final Icon icon) {
        
        // Neither default text nor the bundled icon is used; both come from the caller.
        super(text, icon);
        this.setOpaque(true);
        
    }
    
    // Definir JDBQuery
    public void setJDBQuery(final JDBQuery jDBQuery) {
        
        // The listeners added earlier are removed first, from the button and from the old query;
        // passing null then clears the field and adds none.
        super.removeActionListener(actionListener);
        if (this.jDBQuery != null) {
            this.jDBQuery.removeScrollEventListener(scrollListener);
            this.jDBQuery.removeInsertEventListener(insertListener);
            this.jDBQuery.removeEditEventListener(editListener);
            this.jDBQuery.removeSaveEventListener(saveListener);
            this.jDBQuery.removeCancelEventListener(cancelListener);
        }
        this.jDBQuery = jDBQuery;
        
        final JDBButtonFirst jDBButtonFirst = this;
        // Final copies for the anonymous listeners; jDBQ pins each listener to the query it was
        // added to, even after the field is reassigned.
        final JDBQuery jDBQ = this.jDBQuery;
        
        // Each non-null call adds one full set of listeners, in place of the set removed above.
        if (this.jDBQuery != null) {
            
            // Adicionar ouvinte para ActionListener
            super.addActionListener(actionListener = new ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent evt) {
                    jButtonActionPerformed(evt);
                }
            });
            
            // Adicionar ouvinte para ScrollEventListener
            this.jDBQuery.addScrollEventListener(scrollListener = new ScrollEventAdapter() {
                @Override
                public void afterScroll(final ScrollEventObject e) {
                    // Each scroll first turns the button off, then the next check turns it back on
                    // only if it may move somewhere; e.g. 5 rows on row 1 stays off, 5 rows on row
                    // 3 turns on, 0 rows stays off.
                    if (stateful) {
                        if (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) jDBButtonFirst.setEnabled(false);
                        else if (statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) jDBButtonFirst.setVisible(false);
                    }
                    if (stateful && jDBQ.getQueryQuantity() > 0 && jDBQ.getRow() != 1) {
                        if (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) jDBButtonFirst.setEnabled(true);
                        else if (statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) jDBButtonFirst.setVisible(true);
                    }
                }
            });
            
            // Adicionar ouvinte para InsertEventListener
            this.jDBQuery.addInsertEventListener(insertListener = new InsertEventAdapter() {
                @Override
                public void beforeInsert(InsertEventObject e) { 
                    // Turned off when an insert begins; only a later scroll, save or cancel event
                    // can turn it back on.
                    if (stateful) {
                        if (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) jDBButtonFirst.setEnabled(false);
                        else if (statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) jDBButtonFirst.setVisible(false);
                    }
                }
            });
            
            // Adicionar ouvinte para EditEventListener
            this.jDBQuery.addEditEventListener(editListener = new EditEventAdapter() {
                @Override
                public void beforeEdit(EditEventObject e) {
                    if (stateful) {
                        if (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) jDBButtonFirst.setEnabled(false);
                        else if (statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) jDBButtonFirst.setVisible(false);
                    }
                }
            });
            
            // Adicionar ouvinte para SaveEventListener
            this.jDBQuery.addSaveEventListener(saveListener = new SaveEventAdapter() {
                @Override
                public void afterSave(SaveEventObject e) {
                    // After a save the button is only ever turned on, never off; if the save
                    // leaves the cursor on row 1, it keeps the off state set by beforeInsert or
                    // beforeEdit.
                    if (stateful && jDBQ.getQueryQuantity() > 0 && jDBQ.getRow() != 1) {
                        if (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) jDBButtonFirst.setEnabled(true);
                        else if (statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) jDBButtonFirst.setVisible(true);
                    }
                }
            });
            
            // Adicionar ouvinte para CancelEventListener
            this.jDBQuery.addCancelEventListener(cancelListener = new CancelEventAdapter() {
                @Override
                public void afterCancel(CancelEventObject e) {
                    // Same rule as after a save: back on only with rows present and the cursor not
                    // on row 1.
                    if (stateful && jDBQ.getQueryQuantity() > 0 && jDBQ.getRow() != 1) {
                        if (statefulLookAndFeel == StatefulButtonLookAndFeel.ENABLE_DISABLE) jDBButtonFirst.setEnabled(true);
                        else if (statefulLookAndFeel == StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) jDBButtonFirst.setVisible(true);
                    }
                }
            });
            
        }
        
    }
    
    // Verificaar se o botão está configurado para modo statefull
    public boolean isStateful() {
        return this.stateful;
    }
    
    // Definir se o botão estará configurado para modo statefull
    public void setStateful(final boolean stateful) {
        // Only stores the flag, without re-checking the query; if turned off while the button is
        // disabled or hidden, it stays that way because every listener then skips its work.
        this.stateful = stateful;
    }

    public int getStatefulLookAndFeel() {
        return this.statefulLookAndFeel;
    }
    
    public void setStatefulLookAndFeel(final int statefulLookAndFeel) {
        // Changing the mode does not undo the previous one; a button disabled under ENABLE_DISABLE
        // stays disabled after switching to VISIBLE_INVISIBLE, since later events only toggle
        // visibility.
        this.statefulLookAndFeel = statefulLookAndFeel;
    }
    
    public boolean isAutomaticAction() {
        return this.automaticAction;
    }
    
    public void setAutomaticAction(final boolean automaticAction) {
        this.automaticAction = automaticAction;
    }
    
    @Override
    public void setMnemonic(final char mnemonic) {
        // Only delegates to JButton.setMnemonic(char), with no added behaviour.
        super.setMnemonic(mnemonic);
    }
    
    private void jButtonActionPerformed(final ActionEvent evt) {
        // Both checks must pass; with automaticAction off or no query bound, a click changes
        // nothing here.
        if (this.automaticAction && this.jDBQuery != null) {
            this.jDBQuery.first();
        }
    }
    
}
