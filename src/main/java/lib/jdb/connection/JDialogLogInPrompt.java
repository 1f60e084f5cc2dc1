/*
 * Builds a small form of two labelled text inputs with OK and Cancel buttons. Either button stores
 * which one was pressed in cancel and hides the dialog. The dialog is only hidden, not disposed,
 * so after a modal setVisible(true) returns the caller can still read the typed values.
 */
package lib.jdb.connection;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog that asks for a user name and a password. JDBConnection reads cancel,
 * jTextFieldUserName and jPasswordField once setVisible(true) returns.
 */
public class JDialogLogInPrompt extends JDialog {

    /**
     * Starts true, so a window closed from its frame before any button is pressed reads as a
     * cancel.
     */
    boolean cancel = true;
    JTextField jTextFieldUserName = new JTextField(15);
    JPasswordField jPasswordField = new JPasswordField(15);
    private JLabel jLabelUserName = new JLabel("User:");
    private JLabel jLabelPassword = new JLabel("Password:");
    private JButton jButtonOK = new JButton("OK");
    private JButton jButtonCancel = new JButton("Cancel");

    public JDialogLogInPrompt(Frame parent, boolean modal) {
        super(parent, modal);
        // Three rows of two cells, filled left to right: the user row, the password row, then the
        // two buttons.
        JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
        panel.add(jLabelUserName);
        panel.add(jTextFieldUserName);
        panel.add(jLabelPassword);
        panel.add(jPasswordField);
        panel.add(jButtonOK);
        panel.add(jButtonCancel);
        jButtonOK.addActionListener(e -> close(false));
        jButtonCancel.addActionListener(e -> close(true));
        // Pressing Enter in either field presses OK.
        getRootPane().setDefaultButton(jButtonOK);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(panel);
        pack();
        setLocationRelativeTo(null);
    }

    public void setCustomLabel(String user, String password, String ok, String cancel) {
        jLabelUserName.setText(user);
        jLabelPassword.setText(password);
        jButtonOK.setText(ok);
        jButtonCancel.setText(cancel);
        pack();
    }

    private void close(boolean cancel) {
        this.cancel = cancel;
        setVisible(false);
    }
}
