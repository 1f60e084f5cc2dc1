/*
 * Makes a set of JDBRadioButtons exclude each other without a Swing ButtonGroup. When any member
 * is clicked into the selected state, every member is cleared and the clicked one is selected
 * again. Buttons join and leave through the add and remove methods, which attach and detach one
 * shared listener.
 */
package lib.jdb.control.jdbradiobutton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

public class JDBRadioGroup implements Serializable {
    private ArrayList<JDBRadioButton> jDBRadioButtons = new ArrayList<>();
    /**
     * Listener added to each button of the group, kept so that removeJDBRadioButton can take it
     * off again.
     */
    private transient ActionListener actionListener = null;

    public JDBRadioGroup() {
    }

    /**
     * Returns a shallow copy, so changing the returned list leaves the group unchanged.
     */
    public ArrayList<JDBRadioButton> getJDBRadioButtons() {
        return (ArrayList<JDBRadioButton>) jDBRadioButtons.clone();
    }
    
    public void addJDBRadioButton(JDBRadioButton jDBRadioButton) {
        // One listener serves all the buttons, since it acts on the event's source.
        if (actionListener == null) actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                JDBRadioButton jdbrb = (JDBRadioButton) evt.getSource();
                boolean selected = jdbrb.isSelected();
                if (selected) {
                    // Clearing and then reselecting fires item events on each button whose state
                    // changes, so bound buttons write false and then true to their queries.
                    cleanAllRadioButtons();
                    jdbrb.setSelected(true);
                }
            }
        };
        jDBRadioButton.addActionListener(actionListener);
        jDBRadioButtons.add(jDBRadioButton);
    }

    public void removeJDBRadioButton(JDBRadioButton jDBRadioButton) {
        jDBRadioButtons.remove(jDBRadioButton);
        jDBRadioButton.removeActionListener(actionListener);
        jDBRadioButtons.trimToSize();
    }

    public int getJDBRadioButtonsQuantity() {
        return jDBRadioButtons.size();
    }
    
    /**
     * Unselects every member, each one firing an item event if it was selected.
     */
    public void cleanAllRadioButtons() {
        for (JDBRadioButton jDBRadioButton : jDBRadioButtons) {
            jDBRadioButton.setSelected(false);
        }
    }    
}
