/*
 * Drives CommunicationView through its private fields, which ViewTestSupport finds by name,
 * against the OPC classes on the test classpath. It checks what OK leaves in the shared
 * Communication. Each step that touches Swing runs on the event thread and waits for it, so the
 * assertions see the result of the click or selection. Renaming a field in the view breaks these
 * tests at run time, not at compile time.
 */
package org.velraria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.velraria.view.ViewTestSupport.click;
import static org.velraria.view.ViewTestSupport.closeMessageOf;
import static org.velraria.view.ViewTestSupport.component;
import static org.velraria.view.ViewTestSupport.onEdt;
import static org.velraria.view.ViewTestSupport.show;

import java.awt.EventQueue;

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

    /**
     * Starting from disabled, one click ticks the box, so the enabled flag that OK saves is
     * expected to be true.
     */
    private void openAndType(String host) throws Exception {
        // The shared Communication outlives each test; the window starts from a disabled one.
        Communication.getInstance().setEnabled(false);
        view = show(() -> new CommunicationView());
        click(view, "jCheckBoxCommunications");
        // The Callable form needs a value, so the step returns null.
        onEdt(() -> {
            ((JTextField) component(view, "jTextFieldHost")).setText(host);
            ((JTextField) component(view, "jTextFieldUser")).setText("operador");
            ((JTextField) component(view, "jTextFieldDomain")).setText("PLANTA");
            return null;
        });
    }

    @After
    public void close() throws Exception {
        EventQueue.invokeAndWait(view::dispose);
    }

    @Test
    public void connectListsTheServersAndChoosingOneListsItsTags() throws Exception {
        openAndType("localhost");
        JComboBox<?> progIds = component(view, "jComboBoxProgId");
        click(view, "jButtonConnect");
        ComboBoxModel<?> model = progIds.getModel();
        // The ServerList on the test classpath lists servers in sorted ProgID order, which puts
        // Bomba before Tanque.
        assertEquals(2, model.getSize());
        assertEquals("Simulacao.Bomba.1", model.getElementAt(0));
        assertEquals("Simulacao.Tanque.1", model.getElementAt(1));
        assertTrue(progIds.isEnabled());

        EventQueue.invokeAndWait(() -> progIds.setSelectedItem("Simulacao.Tanque.1"));
        // Each tag is expected on its own line, each line ending in a newline, in the order the
        // browser returns them.
        assertEquals("Tanque.Nivel\nTanque.Temperatura\nTanque.ValvulaEntrada\nTanque.ValvulaSaida\n",
                ((JTextArea) component(view, "jTextAreaTags")).getText());

        click(view, "jButtonOK");
        Communication communication = Communication.getInstance();
        assertTrue(communication.isEnabled());
        assertEquals("localhost", communication.getHost());
        assertEquals("operador", communication.getUser());
        assertEquals("PLANTA", communication.getDomain());
        assertEquals("Simulacao.Tanque.1", communication.getProgId());
    }

    @Test
    public void okWithoutConnectKeepsTheSavedProgId() throws Exception {
        Communication communication = Communication.getInstance();
        communication.setEnabled(true);
        communication.setProgId("Simulacao.Bomba.1");
        view = show(() -> new CommunicationView());
        click(view, "jButtonOK");
        assertEquals("Simulacao.Bomba.1", communication.getProgId());
    }

    @Test
    public void anUnknownHostIsReportedAndNoServerCanBeChosen() throws Exception {
        // A name under .invalid never resolves, so the InetAddress lookup in ServerList throws
        // UnknownHostException before any server is listed.
        openAndType("host-inexistente.invalid");
        AbstractButton connect = component(view, "jButtonConnect");
        // The error dialog is modal, so the click is started later on the event thread and the
        // dialog is closed from here.
        String message = closeMessageOf(connect::doClick);
        assertTrue(message, message.contains("Servidor não encontrado"));
        assertFalse(((JComboBox<?>) component(view, "jComboBoxProgId")).isEnabled());
    }
}
