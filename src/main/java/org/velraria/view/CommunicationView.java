/*
 * A Swing window for editing the settings held by the object from Communication.getInstance():
 * host, domain, user, password, an enabled flag and an OPC ProgId. The constructor builds the
 * form, copies the stored settings into it, and enables the connection fields only when
 * communication is enabled. Connect writes the typed credentials into Communication and fills the
 * ProgId combo with the server list it returns. Picking a ProgId connects, lists that server's
 * tags in the text area and disconnects again. OK writes the whole form back before closing, and
 * Cancel only disconnects and closes, so values already written by Connect or the combo remain
 * after Cancel.
 */
package org.velraria.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.common.JISystem;
import org.openscada.opc.lib.common.AlreadyConnectedException;
import org.velraria.Communication;

/**
 * A JFrame is not modal, so the code that opens this window keeps running while it is shown.
 */
public class CommunicationView extends JFrame {

    /**
     * Every handler reads and writes this one object, so changes made here are seen by any other
     * code that holds the same instance.
     */
    Communication communication;
    // Variables declaration//GEN-BEGIN:variables
    private JButton jButtonCancel;
    /**
     * A toggle button keeps a pressed state between clicks, but the handler never reads that state
     * and does the same work on each click.
     */
    private JToggleButton jButtonConnect;
    private JButton jButtonOK;
    private JCheckBox jCheckBoxCommunications;
    /**
     * Holds the placeholder entry until Connect gets a server list. The selected item is then used
     * as the ProgId.
     */
    private JComboBox jComboBoxProgId;
    private JLabel jLabelDomain;
    private JLabel jLabelHost;
    private JLabel jLabelPassword;
    private JLabel jLabelProgID;
    private JLabel jLabelServerTags;
    private JLabel jLabelUser;
    private JPanel jPanel1;
    private JPanel jPanelConnection;
    private JPanel jPanelOPC;
    private JPasswordField jPasswordField;
    private JScrollPane jScrollPane1;
    /**
     * Shows one tag per line. It is left disabled, so the user can't edit the list.
     */
    private JTextArea jTextAreaTags;
    private JTextField jTextFieldDomain;
    private JTextField jTextFieldHost;
    private JTextField jTextFieldUser;
    // End of variables declaration//GEN-END:variables

