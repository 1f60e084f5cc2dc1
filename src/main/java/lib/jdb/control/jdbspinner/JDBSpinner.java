package lib.jdb.control.jdbspinner;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lib.jdb.control.jdbcontrolstyle.JDBControlStyle;
import lib.jdb.exception.JDBException;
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

/**
 * Similar ao componente JDBTextField, porém utilizado para facilitar a
 * utilização de um JSpinner, componente capaz de exibir campos numéricos e
 * datas, e no qual o usuário pode navegar entre os valores possíveis utilizando
 * o teclado ou o mouse. A Interface gráfica de exibição deste campo é um
 * JTextField, embora seja possível interceptar eventos de mouse ao clicar nos
 * botões de direção (cima/baixo).
 */
public class JDBSpinner extends JSpinner implements Serializable {

    /**
     * These are the colours the field had before switching to the editing style.
     */
    private Color foregroundColor = null;
    private Color backgroundColor = null;
    /**
     * This is the query row last loaded into the spinner. It separates user edits from value
     * changes caused by navigation.
     */
    private int currentJDBQueryRowNumber = 0;
    /**
     * Objeto da classe JDBQuery, para realizar principalmente a navegação e
     * operações nos dados vindos do banco de dados.
     */
    private JDBQuery jDBQuery = null;
    /**
     * Nome do campo da pesquisa ao banco de dados. Valor padrão "null"
     */
    private String fieldName = "null";
    /**
     * Valor padrão atribuído ao componente antes de entrar no modo de Inserção
     */
    private Object defaultValue = null;
    /**
     * Objeto contendo os valores de cores e estilo de fonte do componente de
     * acordo com ações do usuário
     */
    private JDBControlStyle jDBControlStyle = null;
    /**
     * The listeners added by setJDBQuery, kept so that the next call can remove them again.
     */
    private ScrollEventAdapter scrollEventListener = null;
    private InsertEventAdapter insertEventListener = null;
    private EditEventAdapter editEventListener = null;
    private SaveEventAdapter saveEventListener = null;
    private CancelEventAdapter cancelEventListener = null;
    private ChangeListener changeListener = null;
    private CaretListener caretListener = null;
    private KeyAdapter keyListener = null;

    /**
     * Construtor vazio da classe JDBSpinner.
     */
    public JDBSpinner() {
        super();
    }

    /**
     * Construtor da classe JDBSpinner
     *
     * @param spinnerModel modelo do spinner
     */
    public JDBSpinner(SpinnerModel spinnerModel) {
        super(spinnerModel);
    }

