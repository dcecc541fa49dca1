package my.torverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: builds the window in the tests' working folder, runs its handlers on the event
 * thread and answers the dialogs they show, as a user would.
 */
class Ui {
    /** What a test does with one dialog. */
    interface Answer {
        void on(JDialog dialog) throws Exception;
    }

    /** Messages of the dialogs answered by the last run, in order. */
    static final List<String> messages = new ArrayList<String>();

    static Answer click(final String button) {
        return new Answer() {
            public void on(JDialog dialog) {
                press(dialog, button);
            }
        };
    }

    /** Types into an input dialog, then presses OK. */
    static Answer type(final String text) {
        return new Answer() {
            public void on(JDialog dialog) {
                find(dialog, JTextField.class).setText(text);
                press(dialog, "OK");
            }
        };
    }

    /** Picks a file in a file chooser, once its filter has shown it. */
    static Answer choose(final File file) {
        return new Answer() {
            public void on(JDialog dialog) {
                JFileChooser fc = find(dialog, JFileChooser.class);
                messages.add(fc.getDialogTitle());
                if (!fc.getFileFilter().accept(file)) fail("the chooser hides " + file);
                fc.setSelectedFile(file);
                fc.approveSelection();
            }
        };
    }

    /**
     * Runs the action on the event thread and answers each dialog it shows with the next answer.
     * Returns what the action threw, or null.
     */
    static Throwable run(final Callable action, Answer... answers) throws Exception {
        messages.clear();
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] thrown = new Throwable[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    action.call();
                } catch (Throwable t) {
                    thrown[0] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        int next = 0;
        long end = System.currentTimeMillis() + 30000;
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > end) fail("the event thread did not finish; dialogs: " + messages);
            final JDialog dialog = showingDialog();
            if (dialog == null) continue;
            if (next == answers.length) fail("unexpected dialog: " + message(dialog));
            JOptionPane pane = find(dialog, JOptionPane.class);
            if (pane != null) messages.add(message(dialog));
            final Answer answer = answers[next++];
            final Exception[] failed = new Exception[1];
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        answer.on(dialog);
                    } catch (Exception e) {
                        failed[0] = e;
                    } catch (AssertionError e) {
                        failed[0] = new Exception(e.getMessage());
                    }
                }
            });
            while (dialog.isShowing() && failed[0] == null && System.currentTimeMillis() < end) Thread.sleep(20);
            if (failed[0] != null) throw failed[0];
        }
        assertEquals("dialogs answered", answers.length, next);
        return thrown[0];
    }

    interface Callable {
        void call() throws Exception;
    }

    /** Builds the main window and shows it, answering the start's dialogs. */
    static TorveRixUI open(Answer... answers) throws Exception {
        final TorveRixUI[] ui = new TorveRixUI[1];
        Throwable t = run(new Callable() {
            public void call() {
                ui[0] = new TorveRixUI();
                ui[0].setVisible(true);
            }
        }, answers);
        if (t != null) throw new Exception(t);
        return ui[0];
    }

    /** Clicks a button of the window on the event thread. */
    static void click(TorveRixUI ui, String button, Answer... answers) throws Exception {
        final AbstractButton b = get(ui, button);
        Throwable t = run(new Callable() {
            public void call() {
                b.doClick();
            }
        }, answers);
        if (t != null) throw new Exception(t);
    }

    /** Calls a method of the window on the event thread. */
    static void call(final Object ui, final String method, Answer... answers) throws Exception {
        Throwable t = run(new Callable() {
            public void call() throws Exception {
                Method m = ui.getClass().getDeclaredMethod(method);
                m.setAccessible(true);
                m.invoke(ui);
            }
        }, answers);
        if (t != null) throw new Exception(t);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object ui, String field) throws Exception {
        Field f = ui.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(ui);
    }

    static void close(final TorveRixUI ui) throws Exception {
        if (ui != null) SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ui.dispose();
            }
        });
        System.setOut(OUT);
        System.setErr(ERR);
    }

    private static final java.io.PrintStream OUT = System.out;
    private static final java.io.PrintStream ERR = System.err;

    private static void press(JDialog dialog, String text) {
        for (AbstractButton b : all(dialog, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        fail("no button " + text + " in " + message(dialog));
    }

    private static JDialog showingDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
        }
        return null;
    }

    private static String message(JDialog dialog) {
        JOptionPane pane = find(dialog, JOptionPane.class);
        return dialog.getTitle() + ": " + (pane == null ? "" : pane.getMessage());
    }

    static <T> T find(Container c, Class<T> type) {
        List<T> found = all(c, type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    /** Lets a test see the program's System.exit as an exception instead of the end of the run. */
    static void trapExit() {
        if (System.getSecurityManager() == null) System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                // JFrame asks the same question when EXIT_ON_CLOSE is set; only the program's
                // Runtime.exit on the event thread is trapped, not the test runner's own.
                if (SwingUtilities.isEventDispatchThread()) for (StackTraceElement e : new Throwable().getStackTrace()) {
                    if (e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit"))
                        throw new SecurityException("exit " + status);
                }
            }
        });
    }
}