    /** Creates new form CommunicationView */
    public CommunicationView()
    {
        // This must run first because it creates every component the lines below touch. Without
        // it, each setter would hit a null field.
        initComponents();
        communication = Communication.getInstance();

        // Mirrors the check box handler, so the window opens in the same state that ticking or
        // unticking the box would produce.
        if (communication.isEnabled())
        {
            jTextFieldHost.setEnabled(true);
            jTextFieldDomain.setEnabled(true);
            jTextFieldUser.setEnabled(true);
            jPasswordField.setEnabled(true);
            jButtonConnect.setEnabled(true);
            jCheckBoxCommunications.setSelected(true);
            // At this point the combo model holds only the placeholder. A non-editable JComboBox
            // selects only an item that its model contains.
            jComboBoxProgId.setSelectedItem(communication.getProgId());
        }
        else
        {
            jTextFieldHost.setEnabled(false);
            jTextFieldDomain.setEnabled(false);
            jTextFieldUser.setEnabled(false);
            jPasswordField.setEnabled(false);
            jButtonConnect.setEnabled(false);
            jCheckBoxCommunications.setSelected(false);
        }
        // These run in both branches, so the stored values still show in disabled fields. They
        // replace the bundle defaults set in initComponents.
        jTextFieldHost.setText(communication.getHost());
        jTextFieldDomain.setText(communication.getDomain());
        jTextFieldUser.setText(communication.getUser());
        jPasswordField.setText(communication.getPassword());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jCheckBoxCommunications = new JCheckBox();
        jPanelConnection = new JPanel();
        jLabelHost = new JLabel();
        jLabelDomain = new JLabel();
        jTextFieldHost = new JTextField();
        jTextFieldDomain = new JTextField();
        jLabelUser = new JLabel();
        jLabelPassword = new JLabel();
        jTextFieldUser = new JTextField();
        jButtonConnect = new JToggleButton();
        jPasswordField = new JPasswordField();
        jPanelOPC = new JPanel();
        jLabelProgID = new JLabel();
        jComboBoxProgId = new JComboBox<>();
        jLabelServerTags = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextAreaTags = new JTextArea();
        jPanel1 = new JPanel();
        jButtonOK = new JButton();
        jButtonCancel = new JButton();

        // Closing from the title bar only disposes the frame. It does not run the Cancel handler,
        // so disconnect is not called on that path.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // ResourceBundle throws MissingResourceException if this bundle or any key read below is
        // absent, so the form can't be built without them.
        ResourceBundle bundle = ResourceBundle.getBundle("Bundle"); // NOI18N
        setTitle(bundle.getString("CommunicationView.title")); // NOI18N
        setName("Form"); // NOI18N

        jCheckBoxCommunications.setText(bundle.getString("CommunicationView.jCheckBoxCommunications.text")); // NOI18N
        jCheckBoxCommunications.setName("jCheckBoxCommunications"); // NOI18N
        // Each listener only forwards to a named handler method below, which keeps the event logic
        // outside the generated block.
        jCheckBoxCommunications.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxCommunicationsActionPerformed(evt);
            }
        });

        jPanelConnection.setBorder(BorderFactory.createTitledBorder(bundle.getString("CommunicationView.jPanelConnection.border.title"))); // NOI18N
        jPanelConnection.setName("jPanelConnection"); // NOI18N

        jLabelHost.setText(bundle.getString("CommunicationView.jLabelHost.text")); // NOI18N
        jLabelHost.setName("jLabelHost"); // NOI18N

        jLabelDomain.setText(bundle.getString("CommunicationView.jLabelDomain.text")); // NOI18N
        jLabelDomain.setName("jLabelDomain"); // NOI18N

        // This bundle default is overwritten by the constructor with the stored host, and the same
        // happens for domain, user and password.
        jTextFieldHost.setText(bundle.getString("CommunicationView.jTextFieldHost.text")); // NOI18N
        // All connection inputs start disabled. The constructor enables them only when
        // communication is enabled.
        jTextFieldHost.setEnabled(false);
        jTextFieldHost.setName("jTextFieldHost"); // NOI18N

        jTextFieldDomain.setText(bundle.getString("CommunicationView.jTextFieldDomain.text")); // NOI18N
        jTextFieldDomain.setEnabled(false);
        jTextFieldDomain.setName("jTextFieldDomain"); // NOI18N

        jLabelUser.setText(bundle.getString("CommunicationView.jLabelUser.text")); // NOI18N
        jLabelUser.setName("jLabelUser"); // NOI18N

        jLabelPassword.setText(bundle.getString("CommunicationView.jLabelPassword.text")); // NOI18N
        jLabelPassword.setName("jLabelPassword"); // NOI18N

        jTextFieldUser.setText(bundle.getString("CommunicationView.jTextFieldUser.text")); // NOI18N
        jTextFieldUser.setEnabled(false);
        jTextFieldUser.setName("jTextFieldUser"); // NOI18N

        jButtonConnect.setText(bundle.getString("CommunicationView.jButtonConnect.text")); // NOI18N
        jButtonConnect.setEnabled(false);
        jButtonConnect.setName("jButtonConnect"); // NOI18N
        jButtonConnect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonConnectActionPerformed(evt);
            }
        });

        jPasswordField.setText(bundle.getString("CommunicationView.jPasswordField.text")); // NOI18N
        jPasswordField.setEnabled(false);
        jPasswordField.setName("jPasswordField"); // NOI18N
        // Pressing Enter in the password field fires this listener, but its handler is empty, so
        // Enter does nothing.
        jPasswordField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jPasswordFieldActionPerformed(evt);
            }
        });

        GroupLayout jPanelConnectionLayout = new GroupLayout(jPanelConnection);
        jPanelConnection.setLayout(jPanelConnectionLayout);
        // Host and domain fields share a column on the left, and the Connect button, password and
        // user fields share a column on the right. The host field is fixed at 107 pixels wide, and
        // the password field prefers 144 pixels and may grow.
        jPanelConnectionLayout.setHorizontalGroup(
            jPanelConnectionLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelConnectionLayout.createSequentialGroup()
                .addGroup(jPanelConnectionLayout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(jPanelConnectionLayout.createSequentialGroup()
                        .addComponent(jLabelHost)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jTextFieldHost, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelConnectionLayout.createSequentialGroup()
                        .addComponent(jLabelDomain)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jTextFieldDomain)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelConnectionLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanelConnectionLayout.createSequentialGroup()
                        .addComponent(jButtonConnect)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanelConnectionLayout.createSequentialGroup()
                        .addComponent(jLabelPassword)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPasswordField, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                    .addGroup(jPanelConnectionLayout.createSequentialGroup()
                        .addComponent(jLabelUser)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jTextFieldUser))))
        );
        // Labels and fields are aligned on their text baselines in two rows. A stretchable gap
        // pushes the Connect button to the bottom of the panel.
        jPanelConnectionLayout.setVerticalGroup(
            jPanelConnectionLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelConnectionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelConnectionLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelHost)
                    .addComponent(jTextFieldHost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelUser)
                    .addComponent(jTextFieldUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelConnectionLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelDomain)
                    .addComponent(jTextFieldDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelPassword)
                    .addComponent(jPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButtonConnect)
                .addContainerGap())
        );

        jPanelOPC.setBorder(BorderFactory.createTitledBorder(bundle.getString("CommunicationView.jPanelOPC.border.title"))); // NOI18N
        jPanelOPC.setName("jPanelOPC"); // NOI18N

        jLabelProgID.setText(bundle.getString("CommunicationView.jLabelProgID.text")); // NOI18N
        jLabelProgID.setName("jLabelProgID"); // NOI18N

        // A single placeholder entry, so the combo is not empty before any server list is loaded.
        jComboBoxProgId.setModel(new DefaultComboBoxModel<>(new String[] { "Servidor OPC" }));
        // It is enabled only after Connect returns a non-null list. The OK handler relies on this
        // state to decide whether to store the ProgId.
        jComboBoxProgId.setEnabled(false);
        jComboBoxProgId.setName("jComboBoxProgId"); // NOI18N
        jComboBoxProgId.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxProgIdActionPerformed(evt);
            }
        });

        jLabelServerTags.setText(bundle.getString("CommunicationView.jLabelServerTags.text")); // NOI18N
        jLabelServerTags.setName("jLabelServerTags"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Twenty columns by five rows sets only the preferred size. The scroll pane shows longer
        // tag lists.
        jTextAreaTags.setColumns(20);
        jTextAreaTags.setRows(5);
        jTextAreaTags.setEnabled(false);
        jTextAreaTags.setName("jTextAreaTags"); // NOI18N
        jScrollPane1.setViewportView(jTextAreaTags);

        GroupLayout jPanelOPCLayout = new GroupLayout(jPanelOPC);
        jPanelOPC.setLayout(jPanelOPCLayout);
        // The ProgId combo stretches to fill the row, and the tag list spans the full panel width
        // beneath its label.
        jPanelOPCLayout.setHorizontalGroup(
            jPanelOPCLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelOPCLayout.createSequentialGroup()
                .addGroup(jPanelOPCLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanelOPCLayout.createSequentialGroup()
                        .addComponent(jLabelProgID)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jComboBoxProgId, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanelOPCLayout.createSequentialGroup()
                        .addComponent(jLabelServerTags)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );
        // The scroll pane prefers 93 pixels of height and can grow beyond that.
        jPanelOPCLayout.setVerticalGroup(
            jPanelOPCLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelOPCLayout.createSequentialGroup()
                .addGroup(jPanelOPCLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelProgID)
                    .addComponent(jComboBoxProgId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabelServerTags)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel1.setName("jPanel1"); // NOI18N

        jButtonOK.setText(bundle.getString("CommunicationView.jButtonOK.text")); // NOI18N
        jButtonOK.setName("jButtonOK"); // NOI18N
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jButtonCancel.setText(bundle.getString("CommunicationView.jButtonCancel.text")); // NOI18N
        jButtonCancel.setName("jButtonCancel"); // NOI18N
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The gap before the OK button can grow without limit, which pushes both buttons to the
        // right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButtonOK)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jButtonCancel))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jButtonOK)
                .addComponent(jButtonCancel))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The check box, the two titled panels and the button row share one column between
        // container gaps. The panels and button row stretch to the window width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanelOPC, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanelConnection, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jCheckBoxCommunications)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each part takes its preferred height, and the final gap can grow, so extra window height
        // falls below the buttons instead of enlarging the panels.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jCheckBoxCommunications)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanelConnection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanelOPC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The window is sized here from the bundle default texts, before the constructor loads the
        // stored settings.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Empty handler. Its only effect is to consume the Enter key in the password field.
     */
    private void jPasswordFieldActionPerformed(ActionEvent evt)//GEN-FIRST:event_jPasswordFieldActionPerformed
    {//GEN-HEADEREND:event_jPasswordFieldActionPerformed
    }//GEN-LAST:event_jPasswordFieldActionPerformed

    private void jButtonConnectActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonConnectActionPerformed
    {//GEN-HEADEREND:event_jButtonConnectActionPerformed
        // These four values are stored before the server list is requested. They remain stored
        // even if the listing fails or the window is later cancelled.
        communication.setDomain(jTextFieldDomain.getText());
        communication.setHost(jTextFieldHost.getText());
        communication.setUser(jTextFieldUser.getText());
        // getPassword returns a char array, which is turned into a String so it can be passed to
        // the setter.
        communication.setPassword(new String(jPasswordField.getPassword()));
        try
        {
            // The catch clauses below compile only because this call can throw
            // UnknownHostException and JIException.
            String[] list = communication.getServerList();
            if (list != null)
            {
                // DefaultComboBoxModel built from a non-empty array selects its first element, so
                // that server becomes the initial choice.
                jComboBoxProgId.setModel(new DefaultComboBoxModel<>(list));
                jComboBoxProgId.setEnabled(true);
                communication.setEnabled(true);
            }
            else
            {
                // A null list disables the combo and turns communication off, but the check box
                // stays ticked. OK then re-enables communication from the box.
                jComboBoxProgId.setEnabled(false);
                communication.setEnabled(false);
            }
        }
        catch (IllegalArgumentException ex)
        {
            // Each failure is logged with its stack trace and shown in a dialog. With a null
            // parent, the dialog is centred on the screen, not on this window.
            Logger.getLogger(CommunicationView.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(null, "<html>Erro de parâmetro</html>\n"
                    + "\nError: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        catch (UnknownHostException ex)
        {
            Logger.getLogger(CommunicationView.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(null, "<html>Servidor não encontrado</html>\n"
                    + "\nError: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        catch (JIException ex)
        {
            Logger.getLogger(CommunicationView.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(null, "<html>Erro JI</html>\n"
                    + "\nError: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            // Only a JIException turns on J-Interop's automatic registration setting, which then
            // applies to later attempts in the same process.
            JISystem.setAutoRegisteration(true);
        }
    }//GEN-LAST:event_jButtonConnectActionPerformed

    /**
     * Enables or disables the connection fields with the box. The ProgId combo and the tag area
     * are not touched here.
     */
    private void jCheckBoxCommunicationsActionPerformed(ActionEvent evt)//GEN-FIRST:event_jCheckBoxCommunicationsActionPerformed
    {//GEN-HEADEREND:event_jCheckBoxCommunicationsActionPerformed
        if (jCheckBoxCommunications.isSelected())
        {
            jTextFieldHost.setEnabled(true);
            jTextFieldDomain.setEnabled(true);
            jTextFieldUser.setEnabled(true);
            jPasswordField.setEnabled(true);
            jButtonConnect.setEnabled(true);
            // The flag is written to Communication immediately, not just when OK is pressed, so it
            // stays changed even after Cancel.
            communication.setEnabled(true);
        }
        else
        {
            jTextFieldHost.setEnabled(false);
            jTextFieldDomain.setEnabled(false);
            jTextFieldUser.setEnabled(false);
            jPasswordField.setEnabled(false);
            jButtonConnect.setEnabled(false);
            communication.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBoxCommunicationsActionPerformed

    /**
     * OK handler. It writes every field back, even when communication is disabled, and the ProgId
     * when the combo holds a server list.
     */
    private void jButtonOKActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonOKActionPerformed
    {//GEN-HEADEREND:event_jButtonOKActionPerformed
        communication.setDomain(jTextFieldDomain.getText());
        communication.setHost(jTextFieldHost.getText());
        communication.setUser(jTextFieldUser.getText());
        communication.setPassword(new String(jPasswordField.getPassword()));
        // The enabled flag comes from the check box. It overrides whatever Connect set.
        communication.setEnabled(jCheckBoxCommunications.isSelected());
        // The combo holds a server list only while it is enabled. Otherwise it shows the
        // placeholder entry, and the stored ProgId is kept.
        if (jComboBoxProgId.isEnabled())
        {
            communication.setProgId(jComboBoxProgId.getSelectedItem().toString());
        }
        // Any connection opened during the dialog is closed before the window is disposed.
        communication.disconnect();

        dispose();
    }//GEN-LAST:event_jButtonOKActionPerformed

    private void jButtonCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButtonCancelActionPerformed
    {//GEN-HEADEREND:event_jButtonCancelActionPerformed
        // Cancel writes no form values. Anything Connect, the combo or the check box already
        // stored stays in Communication.
        communication.disconnect();
        dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jComboBoxProgIdActionPerformed(ActionEvent evt)//GEN-FIRST:event_jComboBoxProgIdActionPerformed
    {//GEN-HEADEREND:event_jComboBoxProgIdActionPerformed
        // The ProgId is stored before connecting, and it remains stored even if the connection
        // fails.
        communication.setProgId(jComboBoxProgId.getSelectedItem().toString());
        try
        {
            // The AlreadyConnectedException catch below exists because this call can report an
            // existing connection. The finally block closes each connection this handler opens, so
            // the next selection can connect again.
            communication.connect();
            String[] tags = communication.getTags();
            // Built by concatenation, so each tag adds one line. For tags a and b the text is "a",
            // newline, "b", newline. An empty array gives an empty string, which clears the area.
            String tagsText = "";
            if (tags == null)
            {
                // Returns without changing the tag area. The finally block still disconnects.
                return;
            }
            for (int i = 0; i < tags.length; i++)
            {
                tagsText += tags[i] + "\n";
            }
            // The old tag list is replaced only on success. After an error, the area still shows
            // the previous server's tags.
            jTextAreaTags.setText(tagsText);
        }
        catch (IllegalArgumentException ex)
        {
            Logger.getLogger(CommunicationView.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(null, "<html>Erro de parâmetro</html>\n"
                    + "\nError: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        catch (UnknownHostException ex)
        {
            Logger.getLogger(CommunicationView.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(null, "<html>Servidor não encontrado</html>\n"
                    + "\nError: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        catch (JIException ex)
        {
            Logger.getLogger(CommunicationView.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            JOptionPane.showMessageDialog(null, "<html>Erro JI</html>\n"
                    + "\nError: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        catch (AlreadyConnectedException ex)
        {
            // Unlike the other branches, this one logs no message, only the exception.
            Logger.getLogger(CommunicationView.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "<html>Já Conectado.</html>\n"
                    + "\nError: " + ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            // Runs after a listing, a null tag list or an error alike, so no connection is left
            // open for the next selection.
            communication.disconnect();
        }
    }//GEN-LAST:event_jComboBoxProgIdActionPerformed

}
