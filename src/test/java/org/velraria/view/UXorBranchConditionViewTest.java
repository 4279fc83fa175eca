package org.velraria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.velraria.view.ViewTestSupport.component;
import static org.velraria.view.ViewTestSupport.onEdt;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.After;
import org.junit.Test;
import org.velraria.XorBranchType;
import org.velraria.modules.UXorBranch;

public class UXorBranchConditionViewTest {
    private UXorBranchConditionView view;

    private UXorBranch open(XorBranchType type, String expression) throws Exception {
        UXorBranch xorBranch = new UXorBranch();
        xorBranch.setXorBranchType(type.ordinal());
        xorBranch.setExpression(expression);
        view = onEdt(() -> {
            UXorBranchConditionView conditionView = new UXorBranchConditionView(xorBranch);
            conditionView.setVisible(true);
            return conditionView;
        });
        return xorBranch;
    }

    private void choose(XorBranchType type, String expression) throws Exception {
        onEdt(() -> {
            ((JComboBox) component(view, "jComboBoxXorBranchType")).setSelectedIndex(type.ordinal());
            field().setText(expression);
            return null;
        });
    }

    private void ok() throws Exception {
        onEdt(() -> {
            ((JToggleButton) component(view, "jButtonOK")).doClick();
            return null;
        });
    }

    private JTextField field() throws Exception {
        return component(view, "jTextFieldExpressionIfTrue");
    }

    @After
    public void close() throws Exception {
        onEdt(() -> {
            view.dispose();
            return null;
        });
    }

    @Test
    public void choosingTrueOnAFalseBranchLetsTheExpressionBeTypedAndStored() throws Exception {
        UXorBranch xorBranch = open(XorBranchType.False, "");
        assertFalse(field().isEnabled());
        choose(XorBranchType.True, " nivel > 10 ");
        assertTrue(field().isEnabled());
        ok();
        assertEquals(XorBranchType.True.ordinal(), xorBranch.getXorBranchType());
        assertEquals(" nivel > 10 ", xorBranch.getExpression());
        assertFalse(view.isDisplayable());
    }

    @Test
    public void okOnFalseKeepsTheOldExpression() throws Exception {
        UXorBranch xorBranch = open(XorBranchType.True, "nivel > 10");
        choose(XorBranchType.False, "vazao < 5");
        assertFalse(field().isEnabled());
        ok();
        assertEquals(XorBranchType.False.ordinal(), xorBranch.getXorBranchType());
        assertEquals("nivel > 10", xorBranch.getExpression());
    }
}
