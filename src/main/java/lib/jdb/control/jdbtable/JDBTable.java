package lib.jdb.control.jdbtable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import lib.jdb.control.jdblookupfield.JDBLookUpComboBoxField;
import lib.jdb.control.jdbtable.event.ShowJDBTableDataEventListener;
import lib.jdb.control.jdbtable.event.ShowJDBTableDataEventObject;
import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.JDBQuerySlave;
import lib.jdb.jdbquery.event.CancelEventAdapter;
import lib.jdb.jdbquery.event.CancelEventListener;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.DeleteEventAdapter;
import lib.jdb.jdbquery.event.DeleteEventListener;
import lib.jdb.jdbquery.event.DeleteEventObject;
import lib.jdb.jdbquery.event.EditEventAdapter;
import lib.jdb.jdbquery.event.EditEventListener;
import lib.jdb.jdbquery.event.EditEventObject;
import lib.jdb.jdbquery.event.ErrorEventListener;
import lib.jdb.jdbquery.event.ErrorEventObject;
import lib.jdb.jdbquery.event.ExecQueryEventAdapter;
import lib.jdb.jdbquery.event.ExecQueryEventListener;
import lib.jdb.jdbquery.event.ExecQueryEventObject;
import lib.jdb.jdbquery.event.InsertEventAdapter;
import lib.jdb.jdbquery.event.InsertEventListener;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.jdbquery.event.SaveEventAdapter;
import lib.jdb.jdbquery.event.SaveEventListener;
import lib.jdb.jdbquery.event.SaveEventObject;
import lib.jdb.jdbquery.event.ScrollEventAdapter;
import lib.jdb.jdbquery.event.ScrollEventListener;
import lib.jdb.jdbquery.event.ScrollEventObject;
import lib.jdb.util.Parameter;
import lib.jdb.util.ParameterException;
import lib.jdb.util.Strings;

/**
 * This component should be put on the JScrollPane to allow data from a
 * database table be shown on the screen. This component adapts itself to the
 * ResultSet data in the JDBQuery that it uses to get, send data or send events
 * to the database.
 *
 */
public class JDBTable extends JTable implements Serializable {

//all declarations
//------------------------------------------------------------------------------    
    //JDBTable component will be used into the JTable listeners
    private JDBTable jDBTable = this;
    
    //flag for mouse handle    
    private boolean columnMarginChanged = false;
    private boolean mousePressed = false;
    
    /**
     * View index of the sorted column, stored as text, or null when no column shows a sort arrow.
     */
    private String  lastColumnSortedIndex = null;               //to store the column index that was clicked for sort
    private String  lastColumnSortedTAG   = null;               //to store the TAG used on sort
    /**
     * True only while sortByColumn runs its execQuery.
     */
    private boolean sortedByColumn = false;                     //to prevent cleaning of tag sort when not executed the select.

    //flag to prevent use the listener more then once
    private boolean firstTimeListener = true;
    
    //flag are true after showJDBTableData();, to instance it is not possible to execute actions outside it.
    private boolean dataIsShownInJDBTable = false;
    
    //this is used to use when disabled the component
    private Color foregroundColor = null;
    private Color tableHeaderForegroundColor = null;
    
    private Color selectionForegroundColor = null;              //store the selection color before it change on changeSelectionColor method
    private Color selectionBackgroundColor = null;              //store the selection color before it change on changeSelectionColor method
    
    /**
     * -1 means no cell to restore after the save or cancel.
     */
    private int selectedLineBeforeSave = -1;                    //store the selected line before save the data modified
    private int selectedColumnBeforeSave = -1;                  //store the selected column before save the data modified

    //---
    //names of the JDBQuery.getFieldsVisible() fields that are shown
    private Vector<String> fieldsShownInJDBTable = null;         //fields shown on the JDBTable component
    
    private Vector<String> fieldsTitle = null;                   //fields titles on the JDBTable component    
    /**
     * Queue of {field name, title} pairs waiting for confFieldsTitle. The other *Conf vectors hold
     * the same kind of pairs.
     */
    private Vector<Vector<Object>> fieldsTitleConf = new Vector<Vector<Object>>();
    
    private Vector<Integer> fieldsWidth = null;                  //fields width on the JDBTable component
    private Vector<Vector<Object>> fieldsWidthConf = new Vector<Vector<Object>>();
  
    private Vector<Integer> fieldsHorizontalAlignment = null;    //fields alignment on the JDBTable component
    private Vector<Vector<Object>> fieldsHorizontalAlignmentConf = new Vector<Vector<Object>>();
    
    private Vector<Boolean> fieldsEditable = null;    //fields editable on the JDBTable component
    private Vector<Vector<Object>> fieldsEditableConf = new Vector<Vector<Object>>();
    
    private Vector<Integer> fieldsPosition = null;    //fields position on the JDBTable component    
    private Vector<Vector<Object>> fieldsPositionConf = new Vector<Vector<Object>>();
    
    private String previousSQL = null; //to store the previous JDBQuery SQL    
    
    //Temporary listeners to prevent listener duplication into the listener vector    
    //---
    //the listeners that need to be removed from JDBQuery before add another listener again
    private Vector<Object> jDBLookUpComboBoxFieldTempListenersOnJDBQuery = new Vector<Object>();
    //the listeners that need to be removed from jDBListQuery before add another listener again
    private Vector<Object> jDBLookUpComboBoxFieldTempListenersOnJDBListQuery = new Vector<Object>();
    
     //vector with all listeners to be used on show event
    private Vector<ShowJDBTableDataEventListener> showJDBTableDataEventListeners = new Vector<ShowJDBTableDataEventListener>();
    
    //JDBQuery that could execute queries in the database
    private JDBQuery jDBQuery = null;
    
    //default value of editable
    private boolean editable = true;
    
    //to store into this variable does not shown on JDBTable
    private String invisibleFields = "null";    
    
    //do boolean fields to be shown as JCheckBox or not?
    private boolean checkBoxIntoBooleanFields = false;
    
    //style to be used on JDBTable component
    private JDBTableStyle jDBTableStyle = null;
    
    //make this JDBTable shown data on sort order clicking in the columns header?
    private boolean clickOnColumnsToSort = false;
    
    //name of the JDBQuery parameter that receives the sort clause
    private String sortParameter = "order_clause";
    
    //defaultOrderClause
    private String defaultOrderClause = "null";
    
    
//all public constructors
//------------------------------------------------------------------------------
    public JDBTable(){

    }
    
    public JDBTable(int numRows, int numColumns){
        super(numRows, numColumns);
    }
    
    
    
//public and private methods
//------------------------------------------------------------------------------  
   
    
    /**
     * To return the JDBQuery used by this JDBTable to get or send data into
     * it.
     */
    public JDBQuery getJDBQuery() {
        return jDBQuery;
    }
    
