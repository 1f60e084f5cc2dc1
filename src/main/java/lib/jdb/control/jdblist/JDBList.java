package lib.jdb.control.jdblist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.event.ExecQueryEventAdapter;
import lib.jdb.jdbquery.event.ExecQueryEventListener;
import lib.jdb.jdbquery.event.ExecQueryEventObject;
import lib.jdb.jdbquery.event.ScrollEventAdapter;
import lib.jdb.jdbquery.event.ScrollEventListener;
import lib.jdb.jdbquery.event.ScrollEventObject;

/**
 * Controle tipo Lista.
 */
public class JDBList extends JList implements Serializable {

    /**
     * Propriedade que guardará o JDBQuery que esse componente ouvirá os eventos.
     */
    private JDBQuery jDBListQuery = null;
    /**
     * Propriedade com o nome do campo que possuirá os dados que serão exibidos na lista a partir do JDBQuery.
     * Default: null.
     */
    private String listField = "null";
    /**
     * Propriedade com o nome do campo que possuirá as chaves, os ids, que serão capturados dos registros selecionados na lista.
     * Default: null.
     */
    private String keyListField = "null";
    /**
     * Propriedade configuradora para a lista seguir a navegação pelo JDBQuery.
     * Default: false.
     */
    private boolean followScroll = false;
    /**
     * Listeners added by the last setJDBListQuery, kept so that the next call can remove them.
     */
    private ScrollEventListener scrollEventListener = null;
    private ExecQueryEventListener execQueryEventListener = null;

    /**
     * Construtor.
     */
    public JDBList() {
    }

    /**
     * Construtor.
     * @param dataModel Um objeto ListModel que contém os itens que serão exibidos.
     */
    public JDBList(ListModel dataModel) {

        super(dataModel);
    }

    /**
     * Construtor que constrói uma list que exibe os elementos
     * do array especificados. Este construtor cria um ListModel
     * somente leitura dos elementos.
     *
     * @param listData  Um objeto array que contém elementos que serão exibidos.
     */
    public JDBList(Object[] listData) {

        super(listData);
    }

    /**
     * Construtor que constrói uma list que exibia os
     * elementos do vector especificado.
     * Este construtor cria um ListModel somente leitura dos elementos.
     *
     * @param listData  Um objeto vector que contém os elementos que serão exibidos.
     */
    public JDBList(Vector listData) {

        super(listData);
    }

    /**
     * @return Propriedade com o nome do campo que possuirá os dados que serão
     * exibidos na lista a partir do JDBQuery.
     */
    public String getListField() {

        return listField;
    }

    /**
     * Propriedade com o nome do campo que possuirá os dados que serão
     * exibidos na lista a partir do JDBQuery.
     */
    public void setListField(String listField) {

        this.listField = listField;
    }

    /**
     * @return Propriedade com o nome do campo que possuirá as chaves, os ids,
     * que serão capturados dos registros selecionados na lista.
     */
    public String getKeyListField() {

        return keyListField;
    }

    /**
     * Propriedade com o nome do campo que possuirá as chaves, os ids,
     * que serão capturados dos registros selecionados na lista.
     */
    public void setKeyListField(String keyListField) {

        this.keyListField = keyListField;
    }

    /**
     * @return Propriedade configuradora para a lista seguir a navegação pelo JDBQuery.
     */
    public boolean isFollowScroll() {

        return followScroll;
    }

    /**
     * Propriedade configuradora para a lista seguir a
     * navegação pelo JDBQuery.
     */
    public void setFollowScroll(boolean followScroll) {

        this.followScroll = followScroll;
    }

    /**
     * @return JDBQuery que esse componente ouvirá os eventos.
     */
    public JDBQuery getJDBListQuery() {

        return jDBListQuery;
    }

    /**
     * Propriedade que guardará o JDBQuery que esse
     * componente ouvirá os eventos.
     */
    public void setJDBListQuery(JDBQuery jDBListQuery) {

        //Removes the events added to the previous JDBQuery.
        if (this.jDBListQuery != null) {

            this.jDBListQuery.removeScrollEventListener(scrollEventListener);
            this.jDBListQuery.removeExecQueryEventListener(execQueryEventListener);
        }

        this.jDBListQuery = jDBListQuery;

        if (this.jDBListQuery != null) {

            //Adiciona o evento 'afterScroll' ao JDBQuery.
            this.jDBListQuery.addScrollEventListener(scrollEventListener = new ScrollEventAdapter() {

                @Override
                public void afterScroll(ScrollEventObject e) {

                    jDBListQueryAfterScroll(e);
                }
            });

            //Adiciona o evento 'afterExecQuery' ao JDBQuery.
            this.jDBListQuery.addExecQueryEventListener(execQueryEventListener = new ExecQueryEventAdapter() {

                @Override
                public void afterExecQuery(ExecQueryEventObject e) {

                    jDBListQueryAfterExecQuery(e);
                }
            });
        }
    }

