package lib.jdb.control.jdbimageblob;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import lib.jdb.jdbquery.JDBQuery;
import lib.jdb.jdbquery.event.CancelEventObject;
import lib.jdb.jdbquery.event.InsertEventAdapter;
import lib.jdb.jdbquery.event.InsertEventObject;
import lib.jdb.util.Parameter;

/**
 * Algumas característica desse componentes:
 *
 * Pode salvar os bytes de uma imagem informada em um array do tipo byte no Banco de Dados;
 * Pode informar parâmetros de sizes para que a imagem seja mostrada,( altura, largura, percentual, cabe na tela, centralizado );
 * obs: você pode combinar os parâmetros de acordo com a sua necessidade.
 *
 * Pode capturas bytes de imagens do Banco de Dados e apresentar ao usuário;
 *
 * Esse componente poderá trabalhar como um DataAware se um objeto JDBQuery e um campo for informado.
 * Com esto, poderá ficar sincronizado com o gerenciado de dados (JDBQuey), e sempre que a posição do
 * ponteiro do objeto JDBQuey mudar, então o componente também mudará conforme a evolução ou involução
 * da fonte de dados.
 */
public class JDBImageBlob extends JPanel {

    /**
     * Propriedade que guardará a imagem.
     */
    private Image image = null;
    /**
     * Esse será o armazenador de bytes, tem o mesmo tipo de array do parâmetro do método:
     * JDBPreparedStament.setObjectAtParameter( int parameterIndex, java.lang.Object value )
     * Um array do tipo byte[].
     */
    private byte[] bytesImage = null;
    /**
     * Propriedade que o Componente deste componente.
     * Default null.
     */
    private JDBQuery jDBQuery = null;
    /**
     * Propriedade do nome do campo do JDBQuery.
     */
    private String fieldName = "null";
    /**
     * Largura no qual a imagem contida no componente JDBImageBlob será exibida.
     * Default null.
     */
    private Integer imageWidth = null;
    /**
     * Altura no qual a imagem contida no componente JDBImageBlob será exibida.
     * Default null.
     */
    private Integer imageHeight = null;
    /**
     * A imagem será mostrada baseado neste percentual.
     * Default null.
     */
    private Integer imageSizePercentage = null;
    /**
     * Com esta propriedade, poderá ficar configurado exibir a imagem na parte central do componente.
     */
    private boolean showOnCenter = false;
    /**
     * Com esta propriedade, poderá ficar configurado exibir a imagem no tamanha do componente.
     * Default false.
     */
    private boolean fitToPanel = false;
    /**
     * The listeners added to the JDBQuery, kept so that setJDBQuery can remove them again.
     */
    private java.beans.PropertyChangeListener propertyChangeListener = null;
    private lib.jdb.jdbquery.event.CancelEventAdapter cancelEventListener = null;
    private InsertEventAdapter insertEventListener = null;

    /**
     * Construtor da classe JDBImageBlob.
     */
    public JDBImageBlob() {

        setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }

    /**
     * Construtor da classe JDBImageBlob.
     */
    public JDBImageBlob(boolean isDoubleBuffered) {

        super(isDoubleBuffered);

        setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }

    /**
     * @return Retorna o JDBQuery ligado a esse componente.
     */
    public JDBQuery getJDBQuery() {

        return jDBQuery;
    }

