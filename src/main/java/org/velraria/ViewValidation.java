package org.velraria;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Checks of the text typed in a view's field. Each failed check tells the user which field is
 * wrong in a modal message dialog.
 */
public class ViewValidation {

    /**
     * True when the field holds no text, after telling the user so.
     */
    public boolean isEmpty(JTextField field, String fieldName) {
        if (field.getText().isEmpty()) {
            JOptionPane.showMessageDialog(field, "O campo \"" + fieldName + "\" deve ser preenchido.",
                    "Validação", JOptionPane.WARNING_MESSAGE);
            return true;
        }
        return false;
    }

    /**
     * True when the field's text parses as a double. Otherwise the user is told so and it is false.
     */
    public boolean isDouble(JTextField field, String fieldName) {
        try {
            Double.parseDouble(field.getText());
            return true;
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(field, "O campo \"" + fieldName + "\" deve conter um número.",
                    "Validação", JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }
}
