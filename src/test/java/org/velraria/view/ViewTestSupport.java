package org.velraria.view;

import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Test helpers: run steps on the event thread, reach a view's components, press its buttons and
 * close the message dialogs that a step opens.
 */
class ViewTestSupport {

    static <T> T onEdt(Callable<T> step) throws Exception {
        FutureTask<T> task = new FutureTask<T>(step);
        EventQueue.invokeAndWait(task);
        return task.get();
    }

    static <T extends Window> T show(Callable<T> create) throws Exception {
        T window = onEdt(create);
        EventQueue.invokeAndWait(() -> window.setVisible(true));
        return window;
    }

    static void click(Object view, String name) throws Exception {
        AbstractButton button = component(view, name);
        EventQueue.invokeAndWait(button::doClick);
    }

    @SuppressWarnings("unchecked")
    static <T> T component(Object view, String name) throws Exception {
        Field field = view.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(view);
    }

    /**
     * Starts a step that opens a modal message dialog, closes that dialog and gives its message.
     */
    static String closeMessageOf(Runnable step) throws Exception {
        EventQueue.invokeLater(step);
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    String message = pane.getMessage().toString();
                    EventQueue.invokeAndWait(window::dispose);
                    // Waits until the step itself has ended.
                    onEdt(() -> null);
                    return message;
                }
            }
            Thread.sleep(50);
        }
        fail("no message dialog was shown");
        return null;
    }
}
