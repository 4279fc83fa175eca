/*
 * Builds the example windows on the Swing event thread. Both branch editors share one UXorBranch,
 * so a change saved in either one is what both closing listeners read. The communication window
 * edits the single Communication instance. Nothing is printed until a window is closed for good,
 * and each print reads the model at that moment rather than a copy taken at start.
 */
package org.velraria;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.velraria.modules.UXorBranch;
import org.velraria.view.CommunicationView;
import org.velraria.view.UXorBranchChanceView;
import org.velraria.view.UXorBranchConditionView;

/**
 * Example start: opens both branch editors on one branch and the communication settings, and
 * prints what each window edited when it closes.
 */
public class Example {

    public static void main(String args[]) {
        // Swing components are created on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                final UXorBranch xorBranch = new UXorBranch();
                // One listener serves both branch editors, so the branch line can be printed
                // twice, once for each window that closes.
                WindowAdapter printBranch = new WindowAdapter() {
                    public void windowClosed(WindowEvent evt) {
                        // The stored type is used as an index into the names array. The default 0
                        // prints True, and a value outside 0..1 would throw
                        // ArrayIndexOutOfBoundsException here.
                        System.out.println("Ramo XOR: tipo="
                                + UXorBranch.getXorBranchTypeNames()[xorBranch.getXorBranchType()]
                                + ", probabilidade=" + xorBranch.getProbability()
                                + ", expressão=" + xorBranch.getExpression());
                    }
                };
                UXorBranchChanceView chanceView = new UXorBranchChanceView(xorBranch);
                chanceView.addWindowListener(printBranch);
                chanceView.setVisible(true);
                UXorBranchConditionView conditionView = new UXorBranchConditionView(xorBranch);
                conditionView.addWindowListener(printBranch);
                conditionView.setVisible(true);

                CommunicationView communicationView = new CommunicationView();
                communicationView.addWindowListener(new WindowAdapter() {
                    // windowClosed fires only once the window has been disposed, not when it is
                    // merely hidden.
                    public void windowClosed(WindowEvent evt) {
                        // The password is never printed.
                        Communication communication = Communication.getInstance();
                        System.out.println("Comunicação: habilitada=" + communication.isEnabled()
                                + ", host=" + communication.getHost()
                                + ", domínio=" + communication.getDomain()
                                + ", usuário=" + communication.getUser()
                                + ", progId=" + communication.getProgId());
                    }
                });
                communicationView.setVisible(true);
            }
        });
    }
}
