package com.sollaren.mobskin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInStandIn;
import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.skinlion.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Runs the app as Android starts it (the manifest's launcher activity, the real Application),
 * against the server replacement started once in this JVM, and follows it screen by screen.
 */
public final class AppRun {

    /**
     * Started when AppRun is loaded, so one server serves every test in the JVM. The API URL
     * property is set before any test here launches the app.
     */
    public static final AppServer SERVER = start();

    private AppRun() {
    }

    private static AppServer start() {
        try {
            // Port 0 takes any free port, and baseUrl carries the port chosen.
            AppServer server = AppServer.start(0);
            System.setProperty("mobskin.api.url", server.baseUrl());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, while the app's background work goes on. */
    public static void waitFor(BooleanSupplier condition) {
        // A 20-second wall-clock limit. Between polls the thread sleeps 20 ms so the app's
        // background threads can progress, while idle() runs only the main looper.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the app for that long, as the server replacement's answers and the app's own delays need. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Goes through waitFor so the main looper keeps running during the wait.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The launcher activity, created through the manifest (notifications already allowed). */
    public static LoginActivity launch() {
        // granted, as on a phone where the user allowed notifications before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.sollaren.skinlion.android", LoginActivity.class.getName());
        return open(Robolectric.buildActivity(LoginActivity.class, launcher).setup());
    }

    /** Waits for the next activity intent that the app starts. */
    public static Intent started() {
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda keep what it polled. getNextStartedActivity takes the
        // intent off the list, so each start is returned only once.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the activity that {@code from} starts next and creates it from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = started();
        // Fails if the app started a different activity, naming both the screen and the intent.
        if (!type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError(from + " started " + started);
        }
        return open(Robolectric.buildActivity(type, started).setup());
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private static Object application;

    private static <T extends Activity> T open(ActivityController<T> controller) {
        // Robolectric gives each test a new Application. When it changes, the previous test's
        // controllers are dropped rather than stepped again.
        if (application != RuntimeEnvironment.getApplication()) {
            OPEN.clear();
            application = RuntimeEnvironment.getApplication();
        }
        OPEN.add(controller);
        return controller.get();
    }

    /** Comes back to that screen as Android does when the one opened over it closes: stopped under it, then restarted. */
    public static void backTo(Activity screen) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == screen) {
                // Only the controller of that screen is stepped. The others stay as they are.
                controller.pause().stop().restart().resume();
            }
        }
    }

    /** Destroys every screen opened so far, as leaving the app does. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            // In opening order.
            controller.pause().stop().destroy();
        }
        OPEN.clear();
        // Runs the work posted during destroy before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on that refresh layout, as the gesture ends. */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reads the private field the app's listener was set into and calls it directly, with no
        // touch gesture. Renaming the field in the library breaks this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The text of the TextView with that id on the screen or under the view. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at that position of the list with that id, scrolled into view and bound. */
    public static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Null until a layout pass binds the row. waitFor runs the looper until that happens.
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** Signs in from the form with the account the Google sign-in stand-in returns (token "google-" + name part). */
    public static ValidateActivity signIn(String email, String name) {
        return signIn(launch(), email, name);
    }

    /** Signs in from the form of the launcher activity that is open. */
    public static ValidateActivity signIn(LoginActivity login, String email, String name) {
        return signIn(login, email, name, "google-" + email.substring(0, email.indexOf('@')));
    }

    /** The same with the ID token that the Google account gives (null: none). */
    public static ValidateActivity signIn(LoginActivity login, String email, String name, String idToken) {
        GoogleSignInStandIn.setAccount(email, name, idToken, null, null);
        View button = login.findViewById(R.id.signInButton);
        // The click waits until the sign-in content is visible.
        waitFor(() -> login.findViewById(R.id.signInContent).getVisibility() == View.VISIBLE);
        button.performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // The same start is also recorded on the application. Taking it off here makes next()
        // below see the ValidateActivity start instead.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        return next(login, ValidateActivity.class);
    }

    /** A signed-in user on the main screen: a new account is registered on its first sign-in. */
    public static MainActivity mainScreen(String email, String name) {
        return next(signIn(email, name), MainActivity.class);
    }
}
