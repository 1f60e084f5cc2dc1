package lib.jdb.control.jdbradiobutton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps at most one button selected: a click that selects a button clears all buttons, then
 * reselects that one.
 */
public class JDBRadioGroup implements Serializable {
    private ArrayList<JDBRadioButton> jDBRadioButtons = new ArrayList<>();

    public JDBRadioGroup() {
    }

    public ArrayList<JDBRadioButton> getJDBRadioButtons() {
        // Shallow copy: changing the returned list does not affect the group, but the buttons are
        // shared.
        return (ArrayList<JDBRadioButton>) jDBRadioButtons.clone();
    }
    
    public void addJDBRadioButton(JDBRadioButton jDBRadioButton) {
        // This listener stays on the button after removeJDBRadioButton, so a removed button still
        // clears the group's remaining buttons.
        jDBRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                JDBRadioButton jdbrb = (JDBRadioButton) evt.getSource();
                boolean selected = jdbrb.isSelected();
                if (selected) {
                    // Clearing fires item events, so each cleared button writes "false" to its
                    // bound field.
                    cleanAllRadioButtons();
                    jdbrb.setSelected(true);
                }
            }
        });
        jDBRadioButtons.add(jDBRadioButton);
    }

    public void removeJDBRadioButton(JDBRadioButton jDBRadioButton) {
        jDBRadioButtons.remove(jDBRadioButton);
        jDBRadioButtons.trimToSize();
    }

    public int getJDBRadioButtonsQuantity() {
        return jDBRadioButtons.size();
    }
    
    public void cleanAllRadioButtons() {
        for (JDBRadioButton jDBRadioButton : jDBRadioButtons) {
            jDBRadioButton.setSelected(false);
        }
    }    
}
