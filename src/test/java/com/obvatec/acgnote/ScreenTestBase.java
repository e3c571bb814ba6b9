/*
 * Serves as the base for Robolectric screen tests that run the app against local in-memory
 * servers. Before each test it empties those servers and puts the app's static user and sync state
 * back to a fresh start. Its helpers launch an activity, or follow the one an activity started,
 * and then call settle. Settle waits until no app thread is working, so tests can assert on the
 * screen right away. click and texts find visible TextViews by their text, in tree order.
 */
package com.obvatec.acgnote;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvatec.acgnote.note.NoteSync;
import com.obvatec.acgnote.user.AccountUtils;
import com.obvatec.acgnote.user.LoginActivity;
import com.obvatec.acgnote.user.User;
import com.obvatec.acgnote.user.UserManager;
import com.obvatec.stubs.AppServers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens against the servers' stand-in, with the app's static state reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * logIn hashes this with AccountUtils before storing it, and tests type it into the password
     * fields.
     */
    protected static final String PASSWORD = "secret1";

    protected final Application app = RuntimeEnvironment.getApplication();
    protected AppServers servers;

    @Before
    public void resetApp() {
        // start gives the one server shared by all tests and starts it only on the first call, so
        // clear is what removes the previous test's users, notes, releases and feedback.
        servers = AppServers.start();
        servers.clear();
        // Nulling the UserManager instance and the NoteSync flags and listeners keeps a user or
        // sync left over from an earlier test out of the next one.
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NoteSync.class, "syncing", false);
        ((List<?>) ReflectionHelpers.getStaticField(NoteSync.class, "listeners")).clear();
        // Tests save and load the user under the same file name "user".
        LoginActivity.setUserFileName("user");
    }

    /** An account on the stand-in, saved as the logged-in user the way LoginTask saves it. */
    protected User logIn(String email, String name) {
        User user = new User();
        user.email = email;
        user.name = name;
        user.password = AccountUtils.encryptPassword(PASSWORD);
        // The server keeps the hashed value as this user's password, and the id it returns becomes
        // user.id.
        user.id = servers.addUser(email, user.password, name);
        UserManager.saveUser(app, "user", user);
        return user;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        // setup drives the activity through create, start and resume; settle then lets the
        // requests it started reply.
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue of started activities, so each
        // call follows the next one.
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    /** Lets the app's background requests finish and their replies land on the main thread. */
    protected static void settle() {
        // Ends once three passes in a row find no app thread working, or after 15 seconds of wall
        // time. Each pass advances the main looper by 100 ms, and any busy pass resets the count;
        // for example, busy, quiet, quiet, quiet returns after the fourth pass.
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = appThreadRunning() ? 0 : quiet + 1;
            try {
                // The short sleep gives background threads real time to run between checks.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean appThreadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // The current thread is skipped because its own stack holds this test class, which is
            // in com.obvatec.acgnote.
            for (StackTraceElement frame : entry.getKey() == Thread.currentThread() ? new StackTraceElement[0] : entry.getValue()) {
                String name = frame.getClassName();
                // Server threads in com.obvatec.stubs don't count, so only the app's own
                // background work keeps settle waiting.
                if (name.startsWith("com.obvatec.") && !name.startsWith("com.obvatec.stubs.")) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static Dialog dialog() {
        // The latest dialog may already be dismissed; this is null if no dialog was ever shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Every text that the latest dialog shows, one per line. */
    protected static String dialogText() {
        // Gives "" rather than failing when no dialog has been shown.
        return dialog() == null ? "" : texts(dialog().getWindow().getDecorView());
    }

    protected static void clickDialog(String label) {
        click(dialog().getWindow().getDecorView(), label);
    }

    protected static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return String.join("\n", texts);
    }

    /** Clicks the shown view whose text is the label, then lets what it started settle. */
    protected static void click(View root, String label) {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<>(), found);
        for (View view : found) {
            // Matches the whole text exactly and takes the first match in tree order; the cast
            // holds because collect adds only TextViews.
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
                settle();
                return;
            }
        }
        // The error lists every visible text so a failing test shows what the screen held.
        throw new AssertionError("no view labelled " + label + " in:\n" + texts(root));
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        // An invisible or gone view hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews and count here; hints are not read, so an empty
        // field adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }
}
