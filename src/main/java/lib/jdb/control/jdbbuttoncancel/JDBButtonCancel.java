/*
 * A Swing button that calls cancel on a bound JDBQuery when clicked and, if stateful, follows that
 * query's edit state. setJDBQuery puts one click listener on the button and five listeners on the
 * query, keeping each in a field so a later call can detach them. Clicks go through
 * jButtonActionPerformed, which cancels only while automaticAction is on. The query listeners
 * enable or show the button before an insert or edit. They disable or hide it after a query runs,
 * a save or a cancel, using statefulLookAndFeel to pick between the two styles.
 */
package lib.jdb.control.jdbbuttoncancel;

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
import lib.jdb.jdbquery.event.ExecQueryEventAdapter;
import lib.jdb.jdbquery.event.ExecQueryEventObject;
import lib.jdb.jdbquery.event.InsertEventAdapter;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.jdbquery.event.SaveEventAdapter;
import lib.jdb.jdbquery.event.SaveEventObject;
import lib.jdb.util.StatefulButtonLookAndFeel;

public class JDBButtonCancel extends JButton implements Serializable {
    /**
     * The query this button acts on. It stays null until setJDBQuery gets a non-null value, and
     * clicks do nothing while it is null.
     */
    private JDBQuery jDBQuery=null;
    /**
     * When false, the query listeners still fire but leave the button's enabled and visible state
     * alone.
     */
    private boolean stateful=false;
    /**
     * Chooses whether state changes toggle enabled or visible. Any value other than the two
     * constants checked by the listeners means no change at all.
     */
    private int statefulLookAndFeel=StatefulButtonLookAndFeel.ENABLE_DISABLE;
    /**
     * When false, clicks still reach jButtonActionPerformed but cancel is not called, so only the
     * button's other action listeners react.
     */
    private boolean automaticAction=true;
    // The listeners added by the last setJDBQuery, kept so the next call can remove them.
    private ActionListener actionListener=null;
    private ExecQueryEventAdapter execQueryListener=null;
    private InsertEventAdapter insertListener=null;
    private EditEventAdapter editListener=null;
    private SaveEventAdapter saveListener=null;
    private CancelEventAdapter cancelListener=null;
    
    
    public JDBButtonCancel() {
        super("Cancel");
                
        // The icon is read from the classpath, so the image must be packaged at exactly this path
        // for the button to be built.
        this.setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/undo.png")));
        this.setOpaque(true);
    }
    
        public JDBButtonCancel(Icon  icon) {
        super("Cancel");
                
        this.setIcon(icon);
        this.setOpaque(true);
    }
    
    public JDBButtonCancel(String text) {
        super(text);
                
        this.setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/undo.png")));
        this.setOpaque(true);
    }
    
    /**
     * Unlike the other constructors, this one does not force opacity, and text and icon come from
     * the Action.
     */
    public JDBButtonCancel(Action action) {
        super(action);
    }
    
    
    
    public JDBButtonCancel(String text, Icon icon) {
        super(text,icon);        
        this.setOpaque(true);
    }
    
    
    /**
     * Funcao que seta o objeto JDBQuery para o controle
     */
    public void setJDBQuery(final JDBQuery jDBQuery) {
        // The listeners of an earlier call are removed first, from the button and from the old
        // query; a non-null query then gets a new set, and passing null adds nothing.
        super.removeActionListener(actionListener);
        // The old query still holds the adapters added last time, so they are detached before the
        // field is replaced. Otherwise it would keep toggling this button.
        if(this.jDBQuery!=null){
            this.jDBQuery.removeExecQueryEventListener(execQueryListener);
            this.jDBQuery.removeInsertEventListener(insertListener);
            this.jDBQuery.removeEditEventListener(editListener);
            this.jDBQuery.removeSaveEventListener(saveListener);
            this.jDBQuery.removeCancelEventListener(cancelListener);
        }
        this.jDBQuery=jDBQuery;
        // Captured so the anonymous adapters below can refer to the button itself.
        final JDBButtonCancel jDBButtonCancel=this;
        
        
        if(this.jDBQuery!=null){
            /**
             * Evento ao clicar no botao
             */
            super.addActionListener(actionListener=new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jButtonActionPerformed(evt);
                }});
            
            /**
             * Evento depois de executar a consulta
             */
            this.jDBQuery.addExecQueryEventListener(execQueryListener=new ExecQueryEventAdapter() {
                // A freshly run query has no pending insert or edit, so there is nothing to cancel
                // yet.
                public void afterExecQuery(ExecQueryEventObject evt) {
                    if(stateful){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonCancel.setEnabled(false);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonCancel.setVisible(false);
                    }
                }});
            
            /**
             * Evento antes de inserir
             */
            this.jDBQuery.addInsertEventListener(insertListener=new InsertEventAdapter() {
                // Insert and edit both make a cancel meaningful, so either one enables or shows
                // the button.
                public void beforeInsert(InsertEventObject evt) {
                    if(stateful){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonCancel.setEnabled(true);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonCancel.setVisible(true);
                    }
                }});
            
            /**
             * Evento antes de editar
             */
            this.jDBQuery.addEditEventListener(editListener=new EditEventAdapter() {
                public void beforeEdit(EditEventObject evt) {
                    if(stateful){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonCancel.setEnabled(true);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonCancel.setVisible(true);
                    }
                }});
            
            /**
             * Evento depois de salvar
             */
            this.jDBQuery.addSaveEventListener(saveListener=new SaveEventAdapter() {
                public void afterSave(SaveEventObject evt) {
                    if(stateful){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonCancel.setEnabled(false);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonCancel.setVisible(false);
                    }
                }});
            
            /**
             * Evento depois de cancelar
             */
            this.jDBQuery.addCancelEventListener(cancelListener=new CancelEventAdapter() {
                // After a cancel there is nothing left to undo, so the button returns to the same
                // state as after a query.
                public void afterCancel(CancelEventObject evt) {
                    if(stateful){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonCancel.setEnabled(false);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonCancel.setVisible(false);
                    }
                }});
        }
    }
    
    public boolean isStateful() {
        return stateful;
    }
    
    /**
     * Takes effect on the next query event. The button's current enabled or visible state is not
     * changed here.
     */
    public void setStateful(boolean stateful) {
        this.stateful = stateful;
    }
    
    public int getStatefulLookAndFeel() {
        return statefulLookAndFeel;
    }
    
    /**
     * Like the stateful flag, this is read when each event arrives, so it can be changed after
     * setJDBQuery.
     */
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
     * Evento ao clicar no botao
     */
    private void jButtonActionPerformed(ActionEvent evt) {
        // Cancel runs only with automatic action on and a query bound; otherwise this click has no
        // effect here.
        if(automaticAction&&jDBQuery!=null){
            jDBQuery.cancel();
        }
    }
}
