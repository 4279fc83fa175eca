/*
 * Lets a user edit a UXorBranch's type and, when the type is True, its expression text, laid out
 * like the chance dialog. A constructor builds the widgets and either creates a new branch or
 * loads the given branch's expression and type. The combo box listener enables the text field only
 * for True. OK writes the type and, for True, the field's text unchecked into the same branch
 * object, then disposes the frame. Cancel only disposes. Callers read the result through
 * getXorBranch.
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

import org.velraria.XorBranchType;
import org.velraria.modules.UXorBranch;

public class UXorBranchConditionView extends JFrame {
    /**
     * The object OK writes into. A branch passed to the constructor is edited in place rather than
     * copied.
     */
    private UXorBranch xorBranch;   
    
    public UXorBranchConditionView() {
        initComponents();
        // A new branch for OK to write into, as no branch is attached.
        xorBranch = new UXorBranch();
    }
    
    public UXorBranchConditionView(UXorBranch xorBranch) {
        initComponents();
        this.xorBranch = xorBranch;
        // JTextField treats null as empty, so a branch with no expression shows an empty field.
        jTextFieldExpressionIfTrue.setText(xorBranch.getExpression());
        // Names come from UXorBranch, so combo indexes match the stored type index selected next.
        jComboBoxXorBranchType.setModel(new DefaultComboBoxModel(UXorBranch.getXorBranchTypeNames()));
        // An index below -1 or not less than the item count throws IllegalArgumentException and
        // stops construction.
        jComboBoxXorBranchType.setSelectedIndex(xorBranch.getXorBranchType());
        // The field state is set here directly because the item listener runs only when the
        // selection actually changes.
        if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.True.ordinal()) {
            jTextFieldExpressionIfTrue.setEnabled(true);
        } else if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.False.ordinal()) {
            jTextFieldExpressionIfTrue.setEnabled(false);
        }
    }
    
    /**
     * Returns the same branch object; it changes only if OK was pressed.
     */
    public UXorBranch getXorBranch() {
        return xorBranch;
    }

    /**
     * Builds the widgets and layout. The label, the default field text and the "if" label reuse
     * the chance view's bundle keys, so editing those entries changes both dialogs.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jButtonCancel = new JToggleButton();
        jButtonOK = new JToggleButton();
        jTextFieldExpressionIfTrue = new JTextField();
        jLabelExpressionIfTrue = new JLabel();
        jComboBoxXorBranchType = new JComboBox();
        jLabelIf = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceBundle bundle = ResourceBundle.getBundle("Bundle"); 
        setTitle(bundle.getString("UXorBranchConditionView.title")); 

        jButtonCancel.setText(bundle.getString("UAssignView.jButtonCancel.text")); 
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonOK.setText(bundle.getString("UAssignView.jButtonOK.text")); 
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        // This default is the chance view's percent text. On a new branch left at True, OK stores
        // it as the expression unless the user edits it.
        jTextFieldExpressionIfTrue.setText(bundle.getString("UXorBranchChanceView.jTextFieldPercentIfTrue.text")); 

        jLabelExpressionIfTrue.setText(bundle.getString("UXorBranchChanceView.jLabelPercentIfTrue.text")); 

        jComboBoxXorBranchType.setModel(new DefaultComboBoxModel(new String[] { "True", "False" }));
        jComboBoxXorBranchType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboBoxXorBranchTypeItemStateChanged(evt);
            }
        });

        jLabelIf.setText(bundle.getString("UXorBranchChanceView.jLabelIf.text")); 

        // The expression field spans the full width, with the labels and combo box on the left.
        // The gap after them has a preferred width of 349, which widens the packed frame. OK and
        // Cancel are pushed to the right, and vertically they sit at the bottom below a stretching
        // gap.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButtonOK)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonCancel))
                    .addComponent(jTextFieldExpressionIfTrue)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelIf)
                            .addComponent(jLabelExpressionIfTrue)
                            .addComponent(jComboBoxXorBranchType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 349, Short.MAX_VALUE)))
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
                .addComponent(jLabelExpressionIfTrue)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldExpressionIfTrue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonOK))
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes from the layout above.
        pack();
    }

    /**
     * Closes the window without writing anything to the branch.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {                                              
        dispose();
    }                                             

    /**
     * Unlike the chance dialog, OK runs no checks, so any text is stored, including an empty
     * string. Choosing False writes the type but keeps the old expression.
     */
    private void jButtonOKActionPerformed(ActionEvent evt) {                                          
        // The type is stored first because the next line tests the branch's stored type, not the
        // combo box.
        xorBranch.setXorBranchType(jComboBoxXorBranchType.getSelectedIndex());
        if (xorBranch.getXorBranchType() == XorBranchType.True.ordinal()) {
            xorBranch.setExpression(jTextFieldExpressionIfTrue.getText());
        }
        dispose();
    }                                                   

    /**
     * Keeps the expression editable only while True is selected.
     */
    private void jComboBoxXorBranchTypeItemStateChanged(ItemEvent evt) {
        if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.True.ordinal()) {
            jTextFieldExpressionIfTrue.setEnabled(true);
        } else if (jComboBoxXorBranchType.getSelectedIndex() == XorBranchType.False.ordinal()) {
            jTextFieldExpressionIfTrue.setEnabled(false);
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
            Logger.getLogger(UXorBranchConditionView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(UXorBranchConditionView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(UXorBranchConditionView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(UXorBranchConditionView.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Builds and shows the frame on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new UXorBranchConditionView().setVisible(true);
            }
        });
    }
    // Variables declaration
    private JToggleButton jButtonCancel;
    private JToggleButton jButtonOK;
    /**
     * Its selected index is compared with XorBranchType ordinals and written as the branch type,
     * so item order must follow that enum.
     */
    private JComboBox jComboBoxXorBranchType;
    private JLabel jLabelExpressionIfTrue;
    private JLabel jLabelIf;
    private JTextField jTextFieldExpressionIfTrue;
    // End of variables declaration                   
}