    /**
     * Set the name of the JDBQuery used be this JDBTable component. It will receive the
     * values automatically, as soon as, the JDBQuery is opened into JDBQuery
     * component.
     * 
     * @param jDBQuery
     */
    public void setJDBQuery(final JDBQuery jDBQuery) {
        this.jDBQuery = jDBQuery;

        if (this.jDBQuery != null){
            
            // A single selected row is kept in step with the query's single current row.
            this.setRowSelectionAllowed(true);    
            this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            
            //JDBTable calls the method editingJTableCell when the cell is being edited
            this.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // The tableCellEditor property changes when editing starts and again when it
                    // stops. editingJTableCell uses the old value to react only to the start.
                    if (evt.getPropertyName().equals("tableCellEditor")) {
                        editingJTableCell(evt);
                    }
                }
            });
                                                
            //JDBTable turn mouse weel work
            addMouseWheelListener(new MouseWheelHandle());

            //JDBTable recognizes the DOWN key as a new line insert,
            //ESC and UP to cancel and ENTER to save
            this.addKeyListener(
            new KeyAdapter() {
               public void keyPressed(KeyEvent evt) {
                    jDBTableKeyPressed(evt);
               }
            }
            );
            
            //JDBTable makes data to be sorted
            this.getTableHeader().addMouseListener(new MouseAdapter() {
            
                public void mouseClicked(final MouseEvent e) {
                    mouseClickToSort(e);
                }
                
                public void mousePressed(final MouseEvent e){
                    mousePressed = true;
                }
                
                public void mouseReleased(MouseEvent e) {
                    mousePressed = false;
                    // A resize fires many columnMarginChanged events during the drag. Widths are
                    // saved once, on release, for every column, so the next model rebuild restores
                    // them.
                    if (columnMarginChanged) {
                        columnMarginChanged = false;
                        final JTableHeader jTableHeader = (JTableHeader) e.getSource();
                        final TableColumnModel tableColumnModel = jTableHeader.getColumnModel();
                        final Enumeration enumeration = tableColumnModel.getColumns();
                        
                        TableColumn tableColumn = null;
                        int width = 0;
                        int modelIndex = 0;
                        String fieldName = null;
                        while (enumeration.hasMoreElements()) {
                            tableColumn = (TableColumn) enumeration.nextElement();
                            width = tableColumn.getWidth();
                            modelIndex = tableColumn.getModelIndex();
                            
                            //setting the actual column width
                            fieldName = getJDBQuery().getFieldVisibleName(modelIndex + 1);
                            // Each call queues an entry and reapplies all widths. After one drag
                            // the queue is drained once per column.
                            setFieldsWidth(fieldName, width);

                        };
                    }
                }
                
            });
            
            //JDBTable make data to be saved column movement
            this.getColumnModel().addColumnModelListener(new TableColumnModelListener() {

                public void columnSelectionChanged(final ListSelectionEvent e) {}

                public void columnAdded(TableColumnModelEvent e) {}

                public void columnRemoved(TableColumnModelEvent e) {}

                public void columnMoved(TableColumnModelEvent e) {
                  // Only moves made by the user dragging a header are recorded. The moveColumn
                  // calls in setFieldsPositionInJDBTable happen without a mouse press and are not
                  // queued again.
                  if (mousePressed) {
                        //storing the new position of each column
                        if (e.getFromIndex() != e.getToIndex() ) {
                            int tableIndex = 0;
                            final TableColumnModel tableColumnModel = (TableColumnModel) e.getSource();
                            final Enumeration enumeration = tableColumnModel.getColumns();
                                                        
                            TableColumn tableColumn = null;
                            int modelIndex = 0;
                            String fieldName = null;
                            while (enumeration.hasMoreElements()) {
                                // Positions are stored 1-based, because tableIndex is incremented
                                // before use. setFieldsPositionInJDBTable subtracts 1, so the
                                // first view column is stored as 1.
                                tableIndex++;
                                tableColumn = (TableColumn) enumeration.nextElement();
                                modelIndex = tableColumn.getModelIndex();

                                //getting the column field name
                                fieldName = getJDBQuery().getFieldVisibleName(modelIndex + 1);                                    
                                
                                //setting the actual fields position
                                Vector fieldPosition = new Vector<Object>();
                                fieldPosition.add(fieldName);
                                fieldPosition.add(tableIndex);
                                
                                //adding to the vector of fieldsPositionConf
                                fieldsPositionConf.add(fieldPosition);
                                
                            };

                            
                        };
                    }
                }
                
                public void columnMarginChanged( final ChangeEvent e ) {
                    columnMarginChanged = true;
                }
                
                });
            
            //JDBTable "listen" to a JDBQuery insert calls
            this.jDBQuery.addInsertEventListener(new InsertEventAdapter() {

                public void beforeInsert(InsertEventObject e) {
                    jDBQueryBeforeInsert(e);
                }

                public void afterInsert(InsertEventObject e) {
                    jDBQueryAfterInsert(e);
                }

            });
            
            //JDBTable "listen" to a JDBQuery edit calls
            this.jDBQuery.addEditEventListener(new EditEventAdapter() {

                public void beforeEdit(EditEventObject e) {
                    jDBQueryBeforeEdit(e);
                }

                public void afterEdit(EditEventObject e) {
                    jDBQueryAfterEdit(e);
                }

            });
            
            //JDBTable "listen" to a JDBQuery save calls
            this.jDBQuery.addSaveEventListener(new SaveEventAdapter() {

                public void beforeSave(final SaveEventObject e) {
                    jDBQueryBeforeSave(e);
                }

                public void afterSave(SaveEventObject e) {
                    jDBQueryAfterSave(e);
                }

            });
            
            //JTable "listen" to a JDBQuery being open
            this.jDBQuery.addExecQueryEventListener(new ExecQueryEventAdapter() {
                
                public void beforeExecQuery(final ExecQueryEventObject e){
                    jDBQueryBeforeExecQuery(e);
                }
                
                public void afterExecQuery(final ExecQueryEventObject e){
                    jDBQueryAfterExecQuery(e);
                }
                
            });            
            
            
            //JDBTable "listen" to a JDBQuery error
            this.jDBQuery.addErrorEventListener(new ErrorEventListener() {
                
                public void onError(ErrorEventObject e) {
                    jDBQueryOnError(e);
                }
                
            });            
            
            
            
            //JDBTable "listen" to a JDBQuery delete calls
            this.jDBQuery.addDeleteEventListener(new DeleteEventAdapter() {
                
                public void afterDelete(DeleteEventObject e) {
                    jDBQueryAfterDelete(e);
                }
                
            });
            
            //JDBTable "listen" to a JDBQuery scroll calls
            this.jDBQuery.addScrollEventListener(new ScrollEventAdapter() {
                
                public void afterScroll(final ScrollEventObject e) {
                    jDBQueryAfterScroll(e);
                }
                
            });

            //JDBTable "listen" to a JDBQuery cancel calls
            this.jDBQuery.addCancelEventListener(new CancelEventAdapter() {
                
                public void beforeCancel(CancelEventObject e){
                    jDBQueryBeforeCancel(e);
                }
                
                public void afterCancel(CancelEventObject e) {
                    jDBQueryAfterCancel(e);
                }
                
            });            
            
        }
    }

    /**
     * Returns the "editable" value
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Set the JDBTable to be editable. If setted to false the user cannot edit
     * any data directly from the JDBTable. He cannot insert or change any data
     * also.
     *
     * @param editable
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Returns the list of "invisible" fields in JDBTable
     */
    public String getInvisibleFields() {
        return invisibleFields;
    }

    /**
     * You have to put the name of the fields between ". Example:
     * "name","phone_number","password". If the field name could contain this character
     * please, change the name of the field into the database.
     * 
     * @param invisibleFields
     */
    public void setInvisibleFields(String invisibleFields) {
        this.invisibleFields = invisibleFields;
    }
    
    /**
     * Returns true if all boolean fields should be edited by a JCheckBox editor.
     */
    public boolean isCheckBoxIntoBooleanFields() {
        return checkBoxIntoBooleanFields;
    }

    /**
     * Set checkBoxIntoBooleanFields property. If true, all detected fields with boolean data type will have JCheckBox
     * editor into JDBTable. Default value is false.
     *
     * @param checkBoxIntoBooleanFields
     */
    public void setCheckBoxIntoBooleanFields(boolean checkBoxIntoBooleanFields) {
        this.checkBoxIntoBooleanFields = checkBoxIntoBooleanFields;
    }
    
    
    /**
     * To change the visible name of your visible database fields to suit your need or culture regulations.
     * 
     * @param columnName to indicate the column name that you wish changing the title.
     * @param columnTitle to indicate the new title of the column.
     * @return true if the title was changed successfully and false if failure.
     */
    public boolean setFieldsTitle(final String columnName, final String columnTitle){
        boolean returnValue = false;
    
        if(this.jDBQuery!=null){
           
            // The entry is queued even when the field is unknown. In that case the method returns
            // false, and the entry is discarded with a message on the next conf pass.
            Vector fieldTitle = new Vector();
            fieldTitle.add(columnName);
            fieldTitle.add(columnTitle);
    
            //adding the field in a vector
            this.fieldsTitleConf.add(fieldTitle);

            Integer index = this.jDBQuery.getFieldVisibleIndex(columnName);
            if(index!=null){
                returnValue = true;
                // Applies the whole queue now, so the title shows without waiting for the next
                // showJDBTableData.
                setFieldsTitleInJDBTable();
            }    
        
        }
        
        return returnValue;
    }

    /**
     * To change the visible width of your visible database fields.
     * 
     * @param columnName to indicate the column that you wish changing the width.
     * @param columnWidth to indicate the new width of the column.
     * @return true if the width was changed successfully and false if failure.
     */
    public boolean setFieldsWidth(final String columnName, final int columnWidth){
        boolean returnValue = false;
    
        if(this.jDBQuery!=null){
           
            Vector fieldWidth = new Vector();
            fieldWidth.add(columnName);
            fieldWidth.add(columnWidth);
    
            //adding the field in a vector
            this.fieldsWidthConf.add(fieldWidth);

            Integer index = this.jDBQuery.getFieldVisibleIndex(columnName);
            if(index!=null){
                returnValue = true;
                // This also runs during the header mouseReleased handler for every column, so each
                // user resize goes through the same path as a call from code.
                this.setFieldsWidthInJDBTable();
            }
        
        }
        
        return returnValue;
    }    
    
    /**
     * To set the JDBTable text horizontal alignment for a specific field.
     * 
     * @param columnName to indicate the column name that you wish changing the JDBTable text horizontal alignment.
     * @param columnHorizontalAlignment to indicate the integer number of the column horizontal alignment. The SwingConstants class has all this integers already declared.
     * @return true if the horizontal alignment was changed successfully and false if failure.
     */
    public boolean setFieldsHorizontalAlignment(final String columnName, final int columnHorizontalAlignment){
        boolean returnValue = false;
    
        if(this.jDBQuery!=null){
           
            Vector fieldHorizontalAlignment = new Vector();
            fieldHorizontalAlignment.add(columnName);
            fieldHorizontalAlignment.add(columnHorizontalAlignment);
    
            //adding the field in a vector
            this.fieldsHorizontalAlignmentConf.add(fieldHorizontalAlignment);

            Integer index = this.jDBQuery.getFieldVisibleIndex(columnName);
            if(index!=null){
                returnValue = true;
                this.setFieldsHorizontalAlignmentInJDBTable();
            }
        
        }
        
        return returnValue;
    }    

    /**
     * To set if the field can be editable or not editable.
     * 
     * @param columnName to indicate the column that you wish to set.
     * @param editable to indicate true or false.
     * @return true if the editable setting was changed successfully and false if failure.
     */
    public boolean setFieldsEditable(final String columnName, final boolean editable){
        boolean returnValue = false;
    
        if(this.jDBQuery!=null){
           
            Vector fieldEditable = new Vector();
            fieldEditable.add(columnName);
            fieldEditable.add(editable);
    
            //adding the field in a vector
            this.fieldsEditableConf.add(fieldEditable);

            Integer index = this.jDBQuery.getFieldVisibleIndex(columnName);
            if(index!=null){
                returnValue = true;
                confFieldsEditable();
            }
        
        }
        
        return returnValue;
    }    
    
    /**
     * To set a different column position for the desired field.
     * 
     * @param columnName to indicate the column that you wish to relocate.
     * @param newColumnPosition to redefine the position, must be higher then 0 and less then the number of columns.
     * @return true if the column position was changed successfully and false if failure.
     */
    public boolean setFieldsPosition(final String columnName, final int newColumnPosition){
        boolean returnValue = false;
    
        if(this.jDBQuery!=null){
           
            Vector fieldPosition = new Vector();
            fieldPosition.add(columnName);
            fieldPosition.add(newColumnPosition);
    
            //adding the field in a vector
            this.fieldsPositionConf.add(fieldPosition);

            Integer index = this.jDBQuery.getFieldVisibleIndex(columnName);
            if(index!=null){
                returnValue = true;
                // Positions are 1-based: 1 places the field in the first view column.
                this.setFieldsPositionInJDBTable();                
            }
        
        }
        
        return returnValue;
    }    

        
    
    /**
     * To get the current fields in the JDBTable, there is a subset of the JDBQuery.fieldsVisible. 
     */
    public Vector<String> getFieldsShownInJDBTable() {
        return (Vector<String>)fieldsShownInJDBTable.clone();
    }

    /**
     * To get the current index equivalent of the field in the JDBQuery.fieldsVisible.
     * Returns -1 if the field is not in the JDBTable.
     * 
     * @param fieldVisibleIndex
     */
    public int turnIndexOfJDBQueryToJDBTable(final int fieldVisibleIndex) {
        int returnValue = 0;
        
        try {
            //getting the field
            String field = jDBQuery.getFieldsVisible().get(fieldVisibleIndex);       

            //looking in fieldsShownInJDBTable for the same field
            int index = -1;
            for(int i=0; i<fieldsShownInJDBTable.size(); i++){
                if( fieldsShownInJDBTable.get(i).equalsIgnoreCase(field) ){
                    index = i;
                    break;
                }
            }

            //finding the number to be decreased
            int x = fieldVisibleIndex-index;


            // x is fieldVisibleIndex - index, so this always equals index: the position in
            // fieldsShownInJDBTable, or -1 when the field is not shown. Example: fieldVisibleIndex
            // 3 found at table index 1 gives x = 2 and a result of 1. Not found gives x = 4 and a
            // result of -1. fieldVisibleIndex is 0-based here.
            returnValue = fieldVisibleIndex-x;    
            
        } catch ( java.lang.IndexOutOfBoundsException e) {
            System.out.println(e.getMessage());
            returnValue = -1;
        }

        return returnValue;
    }
    
    
    
    /**
     * To config the fields title in JDBTable.
     */    
    private void confFieldsTitle(){
        // Queued settings are applied first in, first out. A later entry for the same field
        // overwrites an earlier one, and an unknown field name is dropped with a console message.
        // Each setting is stored at the 1-based visible index minus 1.
        while(fieldsTitleConf.isEmpty()==false){

                String name = (String) fieldsTitleConf.get(0).get(0);    
                Integer index = this.jDBQuery.getFieldVisibleIndex(name);
                if(index!=null){
                    index = Integer.valueOf( index.intValue()-1 );
                    String value = fieldsTitleConf.get(0).get(1).toString();
                    // This needs fieldsTitle to be already built by createFieldsTitleWithNULL,
                    // which runs after each query execution.
                    fieldsTitle.setElementAt(value, index.intValue());
                    fieldsTitleConf.remove(0);                    
                } else {
                    fieldsTitleConf.remove(0);
                    System.out.println("Column title not set.\nError in \"JDBTable.setFieldsTitle(String columnName, String columnTitle)\": \""+name+"\" is not a valid field name to \"columnName\".");
                }

            }
    }
    
    /**
     * To config the column width in JDBTable.
     */    
    private void confFieldsWidth(){
        while(fieldsWidthConf.isEmpty()==false){

                String name = (String) fieldsWidthConf.get(0).get(0);    
                Integer index = this.jDBQuery.getFieldVisibleIndex(name);
                if(index!=null){
                    index = Integer.valueOf( index.intValue()-1 );
                    int value = ((Integer)fieldsWidthConf.get(0).get(1)).intValue();
                    fieldsWidth.setElementAt(Integer.valueOf(value), index.intValue());
                    fieldsWidthConf.remove(0);                    
                } else {
                    fieldsWidthConf.remove(0);
                    System.out.println("Column width not set.\nError in \"JDBTable.setFieldsWidth(String columnName, int columnWidth)\": \""+name+"\" is not a valid field name to \"columnName\".");
                }

            }
    }    
    
    /**
     * To config the column horizontal alignment in JDBTable.
     */    
    private void confFieldsHorizontalAlignment(){
        while(fieldsHorizontalAlignmentConf.isEmpty()==false){

                String name = (String) fieldsHorizontalAlignmentConf.get(0).get(0);    
                Integer index = this.jDBQuery.getFieldVisibleIndex(name);
                // An unknown name makes getFieldVisibleIndex return null, and the
                // NullPointerException from intValue leads to the same discard as the other conf
                // methods.
                try {
                    index = Integer.valueOf( index.intValue()-1 );
                    int value = ((Integer)fieldsHorizontalAlignmentConf.get(0).get(1)).intValue();
                    fieldsHorizontalAlignment.setElementAt(Integer.valueOf(value), index.intValue());
                    fieldsHorizontalAlignmentConf.remove(0);                                        
                } catch (NullPointerException e) {
                    fieldsHorizontalAlignmentConf.remove(0);
                    System.out.println("Column alignment not set.\nError in \"JDBTable.setFieldsHorizontalAlignment(String columnName, int columnHorizontalAlignment)\": \""+name+"\" is not a valid field name to \"columnName\".");
                }

            }
    }    

    /**
     * To config the columns if they can be edited or not.
     */
    private void confFieldsEditable(){
        while(fieldsEditableConf.isEmpty()==false){

                String name = (String) fieldsEditableConf.get(0).get(0);    
                Integer index = this.jDBQuery.getFieldVisibleIndex(name);
                if(index!=null){
                    index = Integer.valueOf( index.intValue()-1 );
                    boolean value = ((Boolean)fieldsEditableConf.get(0).get(1)).booleanValue();
                    fieldsEditable.setElementAt(Boolean.valueOf(value), index.intValue());
                    fieldsEditableConf.remove(0);                    
                } else {
                    fieldsEditableConf.remove(0);
                    System.out.println("Permission to edit column not set.\nError in \"JDBTable.setFieldsEditable(String columnName, boolean editable)\": \""+name+"\" is not a valid field name to \"columnName\".");
                }

            }
    }    
    
    /**
     * To config the column position in JDBTable.
     */    
    private void confFieldsPosition(){
        while(fieldsPositionConf.isEmpty()==false){

                String name = (String) fieldsPositionConf.get(0).get(0);    
                Integer index = this.jDBQuery.getFieldVisibleIndex(name);
                if(index!=null){
                    index = Integer.valueOf( index.intValue()-1 );
                    int value = ((Integer)fieldsPositionConf.get(0).get(1)).intValue();
                    fieldsPosition.setElementAt(Integer.valueOf(value), index.intValue());
                    fieldsPositionConf.remove(0);                    
                } else {
                    fieldsPositionConf.remove(0);
                    System.out.println("Column position not set.\nError in \"JDBTable.setFieldsPosition(String columnName, int newColumnPosition)\": \""+name+"\" is not a valid field name to \"columnName\".");
                }

            }
    }


    /**
     * Called when a cell editor is set on the table. If a non boolean cell
     * starts being edited while the JDBQuery is neither inserting nor editing,
     * the JDBQuery is put into edit state.
     */
    private void editingJTableCell(final PropertyChangeEvent evt){
        // Check box columns are left out here. Their value reaches the query through the model's
        // setValueAt, which calls edit itself. The new editor component tells the column: a click
        // starts the editor before it selects the cell, and moving to another row cancels an edit.
        if(!(getEditorComponent() instanceof JCheckBox)){
            if(jDBQuery.isInserting()==false &
               jDBQuery.isEditing()==false &
               evt.getOldValue()==null &
               jDBQuery.getQueryQuantity()!=0
              )
            {
                jDBQuery.edit();
            }
        }
    }

    /**
     * This inner class notices JDBTable selections from keystrokes, mouse selections in
     * JScrollPane, buttons of JDBNavigator and commands like execute query
     * and save. And sends this JDBTable selection changes to the JDBQuery that
     * move the ResultSet pointer to the the selected row.
     */
    private class HandleListSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            change(e);
        }
    }

    private void change(ListSelectionEvent e){ 
        if(e.getSource() == this.getSelectionModel()){
            int currentRow = getSelectedRow();
            // getSelectedRow is -1 when nothing is selected, for example right after setModel. The
            // query cursor is left where it is.
            if(currentRow!=-1){
                // The query row is 1-based and the table row is 0-based. The query is repositioned
                // while inserting even when the numbers already match, so the insert row can be
                // left by selecting another row.
                if(getJDBQuery().getRow()!=currentRow+1 || jDBQuery.isInserting()){
                    getJDBQuery().absolutePosition(currentRow+1);
                 }
            }
        }
    }
    
    /**
     * Handle mouse center wheel rotation.
     */
    private class MouseWheelHandle implements MouseWheelListener{
        
        public void mouseWheelMoved(MouseWheelEvent e) {
                int notches = e.getWheelRotation();
                if (notches < 0) {
                    goUp();
                } else if (notches > 0) {
                    goDown();
                }
        }
        
    }
    
    private void goUp(){
        if(jDBQuery.getQueryQuantity()>0&
           dataIsShownInJDBTable&
           this.getRowCount()>0){

           // The wheel does not move the selection while a row is being inserted.
           if(jDBQuery.isInserting()==false){
               final int selectedRow = getSelectedRow();
               // There is no row above the first one. Changing the selection moves the query
               // cursor through HandleListSelectionListener.
               if(selectedRow>0){
                   this.requestFocus();
                   setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
               }

           }
        }
    }

    
    private void goDown(){
        if(jDBQuery.getQueryQuantity()>0&
           dataIsShownInJDBTable&
           this.getRowCount()>0){
           
            if(jDBQuery.isInserting()==false){
               final int selectedRow = getSelectedRow();
               if(selectedRow<this.getRowCount()-1){
                   this.requestFocus();
                   setRowSelectionInterval(selectedRow + 1, selectedRow + 1);
               }

           }
        }
    }
    

    /**
     * The JTextField used as cell editor of the columns. It sends the typed
     * text to the JDBQuery buffer and cancels the transaction on ESC.
     */
    private class JTextFieldCellEditor extends JTextField {
        public JTextFieldCellEditor() {
            super();

            this.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

            //ESC cancels the current insert or edit
            addKeyListener(new KeyAdapter(){

                    public void keyPressed(KeyEvent e){
                        if(e.getKeyCode()==KeyEvent.VK_ESCAPE){
                           // ESC inside the cell editor cancels the insert or edit, just as it
                           // does on the table itself.
                           if(jDBQuery.isInserting() | jDBQuery.isEditing()){
                               jDBQuery.cancel();
                           }
                        }
                    }

            });
            
            addCaretListener(new CellCaretListener());            
        }

        
        
    }
    
    private class CellCaretListener implements CaretListener{

        public void caretUpdate(CaretEvent e) {        
            
            //finding the model column of the cell being edited
            final int vColIndex = jDBTable.getSelectedColumn();
            final int mColIndex = jDBTable.convertColumnIndexToModel(vColIndex);
            // -1 when no column is selected.
            if(mColIndex!=-1 ){
                
                // Every caret move sends the whole text to the query buffer, so the buffer holds
                // the typed value before the editor is stopped.
                String val = ( (JTextField) e.getSource() ).getText();
                String colName = jDBQuery.getFieldsVisible().elementAt(mColIndex);
                jDBQuery.setNewCurrentFieldValue(jDBTable, colName, val);
            }
        }
        
    }    
    
    /**
     * Insert on the JDBTable the data from a query. You can use the method
     * setInvisibleFields(String invisibleFields) to indicate what columns will
     * not be shown. You can use this method after a setJDBQuery(..) and after
     * JDBQuery.open(), if you have a valid opened query to show.
     */
    public void showJDBTableData(){
        if(jDBQuery.getResultSet()!=null){
            
            //executing the listener of ShowJDBTableDataEvent
            fireBeforeShowJDBTableDataEvent();
            
            //adapt the actual field count of the actual executed query
            if(editable){
                confFieldsEditable();
                DefaultTableModel tabelaModelo = new DefaultTableModel( jDBQuery.getRowsVisible(),
                                                                        jDBQuery.getFieldsVisible()
                                                                        )
                {
                    public void setValueAt(Object val, int row, int col){
                        
                        // While inserting, values only go to the query buffer and the model. The
                        // row is saved by ENTER in jDBTableKeyPressed.
                        if(jDBQuery.isInserting()){
                            //updating the JDBTable data and the JDBQuery buffer if is not a lookup field
                            if(col<jDBQuery.getFieldsVisibleQuantityWithOutLookUpFields()){
                                String colName = jDBQuery.getFieldsVisible().elementAt(col);
                                jDBQuery.setNewCurrentFieldValue(this, colName, val.toString());                                                            
                                Vector rowVector;
                                rowVector = dataVector.elementAt(row);
                                rowVector.setElementAt(val,col);
                                fireTableCellUpdated(row,col);
                            } else { //updating only the JDBTable if is a lookup field
                                Vector rowVector;
                                rowVector = dataVector.elementAt(row);
                                rowVector.setElementAt(val,col);
                                fireTableCellUpdated(row,col);
                            }
                            
                        } else {                        
                            
                            // Outside an insert, a committed cell starts an edit and is saved
                            // right away, one cell at a time.
                            if(jDBQuery.getQueryQuantity()!=0){
                                //To update the JDBQuery row buffer changed and to open a new transaction
                                jDBQuery.edit();
                            }                      

                            //updating the JDBTable data and the JDBQuery buffer if is not a lookup field
                            if(col<jDBQuery.getFieldsVisibleQuantityWithOutLookUpFields()){
                                String colName = jDBQuery.getFieldsVisible().elementAt(col);
                                jDBQuery.setNewCurrentFieldValue(this, colName, val.toString());

                                //saving the field into the database; when
                                //jDBQuery.isSaveManually() the developer is responsible
                                //of saving it when the save manually event is fired.
                                if(jDBQuery.isSaving()==false){
                                    if(jDBQuery.isSaveManually()){
                                        Vector rowVector;
                                        rowVector = dataVector.elementAt(row);
                                        rowVector.setElementAt(val,col);
                                        fireTableCellUpdated(row,col);

                                        jDBQuery.fireOnSaveManuallyEvent(jDBQuery.isInserting(), jDBQuery.isEditing());

                                    } else {
                                        // The cell only shows the new value if the save succeeds.
                                        // On failure the model keeps its old value while the query
                                        // buffer holds the new one.
                                        if(jDBQuery.save()){
                                            Vector rowVector;
                                            rowVector = dataVector.elementAt(row);
                                            rowVector.setElementAt(val,col);
                                            fireTableCellUpdated(row,col);
                                        }
                                    }
                                }

                            } else { //updating only the JDBTable if is a lookup field
                                Vector rowVector;
                                rowVector = dataVector.elementAt(row);
                                rowVector.setElementAt(val,col);
                                fireTableCellUpdated(row,col);
                            }
                            
                        }

                    }

                    /**
                     * A cell is editable unless its field was set as not editable.
                     */
                    public boolean isCellEditable(final int row, final int col){
                        boolean returnValue = true;

                        // A null vector or null entry means the field has no setting, which counts
                        // as editable. Only an explicit false makes a column read only.
                        if(fieldsEditable==null){
                            returnValue = true;
                        } else if( fieldsEditable.get(col)==null){
                            returnValue = true;
                        } else if( fieldsEditable.get(col).booleanValue()==true ){
                            returnValue = true;
                        } else if( fieldsEditable.get(col).booleanValue()==false ){
                            returnValue = false;         
                        } else {
                            returnValue = true;
                        }

                        return returnValue;
                    }

                };

                // The model is rebuilt on every call, so everything set on the old columns is
                // lost: titles, widths, alignment, position, editors and the sort arrow. The steps
                // below put them back. JTable creates the new columns in model order, so until
                // hideColumnsOfJDBTable runs, view index equals model index.
                this.setModel( tabelaModelo );
                tabelaModelo = null;
                
                //set the JTextFieldCellEditor to all columns that are not lookup fields.
                //it will catch the text field data typed using the caret listener.
                
                for(int i=0; i<this.jDBQuery.getFieldsVisibleQuantityWithOutLookUpFields(); i++){

                    TableColumn col = this.getColumnModel().getColumn(i);
                    DefaultCellEditor dce = new DefaultCellEditor(new JTextFieldCellEditor());
                    // Editing starts on a double click, so a single click only selects the row and
                    // moves the query cursor.
                    dce.setClickCountToStart(2);
                    col.setCellEditor(dce);
                }
                
            } else {
                DefaultTableModel tabelaModelo = new DefaultTableModel( jDBQuery.getRowsVisible(),
                                                                        jDBQuery.getFieldsVisible()
                                                                       )
                {

                    /**
                     * Not editable DefaultTableModel
                     */
                     public boolean isCellEditable(int row, int column) {
                         return false;
                     }
                     
                };

                this.setModel( tabelaModelo );
                tabelaModelo = null;
                
            }


            //adding the jComboBoxLookUp
            addJDBLookUpComboBoxToLookUpColumns();


            //Having the jDBQuery an actual query running
            if(jDBQuery.getQueryQuantity()!=0){
                //selecting the current record of the jDBQuery
                int linha = jDBQuery.getRow();
                // getRow is 1-based. -1 means there is no current row.
                if(linha!=-1){
                    this.setRowSelectionInterval(linha - 1, linha - 1);
                }

                //prevent where the developer calls showJDBTableData() more
                //then once, then many listeners will be added to the selection model
                //so, the listener will be executed more then one time.
                if(firstTimeListener){
                    this.getSelectionModel().addListSelectionListener(new HandleListSelectionListener());
                    firstTimeListener = false;
                }

                //Having no actual query running
            } else if (jDBQuery.getQueryQuantity()==0){

                // An empty query starts an insert at once, so the table offers a blank row to type
                // into.
                if ( !(jDBQuery instanceof JDBQuerySlave) ){

                    jDBQuery.insert();

                } else if (jDBQuery instanceof JDBQuerySlave){
                    //inserting only if the master is not inserting
                    //and the jDBQueryMaster has data to be shown.
                    JDBQuery jDBQMaster = ((JDBQuerySlave)this.getJDBQuery()).getJDBQueryMaster();

                    // A slave only starts an insert when its master is not inserting and has rows;
                    // otherwise it waits for the master's current row.
                    if(jDBQMaster.isInserting()==false&
                       jDBQMaster.getQueryQuantity()!=0
                      )
                    {
                        jDBQuery.insert();
                    }
                    
                }

            }
            
            
            //----------------------------------
            
            //hide columns?
            this.hideColumnsOfJDBTable();
            
            //set Titles
            this.setFieldsTitleInJDBTable();
            
            //set columns width
            this.setFieldsWidthInJDBTable();
            
            //set columns horizontal alignment
            this.setFieldsHorizontalAlignmentInJDBTable();

            //set columns position
            this.setFieldsPositionInJDBTable();
            
            //set JCheckBox to boolean fields
            this.addJCheckBoxToBooleanColumns();

            //set a new TAG for the last sorted JTable column
            refreshSortTAG();
            
            // goUp, goDown and jDBQueryAfterScroll do nothing until this is set, because before
            // the first show the table rows do not match the query.
            dataIsShownInJDBTable = true;
            
            //executing the listener of ShowJDBTableDataEvent
            fireAfterShowJDBTableDataEvent();
            
        } else { //if resultSet=null
            // Without a ResultSet the table is cleared and dataIsShownInJDBTable keeps its
            // previous value.
            setModel(new DefaultTableModel());
        }

        
    }
    
    /**
     * set a TAG at the last column sorted
     */
    private void refreshSortTAG(){
        // This only runs when the rebuild was not caused by a column click or by a requery.
        // sortByColumn adds the arrow itself after execQuery, and jDBQueryBeforeExecQuery clears
        // the stored index before a normal requery. What is left are rebuilds after save, delete,
        // cancel or an error, where the arrow must be added again.
        if( clickOnColumnsToSort&&(lastColumnSortedIndex!=null&!sortedByColumn)){
            final JTableHeader th = this.getTableHeader();
            final TableColumnModel tcm = th.getColumnModel();
            
            //to prevent exception
            int lastColumnSortedIndexInt = Integer.parseInt(lastColumnSortedIndex);
            if( lastColumnSortedIndexInt < tcm.getColumnCount() ){
                //set the Titles tag
                TableColumn tc = tcm.getColumn( Integer.parseInt(lastColumnSortedIndex) );
                tc.setHeaderValue( tc.getHeaderValue() + lastColumnSortedTAG );
                this.getTableHeader().repaint();    
            } else {
                // The stored column no longer exists after the rebuild, so it is forgotten and
                // cleanSortTAG will not touch it.
                lastColumnSortedIndex = null;
            }
            
        }
    }
    
    /**
     * clean the TAG of the last column sorted.
     */
    private void cleanSortTAG(){
        // This runs before a requery that was not caused by a column click. It drops the arrow
        // together with the order clause that is being replaced.
        if( clickOnColumnsToSort&&lastColumnSortedIndex!=null&!sortedByColumn ){
            final JTableHeader th = this.getTableHeader();
            final TableColumnModel tcm = th.getColumnModel();
            
            //to prevent exception
            int lastColumnSortedIndexInt = Integer.parseInt(lastColumnSortedIndex);
            if( lastColumnSortedIndexInt < tcm.getColumnCount() ){
                //remove the Titles tag
                TableColumn tc = tcm.getColumn( Integer.parseInt(lastColumnSortedIndex) );
                StringBuilder stringBuilder = new StringBuilder( tc.getHeaderValue().toString() );
                int index = stringBuilder.indexOf(lastColumnSortedTAG);
                // The arrow text is removed from the header by position, so the title keeps any
                // other text. A header without the tag (its column was moved or its title was set
                // again) is left as it is.
                if( index!=-1 ){
                    stringBuilder.delete(index, index+lastColumnSortedTAG.length() );
                }
                tc.setHeaderValue( stringBuilder.toString() );
                this.getTableHeader().repaint();
                // When the stored index is out of range it is kept, and a later refreshSortTAG
                // clears it.
                lastColumnSortedIndex = null;
            }
            
        }
    }

    
    /**
     * Force the JDBTable to refresh, update and show the data again.
     */
    public void refreshData(){
        // The event is not used by jDBQueryAfterExecQuery, so null is passed.
        jDBQueryAfterExecQuery(null);
    }
    
    /**
     * Returns the current style that is imposed to the component render.
     */
    public JDBTableStyle getjDBTableStyle() {
        return jDBTableStyle;
    }

    /**
     * Set the actual style to be imposed to this component render.
     * The renderization happens when the graphics updates.
     *
     * @param jDBTableStyle
     */
    public void setjDBTableStyle(final JDBTableStyle jDBTableStyle) {
        this.jDBTableStyle = jDBTableStyle;
    }

    /**
     * Returns if the table allows select-ordering the data based on the clicked column.
     */
    public boolean isClickOnColumnsToSort() {
        return clickOnColumnsToSort;
    }

    /**
     * Set true when want allow click on the JDBTable column header to
     * execute the query again sorted by that column.
     *
     * @param clickOnColumnsToSort
     */
    public void setClickOnColumnsToSort(boolean clickOnColumnsToSort) {
        this.clickOnColumnsToSort = clickOnColumnsToSort;
    }
    
    /**
     * Get the name of the parameter that will be added to the SQL
     * of the JDBQuery when triggering colum selection for sorting event
     * to the select.
     */
    public String getSortParameter() {
        return sortParameter;
    }


    /**
     * Set the name of the parameter that JDBTable will take of and
     * set its value at the same time of column selection to sort the order of records.
     *
     * The default name is "order_clause" and its value becomes, for example,
     * " ORDER BY NAME DESC". Because of this the best way to use this properly
     * is putting the parameter at the end of the SQL.
     * 
     * @param sortParameter
     */
    public void setSortParameter(final String sortParameter) {
        this.sortParameter = sortParameter;
    }    
    
    /**
     * The value given to the sort parameter on execQuery when the query is not
     * executed by a click on a column. If it is null, 'null' or empty, a space is used.
     */
    public String getDefaultOrderClause() {
        return defaultOrderClause;
    }

    /**
     * The value given to the sort parameter on execQuery when the query is not
     * executed by a click on a column. If it is null, 'null' or empty, a space is used.
     *
     * @param defaultOrderClause
     */
    public void setDefaultOrderClause(final String defaultOrderClause) {
        this.defaultOrderClause = defaultOrderClause;
    }
    
    /**
     * To fix the JDBTable component to be shown in a different theme.
     */
    public void paint(Graphics g){
        
        if(jDBTableStyle!=null){
            this.setFont(jDBTableStyle.getFont());
            this.setForeground(jDBTableStyle.getForeground());
            this.setBackground(jDBTableStyle.getBackground());
            this.setGridColor(jDBTableStyle.getGridColor());

            if(jDBQuery!=null){
                // During an insert or edit the selection colors from changeSelectionColor are left
                // in place; otherwise the style's colors are applied again on every paint.
                if(!jDBQuery.isEditing()&!jDBQuery.isInserting()){
                    this.setSelectionBackground( jDBTableStyle.getSelectionBackground() );
                    this.setSelectionForeground( jDBTableStyle.getSelectionForeground() );            
                }
            }
        }
        
        super.paint(g);

    }      
    
    
    /**
     * To set the fieldsTitle vector to the new definition.
     */
    private void setFieldsTitleInJDBTable(){
        //set Titles
        confFieldsTitle();
        for(int i=0; i<fieldsTitle.size();i++){
            if(fieldsTitle.get(i)!=null){
                // fieldsTitle is indexed by model column. Hidden columns have no view index and
                // are skipped.
                int vIndex = this.convertColumnIndexToView(i);
                if(vIndex!=-1){
                    getColumnModel().getColumn(vIndex).setHeaderValue(fieldsTitle.get(i));
                    getTableHeader().repaint();
                }
            }
        }
    }
    
    /**
     * To set the fieldsWidth vector to the new definition.
     */
    private void setFieldsWidthInJDBTable(){        
        confFieldsWidth();
        for(int i=0; i<fieldsWidth.size();i++){
            if(fieldsWidth.get(i)!=null){            
                int vIndex = this.convertColumnIndexToView(i);
                if(vIndex!=-1){
                    // Only the preferred width is set. The table's resize mode can still change
                    // the width shown.
                    this.getTableHeader().getColumnModel().getColumn(vIndex).setPreferredWidth( fieldsWidth.get(i).intValue() );
                    this.getTableHeader().repaint();
                }
            }    
        }        
    }    
    
    /**
     * To set the fieldsHorizontalAlignment vector to the new definition.
     */
    private void setFieldsHorizontalAlignmentInJDBTable(){       
        confFieldsHorizontalAlignment();
        for(int i=0; i<fieldsHorizontalAlignment.size();i++){
            // fieldsHorizontalAlignment is sized to the visible field count by
            // createFieldsHorizontalAlignmentWithNULL, so i stays within getFieldsVisible().
            String fieldVisible =  this.jDBQuery.getFieldsVisible().get(i);
            int vIndex = this.convertColumnIndexToView(i);
            if(vIndex!=-1){
                // An explicit alignment wins. Without one, numeric SQL types are right aligned and
                // everything else keeps the default renderer.
                if(fieldsHorizontalAlignment.get(i)!=null){            
                    TableCellRenderer tcr = getColumnModel().getColumn(vIndex).getCellRenderer();
                    //if JCheckBoxRender make not possible to set Alignment
                    if(tcr instanceof JCheckBox==false){
                        JDBTableDefaultTableCellRenderer alignment = new JDBTableDefaultTableCellRenderer();
                        alignment.setHorizontalAlignment(fieldsHorizontalAlignment.get(i).intValue());
                        this.getColumnModel().getColumn(vIndex).setCellRenderer(alignment);
                        this.repaint();
                    }
                }    else {
                    //set the alignment as right to numerical data
                    final int [] numericTypes = {
                                                 java.sql.Types.BIGINT,
                                                 java.sql.Types.DECIMAL,
                                                 java.sql.Types.INTEGER,
                                                 java.sql.Types.NUMERIC,
                                                 java.sql.Types.DOUBLE,
                                                 java.sql.Types.REAL,
                                                 java.sql.Types.FLOAT,
                                                 java.sql.Types.SMALLINT,
                                                 java.sql.Types.TINYINT
                                                 };
                    
                    for (int j=0;j<numericTypes.length;j++){
                        
                        Integer type = jDBQuery.getFieldType(fieldVisible);

                        if(type!=null){
                            if(type.intValue()==numericTypes[j]){

                                JDBTableDefaultTableCellRenderer alignment = new JDBTableDefaultTableCellRenderer();
                                alignment.setHorizontalAlignment(SwingConstants.RIGHT);
                                this.getColumnModel().getColumn(vIndex).setCellRenderer(alignment);
                                this.getTableHeader().repaint();

                            }
                        }                
                    }
                    
                }
            }
        }        
    }    

    /**
     * To set the fieldsPosition vector to the new definition.
     */
    private void setFieldsPositionInJDBTable(){       
        confFieldsPosition();
        for(int i=0; i<fieldsPosition.size();i++){
            
            if(fieldsPosition.get(i)!=null){            
                int vIndex = this.convertColumnIndexToView(i);
                if(vIndex!=-1){
                    // Positions are applied in model order. A later move can shift a column that
                    // was placed earlier, so when several positions are set, the final layout
                    // depends on that order.
                    moveColumn(vIndex, fieldsPosition.get(i).intValue()-1);
                }
            }
        }        
    }        
    
    
    /**
     * Cell renderer with its own alignment that takes the colors and font
     * of the table's default renderer.
     */
    private class JDBTableDefaultTableCellRenderer extends DefaultTableCellRenderer {


        public JDBTableDefaultTableCellRenderer() {
            super();
        }


        public Component getTableCellRendererComponent(
                                                     JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus,
                                                     int row, int column)
        {
            super.getTableCellRendererComponent(  table, value, isSelected, hasFocus,
                                                row, column);
            // The colors and font come from the table's default renderer, so a column with its own
            // alignment still follows selection and style colors.
            Component c = table.getDefaultRenderer(Object.class).getTableCellRendererComponent( table, value, isSelected, hasFocus,
                                                                                                  row, column);
            // A null value is shown as an empty cell.
            setValue(value == null ? "" : value);
            setForeground(c.getForeground());
            setBackground(c.getBackground());
            setFont(c.getFont());
            return this;
        }
        
        
    }

    
    /**
     * Search in a vector of String for the desired element in it.
     * Ignore the case.
     * 
     * @param vector vector of String
     * @param element name.
     * @return index of the element.
     */
    private int indexOfIgnoreCase(Vector<String> vector, String element){
        int returnValue = -1;
        for(int i=0; i<vector.size(); i++){
            if(vector.get(i).equalsIgnoreCase(element)){
                returnValue = i;
                break;
            }
        }
        return returnValue;        
    }
    
    
    /**
     * Remove all temporary listeners of JDBLookUpComboBoxField if the
     * JDBLookUpComboBoxField is using the JDBListQuery..
     *
     * @see #addJDBLookUpComboBoxToLookUpColumns()
     */
    private void removeAllJDBLookUpComboBoxFieldTempListeners(final JDBQuery jDBQ, final Vector<Object> jDBLookUpComboBoxFieldTempListeners){
      // Each listener is removed under the first listener type it matches, in the order checked
      // here.
      for(int i=0; i<jDBLookUpComboBoxFieldTempListeners.size(); i++){
          if(jDBLookUpComboBoxFieldTempListeners.get(i) instanceof ScrollEventListener){
            jDBQ.removeScrollEventListener((ScrollEventListener)jDBLookUpComboBoxFieldTempListeners.get(i));
          } else if (jDBLookUpComboBoxFieldTempListeners.get(i) instanceof ExecQueryEventListener){
            jDBQ.removeExecQueryEventListener((ExecQueryEventListener)jDBLookUpComboBoxFieldTempListeners.get(i));
          } else if (jDBLookUpComboBoxFieldTempListeners.get(i) instanceof InsertEventListener){
            jDBQ.removeInsertEventListener((InsertEventListener)jDBLookUpComboBoxFieldTempListeners.get(i));                                                        
         } else if (jDBLookUpComboBoxFieldTempListeners.get(i) instanceof EditEventListener){
            jDBQ.removeEditEventListener((EditEventListener)jDBLookUpComboBoxFieldTempListeners.get(i));                                                                               
         } else if (jDBLookUpComboBoxFieldTempListeners.get(i) instanceof SaveEventListener){
            jDBQ.removeSaveEventListener((SaveEventListener) jDBLookUpComboBoxFieldTempListeners.get(i));  
        } else if (jDBLookUpComboBoxFieldTempListeners.get(i) instanceof CancelEventListener){
            jDBQ.removeCancelEventListener((CancelEventListener) jDBLookUpComboBoxFieldTempListeners.get(i) );  
        } else if (jDBLookUpComboBoxFieldTempListeners.get(i) instanceof DeleteEventListener){
            jDBQ.removeDeleteEventListener( (DeleteEventListener) jDBLookUpComboBoxFieldTempListeners.get(i) );
        } else if (jDBLookUpComboBoxFieldTempListeners.get(i) instanceof ErrorEventListener){
            jDBQ.removeErrorEventListener( (ErrorEventListener) jDBLookUpComboBoxFieldTempListeners.get(i) );            
          }
      }     
      // The list is emptied so the next editor can record its own listeners in the same vector.
      jDBLookUpComboBoxFieldTempListeners.clear();
    }
    
    
    /**
     * This method add a JDBLookUpComboBoxField editor for theses columns.
     * It makes the column editable when it happens.
     */
    private void addJDBLookUpComboBoxToLookUpColumns(){
      for(int i=0; i<jDBQuery.getJDBLookUpFieldsQuantity(); i++){
        int indexListField = jDBQuery.getJDBLookUpFields().elementAt(i).getFieldsVisiblePosition();
        // -1 means the lookup field is not among the visible fields, so the column gets no combo
        // editor.
        if(indexListField!=-1){                            

          JDBQuery jDBListQuery = jDBQuery.getJDBLookUpFields().elementAt(i).getJDBListQuery();
          String keyField = jDBQuery.getJDBLookUpFields().elementAt(i).getKeyField();
          String keyListField = jDBQuery.getJDBLookUpFields().elementAt(i).getKeyListField();

          //removing the temporary listeners added by the previous editors
          removeAllJDBLookUpComboBoxFieldTempListeners(jDBListQuery, jDBLookUpComboBoxFieldTempListenersOnJDBListQuery);
          removeAllJDBLookUpComboBoxFieldTempListeners(jDBQuery, jDBLookUpComboBoxFieldTempListenersOnJDBQuery);
         
          
          //preparing the JDBLookUpComboBoxField
          JDBLookUpComboBoxField jDBLookUpComboBoxField = new JDBLookUpComboBoxField();
          jDBLookUpComboBoxField.setJDBListQuery(jDBListQuery);
          jDBLookUpComboBoxField.
                  setJDBLookUpComboBoxFieldTempListenersOnJDBListQuery(
                  jDBLookUpComboBoxFieldTempListenersOnJDBListQuery); //to prompt this temporary listener to be clean.
          // The list query is run and positioned on the current key so the combo opens on the
          // value already stored in the row.
          jDBLookUpComboBoxField.getJDBListQuery().execQuery();
          jDBLookUpComboBoxField.getJDBListQuery().locate(keyListField, jDBQuery.getCurrentFieldValue(keyField), false);

          jDBLookUpComboBoxField.setJDBQuery(jDBQuery);
          jDBLookUpComboBoxField.
                  setJDBLookUpComboBoxFieldTempListenersOnJDBQuery(
                  jDBLookUpComboBoxFieldTempListenersOnJDBQuery); //to prompt this temporary listener to be clean.
          jDBLookUpComboBoxField.setKeyField(keyField);
          jDBLookUpComboBoxField.setKeyListField(keyListField);
          jDBLookUpComboBoxField.setInvisibleFields(jDBQuery.getJDBLookUpFields().elementAt(i).getInvisibleFields());
          
          TableColumn tableColumn = this.getColumnModel().getColumn(indexListField);
          final String listFieldName = jDBQuery.getJDBLookUpFields().elementAt(i).getListFieldName(); //the list field whose value is shown in the column
          // -1 when the list query has no visible field with this name. The exception from
          // item.get is then caught and gives null.
          final int listFieldColumnIndex = indexOfIgnoreCase(jDBListQuery.getFieldsVisible(), listFieldName); //to get the real field index.

          //making a customize DefaultCellEditor:          
          DefaultCellEditor defaultCellEditor = new DefaultCellEditor( jDBLookUpComboBoxField ){

              public Object getCellEditorValue(){
                  
                
                  try{
                      // While inserting, the value shown is read from the selected list row.
                      // Otherwise the list query is located by the key and the list field is read
                      // from it.
                      if(jDBQuery.isInserting()){
                          Vector<String> item = (Vector)( ( JDBLookUpComboBoxField ) editorComponent).getSelectedItem();
                          if(item!=null){
                            return item.get(listFieldColumnIndex);                          
                          } else {
                           return null;
                          }
                          
                      } else {
                          JDBLookUpComboBoxField jDBLookUpComboBoxField = (JDBLookUpComboBoxField) editorComponent;
                          String currentKeyValue = jDBLookUpComboBoxField.getCurrentKeyValue();
                          String keyListField = jDBLookUpComboBoxField.getKeyListField();
                          JDBQuery jdbq = jDBLookUpComboBoxField.getJDBListQuery();
                          jdbq.locate(keyListField, currentKeyValue, false);
                          return jdbq.getCurrentFieldValue( listFieldName );
                      }
              } catch (Exception e){
                  return null;
              }
              
          }};

            defaultCellEditor.setClickCountToStart(2);

            tableColumn.
            setCellEditor( defaultCellEditor );
            
            
          
        }
      }
    }

    
    /**
     * This add JCheckBox to the boolean fields shown in the JDBTable.
     */
    private void addJCheckBoxToBooleanColumns(){
        if(checkBoxIntoBooleanFields){
            // i indexes fieldsShownInJDBTable, which no longer includes the hidden fields. It is
            // mapped to a model index through getFieldVisibleIndex minus 1, and then to a view
            // index.
            for(int i=0; i<fieldsShownInJDBTable.size(); i++){
                if(checkIfBooleanFieldBeforeAddCheckBox(i)){
                    //adding JCheckBox to the JDBTable column
                    String fieldName = fieldsShownInJDBTable.get(i);
                    int indexField = jDBQuery.getFieldVisibleIndex(fieldName);
                    int vIndex = this.convertColumnIndexToView(indexField-1);                    
                    if(vIndex!=-1){
                        TableColumn tableColumn = getColumnModel().getColumn(vIndex);
                        tableColumn.setCellEditor(new DefaultCellEditor(new JCheckBox()));
                        //Custom renderers can be defined as appropriate for the column.
                        tableColumn.setCellRenderer(new CheckBoxRenderer()); 
                        this.repaint();
                    }
                }
            }
        }        
    }


    /**
     * Check if a field is boolean to add JCheckBox.
     * 
     * @param column of the JDBTable.
     * @return true if the fieldInfo in the JDBQuery of this field position, if is really boolean.
     */
    private boolean checkIfBooleanFieldBeforeAddCheckBox(int column){
        try {
            int fieldsVisibleQuantity = jDBQuery.getFieldsVisible().size();
            int fieldsQuantity = jDBQuery.getFieldsQuantity();
            // Lookup fields count as visible fields but are not query fields. Example: 5 visible
            // and 4 query fields give 1 lookup field.
            int lookUpFieldsQuantity = fieldsVisibleQuantity - fieldsQuantity;

            // This assumes the lookup fields are at the end of the shown list. With 4 shown
            // columns and 1 lookup field, only columns 0 to 2 are checked.
            int fieldsShownInJDBTableWithOutLookUpFieldsQuantity = fieldsShownInJDBTable.size() - lookUpFieldsQuantity;
            
            if(column != -1 & column < fieldsShownInJDBTableWithOutLookUpFieldsQuantity){
                int indexField = -1;
                
                Vector<String> fields = jDBQuery.getFields();
                for(int i=0; i<fields.size(); i++){
                    if(fields.get(i).equalsIgnoreCase(fieldsShownInJDBTable.get(column))){
                        indexField = i;
                        break;
                    }
                }
                                
                if(indexField > -1){
                    
                    
                    // ResultSet metadata columns are 1-based.
                    int dataType = jDBQuery.getResultSet().getMetaData().getColumnType( indexField+1 );
                    if(dataType==java.sql.Types.BIT | dataType == java.sql.Types.BOOLEAN){
                        return true;
                    }
                }
            }
        
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }

        return false;
    }
    
   
    /**
     * To hide the columns indicated into the invisibleFields field.
     */
    private void hideColumnsOfJDBTable(){
      // "null" is the default and means no field is hidden.
      if(!invisibleFields.equals("null")&!invisibleFields.equals("")){
        fieldsShownInJDBTable = jDBQuery.getFieldsVisible();
        // The setting is a list of quoted names, for example "name","phone_number".
        Vector<String> vectorInvisibleFields = Strings.turnStringOfWordsIntoVectorOfWords(invisibleFields, '"');
        for(int i=0; i<vectorInvisibleFields.size();i++){
            
            String invisibleElement = vectorInvisibleFields.get(i);
            //finding its index
            int index = -1;
            for(int j=0; j<fieldsShownInJDBTable.size();j++){
                String field = fieldsShownInJDBTable.get(j);
                // A field matches with or without its surrounding quotes, ignoring case.
                String fieldTAG = '"'+fieldsShownInJDBTable.get(j)+'"';
                if(field.equalsIgnoreCase(invisibleElement)){
                    index = j;
                    break;
                } else if(fieldTAG.equalsIgnoreCase(invisibleElement)){
                    index = j;
                    break;
                }
            }
            
            if(index!=-1){
                //removing the table column
                removeColumn( getColumnModel().getColumn(index) );
                //removing the column field visible
                fieldsShownInJDBTable.removeElementAt(index);                                
            }
        
        }
      } else {
          fieldsShownInJDBTable = jDBQuery.getFieldsVisible();
      }
    }
    
    /**
     * To enable JTable and set foreground to the color saved previously.
     */
    private void enableJTable(){
        this.setEnabled(true);
        this.setRowSelectionAllowed(true);
        this.setForeground(foregroundColor);
        this.getTableHeader().setForeground(tableHeaderForegroundColor);
    }
    
    /**
     * To disable JTable, saving the current foreground and showing it as gray.
     */
    private void disableJTable(){
        this.setEnabled(false);
        this.setRowSelectionAllowed(false);
        // The current colors are saved so enableJTable can restore them after the insert or edit
        // ends.
        foregroundColor = this.getForeground();
        tableHeaderForegroundColor = this.getTableHeader().getForeground();
        this.setForeground(new Color(204,204,204));
        this.getTableHeader().setForeground(new Color(204,204,204));
    }
    
    /**
     * To select the last line in the JTable so the user can see the data being typed.
     */
    private void selectLastLine(){
        this.setRowSelectionInterval(this.getRowCount()-1,this.getRowCount()-1);
        this.scrollRectToVisible( this.getCellRect(this.getSelectedRow(),0,true)  );
    }
    
