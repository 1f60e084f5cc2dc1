/*
 * Plain text document that refuses to grow past a character limit: inserts that would overflow it
 * are cut to fit, with a beep.
 */
package lib.jdb.control.jdbtextfield;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JDBMaxLengthDocument extends PlainDocument {

    private int limit;

    public JDBMaxLengthDocument(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int newValue) {
        // A new limit applies only to later inserts; longer text already present stays as it is.
        limit = newValue;
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attributeSet)
            throws BadLocationException {
        if (str != null) {
            int totalLength = getLength() + str.length();
            // Example: with limit 10 and length 8, inserting "abcd" gives 12, so the beep sounds
            // and only "ab" is inserted. A null string inserts nothing.
            if (totalLength <= limit) {
                super.insertString(offset, str, attributeSet);
            } else {
                Toolkit.getDefaultToolkit().beep();
                // the limit may have been lowered below the current length
                int restSize = Math.max(0, limit - getLength());
                String sub = str.substring(0, restSize);
                super.insertString(offset, sub, attributeSet);
            }
        }
    }

}
