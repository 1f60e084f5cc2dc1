package lib.jdb.control.jdbbuttonrefresh;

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
 * Botï¿½n Refresh
 */
public class JDBButtonRefresh extends javax.swing.JButton implements java.io.Serializable{
    
    /**
     * Button that reruns the associated query when clicked. The query is stored in this field and
     * read again on every click; setting it to null removes the listeners, so clicks do
     * nothing.
     */
    private lib.jdb.jdbquery.JDBQuery jDBQuery = null; 
    
    private boolean stateful = false;
    
    /**
     * In stateful mode, 1 disables and 2 hides the button. Any other value leaves the button
     * untouched on every query event.
     */
    private int statefulLookAndFeel = StatefulButtonLookAndFeel.ENABLE_DISABLE;
    
    /**
     * When false, a click still fires the button's other listeners but never calls execQuery.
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
 
    
    
    /** Crea un objeto de la clase JDBButtonRefresh. */
    public JDBButtonRefresh(){
        super("Refresh");
        // getResource returns null when the image is not on the classpath, and construction then
        // fails while building the icon.
        this.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lib/jdb/control/file/refresh.png")));
        this.setOpaque(true);
    }
    
    /** Crea un objeto de la clase JDBButtonRefresh.
     * @param icon Icono del botï¿½n. 
     */
    public JDBButtonRefresh(javax.swing.Icon icon){
        super("Refresh");
        this.setIcon(icon);
        this.setOpaque(true);
    }
    
    /** Crea un objeto de la clase JDBButtonRefresh.
     * @param text Texto del botï¿½n. 
     */
    public JDBButtonRefresh(String text){
        super(text);
        this.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lib/jdb/control/file/refresh.png")));
        this.setOpaque(true);
    }
    
    /** Crea un objeto de la clase JDBButtonRefresh.
     * @param action Acciï¿½n del botï¿½n. 
     */
    public JDBButtonRefresh(javax.swing.Action action){
        // The action supplies the text, icon and enabled state. Unlike the other constructors,
        // this one neither loads the default icon nor calls setOpaque.
        super(action);
    }
    
    /** Crea un objeto de la clase JDBButtonRefresh.
     * @param text Texto del botï¿½n. 
     * @param icon Icono del botï¿½n. 
     */
    public JDBButtonRefresh(String text, javax.swing.Icon icon){
        super(text,icon);
        this.setOpaque(true);
    }
        
    
    /** (Mï¿½todo) Define el lib.jdb.jdbquery.JDBQuery al cual estï¿½ asociado. */
    public void setJDBQuery(JDBQuery jDBQuery){
        // The listeners of an earlier call are removed first, from the button and from the old
        // query, so after any number of calls one click runs execQuery once.
        super.removeActionListener(actionListener);
        if (this.jDBQuery!=null){
            this.jDBQuery.removeExecQueryEventListener(execQueryListener);
            this.jDBQuery.removeInsertEventListener(insertListener);
            this.jDBQuery.removeEditEventListener(editListener);
            this.jDBQuery.removeSaveEventListener(saveListener);
            this.jDBQuery.removeCancelEventListener(cancelListener);
        }
        this.jDBQuery = jDBQuery;
        final JDBButtonRefresh button = this;
        // This final copy lets the anonymous listeners read the row count of the query they are
        // registered on.
        final JDBQuery query = this.jDBQuery;
        
        if (this.jDBQuery!=null){
            /** Evento: Botï¿½n Actualizar. */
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
                    // stateful and statefulLookAndFeel are read when the event fires, so changing
                    // them after setJDBQuery still takes effect.
                    if (stateful){
                        // With zero rows the button keeps its current state. A query that returns
                        // nothing leaves it disabled or hidden if it already was.
                        if (query.getQueryQuantity()>0){
                            if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                                button.setEnabled(true);
                            } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                                button.setVisible(true);
                            }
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
                    // Refresh is blocked from the start of an insert until a save or cancel turns
                    // it back on.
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

            /** Evento deModificar el Registro actual. */
            this.jDBQuery.addEditEventListener(editListener = new EditEventAdapter(){
                /** Antes deModificar el Registro actual.
                 * @param e Evento.
                 */
                @Override
                public void beforeEdit(EditEventObject e){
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

            /** Evento deGuardar un Registro. */
            this.jDBQuery.addSaveEventListener(saveListener = new SaveEventAdapter(){
                /** Despuï¿½s de guardar un Registro.
                 * @param e Evento.
                 */
                @Override
                public void afterSave(SaveEventObject e){
                    if (stateful){
                        // The same row-count rule applies as after a query. An empty result after
                        // saving does not bring the button back.
                        if (query.getQueryQuantity()>0){
                            if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                                button.setEnabled(true);
                            } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE) {
                                button.setVisible(true);
                            }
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
                        // The same row-count rule applies after a cancel.
                        if (query.getQueryQuantity()>0){
                            if (statefulLookAndFeel==StatefulButtonLookAndFeel.ENABLE_DISABLE){
                                button.setEnabled(true);
                            } else if (statefulLookAndFeel==StatefulButtonLookAndFeel.VISIBLE_INVISIBLE){
                                button.setVisible(true);
                            }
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
    
    /** (Mï¿½todo) Indica si el botï¿½n actualiza automï¿½ticamente la informaciï¿½n en
     * lib.jdb.jdbquery.JDBQuery asociado.
     * @return true, si el botï¿½n actualiza automï¿½ticamente la informaciï¿½n; de lo contrario,
     * false.
     */
    public boolean isAutomaticAction(){
        return this.automaticAction;
    }
    
    /** (Mï¿½todo) Define el botï¿½n debe actualizar automï¿½ticamente la informaciï¿½n en
     * lib.jdb.jdbquery.JDBQuery asociado.
     * @param enable true: si el botï¿½n actualiza automï¿½ticamente la informaciï¿½n; de lo contrario,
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
        // Both guards are checked on each click, so setAutomaticAction(false) or a null query
        // turns this listener into a no-op.
        if (this.automaticAction && (this.jDBQuery!=null)){
            this.jDBQuery.execQuery();
        }
    }
    
}
