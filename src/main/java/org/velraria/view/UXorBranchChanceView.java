/*
 * Lets a user edit a UXorBranch's type and, when the type is True, its probability, entered as a
 * percentage. Either constructor first builds the widgets in initComponents and then either
 * creates a new branch or loads a given one into the fields. While the window is open, the combo
 * box listener enables the percent field only for True. OK checks the text with ViewValidation,
 * writes the type and, for True, the percentage divided by 100 into the same branch object, then
 * disposes the frame. Callers read the result through getXorBranch.
 */
package org.velraria.view;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import org.velraria.ViewValidation;
import org.velraria.XorBranchType;
import org.velraria.modules.UXorBranch;

public class UXorBranchChanceView extends JFrame {
    /**
     * The object OK writes into. When it is passed to the constructor, any edit is visible to
     * whoever else holds that reference.
     */
    private UXorBranch xorBranch;   
    /**
     * Its two checks run before anything is written, so a failed check leaves both the branch and
     * the window unchanged.
     */
    ViewValidation validar = new ViewValidation();

    public UXorBranchChanceView() {
        initComponents();
        // A new branch for OK to write into, as no branch is attached.
        xorBranch = new UXorBranch();
    }
    
    /**
     * Loads an existing branch into the form so that OK updates that same object rather than a
     * copy.
     */
    public UXorBranchChanceView(UXorBranch xorBranch) {
        initComponents();
        this.xorBranch = xorBranch;
        // The branch stores a fraction but the field shows a percentage, so 0.25 is displayed as
        // "25.0" through the double-to-string concatenation.
        jTextFieldPercentIfTrue.setText(xorBranch.getProbability()*100 + "");
        // Replaces the fixed True/False model with the names from UXorBranch, so that combo
        // indexes match the stored type index used on the next line.
        jComboBoxXorBranchType.setModel(new DefaultComboBoxModel(UXorBranch.getXorBranchTypeNames()));
        // JComboBox throws IllegalArgumentException for an index below -1 or not less than the
        // item count, so a stored type outside the names list stops construction here.
        jComboBoxXorBranchType.setSelectedIndex(xorBranch.getXorBranchType());
        // Setting the field state directly, the same way the listener does, ensures it matches the
        // loaded type even if no item event fires. Any index other than the two ordinals leaves
        // the field enabled.
        if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.True.ordinal()) {
            jTextFieldPercentIfTrue.setEnabled(true);
        } else if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.False.ordinal()) {
            jTextFieldPercentIfTrue.setEnabled(false);
        }
    }
    
    /**
     * Returns the same object the constructor received or created. After OK it holds the edits;
     * after Cancel or closing the window it is unchanged.
     */
    public UXorBranch getXorBranch() {
        return xorBranch;
    }

    /**
     * Builds and lays out the widgets, wires their listeners and sets texts from the "Bundle"
     * resource bundle. A missing bundle or key throws MissingResourceException and stops
     * construction.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabelIf = new JLabel();
        jComboBoxXorBranchType = new JComboBox();
        jLabelPercentIfTrue = new JLabel();
        jTextFieldPercentIfTrue = new JTextField();
        jLabelPercent = new JLabel();
        jButtonOK = new JToggleButton();
        jButtonCancel = new JToggleButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceBundle bundle = ResourceBundle.getBundle("Bundle"); 
        setTitle(bundle.getString("UXorBranchChanceView.title")); 

        jLabelIf.setText(bundle.getString("UXorBranchChanceView.jLabelIf.text")); 

        // Only the no-argument constructor keeps this default model. Its indexes are compared with
        // XorBranchType ordinals, so its order must follow that enum.
        jComboBoxXorBranchType.setModel(new DefaultComboBoxModel(new String[] { "True", "False" }));
        jComboBoxXorBranchType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxXorBranchTypeItemStateChanged(evt);
            }
        });

        jLabelPercentIfTrue.setText(bundle.getString("UXorBranchChanceView.jLabelPercentIfTrue.text")); 

        // The bundle default stays in the field when no branch is loaded, and OK validates it the
        // same way as typed text.
        jTextFieldPercentIfTrue.setText(bundle.getString("UXorBranchChanceView.jTextFieldPercentIfTrue.text")); 

        jLabelPercent.setText(bundle.getString("UXorBranchChanceView.jLabelPercent.text")); 

        // The OK and Cancel texts reuse keys from UAssignView.
        jButtonOK.setText(bundle.getString("UAssignView.jButtonOK.text")); 
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jButtonCancel.setText(bundle.getString("UAssignView.jButtonCancel.text")); 
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        // Labels, the combo box and the field share one left column with the percent sign to the
        // right of the field. OK and Cancel sit right-aligned at the bottom, and the gap above
        // them takes up any extra height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelIf)
                    .addComponent(jLabelPercentIfTrue)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jTextFieldPercentIfTrue)
                            .addComponent(jComboBoxXorBranchType, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(11, 11, 11)
                        .addComponent(jLabelPercent)))
                .addContainerGap(30, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButtonOK)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonCancel)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelIf)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBoxXorBranchType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelPercentIfTrue)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextFieldPercentIfTrue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelPercent))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonOK))
                .addContainerGap())
        );

        pack();
    }

    /**
     * The checks short-circuit, so isDouble runs only on non-empty text. If either check fails,
     * the window stays open and nothing is written. On success, "25" becomes a probability of
     * 0.25. For False, the old probability is kept.
     */
    private void jButtonOKActionPerformed(ActionEvent evt) {
        if ((!validar.isEmpty(jTextFieldPercentIfTrue, 
                "Porcentagem se verdadeiro")) && (validar.isDouble(jTextFieldPercentIfTrue, 
                "Porcentagem se verdadeiro"))) {
            // The type is written first because the next check reads it back from the branch
            // rather than from the combo box.
            xorBranch.setXorBranchType(jComboBoxXorBranchType.getSelectedIndex());
            if (xorBranch.getXorBranchType() == XorBranchType.True.ordinal()) {
                xorBranch.setProbability(Double.parseDouble(jTextFieldPercentIfTrue.getText())/100);
            }
            dispose();
        }
        
    }                                         

    /**
     * Closes the window without touching the branch.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {                                              
        dispose();
    }                                             

    /**
     * The listener runs for both the deselected and the selected item, but each run reads the
     * current selection, so the field ends in the same state either way.
     */
    private void jComboBoxXorBranchTypeItemStateChanged(ItemEvent evt) {                                                        
        if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.True.ordinal()) {
            jTextFieldPercentIfTrue.setEnabled(true);
        } else if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.False.ordinal()) {
            jTextFieldPercentIfTrue.setEnabled(false);
        }
    }                                                       

    /**
     * Tries the Nimbus look and feel. If it isn't installed, the default stays; if loading fails,
     * the error is logged and the dialog still opens. No branch is attached, so the fields show
     * the bundle defaults and OK writes into a new branch.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(UXorBranchChanceView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(UXorBranchChanceView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(UXorBranchChanceView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(UXorBranchChanceView.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Creates the window on the event dispatch thread, where Swing components must be built
        // and shown.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new UXorBranchChanceView().setVisible(true);
            }
        });
    }
    // Variables declaration
    private JToggleButton jButtonCancel;
    private JToggleButton jButtonOK;
    private JComboBox jComboBoxXorBranchType;
    private JLabel jLabelIf;
    private JLabel jLabelPercent;
    private JLabel jLabelPercentIfTrue;
    private JTextField jTextFieldPercentIfTrue;
    // End of variables declaration                   
}