    /**
     * Repassa o objeto jDBQuery para uso nesse componente
     *
     * @param jDBQuery Objeto responsável pela comunicação com o banco de dados,
     * por conter a String de conexão, sql e parâmetro para realizar a execução
     * do script sql e a obtenção dos objetos ResultSet e ResultSetMetaData
     */
    public void setJDBQuery(JDBQuery jDBQuery) {
        // The listeners added for the previous query are removed, so they do not pile up and only
        // the new query drives the spinner.
        if (this.jDBQuery != null) {
            this.jDBQuery.removeScrollEventListener(scrollEventListener);
            this.jDBQuery.removeInsertEventListener(insertEventListener);
            this.jDBQuery.removeEditEventListener(editEventListener);
            this.jDBQuery.removeSaveEventListener(saveEventListener);
            this.jDBQuery.removeCancelEventListener(cancelEventListener);
            super.removeChangeListener(changeListener);
            ((JSpinner.DefaultEditor) super.getEditor()).getTextField().removeCaretListener(caretListener);
            ((JSpinner.DefaultEditor) super.getEditor()).getTextField().removeKeyListener(keyListener);
        }
        this.jDBQuery = jDBQuery;
        // The value is loaded before the change listener below is added, so this first load fires
        // none of this component's handlers.
        refreshData();
        if (this.jDBQuery != null) {
            this.jDBQuery.addScrollEventListener(scrollEventListener = new ScrollEventAdapter() {
                public void afterScroll(ScrollEventObject e) {
                    jDBQueryAfterScroll();
                }
            });
            this.jDBQuery.addInsertEventListener(insertEventListener = new InsertEventAdapter() {
                public void beforeInsert(InsertEventObject e) {
                    jDBQueryBeforeInsert();
                }

                public void afterInsert(InsertEventObject e) {
                    jDBQueryAfterInsert();
                }
            });
            this.jDBQuery.addEditEventListener(editEventListener = new EditEventAdapter() {
                public void beforeEdit(EditEventObject e) {
                    jDBQueryBeforeEdit();
                }
            });
            this.jDBQuery.addSaveEventListener(saveEventListener = new SaveEventAdapter() {
                public void afterSave(SaveEventObject e) {
                    jDBQueryAfterSave();
                }
            });
            this.jDBQuery.addCancelEventListener(cancelEventListener = new CancelEventAdapter() {
                public void beforeCancel(CancelEventObject e) {
                    jDBQueryBeforeCancel();
                }

                public void afterCancel(CancelEventObject e) {
                    jDBQueryAfterCancel();
                }
            });
            // The change listener is attached only when a non-null query is given.
            super.addChangeListener(changeListener = new ChangeListener() {
                public void stateChanged(ChangeEvent evt) {
                    jDBSpinnerStateChanged();
                }
            });

            // The editor must be a JSpinner.DefaultEditor subclass, or this cast throws
            // ClassCastException.
            JSpinner.DefaultEditor jDefaultEditor;
            jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
            jDefaultEditor.getTextField().addCaretListener(
                    caretListener = new CaretListener() {
                        public void caretUpdate(CaretEvent e) {
                            jDBSpinnerCaretUpdate();
                        }
                    });
            jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
            jDefaultEditor.getTextField().addKeyListener(
                    keyListener = new KeyAdapter() {
                        public void keyPressed(KeyEvent e) {
                            jDBSpinnerKeyPressed(e);
                        }
                    });
        }
    }

    /**
     * Retorna o nome do campo que deve ser exibido no componente JSpinner
     * relativo ao campo do jDBQuery
     *
     * @return fieldName Nome do campo da pesquisa ao banco de dados
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Altera o nome do campo que deve ser exibido no componente JSpinner
     * relativo ao campo do jDBQuery
     *
     * @param fieldName Nome do campo da pesquisa ao banco de dados
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
        refreshData();
    }

    /**
     * Retorna o valor padrão do componente
     *
     * @return defaultValue valor passado para o setValue() antes de enviar o
     * JDBSpinner ao modo de Inserção
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Estabelece o valor padrão do componente. O valor de defaultValue deve ser
     * do mesmo tipo que o JDBQuery do atributo fieldName correspondentes, pois
     * o valor será passado para o setValue() antes de enviar o JDBSpinner ao
     * modo de Inserção
     *
     * @param defaultValue valor passado para o setValue() antes de enviar o
     * JDBSpinner ao modo de Inserção
     */
    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Retorna o objeto JDBControlStyle configurado nesse componente
     *
     * @return o objeto jDBControlStyle, contendo todos os valores de cores e
     * fontes
     */
    public JDBControlStyle getjDBControlStyle() {
        return jDBControlStyle;
    }

    /**
     * Estabelece os valores de cores e fontes do componente
     *
     * @param jDBControlStyle objeto JDBControlStyle que define as cores e fontes
     * do componente
     */
    public void setjDBControlStyle(JDBControlStyle jDBControlStyle) {
        this.jDBControlStyle = jDBControlStyle;
    }