    /**
     * @param jDBQuery O componente JDBquery ligado a este componente.
     */
    public void setJDBQuery(JDBQuery jDBQuery) {

        // The listeners added for the previous query are removed, so only the new query drives
        // this component.
        if (this.jDBQuery != null) {

            this.jDBQuery.removePropertyChangeListener(propertyChangeListener);
            this.jDBQuery.removeCancelEventListener(cancelEventListener);
            this.jDBQuery.removeInsertEventListener(insertEventListener);
        }

        this.jDBQuery = jDBQuery;

        // The field name in use at this moment decides what is loaded. If the field name is set
        // after this call, nothing is shown until the next query event or refreshData call.
        refreshData();

        if (this.jDBQuery != null) {

            //Adiciona o evento 'PropertyChange' ao JDBQuery.
            this.jDBQuery.addPropertyChangeListener(propertyChangeListener = new java.beans.PropertyChangeListener() {

                public void propertyChange(java.beans.PropertyChangeEvent evt) {

                    jDBQueryPropertyChange(evt);
                }
            });

            //Adiciona o evento 'beforeCancel' ao JDBQuery.
            this.jDBQuery.addCancelEventListener(cancelEventListener = new lib.jdb.jdbquery.event.CancelEventAdapter() {

                @Override
                public void beforeCancel(CancelEventObject e) {

                    jDBQueryBeforeCancel(e);
                }
            });

            //Adiciona os eventos 'beforeInsert' e 'afterInsert' ao JDBQuery.
            this.jDBQuery.addInsertEventListener(insertEventListener = new InsertEventAdapter() {

                @Override
                public void beforeInsert(InsertEventObject e) {

                    jDBQueryBeforeInsert(e);
                }

                @Override
                public void afterInsert(InsertEventObject e) {

                    jDBQueryAfterInsert(e);
                }
            });
        }
    }

    /**
     * @return Propriedade do nome do campo do JDBQuery.
     */
    public String getFieldName() {

        return fieldName;
    }

    /**
     * Propriedade do nome do campo do JDBQuery.
     *
     * @param fieldName
     */
    public void setFieldName(String fieldName) {

        this.fieldName = fieldName;
    }

    /**
     * @return Altura no qual a imagem contida no componente IU-Image será exibida.
     */
    public Integer getImageHeight() {

        return imageHeight;
    }

    /**
     * Informa uma altura no qual a imagem contida no componente IU-Image será exibida.
     */
    public void setImageHeight(Integer imageHeight) {

        this.imageHeight = imageHeight;

        this.repaint();
    }

    /**
     * @return Retorna a largura no qual a imagem contida no componente IU-Image será exibida.
     */
    public Integer getImageWidth() {

        return imageWidth;
    }

    /**
     * Informa uma largura no qual a imagem contida no componente IU-Image será exibida.
     */
    public void setImageWidth(Integer imageWidth) {

        this.imageWidth = imageWidth;

        this.repaint();
    }

    /**
     * @return Retorna a percentual no qual a imagem contida no componente IU-Image será exibida.
     */
    public Integer getImageSizePercentage() {

        return imageSizePercentage;
    }

    /**
     * Informa uma percentual no qual a imagem contida no componente IU-Image será exibida.
     */
    public void setImageSizePercentage(Integer imageSizePercentage) {

        this.imageSizePercentage = imageSizePercentage;

        this.repaint();
    }

    /**
     * @return Retorna o valor da propriedade do parâmetro que exibirá a imagem ajustada ao tamanho do componente ou não.
     */
    public boolean isFitToPanel() {

        return fitToPanel;
    }

    /**
     * Define o valor do parâmetro que exibirá a imagem ajustada ao tamanho do componente ou não.
     */
    public void setFitToPanel(boolean fitToPanel) {

        this.fitToPanel = fitToPanel;

        // Fitting and centering exclude each other. Turning one on clears the other, but turning
        // one off leaves the other unchanged.
        if (fitToPanel == true) {

            showOnCenter = false;
        }

        this.repaint();
    }

    /**
     * @return Se a imagem será exibida ao centro.
     */
    public boolean isShowOnCenter() {

        return showOnCenter;
    }

    /**
     * Define se a imagem será exibida ao centro.
     */
    public void setShowOnCenter(boolean showOnCenter) {

        this.showOnCenter = showOnCenter;

        // Same exclusion as in setFitToPanel, seen from the other side.
        if (showOnCenter == true) {

            fitToPanel = false;
        }

        this.repaint();
    }

