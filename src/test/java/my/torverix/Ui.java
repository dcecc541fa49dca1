package my.torverix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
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

    interface Action {
        void run() throws Exception;
    }

    /** Messages of the dialogs answered by the last run, in order. */
    static final List<String> messages = new ArrayList<>();

    private static final PrintStream OUT = System.out;
    private static final PrintStream ERR = System.err;

    static Answer click(String button) {
        return dialog -> press(dialog, button);
    }

    /** Types into an input dialog, then presses OK. */
    static Answer type(String text) {
        return dialog -> {
            find(dialog, JTextField.class).setText(text);
            press(dialog, "OK");
        };
    }

    /** Picks a file in a file chooser, once its filter has shown it. */
    static Answer choose(File file) {
        return dialog -> {
            JFileChooser fc = find(dialog, JFileChooser.class);
            messages.add(fc.getDialogTitle());
            assertTrue("the chooser shows " + file, fc.getFileFilter().accept(file));
            fc.setSelectedFile(file);
            fc.approveSelection();
        };
    }

    /**
     * Runs the action on the event thread and answers each dialog it shows with the next answer.
     * Returns what the action threw, or null.
     */
    static Throwable attempt(Action action, Answer... answers) throws Exception {
        messages.clear();
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        int next = 0;
        long end = System.currentTimeMillis() + 30000;
        while (!done.await(50, TimeUnit.MILLISECONDS)) {
            assertTrue("the event thread finishes; dialogs: " + messages, System.currentTimeMillis() < end);
            JDialog dialog = showingDialog();
            if (dialog == null) continue;
            if (next == answers.length) fail("unexpected dialog: " + message(dialog));
            if (find(dialog, JOptionPane.class) != null) messages.add(message(dialog));
            Answer answer = answers[next++];
            Throwable[] failed = new Throwable[1];
            SwingUtilities.invokeLater(() -> {
                try {
                    answer.on(dialog);
                } catch (Throwable t) {
                    failed[0] = t;
                }
            });
            while (dialog.isShowing() && failed[0] == null && System.currentTimeMillis() < end) Thread.sleep(20);
            if (failed[0] != null) throw new Exception(failed[0]);
        }
        assertEquals("dialogs answered " + messages, answers.length, next);
        return thrown[0];
    }

    /** As attempt, and fails the test when the action throws. */
    static void run(Action action, Answer... answers) throws Exception {
        Throwable t = attempt(action, answers);
        if (t != null) throw new Exception(t);
    }

    /** Builds the main window and shows it, answering the start's dialogs. */
    static TorveRixUI open(Answer... answers) throws Exception {
        TorveRixUI[] ui = new TorveRixUI[1];
        run(() -> {
            ui[0] = new TorveRixUI();
            ui[0].setVisible(true);
        }, answers);
        return ui[0];
    }

    /** Clicks a button of the window. */
    static void click(TorveRixUI ui, String button, Answer... answers) throws Exception {
        AbstractButton b = get(ui, button);
        run(b::doClick, answers);
    }

    /** Selects an entry of one of the window's combos, as a user's choice. */
    static void select(TorveRixUI ui, String combo, String item, Answer... answers) throws Exception {
        JComboBox<?> c = get(ui, combo);
        run(() -> c.setSelectedItem(item), answers);
    }

    /** Chooses an entry of the setup list. */
    static void selectSetup(TorveRixUI ui, int index, Answer... answers) throws Exception {
        JList<?> list = get(ui, "jListSetupList");
        run(() -> list.setSelectedIndex(index), answers);
    }

    /** Sets one of the window's spinners, as a user's edit. */
    static void set(TorveRixUI ui, String spinner, Object value) throws Exception {
        JSpinner s = get(ui, spinner);
        run(() -> s.setValue(value));
    }

    static double value(TorveRixUI ui, String spinner) throws Exception {
        return ((Number) ((JSpinner) get(ui, spinner)).getValue()).doubleValue();
    }

    /** Types the text into one of the window's fields key by key: its key listeners hear each. */
    static void typeInto(TorveRixUI ui, String field, String text) throws Exception {
        JTextField f = get(ui, field);
        run(() -> {
            for (char c : text.toCharArray()) {
                KeyEvent e = new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
                for (KeyListener l : f.getKeyListeners()) l.keyTyped(e);
                f.replaceSelection(String.valueOf(c));
            }
        });
    }

    /** Reads the 212-byte setup record at the offset of a setup file. */
    static Setup record(File file, int offset) throws Exception {
        Setup s = new Setup();
        try (InputStream in = new FileInputStream(file)) {
            in.skip(offset);
            s.read(in);
        }
        return s;
    }

    /** Calls a no-argument method of the window. */
    static void call(Object ui, String method, Answer... answers) throws Exception {
        Method m = ui.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        run(() -> m.invoke(ui), answers);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object ui, String field) throws Exception {
        Field f = ui.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(ui);
    }

    static List<String> items(TorveRixUI ui, String combo) throws Exception {
        JComboBox<?> c = get(ui, combo);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < c.getItemCount(); i++) items.add(c.getItemAt(i).toString());
        return items;
    }

    static void close(TorveRixUI ui) throws Exception {
        if (ui != null) SwingUtilities.invokeAndWait(ui::dispose);
        // The window saves TorveRix.dat on its closed event, which dispose only queues.
        SwingUtilities.invokeAndWait(() -> { });
        System.setOut(OUT);
        System.setErr(ERR);
    }

    /** Copies the stand-in installation, with its executables, into dir. */
    static File copyStubs(File dir) throws Exception {
        Path from = new File(System.getProperty("project.root"), "stubs/viper").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Files.copy(p, dir.toPath().resolve(from.relativize(p).toString()),
                        StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return dir;
    }

    /** Saves a TorveRix.dat that holds each installation under its folder's name. */
    static void saveDat(String options, String lapMan, File... installations) throws Exception {
        ViperInstallations v = new ViperInstallations();
        for (File f : installations) v.installationList.put(f.getName(), new ViperInstallation(f.getPath(), f.getName()));
        v.commandLineOptions = options;
        v.lapManLocation = lapMan;
        v.saveToDat();
    }

    /** Waits for the stand-ins' log in the installation to hold the line. */
    static void waitForLog(File installation, String line) throws Exception {
        File log = new File(installation, "stubs.log");
        for (int i = 0; i < 100; i++) {
            if (log.exists() && Files.readAllLines(log.toPath()).contains(line)) return;
            Thread.sleep(50);
        }
        fail("stubs.log has no line " + line + ": " + (log.exists() ? Files.readAllLines(log.toPath()) : "none"));
    }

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

    private static <T> T find(Container c, Class<T> type) {
        List<T> found = all(c, type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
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
                // Only the program's Runtime.exit on the event thread is trapped, not the test
                // runner's own.
                if (SwingUtilities.isEventDispatchThread()) for (StackTraceElement e : new Throwable().getStackTrace()) {
                    if (e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit"))
                        throw new SecurityException("exit " + status);
                }
            }
        });
    }
}
