package lib.jdb.control.jdbbuttonsave;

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

/**
 * Botï¿½n Guardar
 */
public class JDBButtonSave extends javax.swing.JButton implements java.io.Serializable{
    
    /**
     * Button that saves the associated query's current insert or edit. It behaves opposite to the
     * refresh button: it is turned on while a row is being inserted or edited, and turned off
     * after a query, save or cancel.
     */
    private lib.jdb.jdbquery.JDBQuery jDBQuery = null; 
    
    private boolean stateful = false;
    
    /**
     * In stateful mode, 1 disables and 2 hides the button. Any other value means the events make
     * no change.
     */
    private int statefulLookAndFeel = StatefulButtonLookAndFeel.ENABLE_DISABLE;
    
    /**
     * When false, a click neither saves nor fires the manual-save event.
     */
    private boolean automaticAction = true;
    
    /**
     * The listeners added by the last setJDBQuery, kept so the next call can remove them.
     */
    private java.awt.event.ActionListener actionListener = null;
    private ExecQueryEventAdapter execQueryListener = null;
    private InsertEventAdapter insertListener = null;
    private EditEventAdapter editListener = null;
    private SaveEventAdapter saveListener = null;
    private CancelEventAdapter cancelListener = null;
 
    
    
    /** Crea un objeto de la clase JDBButtonSave. */
    public JDBButtonSave(){
        super("Save");
        // getResource returns null when the image is not on the classpath, and construction then
        // fails while building the icon.
        this.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lib/jdb/control/file/save24_h.png")));
        this.setOpaque(true);
    }
    
    /** Crea un objeto de la clase JDBButtonSave.
     * @param icon Icono del botï¿½n. 
     */
    public JDBButtonSave(javax.swing.Icon icon){
        super("Save");
        this.setIcon(icon);
        this.setOpaque(true);
    }
    
    /** Crea un objeto de la clase JDBButtonSave.
     * @param text Texto del botï¿½n. 
     */
    public JDBButtonSave(String text){
        super(text);
        this.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lib/jdb/control/file/save24_h.png")));
        this.setOpaque(true);
    }
    
    /** Crea un objeto de la clase JDBButtonSave.
     * @param action Acciï¿½n del botï¿½n. 
     */
    public JDBButtonSave(javax.swing.Action action){
        // The action supplies the text, icon and enabled state. This constructor neither loads the
        // default icon nor calls setOpaque.
        super(action);
    }
    
