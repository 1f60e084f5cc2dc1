package lib.jdb.control.jdbcontrolstyle;

import java.awt.Color;

/**
 * Classe com as formatações (cores) dos componentes.
 */
public class JDBControlStyle {

    /**
     * Propriedade com a cor de frente em edição.
     */
    private Color foregroundColorOnEditing = new Color(0, 0, 0);

    /**
     * Propriedade com a cor de fundo em edição.
     */
    private Color backgroundColorOnEditing = new Color(255, 255, 102);

    /**
     * Propriedade com a cor de frente em habilitado.
     */
    private Color foregroundColorOnEnabled = null;

    /**
     * Propriedade com a cor de fundo em habilitado.
     */
    private Color backgroundColorOnEnabled = null;

    /**
     * Construtor.
     */
    public JDBControlStyle() {

    }

    /**
     * Construtor com parâmetros.
     *
     * @param foregroundColorOnEditing Cor de frente em edição.
     * @param backgroundColorOnEditing Cor de fundo em edição.
     */
    public JDBControlStyle(Color foregroundColorOnEditing, Color backgroundColorOnEditing) {

        // Both editing colours are replaced together or not at all: if either argument is null,
        // both keep their defaults, so this constructor never leaves a null editing colour.
        if (foregroundColorOnEditing != null && backgroundColorOnEditing != null) {

            this.foregroundColorOnEditing = foregroundColorOnEditing;
            this.backgroundColorOnEditing = backgroundColorOnEditing;
        }
    }

    /**
     * Retorna valor da propriedade "foregroundColorOnEditing".
     *
     * @return Cor de frente em edição.
     */
    public Color getForegroundColorOnEditing() {

        return foregroundColorOnEditing;
    }

    /**
     * Altera o valor da propriedade "foregroundColorOnEditing".
     *
     * @param foregroundColorOnEditing Cor de frente editando.
     */
    public void setForegroundColorOnEditing(Color foregroundColorOnEditing) {

        // Unlike the two-argument constructor, this setter does not reject null, so a null can be
        // stored here.
        this.foregroundColorOnEditing = foregroundColorOnEditing;
    }

    /**
     * Retorna o valor da propriedade "backgroundColorOnEditing".
     *
     * @return Cor de fundo editando.
     */
    public Color getBackgroundColorOnEditing() {

        return backgroundColorOnEditing;
    }

    /**
     * Altera o valor da propriedade "backgroundColorOnEditing".
     *
     * @param backgroundColorOnEditing Cor de fundo editando.
     */
    public void setBackgroundColorOnEditing(Color backgroundColorOnEditing) {

        // Accepts null as well, with the same difference from the constructor as the foreground
        // setter.
        this.backgroundColorOnEditing = backgroundColorOnEditing;
    }

    /**
     * Retorna o valor da propriedade "foregroundColorOnEnabled".
     *
     * @return Cor de frente habilitado.
     */
    public Color getForegroundColorOnEnabled() {

        // The enabled colours start as null and stay null until a setter is called, so this getter
        // can return null.
        return foregroundColorOnEnabled;
    }

    /**
     * Altera o valor da propriedade "foregroundColorOnEnabled".
     *
     * @param foregroundColorOnEnabled Cor de frente habilitado.
     */
    public void setForegroundColorOnEnabled(Color foregroundColorOnEnabled) {

        // No default applies to the enabled colours; a null passed here is kept as is.
        this.foregroundColorOnEnabled = foregroundColorOnEnabled;
    }

    /**
     * Retorna o valor da propriedade "backgroundColorOnEnabled".
     *
     * @return Cor de fundo habilitado.
     */
    public Color getBackgroundColorOnEnabled() {

        return backgroundColorOnEnabled;
    }

    /**
     * Altera o valor da propriedade "backgroundColorOnEnabled".
     *
     * @param backgroundColorOnEnabled Cor de fundo habilitado.
     */
    public void setBackgroundColorOnEnabled(Color backgroundColorOnEnabled) {

        this.backgroundColorOnEnabled = backgroundColorOnEnabled;
    }
}
