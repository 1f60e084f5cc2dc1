/*
 * A Swing button that asks for confirmation and then calls delete on a bound JDBQuery; if
 * stateful, it also follows that query's state. setJDBQuery puts one click listener on the button
 * and five on the query, stored in fields so a later call can remove them. The query listeners
 * disable or hide the button when an insert or edit begins. After a query run, a save or a cancel,
 * they enable or show it, but only while getQueryQuantity is above zero. Clicks go to
 * jButtonActionPerformed, which checks the mode and count and builds the dialog text from the
 * connection's idiom parser or from deleteMessage.
 */
package lib.jdb.control.jdbbuttondelete;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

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

public class JDBButtonDelete extends JButton implements Serializable {
    /**
     * The query to delete from. While it is null, clicks do nothing.
     */
    private JDBQuery jDBQuery=null;
    /**
     * When false, the query listeners leave the button's enabled and visible state untouched.
     */
    private boolean stateful=false;
    /**
     * Only ENABLE_DISABLE and VISIBLE_INVISIBLE cause a change; any other value makes the stateful
     * listeners do nothing.
     */
    private int statefulLookAndFeel=StatefulButtonLookAndFeel.ENABLE_DISABLE;
    /**
     * When false, no dialog is shown and nothing is deleted on click.
     */
    private boolean automaticAction=true;
    // The listeners added by the last setJDBQuery, kept so the next call can remove them.
    private ActionListener actionListener=null;
    private ExecQueryEventAdapter execQueryListener=null;
    private InsertEventAdapter insertListener=null;
    private EditEventAdapter editListener=null;
    private SaveEventAdapter saveListener=null;
    private CancelEventAdapter cancelListener=null;
    /**
     * Custom confirmation body. A null, empty, or any-case "null" value means the idiom text st1
     * is used instead, so the default selects the idiom text.
     */
    private String deleteMessage="null";
    
    
    
    public JDBButtonDelete() {
        super("Delete");
                
        // The icon is loaded from the classpath, so the image must be packaged at this path for
        // construction to succeed.
        this.setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/delete.png")));
        this.setOpaque(true);
    }
    
    public JDBButtonDelete(Icon  icon) {
        super("Delete");
                
        this.setIcon(icon);
        this.setOpaque(true);
    }
    
        public JDBButtonDelete(String text) {
        super(text);
                
        this.setIcon(new ImageIcon(getClass().getResource("/lib/jdb/control/file/delete.png")));
        this.setOpaque(true);
    }
    