    /**
     * Pegar valores das chaves dos item selecionados.
     *
     * @return Valores das chaves dos item selecionados.
     */
    public ArrayList getSelectedKeysValues() {

        // The default field name is the text "null". A real null, that text in any letter case,
        // and an empty string all count as unset.
        if ((keyListField == null) ||
                (keyListField.equalsIgnoreCase("null")) ||
                (keyListField.equalsIgnoreCase(""))) {

            throw new IllegalArgumentException("Invalid value to keyListField.");
        }

        return getSelectedFieldsValues(keyListField);
    }

    /**
     * Pegar valores relativos a um campo com os campos selecionados.
     *
     * @param fieldName Nome do campo que deseja coletar os dados.
     * @return Valores relativos a um campo com os
     * campos selecionados.
     */
    public ArrayList getSelectedFieldsValues(String fieldName) {

        if (isSelectionEmpty() == true) {

            // An empty selection gives null, not an empty list.
            return null;
        }

        //Verifica a existência dos campos.
        if ((jDBListQuery.checkFieldExist(this, fieldName)) &&
                (jDBListQuery.checkFieldExist(this, listField))) {

            ArrayList arrayList = new ArrayList();

            //Recuperar o indice do campo que possuirá a chave.
            int fieldIndex = jDBListQuery.getFieldIndex(fieldName);

            //Recuperar um array de inteiros com os itens selecionados.
            int[] indices = getSelectedIndices();

            for (int i : indices) {

                //Captura o valor da 'chave' do item selecionado.
                Object fieldValue = jDBListQuery.getRows().get(i).get(fieldIndex - 1);

                //Armazena esse valor no arraylist...
                arrayList.add(fieldValue);
            }

            return arrayList;
        }

        return null;
    }

    /**
     * Este método irá posicionar os itens
     * da lista de acordo os dados do JDBQuey.
     *
     * @param e ScrollEventObject que gera a ação.
     */
    private void jDBListQueryAfterScroll(ScrollEventObject e) {

        // Nothing happens unless following is on and both the query and the list have items.
        if ((followScroll == false) ||
                (jDBListQuery.getQueryQuantity() == 0) ||
                (getModel().getSize() <= 0)) {

            return;
        }

        int linha = jDBListQuery.getRow();

        if (linha != -1) {

            // Query rows start at 1 and -1 means no row, so row 1 selects list index 0.
            setSelectedIndex(linha - 1);

        } else {

            clearSelection();
        }
    }

    /**
     * Este método irá varrer os dados do cursor e inserir como os dados
     * dos itens da lista e posicionar o item na linha da posição do
     * cursor.
     *
     * @param e ExecQueryEventObject que gera a ação.
     */
    private void jDBListQueryAfterExecQuery(ExecQueryEventObject e) {

        if (showJDBListData() == true) {

            if (followScroll == true) {

                int linha = jDBListQuery.getRow();

                // The upper bound keeps the selection inside the model. For example, with 5 items,
                // row 5 selects index 4.
                if ((linha != -1) & (linha <= (getModel().getSize()))) {

                    setSelectedIndex(linha - 1);
                }
            }
        }

        jDBListQuery.checkFieldExist(this, keyListField);
    }

    /**
     * Este método irá varrer os dados do cursor e inserir como os dados
     * dos itens da lista.
     */
    private boolean showJDBListData() {

        if (jDBListQuery.checkFieldExist(this, listField) == true) {

            int fieldIndex = jDBListQuery.getFieldIndex(listField);
            DefaultListModel dlm = new DefaultListModel();
            Object value;

            // A new model is built on each call. Null values become a single space, so item
            // positions stay aligned with row positions.
            for (int i = 0; i < jDBListQuery.getQueryQuantity(); i++) {

                value = jDBListQuery.getRows().get(i).get(fieldIndex - 1);

                if (value != null) {

                    dlm.addElement(value.toString());

                } else {

                    dlm.addElement(" ");
                }
            }

            // Replacing the model drops any earlier selection.
            setModel(dlm);

            return true;
        }

        return false;
    }
}