    /**
     * Monta e da aparencia ao componente.
     *
     * @param g Objeto Pincel.
     */
    public void paint(Graphics g) {

        super.paint(g);

        // The Graphics passed in belongs to Swing, so this draws on a copy, which is disposed below.
        g = g.create();

        if (bytesImage != null) {

            // The image is decoded again from the stored bytes on every paint.
            image = new ImageIcon(bytesImage).getImage();

            Integer imgWidth = imageWidth;
            Integer imgHeight = imageHeight;
            Integer imgSizePercentage = imageSizePercentage;

            // A missing width or height falls back to the image's own size, so setting only one of
            // them stretches that axis alone.
            if (imageWidth == null) {

                imgWidth = image.getWidth(null);
            }
            if (imageHeight == null) {

                imgHeight = image.getHeight(null);
            }
            // A percentage overrides both explicit and natural sizes. Integer division truncates:
            // a 333x200 image at 50% is drawn at 166x100.
            if (imageSizePercentage != null) {

                imgWidth = image.getWidth(null) * imgSizePercentage / 100;
                imgHeight = image.getHeight(null) * imgSizePercentage / 100;
            }

            // Obtém a largura e altura do JPanel
            int jPanelW = getWidth();
            int jPanelH = getHeight();

            // Calcula as coordenadas para centralizar a imagem
            int x = (jPanelW - imgWidth) / 2;
            // Example: a 300x200 panel and a 200x100 image give x = 50, y = 50. An image larger
            // than the panel gives negative values, so it is cut off evenly on both sides.
            int y = (jPanelH - imgHeight) / 2;

            // Fitting wins over every size setting: the image is stretched to the panel's current
            // size, and the aspect ratio is not kept.
            if (fitToPanel) {

                g.drawImage(image, 0, 0, getWidth(), getHeight(), this);

            } else {

                if (showOnCenter) {

                    g.drawImage(image, x, y, imgWidth, imgHeight, this);

                } else {

                    g.drawImage(image, 0, 0, imgWidth, imgHeight, this);
                }
            }

            g.dispose();

        } else {

            g.drawImage(null, 0, 0, this);
            g.dispose();
        }
    }

    /**
     * Lê o arquivo cujo nome é passado como parâmetro
     * e retorna seu conteúdo em bytes.
     *
     * @param fileName Nome do arquivo que será lido.
     */
    public byte[] getBytesFromFile(String fileName) {

        //Captura o arquivo especificado
        File fileInput = new File(fileName);

        // The stream is closed on every path, the message and error paths included.
        try (InputStream inputStream = new FileInputStream(fileInput)) {

            //Obtém o tamanho do arquivo e cria um array de bytes.
            long fileLength = fileInput.length();

            // Arrays are indexed by int, so a file longer than Integer.MAX_VALUE bytes cannot be
            // held. The user gets a message and null is returned.
            if (fileLength > Integer.MAX_VALUE) {

                // The message text is read through the bound query, so this branch needs jDBQuery
                // to be set.
                String st1 = jDBQuery.getJDBConnection().getXMLIdiomParser().getText("jdbimageblob", "st1");

                //Instância objeto Parameter.
                Parameter parameter = new Parameter();

                //Adiciona parâmetros que deseja sustituir os valores pelas chaves.
                parameter.addParameter("NL", "\n");

                //Executa método que substitui as chaves pelos seus valores..
                st1 = parameter.shiftParametersForValues(st1);

                JOptionPane.showMessageDialog(null, st1);

                return null;

            } else {

                byte[] bytes = new byte[(int) fileLength];

                // Lê o conteúdo do arquivo no array de bytes; a read may return only part of it, so
                // each read goes on from where the last one stopped.
                int numRead = 0;
                int offset = 0;

                do {

                    numRead = inputStream.read(bytes, offset, bytes.length - offset);
                    offset += numRead;
                } while (numRead > 0);

                return bytes;
            }

        } catch (IOException e) {

            // Both a read error and a file that is too large end in a dialog and a null return.
            JOptionPane.showMessageDialog(null, e.getMessage());
            return null;
        }
    }

    /**
     * Recupera e exibe a imagem baseado no nome passado como parâmetro.
     *
     * @param fileName Nome do arquivo que será exibido.
     */
    public void setImageFromFile(String fileName) {

        //Verifica se o campo existe.
        if (jDBQuery.checkFieldExist(this, fieldName) == false) {

            return;
        }

        // Edit mode is entered only when the query is neither inserting nor editing, so a pending
        // insert stays an insert.
        if (!jDBQuery.isInserting() & !jDBQuery.isEditing()) {

            //Prepara o modo 'edição'.
            jDBQuery.edit();
        }

        // This is null when the file cannot be read; the field and the image shown are then kept.
        byte[] bytes = getBytesFromFile(fileName);

        if (bytes == null) {

            return;
        }

        jDBQuery.setNewCurrentFieldValueAsObject(fieldName, bytes);

        bytesImage = bytes;

        repaint();
    }

