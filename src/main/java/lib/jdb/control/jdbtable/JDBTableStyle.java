/*
 * Holds a table's painting settings as plain fields with getters and setters, none of which check
 * their input. Six fields copy the current look and feel's table defaults when the object is made,
 * so a later change of look and feel does not reach an existing instance. The two Altering colours
 * are fixed RGB values that do not depend on the look and feel.
 */
package lib.jdb.control.jdbtable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * The font and colours that a JDBTable paints with. The "Altering" selection colours are used
 * while the table's query is inserting or editing; the others start as the look and feel's table
 * defaults.
 */
public class JDBTableStyle {

    /**
     * UIManager returns null for a key the look and feel lacks, so any of these six may start as
     * null.
     */
    private Font font = UIManager.getFont("Table.font");
    private Color foreground = UIManager.getColor("Table.foreground");
    private Color background = UIManager.getColor("Table.background");
    private Color gridColor = UIManager.getColor("Table.gridColor");
    private Color selectionBackground = UIManager.getColor("Table.selectionBackground");
    private Color selectionForeground = UIManager.getColor("Table.selectionForeground");
    /**
     * These are fixed values, so the inserting or editing highlight looks the same under every
     * look and feel.
     */
    private Color selectionBackgroundAltering = new Color(255, 255, 102);
    private Color selectionForegroundAltering = new Color(0, 0, 0);

    public Font getFont() {
        return font;
    }

    /**
     * Stores the reference as given, null included; nothing here repaints a table.
     */
    public void setFont(Font font) {
        this.font = font;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getGridColor() {
        return gridColor;
    }

    public void setGridColor(Color gridColor) {
        this.gridColor = gridColor;
    }

    public Color getSelectionBackground() {
        return selectionBackground;
    }

    public void setSelectionBackground(Color selectionBackground) {
        this.selectionBackground = selectionBackground;
    }

    public Color getSelectionForeground() {
        return selectionForeground;
    }

    public void setSelectionForeground(Color selectionForeground) {
        this.selectionForeground = selectionForeground;
    }

    public Color getSelectionBackgroundAltering() {
        return selectionBackgroundAltering;
    }

    public void setSelectionBackgroundAltering(Color selectionBackgroundAltering) {
        this.selectionBackgroundAltering = selectionBackgroundAltering;
    }

    public Color getSelectionForegroundAltering() {
        return selectionForegroundAltering;
    }

    public void setSelectionForegroundAltering(Color selectionForegroundAltering) {
        this.selectionForegroundAltering = selectionForegroundAltering;
    }
}