//listeners
//------------------------------------------------------------------------------
    
    /**
     * Stores the selected cell and changes the selection color when editing
     * starts, or disables the JDBTable when it is not editable.
     */
    private void jDBQueryBeforeEdit(EditEventObject e){
        if(editable&jDBQuery.isEditing()){
            // The cell is remembered because showJDBTableData after the save or cancel rebuilds
            // the model and loses the selection.
            selectedLineBeforeSave = getSelectedRow();
            selectedColumnBeforeSave = getSelectedColumn();
            changeSelectionColor();
        }
        
        if (editable == false) { //listener

            disableJTable();

        }        
    }
    
    /**
     * Stops the cell editing before the data is saved.
     */
    private void jDBQueryBeforeSave(SaveEventObject e){
        if(this.isEditable()){
            // Stopping the editor commits its value through setValueAt before the query saves.
            execStopCellEditing();
        }
    }
    
    private void execStopCellEditing(){
         //lookup columns are not stopped here
         if(!checkIfLookupColumn(this.getSelectedColumn())){
             if(this.isEditing()){
                 this.getCellEditor().stopCellEditing();
             }
         }        
    }
    
    private boolean checkIfLookupColumn(int vColIndex){
        boolean returnValue = false;
        if(vColIndex != -1){
            TableColumn tableColumn = this.getColumnModel().getColumn(vColIndex);
            DefaultCellEditor defaultCellEditor = (DefaultCellEditor)tableColumn.getCellEditor();
            if(defaultCellEditor!=null){
                Component component = defaultCellEditor.getComponent();
                // Only lookup columns get a JComboBox editor in this class, so a combo editor
                // marks a lookup column.
                if (component instanceof JComboBox) {
                    returnValue = true;
                }
            }
        }
        
        return returnValue;
    }
    
    /**
     * Shows the data again after saving and restores the cell selected
     * before the edit.
     */
    private void jDBQueryAfterSave(SaveEventObject e) {
        if(e.isInserting()){
            // After an insert, the row selected is the one showJDBTableData picks from the query's
            // current row.
            showJDBTableData();
            this.scrollRectToVisible( this.getCellRect(this.getSelectedRow(),0,true) );
        } else {
            showJDBTableData();
            // Only restored when jDBQueryBeforeEdit recorded a cell. The values are reset so a
            // later save does not jump back to it.
            if(selectedLineBeforeSave!=-1 & selectedColumnBeforeSave!=-1){
                changeSelection(selectedLineBeforeSave, selectedColumnBeforeSave, false, false);
                selectedLineBeforeSave = -1;
                selectedColumnBeforeSave = -1;
            }
        }
        
        if(editable){
            restoreSelectionColor();
        }
        
    }
    
    /**
     * Adds a new empty row for the insert, or disables the JDBTable when it
     * is not editable.
     */
    private void jDBQueryBeforeInsert(InsertEventObject e) {
       if(editable){

           // A row is added when the query has rows, or when both query and table are empty. With
           // an empty query and a table that already has a row, no second blank row is added.
           if( jDBQuery.getQueryQuantity()>0|( jDBQuery.getQueryQuantity()==0 &
              this.getRowCount()==0 )
          ) {
                addNewRow();
                selectLastLine();
                changeSelectionColor();
           }

        } else {

            disableJTable();

        }

    }
    
    
    
    private void addNewRow(){
        DefaultTableModel defaultTableModel = (DefaultTableModel) this.getModel();
        int numColunas = this.getColumnCount();
        int numLinhas = this.getRowCount();
        // One empty string per view column. DefaultTableModel pads a shorter row with nulls up to
        // the model's column count.
        String valores[]=new String[numColunas];
        for(int i=0; i<numColunas; i++){
            valores[i]="";
        }

        //adding texts to last line of table
        defaultTableModel.addRow(valores);

        //updating JTable model
        this.setModel(defaultTableModel);

        //selecting the new last line
        this.setRowSelectionInterval(numLinhas,numLinhas);
        
    }
    
    private void removeLastRow(){
      DefaultTableModel defaultTableModel = (DefaultTableModel) this.getModel();
      int numLinhas = this.getRowCount();
      
      //removing the last line of the table
      defaultTableModel.removeRow(numLinhas-1);
        
      //updating JTable model
      this.setModel(defaultTableModel);
    }

    private void changeSelectionColor(){
        if(jDBTableStyle!=null){
            // The colors before the edit are kept so restoreSelectionColor can put them back.
            selectionForegroundColor = this.getSelectionForeground();
            selectionBackgroundColor = this.getSelectionBackground();
            this.setSelectionForeground( jDBTableStyle.getSelectionForegroundAltering() );
            this.setSelectionBackground( jDBTableStyle.getSelectionBackgroundAltering() );
        }
    }

    private void restoreSelectionColor(){
        if(jDBTableStyle!=null){
            this.setSelectionForeground(selectionForegroundColor);
            this.setSelectionBackground(selectionBackgroundColor);
        }
    }

    /**
     * This method re-activate the JDBTable when it is not editable.
     */
    private void jDBQueryAfterInsert(InsertEventObject e) {
        if(editable==false){
            enableJTable();
        }    
    }

    /**
     * This method re-activate the JDBTable when it is not editable.
     */
    private void jDBQueryAfterEdit(EditEventObject e){

        if(editable==false){
            enableJTable();
        }
    }
    
    private boolean checkSQLChange(){
        boolean returnValue = false;
        if(previousSQL==null){
            //first time
        } else if(!previousSQL.equalsIgnoreCase( jDBQuery.getSQL() ) ){
            //the SQL changed; the field configuration is kept
        }    
        return returnValue;
    }

    private void jDBQueryBeforeExecQuery(ExecQueryEventObject e) {
        // Only plain requeries reset the order. During sortByColumn, sortedByColumn is true, so
        // its ORDER BY clause is not overwritten.
        if( clickOnColumnsToSort&&sortedByColumn==false ){
            //set the default value
            if(defaultOrderClause!=null && !defaultOrderClause.equalsIgnoreCase("null") && defaultOrderClause.equals("")==false){
                confSortParameter(defaultOrderClause);
            }else{
                confSortParameter(" ");//have to be a space to replace the very last value of the sort sequence.
            }
            
            cleanSortTAG();
        }
    }
    
    /**
     * Show the JTable data after openning a new query.
     */
    private void jDBQueryAfterExecQuery(ExecQueryEventObject e) {
        
        //resetting the field configuration if the SQL changed
        if(checkSQLChange()){
            fieldsTitle = null;                     //fields titles on the JDBTable component    
            fieldsWidth = null;                     //fields width on the JDBTable component
            fieldsHorizontalAlignment = null;       //fields alignment on the JDBTable component
            fieldsPosition = null;                  //fields position on the JDBTable component
            fieldsEditable = null;                       //fields editable on the JDBTable component
        }
        // Stored on each execution for comparison with the next one.
        previousSQL = jDBQuery.getSQL();
        
        createFieldsTitleWithNULL();
        createFieldsWidthWithNULL();
        createFieldsHorizontalAlignmentWithNULL();
        createFieldsEditableWithNULL();
        createFieldsPositionWithNULL();
        
        showJDBTableData();

        //checking that the invisible fields names exist.
        checkInvisibleFields();
        
    }
    
    
    
    /**
     * This indicates to JDBTable that a exception occur into execQuery, then
     * the JDBTable shows the data of the JDBQuery again.
     */
    private void jDBQueryOnError(ErrorEventObject e) {
        
        // Only a failed execQuery rebuilds the table, with whatever data the query still holds.
        if(e.getEventSource().equals( "execQuery" )){
            
            createFieldsTitleWithNULL();
            createFieldsWidthWithNULL();
            createFieldsHorizontalAlignmentWithNULL();
            createFieldsEditableWithNULL();
            createFieldsPositionWithNULL();
            
            showJDBTableData();
            if(editable){
                restoreSelectionColor();
            }
        }
    }
    
    
    private void checkInvisibleFields(){

        // Names that are still "null" are skipped. Each other name is passed to the query to check
        // that the field exists.
        Vector<String> vector = Strings.turnStringOfWordsIntoVectorOfWords(invisibleFields, '"');
        if(vector!=null){
            for(int i=0; i<vector.size(); i++){
                String element = vector.get(i);

                if(!element.equalsIgnoreCase( "null" ) ){
                    jDBQuery.checkFieldExist(this, element);
                }
            } 
        }
    }
    
    /**
     * Grows the vector to the visible field count and keeps existing settings. A null entry means
     * the field has no setting. The vector is never shrunk.
     */
    private void createFieldsTitleWithNULL(){
        //building the fieldsTitle Vector
        if(fieldsTitle==null){
            fieldsTitle = new Vector<String>();
            fieldsTitle.clear();
            //adding null to vector
            for(int i=0; i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsTitle.add(null);
            }
        } else {
            //adding the necessary space
            for(int i=fieldsTitle.size(); i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsTitle.add(null);
            }
        }
    }
    
    private void createFieldsWidthWithNULL(){
        //building the fieldsWidth Vector
        if(fieldsWidth==null){
            fieldsWidth = new Vector<Integer>();
            fieldsWidth.clear();
            //adding null to vector
            for(int i=0; i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsWidth.add(null);
            }
        } else {
            //adding the necessary space
            for(int i=fieldsWidth.size(); i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsWidth.add(null);
            }
        }        
    }
    
    private void createFieldsHorizontalAlignmentWithNULL(){
        //building the fieldsHorizontalAlignment Vector
        if(fieldsHorizontalAlignment==null){
            fieldsHorizontalAlignment = new Vector<Integer>();
            fieldsHorizontalAlignment.clear();
            //adding null to vector
            for(int i=0; i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsHorizontalAlignment.add(null);
            }
        } else {
            //adding the necessary space
            for(int i=fieldsHorizontalAlignment.size(); i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsHorizontalAlignment.add(null);
            }            
        }        
    }
    
    private void createFieldsEditableWithNULL(){
        //building the fieldsEditable Vector
        if(fieldsEditable==null){
            fieldsEditable = new Vector<Boolean>();
            fieldsEditable.clear();
            //adding null to vector
            for(int i=0; i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsEditable.add(null);
            }
        } else {
            //adding the necessary space
            for(int i=fieldsEditable.size(); i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsEditable.add(null);
            }
        }        
    }    
    
    private void createFieldsPositionWithNULL(){
        //building the fieldsPosition Vector
        if(fieldsPosition==null){
            fieldsPosition = new Vector<Integer>();
            fieldsPosition.clear();
            //adding null to vector
            for(int i=0; i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsPosition.add(null);
            }
        } else {
            //adding the necessary space
            for(int i=fieldsPosition.size(); i<jDBQuery.getFieldsVisible().size(); i++){
                fieldsPosition.add(null);
            }
        }        
    }
    
    private void jDBQueryAfterDelete(DeleteEventObject e) {
            this.showJDBTableData();
    }
    
    
    /**
     * To move the JDBTable cursor row to the JDBQuery cursor position of
     * row after a scroll occur.
     */
    private void jDBQueryAfterScroll(final ScrollEventObject e){
        if(jDBQuery.getQueryQuantity()>0&
           this.dataIsShownInJDBTable&
           this.getRowCount()>0){
           
           // Query rows are 1-based, table rows 0-based. The selection change also goes through
           // HandleListSelectionListener, which finds the query already on this row.
           this.setRowSelectionInterval(e.getNewRow()-1, e.getNewRow()-1);
           this.scrollRectToVisible( this.getCellRect(this.getSelectedRow(),0,true)  );         
       }  
    }
    
    /**
     * Removes the row added for the insert when the insert is cancelled.
     */
    private void jDBQueryBeforeCancel(CancelEventObject e){
        
        int queryQuantity = jDBQuery.getQueryQuantity();
        int rowCount = this.getRowCount();

        // The row added by jDBQueryBeforeInsert is removed only when the table has exactly one row
        // more than the query, for example 11 rows for 10 records.
        if ( ( ( queryQuantity+1 ) )==rowCount&
                 rowCount>0&
                 e.isInserting()&
                 this.isEditable() )
        {
                removeLastRow();
        }
    }
    
    private void jDBQueryAfterCancel(final CancelEventObject e) {
            
            // The editor is cancelled first so its text is not committed into the cell after the
            // query has dropped the change.
            execCancelCellEditing();
            
            if(editable==false){

                enableJTable();

            } else {
                if(e.isEditing()){
                    // The reload throws away values typed into the cells during the cancelled
                    // edit.
                    showJDBTableData();
                    if(selectedLineBeforeSave!=-1 & selectedColumnBeforeSave!=-1){
                        changeSelection(selectedLineBeforeSave, selectedColumnBeforeSave, false, false);
                        selectedLineBeforeSave = -1;
                        selectedColumnBeforeSave = -1;
                    }
                }
                
                restoreSelectionColor();
                
            }

    }
    
    /**
     * To call the CellEditor method cancelCellEditing() after a
     * JDBQuery.cancel().
     */
    private void execCancelCellEditing(){
        final TableCellEditor tce = getCellEditor();
        if (tce != null) {
            tce.cancelCellEditing();
        }
    }
    
    /**
     * To manage insert, cancel and save interval in the JDBTable.
     * Other key pressed related to the JCheckBox fields.
     */
    private void jDBTableKeyPressed(final KeyEvent evt) {

        if (this.isEditable()) {
            
            if (evt.getKeyCode() == KeyEvent.VK_DOWN)//DOWN key
            {
                
                if (jDBQuery.isInserting() == false) {
                    
                    int currentRow = getSelectedRow();
                    int quantity = getRowCount();
                    // DOWN on the last row starts an insert. On other rows it only moves the
                    // selection.
                    if (currentRow == quantity - 1) {
                        jDBQuery.insert();
                    }
                }
            }

            // ESC and UP cancel an open insert or edit. The key is consumed so UP does not also
            // move the selection.
            if (evt.getKeyCode() == KeyEvent.VK_ESCAPE | evt.getKeyCode() == KeyEvent.VK_UP)//ESC and UP key
            {
                
                if (jDBQuery.isInserting() == true | jDBQuery.isEditing() == true) {
                    
                    jDBQuery.cancel();
                    evt.consume();
                }
            }

            if (evt.getKeyCode() == KeyEvent.VK_ENTER)//ENTER key    
            {
                
            if ( jDBQuery.isInserting() ) {
                
                //stopping the cell editing before saving
                if(getCellEditor()!=null){
                    getCellEditor().stopCellEditing();
                }
                
                int currentRow = getSelectedRow();
                int quantity = getRowCount();
                // A row being inserted is saved only from the last row, which is where
                // jDBQueryBeforeInsert put it, and not while a save is running.
                if (currentRow == (quantity - 1) & (jDBQuery.isSaving() == false)) {
                    if (jDBQuery.isSaveManually()) {
                        jDBQuery.fireOnSaveManuallyEvent(jDBQuery.isInserting(), jDBQuery.isEditing());
                    } else {
                        jDBQuery.save();
                    }
                }
                
            } else {
                //stopping the current cell editing
                if(getCellEditor()!=null){
                    getCellEditor().stopCellEditing();
                }
                
            }
                // ENTER is always consumed while the table is editable, so JTable does not also
                // move to the next row.
                evt.consume();
            }
            
            
        }
    }
    
    /**
     * To make the JCheckBox be placed at central of JTable cell.
     */
    private class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
    
    
            public CheckBoxRenderer() {
                super();
            }
    
    
                public Component getTableCellRendererComponent(
                                                             JTable table, Object value,
                                                             boolean isSelected, boolean hasFocus,
                                                             int row, int column)
                {
    
    
                    Component c = table.getDefaultRenderer(Object.class).getTableCellRendererComponent( table, value, isSelected, hasFocus,
                                                                                                          row, column);
                    Border noFocusBorder = new EmptyBorder(0, 0, 0, 0);
                    setHorizontalAlignment(SwingConstants.CENTER);
                    setVerticalAlignment(SwingConstants.CENTER);
                    setOpaque(true);
                    setForeground(c.getForeground());
                    Color bg = c.getBackground();
                    // The background is copied into a new Color built from the same RGB values.
                    setBackground(new Color(bg.getRed(), bg.getGreen(), bg.getBlue()));
                    setFont(c.getFont());
                    setEnabled(table.isEnabled());
    
                    setFocusPainted(false);
                    // The focus border is only drawn on the selected cell that also has focus.
                    setBorderPainted(isSelected & hasFocus);
                    setBorder(isSelected & hasFocus ? UIManager
                            .getBorder("List.focusCellHighlightBorder") : noFocusBorder);
    
                    if (value != null){
                        String stringBoolean = value.toString();
                        if (stringBoolean != null) {
                            // Only a value whose text is "true", ignoring case, shows as checked.
                            // Null and anything else show as unchecked.
                            setSelected(Boolean.parseBoolean(stringBoolean));
                        }
                    } else{
                        this.setSelected(false);
                    }
    
                return this;
    
            
        }
        
    }
    
    private TableColumn getTableColumn(JTable table, int vColIndex){
      JTableHeader th = table.getTableHeader();
      TableColumnModel tcm = th.getColumnModel();
      return tcm.getColumn(vColIndex);
    }
    
    
    /**
     * The sort parameter is updated if the query already has it and added the first time.
     */
    private void confSortParameter(String paramValue){
        Parameter paramJDBQuery = jDBQuery.getParameters();
        try {
            paramJDBQuery.setParameterValue(sortParameter, paramValue);
        } catch (ParameterException e) {
            paramJDBQuery.addParameter(sortParameter, paramValue);
        }  
    }
    
    private void sortByColumn(JTable table, int vColIndex, String field, String direction){
        // The flag spans the execQuery call. While it is set, jDBQueryBeforeExecQuery keeps this
        // clause and refreshSortTAG leaves the headers alone. It is cleared afterwards even if the
        // query fails.
        sortedByColumn = true;
        // The clause is built from the visible field name and "ASC" or "DESC", for example " ORDER
        // BY name DESC". It goes into the parameter named by sortParameter.
        confSortParameter(" ORDER BY "+field+" "+direction);
        // The rebuild inside execQuery has already removed any old arrow, so only the clicked
        // column gets one, and only after a successful query.
        if(getJDBQuery().execQuery()){
            TableColumn tc = getTableColumn(table, vColIndex);
            if(direction.equals("ASC")){
                tc.setHeaderValue( tc.getHeaderValue()+" \u25B2" );
                // The view index is stored as a String. refreshSortTAG and cleanSortTAG parse it
                // back.
                lastColumnSortedIndex = Integer.toString(vColIndex);
                lastColumnSortedTAG = " \u25B2";
            }else{
                tc.setHeaderValue( tc.getHeaderValue()+" \u25BC" );
                lastColumnSortedIndex = Integer.toString(vColIndex);
                lastColumnSortedTAG = " \u25BC";
            }            
            table.getTableHeader().repaint();
        }
        sortedByColumn = false;
    }
    
    
    private void mouseClickToSort(final MouseEvent evt) {
       
        if( clickOnColumnsToSort ){
            //opening the table structure
            try {
                final JTableHeader th = (JTableHeader) evt.getSource();
                final JTable table = th.getTable();
                // A click outside every column gives -1, which is rejected below.
                final int vColIndex = table.getColumnModel().getColumnIndexAtX(evt.getX());
                int mColIndex = table.convertColumnIndexToModel(vColIndex);

                //don't sort lookup columns
                if(vColIndex!=-1&&!checkIfLookupColumn(vColIndex)){

                    // The field is taken by model index, so it still matches the column after the
                    // user moved columns.
                    String field = getJDBQuery().getFieldsVisible().get(mColIndex);

                    //a column already sorted ascending is sorted descending

                    if(Strings.indexOfWord("\u25B2", getTableColumn(table, vColIndex).getHeaderValue().toString() )!=-1){

                        sortByColumn(table, vColIndex, field, "DESC");

                    }else {

                        sortByColumn(table, vColIndex, field, "ASC");

                    } 

                }

            } catch (final Exception e) {
                System.out.println("It was not possible to sort the data.");
                System.out.println(e.getMessage());
            }
        }
    }   
    
    
    /**
     * Add showJDBTableDataEventEvent listener
     */    
    public synchronized void addShowJDBTableDataEventListener(ShowJDBTableDataEventListener listener) {
          this.showJDBTableDataEventListeners.addElement(listener);
    }
    
    /**
     * Remove showJDBTableDataEventEvent listener
     */
    public synchronized void removeShowJDBTableDataEventListener(ShowJDBTableDataEventListener listener) {
          this.showJDBTableDataEventListeners.removeElement(listener);
    } 

    
    protected void fireBeforeShowJDBTableDataEvent() {
        ShowJDBTableDataEventObject thisEvent = new ShowJDBTableDataEventObject(this);
        Vector thisList;
        synchronized (this) {
          // The listeners are copied under the lock so a listener can add or remove listeners
          // while events are being sent.
          thisList = (Vector) showJDBTableDataEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
          ((ShowJDBTableDataEventListener) thisList.elementAt(i)).beforeShowJDBTableData(thisEvent);
        }
    }
    
    protected void fireAfterShowJDBTableDataEvent() {
        ShowJDBTableDataEventObject thisEvent = new ShowJDBTableDataEventObject(this);
        Vector thisList;
        synchronized (this) {
          // Same snapshot as fireBeforeShowJDBTableDataEvent, for the same reason.
          thisList = (Vector) showJDBTableDataEventListeners.clone();
        }
        for (int i = 0; i < thisList.size(); i++) {
          ((ShowJDBTableDataEventListener) thisList.elementAt(i)).afterShowJDBTableData(thisEvent);
        }
    }
    
}