    /** Crea un objeto de la clase JDBButtonSave.
     * @param text Texto del botï¿½n. 
     * @param icon Icono del botï¿½n. 
     */
    public JDBButtonSave(String text, javax.swing.Icon icon){
        super(text,icon);
        this.setOpaque(true);
    }
        
    
    /** (Mï¿½todo) Define el lib.jdb.jdbquery.JDBQuery al cual estï¿½ asociado. */
    public void setJDBQuery(JDBQuery jDBQuery){
        // The listeners of an earlier call are removed first, from the button and from the old
        // query; a non-null query then gets one click listener and one listener per query event.
        super.removeActionListener(actionListener);
        if (this.jDBQuery!=null){
            this.jDBQuery.removeExecQueryEventListener(execQueryListener);
            this.jDBQuery.removeInsertEventListener(insertListener);
            this.jDBQuery.removeEditEventListener(editListener);
            this.jDBQuery.removeSaveEventListener(saveListener);
            this.jDBQuery.removeCancelEventListener(cancelListener);
        }
        this.jDBQuery = jDBQuery;
        final JDBButtonSave button = this;
        
        if (this.jDBQuery!=null){
            /** Evento: Botï¿½n Guardar. */
            super.addActionListener(actionListener = new java.awt.event.ActionListener(){
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt){
                    jButtonActionPerformed(evt);
                }
            });

            /** Evento exEjecutar una Sentencia SQL. */
            this.jDBQuery.addExecQueryEventListener(execQueryListener = new ExecQueryEventAdapter(){
                /** Despuï¿½s de ejecutar una sentencia SQL.
                 * @param e Evento.
                 */
                @Override
                public void afterExecQuery(ExecQueryEventObject e){
                    // There is no row-count check here, unlike in the refresh button. Every
                    // executed query disables or hides the button in stateful mode.
                    if (stateful){
                        if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                            button.setEnabled(false);
                        } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                            button.setVisible(false);
                        }
                    }
                }
            }
                );

            /** Evento deAgregar un Registro Vacï¿½o a la tabla. */
            this.jDBQuery.addInsertEventListener(insertListener = new InsertEventAdapter(){
                /** Antes de agregar un Registro Vacï¿½o a la tabla.
                 * @param e Evento.
                 */
                @Override
                public void beforeInsert(InsertEventObject e){
                    // The button is turned on before the insert starts, so it is usable while the
                    // new row is filled in.
                    if (stateful){
                        if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                            button.setEnabled(true);
                        } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE){
                            button.setVisible(true);
                        }
                    }
                }
            }
                );

            /** Evento deModificar el Registro actual. */
            this.jDBQuery.addEditEventListener(editListener = new EditEventAdapter(){
                /** Antes deModificar el Registro actual.
                 * @param e Evento.
                 */
                @Override
                public void beforeEdit(EditEventObject e){
                    if (stateful){
                        if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                            button.setEnabled(true);
                        } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE){
                            button.setVisible(true);
                        }
                    }
                }
            }
                );

            /** Evento deGuardar un Registro. */
            this.jDBQuery.addSaveEventListener(saveListener = new SaveEventAdapter(){
                /** Despuï¿½s de guardar un Registro.
                 * @param e Evento.
                 */
                @Override
                public void afterSave(SaveEventObject e){
                    // After a save the button stays off until the next insert or edit.
                    if (stateful){
                        if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                            button.setEnabled(false);
                        } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE){
                            button.setVisible(false);
                        }
                    }
                }
            }
                );

            /** Evento deCancelar modificaciï¿½n de un Registro. */
            this.jDBQuery.addCancelEventListener(cancelListener = new CancelEventAdapter(){
                /** Despuï¿½s de cancelar modificaciï¿½n de un Registro.
                 * @param e Evento.
                 */
                @Override
                public void afterCancel(CancelEventObject e){
                    if (stateful){
                        if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                            button.setEnabled(false);
                        } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE){
                            button.setVisible(false);
                        }
                    }
                }
            }
                );
        }
    }
    
    
    /** (Mï¿½todo) Indica si el botï¿½n actualiza el estado segï¿½n el estado de
     * lib.jdb.jdbquery.JDBQuery asociado.
     * @return true, si el botï¿½n estï¿½ con estado; de lo contrario, false.
     */
    public boolean isStateful(){
        return this.stateful;
    }
    
    /** (Mï¿½todo) Define que si el botï¿½n debe actualizar el estado segï¿½n el estado de
     * lib.jdb.jdbquery.JDBQuery asociado.
     * @param enable true: botï¿½n estï¿½ con estado de lo cambrario false.
     */
    public void setStateful(boolean enable){
        this.stateful = enable;
    }
    
    /** (Mï¿½todo) Obtiene el mï¿½todo para actualizar el estado del componente (botï¿½n)
     * segï¿½n la propiedad stateful.
     * @return Valor que identifica el mï¿½todo. Valores: 1 (botï¿½n se deshabilita),
     * o 2 (botï¿½n se oculta).
     */
    public int getStatefulLookAndFeel(){
        return this.statefulLookAndFeel;
    }
    
    /** (Mï¿½todo) Define el mï¿½todo para actualizar el estado del componente (botï¿½n)
     * segï¿½n la propiedad stateful.
     * @param statefulLookAndFeel Valor que identifica el mï¿½todo. Valores: 1
     * (botï¿½n se deshabilita) o 2 (botï¿½n se oculta).
     */
    public void setStatefulLookAndFeel(int statefulLookAndFeel){
        this.statefulLookAndFeel = statefulLookAndFeel;
    }
    
    /** (Mï¿½todo) Indica si el botï¿½n guarda automï¿½ticamente la informaciï¿½n en
     * lib.jdb.jdbquery.JDBQuery asociado.
     * @return true, si el botï¿½n guarda automï¿½ticamente la informaciï¿½n; de lo contrario,
     * false.
     */
    public boolean isAutomaticAction(){
        return this.automaticAction;
    }
    
    /** (Mï¿½todo) Define si el botï¿½n debe guardar automï¿½ticamente la informaciï¿½n en
     * lib.jdb.jdbquery.JDBQuery asociado.
     * @param enable true: si el botï¿½n guarda automï¿½ticamente la informaciï¿½n; de lo contrario,
     * false.
     */
    public void setAutomaticAction(boolean enable){
        this.automaticAction = enable;
    }
    
    
    /** (Mï¿½todo) Establece la tecla mnem&oacute;nica para este botï¿½n.
     */
    @Override
    public void setMnemonic(char mnemonic){
        super.setMnemonic(mnemonic);
    }
    
    
    private void jButtonActionPerformed(java.awt.event.ActionEvent evt){
        // A click does nothing unless a row is being inserted or edited and no save is already
        // running. A second click during a save therefore does not start another one.
        if (this.automaticAction && (this.jDBQuery!=null) && !this.jDBQuery.isSaving() && (this.jDBQuery.isEditing() || this.jDBQuery.isInserting())){
            // In manual-save mode, saving is left to the listeners of this event; the button only
            // passes on the current flags.
            if (this.jDBQuery.isSaveManually()){
                // The inserting flag is passed first and the editing flag second.
                this.jDBQuery.fireOnSaveManuallyEvent(this.jDBQuery.isInserting(),this.jDBQuery.isEditing());
            } else {
                this.jDBQuery.save();
            }
        }
    }
    
}