    /**
     * Text and icon come from the Action, and opacity is left as the look and feel sets it.
     */
    public JDBButtonDelete(Action action) {
        super(action);
    }    
    
    
        public JDBButtonDelete(String text, Icon icon) {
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
        // The adapters are removed from the previous query before the field changes, so that query
        // stops driving this button.
        if(this.jDBQuery!=null){
            this.jDBQuery.removeExecQueryEventListener(execQueryListener);
            this.jDBQuery.removeInsertEventListener(insertListener);
            this.jDBQuery.removeEditEventListener(editListener);
            this.jDBQuery.removeSaveEventListener(saveListener);
            this.jDBQuery.removeCancelEventListener(cancelListener);
        }
        this.jDBQuery=jDBQuery;
        final JDBButtonDelete jDBButtonDelete=this;
        // Final copy for the adapters, which need an effectively final reference to read
        // getQueryQuantity. It is the same object as the field at this point.
        final JDBQuery jDBQ=this.jDBQuery;
        
        
        // Tests the parameter, which is the value just stored in the field.
        if(jDBQuery!=null){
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
            jDBQuery.addExecQueryEventListener(execQueryListener=new ExecQueryEventAdapter() {
                public void afterExecQuery(ExecQueryEventObject evt) {
                    // With a zero count the button is left as it was. For example, beforeInsert
                    // disables it; then the insert is cancelled and getQueryQuantity returns 0.
                    // afterCancel skips the branch, so the button stays disabled.
                    if(stateful&&jDBQ.getQueryQuantity()>0){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonDelete.setEnabled(true);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonDelete.setVisible(true);
                    }
                }});
            
            /**
             * Evento antes de inserir
             */
            jDBQuery.addInsertEventListener(insertListener=new InsertEventAdapter() {
                // A record being inserted cannot be deleted, and the click handler refuses it
                // anyway, so the button is turned off.
                public void beforeInsert(InsertEventObject evt) {
                    if(stateful){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonDelete.setEnabled(false);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonDelete.setVisible(false);
                    }
                }});
            
            /**
             * Evento antes de editar
             */
            jDBQuery.addEditEventListener(editListener=new EditEventAdapter() {
                // Same reasoning as for insert: during an edit the click handler would refuse to
                // delete.
                public void beforeEdit(EditEventObject evt) {
                    if(stateful){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonDelete.setEnabled(false);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonDelete.setVisible(false);
                    }
                }});
            
            /**
             * Evento depois de salvar
             */
            this.jDBQuery.addSaveEventListener(saveListener=new SaveEventAdapter() {
                public void afterSave(SaveEventObject evt) {
                    // A save can change the count, so it is checked again here before the button
                    // is turned back on.
                    if(stateful&&jDBQ.getQueryQuantity()>0){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonDelete.setEnabled(true);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonDelete.setVisible(true);
                    }
                }});
            
            /**
             * Evento depois de cancelar
             */
            jDBQuery.addCancelEventListener(cancelListener=new CancelEventAdapter() {
                public void afterCancel(CancelEventObject evt) {
                    if(stateful&&jDBQ.getQueryQuantity()>0){
                        if(statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE)
                            jDBButtonDelete.setEnabled(true);
                        else if(statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE)
                            jDBButtonDelete.setVisible(true);
                    }
                }});
        }
    }
    
    public boolean isStateful() {
        return stateful;
    }
    
    /**
     * Read on each query event. Setting it does not change the button's current state.
     */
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
    
    public String getDeleteMessage() {
        return deleteMessage;
    }
    
    /**
     * The value is checked at click time. A null, empty, or "null" message in any case brings back
     * the idiom text.
     */
    public void setDeleteMessage(String deleteMessage) {
        this.deleteMessage = deleteMessage;
    }
    
    public void setMnemonic(char mnemonic) {
        super.setMnemonic(mnemonic);
    }
    
    /**
     * Evento ao clicar no botao
     */
    private void jButtonActionPerformed(ActionEvent evt) {
        // All four conditions must hold: automatic action on, a query bound, neither inserting nor
        // editing, and a nonzero count. Otherwise no dialog appears.
        if(automaticAction&&jDBQuery!=null&&
        (!jDBQuery.isInserting()&!jDBQuery.isEditing())&&jDBQuery.getQueryQuantity()!=0){
            
            // st1 is the dialog body and st2 its title. Both are fetched from the connection's
            // idiom parser with the key pair jdbbuttondelete and st1 or st2.
            String st1=jDBQuery.
            getJDBConnection().
            getXMLIdiomParser().
            getText("jdbbuttondelete","st1");
            String st2=jDBQuery.
            getJDBConnection().
            getXMLIdiomParser().
            getText("jdbbuttondelete","st2");
            
            // A custom message replaces only the body; the title always stays st2. For example,
            // deleteMessage "Remove client?" shows that text under the st2 title, while "NULL"
            // falls back to st1.
            if(deleteMessage!=null&&!deleteMessage.equalsIgnoreCase("null")&&!deleteMessage.equals("")){
                st1=deleteMessage;
            }
            
            // A null parent places the dialog in a default frame. Any answer other than Yes,
            // including closing the dialog, leaves the data as it was.
            if(JOptionPane.showConfirmDialog(null,st1,st2,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                jDBQuery.delete();
        }
    }
}
