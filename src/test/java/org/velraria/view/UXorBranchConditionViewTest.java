/*
 * Checks the condition editor of an XOR branch: the expression field is enabled only when the
 * chosen type is True. OK saves the type every time, but the expression only for True. The typed
 * text is stored exactly, spaces included, and a False choice keeps whatever expression the branch
 * already had.
 */
package org.velraria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.velraria.view.ViewTestSupport.click;
import static org.velraria.view.ViewTestSupport.component;
import static org.velraria.view.ViewTestSupport.show;

import java.awt.EventQueue;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;
import org.velraria.XorBranchType;
import org.velraria.modules.UXorBranch;

public class UXorBranchConditionViewTest {
    private UXorBranchConditionView view;
    private JTextField field;

    private UXorBranch open(XorBranchType type, String expression) throws Exception {
        UXorBranch xorBranch = new UXorBranch();
        xorBranch.setXorBranchType(type.ordinal());
        xorBranch.setExpression(expression);
        view = show(() -> new UXorBranchConditionView(xorBranch));
        field = component(view, "jTextFieldExpressionIfTrue");
        return xorBranch;
    }

    private void choose(XorBranchType type, String expression) throws Exception {
        JComboBox<?> types = component(view, "jComboBoxXorBranchType");
        EventQueue.invokeAndWait(() -> {
            types.setSelectedIndex(type.ordinal());
            field.setText(expression);
        });
    }

    @After
    public void close() throws Exception {
        EventQueue.invokeAndWait(view::dispose);
    }

    @Test
    public void choosingTrueOnAFalseBranchLetsTheExpressionBeTypedAndStored() throws Exception {
        UXorBranch xorBranch = open(XorBranchType.False, "");
        // A branch opened as False starts with the expression field disabled.
        assertFalse(field.isEnabled());
        choose(XorBranchType.True, " nivel > 10 ");
        assertTrue(field.isEnabled());
        click(view, "jButtonOK");
        assertEquals(XorBranchType.True.ordinal(), xorBranch.getXorBranchType());
        // The leading and trailing spaces survive, so the view does not trim the expression.
        assertEquals(" nivel > 10 ", xorBranch.getExpression());
        assertFalse(view.isDisplayable());
    }

    @Test
    public void okOnFalseKeepsTheOldExpression() throws Exception {
        UXorBranch xorBranch = open(XorBranchType.True, "nivel > 10");
        // vazao < 5 is typed into the disabled field and must not reach the branch.
        choose(XorBranchType.False, "vazao < 5");
        assertFalse(field.isEnabled());
        click(view, "jButtonOK");
        assertEquals(XorBranchType.False.ordinal(), xorBranch.getXorBranchType());
        assertEquals("nivel > 10", xorBranch.getExpression());
    }
}
