/*
 * Checks the chance editor of an XOR branch: the stored probability is shown as a percent, and a
 * typed percent is saved divided by 100. For example, 0.4 shows as 40.0 and 25 becomes 0.25. On OK
 * the type is always saved, but the percent only when the type is True. An empty or non-numeric
 * percent opens a message naming the field and leaves both the branch and the window as they were.
 */
package org.velraria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.velraria.view.ViewTestSupport.click;
import static org.velraria.view.ViewTestSupport.closeMessageOf;
import static org.velraria.view.ViewTestSupport.component;
import static org.velraria.view.ViewTestSupport.show;

import java.awt.EventQueue;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.After;
import org.junit.Test;
import org.velraria.XorBranchType;
import org.velraria.modules.UXorBranch;

public class UXorBranchChanceViewTest {
    private UXorBranchChanceView view;
    private JTextField field;

    private UXorBranch open(XorBranchType type, double probability) throws Exception {
        UXorBranch xorBranch = new UXorBranch();
        xorBranch.setXorBranchType(type.ordinal());
        xorBranch.setProbability(probability);
        view = show(() -> new UXorBranchChanceView(xorBranch));
        field = component(view, "jTextFieldPercentIfTrue");
        return xorBranch;
    }

    /**
     * The percent is typed even when False is chosen and the field is disabled, so a test can show
     * that OK then ignores it.
     */
    private void choose(XorBranchType type, String percent) throws Exception {
        JComboBox<?> types = component(view, "jComboBoxXorBranchType");
        EventQueue.invokeAndWait(() -> {
            types.setSelectedIndex(type.ordinal());
            field.setText(percent);
        });
    }

    @After
    public void close() throws Exception {
        EventQueue.invokeAndWait(view::dispose);
    }

    @Test
    public void okOnTrueStoresThePercentAsAFractionAndTheType() throws Exception {
        UXorBranch xorBranch = open(XorBranchType.False, 0.1);
        choose(XorBranchType.True, "25");
        assertTrue(field.isEnabled());
        click(view, "jButtonOK");
        assertEquals(XorBranchType.True.ordinal(), xorBranch.getXorBranchType());
        assertEquals(0.25, xorBranch.getProbability(), 1e-9);
        // Not displayable means OK disposed the window.
        assertFalse(view.isDisplayable());
    }

    @Test
    public void okOnFalseKeepsTheOldProbability() throws Exception {
        UXorBranch xorBranch = open(XorBranchType.True, 0.4);
        assertEquals("40.0", field.getText());
        choose(XorBranchType.False, "90");
        assertFalse(field.isEnabled());
        click(view, "jButtonOK");
        assertEquals(XorBranchType.False.ordinal(), xorBranch.getXorBranchType());
        // The 90 typed while False was chosen is not stored.
        assertEquals(0.4, xorBranch.getProbability(), 1e-9);
    }

    @Test
    public void anEmptyFieldOrANonNumberIsRefusedWithAMessage() throws Exception {
        UXorBranch xorBranch = open(XorBranchType.False, 0.4);
        JToggleButton ok = component(view, "jButtonOK");
        // The empty string fails the empty check and abc fails the number check; both messages
        // quote the field's label.
        for (String percent : new String[] { "", "abc" }) {
            choose(XorBranchType.True, percent);
            String message = closeMessageOf(ok::doClick);
            assertTrue(message, message.contains("Porcentagem se verdadeiro"));
            assertEquals(XorBranchType.False.ordinal(), xorBranch.getXorBranchType());
            assertEquals(0.4, xorBranch.getProbability(), 1e-9);
            // A refused OK does not close the window.
            assertTrue(view.isDisplayable());
        }
    }
}