    /**
     * Define o editor do componente JSpinner
     *
     * @param comp editor do JSpinner
     */
    public void setEditor(JComponent comp) {
        // Caret and key listeners go on the new editor's text field even when no query is set. The
        // handlers check for a query themselves.
        super.setEditor(comp);

        JSpinner.DefaultEditor jDefaultEditor;
        jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
        jDefaultEditor.getTextField().addCaretListener(
                new CaretListener() {
                    public void caretUpdate(CaretEvent e) {
                        jDBSpinnerCaretUpdate();
                    }
                });
        jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
        jDefaultEditor.getTextField().addKeyListener(
                new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        jDBSpinnerKeyPressed(e);
                    }
                });
    }

    /**
     * Altera o estilo do componente para refletir o status de modificações de
     * dados
     */
    private void changeColor() {
        if (this.jDBControlStyle != null) {
            JSpinner.DefaultEditor jDefaultEditor;
            jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
            JFormattedTextField jFormattedTextField = jDefaultEditor.getTextField();

            // The colours in use are saved so that restoreColor can put them back when the style
            // gives no enabled colour.
            foregroundColor = jFormattedTextField.getForeground();
            backgroundColor = jFormattedTextField.getBackground();
            jFormattedTextField.setForeground(this.jDBControlStyle.getForegroundColorOnEditing());
            jFormattedTextField.setBackground(this.jDBControlStyle.getBackgroundColorOnEditing());
        }
    }

    /**
     * Restaura o estilo do componente para o padrão
     */
    private void restoreColor() {
        if (this.jDBControlStyle != null) {
            JSpinner.DefaultEditor jDefaultEditor;
            jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
            JFormattedTextField jFormattedTextField = jDefaultEditor.getTextField();

            // The field is made opaque so the background colour is actually painted.
            jFormattedTextField.setOpaque(true);
            // A null enabled colour falls back to the colour saved by the last changeColor call.
            if (this.jDBControlStyle.getForegroundColorOnEnabled() == null) {
                jFormattedTextField.setForeground(foregroundColor);
            } else {
                jFormattedTextField.setForeground(this.jDBControlStyle.getForegroundColorOnEnabled());
            }
            if (this.jDBControlStyle.getBackgroundColorOnEnabled() == null) {
                jFormattedTextField.setBackground(backgroundColor);
            } else {
                jFormattedTextField.setBackground(this.jDBControlStyle.getBackgroundColorOnEnabled());
            }
        }
    }

    /**
     * Atualiza os valores exibidos no componente JSpinner
     */
    private void refreshData() {
        if (jDBQuery != null) {
            setValueFromJDBQueryToJDBSpinner();
            // The row is recorded after loading, so later caret and change events on this row
            // count as user changes.
            currentJDBQueryRowNumber = this.jDBQuery.getRow();
        }
    }

    /**
     * Executado depois de navegar por um evento do jDBQuery
     */
    private void jDBQueryAfterScroll() {
        // The row is recorded before the value is pushed. Events fired by that setValue then
        // compare against the new row.
        currentJDBQueryRowNumber = this.jDBQuery.getRow();
        setValueFromJDBQueryToJDBSpinner();
    }

    /**
     * Executado antes de Cancelar o modo de Inserção ou Edição no jDBQuery
     */
    private void jDBQueryBeforeCancel() {
        // The spinner is reloaded from the query before the cancel completes. The colours are
        // restored later, in afterCancel.
        setValueFromJDBQueryToJDBSpinner();
    }

    /**
     * Executado antes de entrar no modo de Inserção no jDBQuery
     */
    private void jDBQueryBeforeInsert() {
        // The default is applied first, then the spinner value is copied into the new row, and
        // only then does the editing style switch on.
        setDefaultValueToJDBSpinner();
        setValueToJDBQuery(super.getValue());
        changeColor();
    }

    /**
     * Executado depois de entrar no modo de Inserção no jDBQuery
     */
    private void jDBQueryAfterInsert() {
        // After the insert, the row marker follows the new row so that user edits there are
        // recognised.
        currentJDBQueryRowNumber = this.jDBQuery.getRow();
    }

    /**
     * Executado antes de entrar no modo de Edição no jDBQuery
     */
    private void jDBQueryBeforeEdit() {
        changeColor();
    }

    /**
     * Executado depois de ter salvou modificações feitos na Inserção ou Edição
     * no jDBQuery
     */
    private void jDBQueryAfterSave() {
        // After a save, the normal style returns and the spinner shows the row as stored.
        restoreColor();
        setValueFromJDBQueryToJDBSpinner();
    }

    /**
     * Executado depois de Cancelar o modo de Inserção ou Edição no jDBQuery
     */
    private void jDBQueryAfterCancel() {
        restoreColor();
    }

    /**
     * Método que é executado toda vez que o cursor do campo de texto do
     * JDBSpinner é atualizado
     */
    private void jDBSpinnerCaretUpdate() {
        try {
            if (this.jDBQuery != null) {
                // The string "null" is the field name's unset value and disables syncing, just as
                // a real null does.
                if (fieldName != null && !fieldName.equalsIgnoreCase("null")) {
                    // Queries with no rows are skipped.
                    if (jDBQuery.getQueryQuantity() != 0) {
                        if (jDBQuery.checkFieldExist(fieldName)) {
                            Object objectValueFromTextField = getObjectValueFromTextField();
                            boolean focusOwner;

                            if (objectValueFromTextField != null) {
                                if (!jDBQuery.isEditing()) {
                                    JSpinner.DefaultEditor jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
                                    JFormattedTextField jFormattedTextField = jDefaultEditor.getTextField();

                                    focusOwner = jFormattedTextField.isFocusOwner();

                                    Object objectValueFromJDBQuery;
                                    objectValueFromJDBQuery = getJDBQueryCurrentFieldValue(fieldName);
                                    if (objectValueFromJDBQuery != null) {
                                        // Edit mode starts only when the query is still on the row
                                        // last loaded into the spinner and the text field has
                                        // focus. Caret moves caused by loading a value while the
                                        // field is unfocused therefore never start an edit. Both
                                        // operands of & are always evaluated.
                                        if ((jDBQuery.getRow() == this.currentJDBQueryRowNumber) & focusOwner) {
                                            // The comparison uses toString, so Integer 5 from the
                                            // text and Double 5.0 from the query ("5" against
                                            // "5.0") count as different and start an edit.
                                            if (!objectValueFromTextField.toString().equals(objectValueFromJDBQuery.toString())) {
                                                jDBQuery.edit();
                                            }
                                        }
                                    } else {
                                        // A stored null against any non-empty text always counts
                                        // as a change.
                                        if ((jDBQuery.getRow() == this.currentJDBQueryRowNumber) & focusOwner) {
                                            jDBQuery.edit();
                                        }
                                    }
                                }
                                // This write runs whether or not edit() was called above, so the
                                // parsed text reaches the query in every state.
                                setValueToJDBQuery(objectValueFromTextField);
                            }
                        }
                    }
                }
            }
        } catch (java.text.ParseException | NumberFormatException e) {
            // Text that does not parse, or does not fit the field's type (such as a fraction for
            // an integer field), is not written.
        }
    }

    /**
     * Método que é executado toda vez que um valor do JDBSpinner é alterado
     */
    private void jDBSpinnerStateChanged() {
        if (this.jDBQuery != null) {
            if (fieldName != null && !fieldName.equalsIgnoreCase("null")) {
                if (jDBQuery.getQueryQuantity() != 0) {
                    if (jDBQuery.checkFieldExist(fieldName)) {
                        if (!jDBQuery.isEditing()) {
                            JSpinner.DefaultEditor jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
                            JFormattedTextField jFormattedTextField = jDefaultEditor.getTextField();

                            boolean focusOwner;
                            focusOwner = jFormattedTextField.isFocusOwner();
                            //Se o valor do campo tiver diferente do que está
                            //agora, coloca em modo de edição
                            if ((jDBQuery.getRow() == this.currentJDBQueryRowNumber) & focusOwner
                                    & !super.getValue().equals(getJDBQueryCurrentFieldValue(fieldName))) {
                                jDBQuery.edit();
                            }
                        }
                    }
                }
            }
            // While inserting or editing, every spinner change is copied to the query. Otherwise
            // the query is left untouched.
            if ((jDBQuery.isInserting()) || (jDBQuery.isEditing())) {
                setValueToJDBQuery(super.getValue());
            }
        }
    }

    /**
     * Método que é executado toda vez que uma tecla é pressionada enquanto o
     * foco está no JSpinner
     *
     * @param evt evento da tecla pressionada
     */
    private void jDBSpinnerKeyPressed(KeyEvent evt) {
        if (this.jDBQuery != null) {
            //Se apertei Enter e estou inserindo ou editando, salvo no banco
            //de dados
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                // Enter does nothing while a save is already under way or when the query is
                // neither inserting nor editing.
                if (!jDBQuery.isSaving() && (jDBQuery.isEditing() || jDBQuery.isInserting())) {
                    // In manual-save mode, the query's listeners receive the current mode flags
                    // and decide what to do, instead of the query saving.
                    if (jDBQuery.isSaveManually()) {
                        jDBQuery.fireOnSaveManuallyEvent(jDBQuery.isInserting(), jDBQuery.isEditing());
                    } else {
                        jDBQuery.save();
                    }
                }
            }

            //Código que "cancela" o processo
            if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                // Escape calls cancel in every query state.
                jDBQuery.cancel();
            }
        }
    }

    /**
     * Retorna o valor de um campo da linha relativa à posição atual do
     * JDBQuery.
     *
     * @param fieldName nome do campo na ResultSet desejado
     * @return o valor de um determinado campo da linha do ResultSet atual
     */
    private Object getJDBQueryCurrentFieldValue(String fieldName) {
        if (this.jDBQuery != null) {
            if (jDBQuery.getQueryQuantity() != 0) {
                try {
                    if (!jDBQuery.checkFieldExist(this, fieldName)) {
                        throw new JDBException("\n" + fieldName + " is not a valid field name."
                                + "\nCheck the list of allowed fields:"
                                + "\n" + jDBQuery.getFields().toString() + "\n");
                    }
                    // NUMERIC and DECIMAL are returned as Double, and DATE, TIME and TIMESTAMP as
                    // java.util.Date with the same millisecond value. This way they match what
                    // SpinnerNumberModel and SpinnerDateModel hold. Other types are returned as
                    // stored.
                    if (jDBQuery.getCurrentFieldValueAsObject(fieldName) == null) {
                        return null;
                    } else {
                        int dataTypeNumber = jDBQuery.getFieldType(fieldName);

                        if (dataTypeNumber == Types.NUMERIC) {
                            return jDBQuery.getCurrentFieldValueAsDouble(fieldName);
                        } else if (dataTypeNumber == Types.DECIMAL) {
                            return jDBQuery.getCurrentFieldValueAsDouble(fieldName);
                        } else if (dataTypeNumber == Types.DATE) {
                            java.sql.Date sQLDate = jDBQuery.getCurrentFieldValueAsSQLDate(fieldName);
                            return new java.util.Date(sQLDate.getTime());
                        } else if (dataTypeNumber == Types.TIME) {
                            java.sql.Time sQLTime = jDBQuery.getCurrentFieldValueAsSQLTime(fieldName);
                            return new java.util.Date(sQLTime.getTime());
                        } else if (dataTypeNumber == Types.TIMESTAMP) {
                            java.sql.Timestamp sQLTimeStamp = jDBQuery.getCurrentFieldValueAsSQLTimestamp(fieldName);
                            return new java.util.Date(sQLTimeStamp.getTime());
                        } else {
                            return jDBQuery.getCurrentFieldValueAsObject(fieldName);
                        }
                    }
                } catch (JDBException e) {
                    System.err.println(e.getMessage());
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Atribui um valor a um campo na linha atual do DBQuery.
     *
     * @param value Objeto que será atribuido ao DBQuery
     */
    private void setValueToJDBQuery(Object value) {
        // With no query, or a field named "null", nothing is written. A null value is never
        // written either, so clearing the spinner leaves the stored value as it was.
        if (this.jDBQuery != null && !fieldName.equalsIgnoreCase("null")) {
            if (value == null) {
                return;
            }

            Integer dataTypeNumber = jDBQuery.getFieldType(fieldName);
            // A field with no known type is skipped.
            if (dataTypeNumber == null) {
                return;
            }

            try {
                // NUMERIC and DECIMAL fields require a Double. Any other Number type ends in the
                // ClassCastException handler below.
                if (dataTypeNumber == Types.NUMERIC) {
                    jDBQuery.setNewCurrentFieldValueAsDouble(fieldName, (Double) value);
                } else if (dataTypeNumber == Types.DECIMAL) {
                    jDBQuery.setNewCurrentFieldValueAsDouble(fieldName, (Double) value);
                } else if (dataTypeNumber == Types.DATE) {
                    // Date, time and timestamp fields take the millisecond value of a
                    // java.util.Date, so the spinner model must hold dates for these types.
                    java.util.Date javaDate = (java.util.Date) value;
                    java.sql.Date sQLDate = new java.sql.Date(javaDate.getTime());
                    jDBQuery.setNewCurrentFieldValueAsSQLDate(fieldName, sQLDate);
                } else if (dataTypeNumber == Types.TIME) {
                    java.util.Date javaTime = (java.util.Date) value;
                    java.sql.Time sQLTime = new java.sql.Time(javaTime.getTime());
                    jDBQuery.setNewCurrentFieldValueAsSQLTime(fieldName, sQLTime);
                } else if (dataTypeNumber == Types.TIMESTAMP) {
                    java.util.Date javaTimestamp = (java.util.Date) value;
                    java.sql.Timestamp sQLTimeStamp = new java.sql.Timestamp(javaTimestamp.getTime());
                    jDBQuery.setNewCurrentFieldValueAsSQLTimestamp(fieldName, sQLTimeStamp);
                } else {
                    jDBQuery.setNewCurrentFieldValueAsObject(fieldName, value);
                }
            } catch (ClassCastException e) {
                System.err.println(e.getMessage()
                        + ": \n" + "1)Check if the data type of the JDBSpinner model "
                        + "or JDBSpinner editor are equivalent to the JDBQuery "
                        + "field. "
                        + "\n" + "2)Check if the data type of the \"defaultValue\" "
                        + "property is equivalent to the JDBSpinner model "
                        + "or JDBSPinner editor.\n");
            }
        }
    }

    /**
     * Converte o texto do editor para um valor conforme o tipo do editor e o
     * tipo do campo no jDBQuery.
     */
    private Object getObjectValueFromTextField() throws java.text.ParseException {
        JSpinner.DefaultEditor jDefaultEditor = (JSpinner.DefaultEditor) super.getEditor();
        String strValue = jDefaultEditor.getTextField().getText();
        // Empty text yields null, which the caret handler treats as nothing to write.
        if (strValue.equals("")) {
            return null;
        }

        JComponent editor = super.getEditor();
        if (editor instanceof JSpinner.ListEditor) {
            JSpinner.ListEditor listEditor = (JSpinner.ListEditor) editor;
            List list = listEditor.getModel().getList();

            // List entries match by case-insensitive toString, and the first match wins. No match
            // raises ParseException at offset 0.
            for (Object object : list) {
                if (object.toString().equalsIgnoreCase(strValue)) {
                    return object;
                }
            }
            throw new java.text.ParseException(strValue, 0);
        } else if (editor instanceof JSpinner.NumberEditor) {
            JSpinner.NumberEditor numberEditor = (JSpinner.NumberEditor) editor;
            DecimalFormat decimalFormat = numberEditor.getFormat();
            // DecimalFormat.parse returns a Long or a Double. Its toString form is converted to
            // the field's Java type: for example, "1,234" with grouping parses to Long 1234, which
            // becomes Integer 1234 for an INTEGER field.
            Object value = decimalFormat.parse(strValue);

            int dataTypeNumber = jDBQuery.getFieldType(fieldName);
            if (dataTypeNumber == Types.INTEGER) {
                return new Integer(value.toString());
            } else if (dataTypeNumber == Types.TINYINT) {
                return new Byte(value.toString());
            } else if (dataTypeNumber == Types.SMALLINT) {
                return new Short(value.toString());
            } else if (dataTypeNumber == Types.BIGINT) {
                return new Long(value.toString());
            } else if (dataTypeNumber == Types.REAL) {
                return new Float(value.toString());
            } else if (dataTypeNumber == Types.NUMERIC) {
                return new Double(value.toString());
            } else if (dataTypeNumber == Types.DECIMAL) {
                return new Double(value.toString());
            } else if (dataTypeNumber == Types.FLOAT) {
                return new Float(value.toString());
            } else if (dataTypeNumber == Types.DOUBLE) {
                return new Double(value.toString());
            } else {
                return value;
            }
        } else if (editor instanceof JSpinner.DateEditor) {
            JSpinner.DateEditor dateEditor = (JSpinner.DateEditor) editor;
            SimpleDateFormat simpleDateFormat = dateEditor.getFormat();
            // The text is parsed with the editor's own pattern, giving a java.util.Date.
            return simpleDateFormat.parse(strValue);
        } else {
            // Other editors pass the raw text through unchanged.
            return strValue;
        }
    }

    /**
     * Atribui ao componente JDBSpinner o valor do jDBQuery relativo a posição
     * atual do ResultSet do campo com nome contido no fieldName do JDBSpinner.
     * Se o campo nomeado em fieldName não existir no DBQuery, a execução
     * terminará.
     */
    private void setValueFromJDBQueryToJDBSpinner() {
        try {
            if (this.jDBQuery != null) {
                if (jDBQuery.getQueryQuantity() != 0) {
                    // The field name is checked only when the query has rows. An unknown name
                    // prints a message and leaves the spinner unchanged.
                    if (!jDBQuery.checkFieldExist(this, fieldName)) {
                        throw new JDBException("\n" + fieldName + " is not a valid field name."
                                + "\nCheck the list of allowed fields:"
                                + "\n" + jDBQuery.getFields().toString() + "\n");
                    }
                }
                Object value = getJDBQueryCurrentFieldValue(fieldName);
                if (value != null) {
                    // Only null or an empty String is skipped, and the spinner then keeps showing
                    // its previous value.
                    if (!value.equals("")) {
                        super.setValue(value);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            System.err.println("Invalid value to JDBSpinner.\n"
                    + "Check if the data type of the JDBQuery field is equivalent to the data type "
                    + "of the JDBSpinner model or JDBSpinner editor.");
        } catch (JDBException e) {
            System.err.println(e.getMessage());
        }
    }

    /**
     * Atribui ao componente JDBSpinner o valor de atributo do componente
     * defaultValue e repassa o valor atual ao jDBQuery. Se o tipo de
     * defaultValue não for compatível com o modelo, uma mensagem de erro é
     * exibida.
     */
    private void setDefaultValueToJDBSpinner() {
        try {
            // A null default keeps the current spinner value, and that value is still pushed to
            // the query.
            if (defaultValue != null) {
                super.setValue(defaultValue);
            }
            setValueToJDBQuery(super.getValue());
        } catch (IllegalArgumentException e) {
            System.err.println("Invalid \"defaultValue\" to JDBSpinner. "
                    + "Check if the data type of the \"defaultValue\" is equivalent to the data type "
                    + "of the JDBSpinner model or JDBSpinner editor.");
        }
    }
}
