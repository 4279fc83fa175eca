package org.velraria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.velraria.view.ViewTestSupport.closeMessageOf;
import static org.velraria.view.ViewTestSupport.component;
import static org.velraria.view.ViewTestSupport.onEdt;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;
import org.velraria.Communication;

/**
 * The communication window on the stand-in OPC host of stubs/.
 */
public class CommunicationViewTest {
    private CommunicationView view;

    private void openAndType(String host) throws Exception {
        // The shared Communication outlives each test; the window starts from a disabled one.
        Communication.getInstance().setEnabled(false);
        view = onEdt(() -> {
            CommunicationView communicationView = new CommunicationView();
            communicationView.setVisible(true);
            return communicationView;
        });
        onEdt(() -> {
            ((AbstractButton) component(view, "jCheckBoxCommunications")).doClick();
            ((JTextField) component(view, "jTextFieldHost")).setText(host);
            ((JTextField) component(view, "jTextFieldUser")).setText("operador");
            ((JTextField) component(view, "jTextFieldDomain")).setText("PLANTA");
            return null;
        });
    }

    @After
    public void close() throws Exception {
        onEdt(() -> {
            view.dispose();
            return null;
        });
    }

    @Test
    public void connectListsTheServersAndChoosingOneListsItsTags() throws Exception {
        openAndType("localhost");
        JComboBox<?> progIds = component(view, "jComboBoxProgId");
        onEdt(() -> {
            ((AbstractButton) component(view, "jButtonConnect")).doClick();
            return null;
        });
        ComboBoxModel<?> model = progIds.getModel();
        assertEquals(2, model.getSize());
        assertEquals("Simulacao.Bomba.1", model.getElementAt(0));
        assertEquals("Simulacao.Tanque.1", model.getElementAt(1));
        assertTrue(progIds.isEnabled());

        onEdt(() -> {
            progIds.setSelectedItem("Simulacao.Tanque.1");
            return null;
        });
        assertEquals("Tanque.Nivel\nTanque.Temperatura\nTanque.ValvulaEntrada\nTanque.ValvulaSaida\n",
                ((JTextArea) component(view, "jTextAreaTags")).getText());

        onEdt(() -> {
            ((AbstractButton) component(view, "jButtonOK")).doClick();
            return null;
        });
        Communication communication = Communication.getInstance();
        assertTrue(communication.isEnabled());
        assertEquals("localhost", communication.getHost());
        assertEquals("operador", communication.getUser());
        assertEquals("PLANTA", communication.getDomain());
        assertEquals("Simulacao.Tanque.1", communication.getProgId());
    }

    @Test
    public void anUnknownHostIsReportedAndNoServerCanBeChosen() throws Exception {
        openAndType("host-inexistente.invalid");
        AbstractButton connect = component(view, "jButtonConnect");
        String message = closeMessageOf(connect::doClick);
        assertTrue(message, message.contains("Servidor não encontrado"));
        assertFalse(((JComboBox<?>) component(view, "jComboBoxProgId")).isEnabled());
    }
}