    /**
     * Salva os bytes recuperados do Array de Bytes como
     * uma imagem cujo nome é passado como parâmetro.
     *
     * @param fileName Nome do arquivo no qual a imagem
     * será salva.
     */
    public boolean saveToFile(String fileName) {

        // With no image loaded nothing is written, no file is created, and false is returned.
        if (bytesImage == null) {

            return false;
        }

        // Only IOException is caught here, so any other exception reaches the caller. True is
        // returned only after the bytes are written and the stream is closed.
        try {

            // Cria um objeto File para o arquivo de saída
            File newFile = new File(fileName);

            // Cria um fluxo de saída para escrever os bytes no arquivo. The stream is closed on
            // every path, a failed write included.
            try (OutputStream outputStream = new FileOutputStream(newFile)) {

                // Obtém o tamanho do array de bytes da imagem
                int bytesLength = bytesImage.length;

                // Escreve os bytes no fluxo de saída
                outputStream.write(bytesImage, 0, bytesLength);

                // Descarrega o fluxo de saída
                outputStream.flush();
            }

            return true;

        } catch (IOException e) {

            JOptionPane.showMessageDialog(null, e.getMessage());
        }

        return false;
    }

    /**
     * Obtém que caso o array de bytes da imagem não seja null esse será exibido.
     */
    public void refreshData() {

        if (jDBQuery != null) {

            // With zero rows nothing is loaded, so the image shown before stays on screen.
            if ((jDBQuery.getQueryQuantity() != 0)) {

                if (jDBQuery.checkFieldExist(this, fieldName) == true) {

                    // The cast requires the field to hold a byte[] or null.
                    bytesImage = (byte[]) jDBQuery.getCurrentFieldValueAsObject(fieldName);

                    this.repaint();
                }
            }
        }
    }

    /**
     * Evento disparado no modo Cancelar 'DESFAZER IÇÃO DA AÇÃO ANTERIOR'.
     *
     * @param e Objeto CancelEventObject
     */
    private void jDBQueryBeforeCancel(CancelEventObject e) {

        if (jDBQuery.checkFieldExist(this, fieldName) == true) {

            bytesImage = (byte[]) jDBQuery.getCurrentFieldValueAsObject(fieldName);

            this.repaint();
        }
    }

    /**
     * Evento disparado antes do método INSERT OF THE ROW (JDBQuery.insertRow()).
     *
     * @param e Objeto InsertEventObject.
     */
    private void jDBQueryBeforeInsert(InsertEventObject e) {

        // A new row starts without an image, so the previous record's picture is not shown while
        // inserting.
        bytesImage = null;

        this.repaint();
    }

    /**
     * Evento disparado após o método INSERT OF THE ROW (JDBQuery.insertRow()).
     *
     * @param e Objeto InsertEventObject.
     */
    private void jDBQueryAfterInsert(InsertEventObject e) {

        if (jDBQuery.checkFieldExist(this, fieldName) == true) {

            bytesImage = (byte[]) jDBQuery.getCurrentFieldValueAsObject(fieldName);

            this.repaint();
        }
    }

    /**
     * Evento disparado ao alterar o valor de uma das propriedades do JDBQuery.
     *
     * @param evt Objeto PropertyChangeEvent ao ser disparado.
     */
    private void jDBQueryPropertyChange(java.beans.PropertyChangeEvent evt) {

        // The row count and the field are checked before the property name, for every property
        // change.
        if ((jDBQuery.getQueryQuantity() > 0) && (jDBQuery.checkFieldExist(this, fieldName) == true)) {

            if (evt.getPropertyName().equals("currentFieldsValues")) {

                // Changes made while inserting are skipped, and so is any event without an old
                // value. Only moves between existing rows reload the image.
                if (!jDBQuery.isInserting() & evt.getOldValue() != null) {

                    //Recupera os dados, caso o ponteiro do JDBQuery mude a posição.
                    bytesImage = (byte[]) jDBQuery.getCurrentFieldValueAsObject(fieldName);

                    this.repaint();
                }
            }
        }
    }
}
