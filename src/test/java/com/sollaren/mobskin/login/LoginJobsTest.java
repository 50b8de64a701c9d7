/*
 * Drives sign-in and registration end to end under Robolectric: each test starts the launcher
 * through the AppRun helpers, signs in with an account the test server knows or creates, and
 * checks the screens opened, the dialogs and toasts shown and what the server recorded. The app
 * and the assertions share the "MOBSKIN" preferences, which carry the device id, the update key
 * and the login state. Some tests hold the SERVER monitor so its dispatcher thread blocks,
 * freezing the reply while the test acts on the validation screen. Every test ends with
 * AppRun.closeAll so the next one starts without open activities.
 */
package com.sollaren.mobskin.login;

import static com.sollaren.mobskin.AppRun.SERVER;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.update.UpdateDialog;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Locale;

/** Sign-in and registration (issue 4), from the launcher activity against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The Robolectric application; its shadow's queue of started activities is how the tests see
     * what the app opened.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The preferences file the app itself writes, so values seeded here are what the next launch
     * reads.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MOBSKIN", Context.MODE_PRIVATE);

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void googleSignInSavesTheAccountAndOpensValidationWhileACancelLeavesTheForm() {
        LoginActivity login = AppRun.launch();
        // The sign-in button is only used once the form is shown; before that the click would not
        // start the chooser.
        waitFor(() -> login.findViewById(R.id.signInContent).getVisibility() == View.VISIBLE);
        login.findViewById(R.id.signInButton).performClick();
        // The chooser is started for a result, and its intent is needed to hand a result back to
        // the login screen.
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        // Pops one queued start so the null check after the cancel only sees starts caused by the
        // cancel itself.
        shadowOf(app).getNextStartedActivity();
        // A canceled result with no data must keep the login screen open and start nothing.
        shadowOf(login).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Signing in with a null display name; the stored user gets "Unnamed" in its place.
        ValidateActivity validate = AppRun.signIn(login, "signin-noname@example.com", null);
        assertEquals("Unnamed", validate.getMUserManager().getUser().getDisplayName());
        assertEquals("signin-noname@example.com", validate.getMUserManager().getUser().getEmail());
    }

    @Test
    public void serverLoginSendsAccountAndDeviceThenLoadsTheValuesAndOpensMain() {
        // This overload launches the login screen itself; next waits for MainActivity to be
        // started from validation.
        ValidateActivity validate = AppRun.signIn("login-known@example.com", "Known Again");
        MainActivity main = AppRun.next(validate, MainActivity.class);

        JsonObject account = SERVER.account("login-known@example.com");
        assertEquals("Known Again", account.get("displayName").getAsString());
        // The account's "country" holds the device language code, not a region.
        assertEquals(Locale.getDefault().getLanguage(), account.get("country").getAsString());
        // The device id the app saved in preferences must be one of the account's registered
        // devices.
        assertTrue(account.getAsJsonArray("devices").contains(new JsonPrimitive(prefs.getString("DEVICE_ID", null))));
        assertEquals(50, validate.getMUserManager().getInviteReward());
        assertTrue(validate.getLoginPreference().isLoggedIn());
        // The default is true, so only an extra explicitly set to false passes: a known account is
        // a login, not a registration.
        assertFalse(main.getIntent().getBooleanExtra("register", true));
    }

    @Test
    public void registrationSendsTheTypedInviteCodeInCapitalsAndTellsMain() {
        ValidateActivity validate;
        // While the test holds the server it answers nothing: the code is typed before the login reply.
        synchronized (SERVER) {
            validate = AppRun.signIn("typed-invite@example.com", "Typed");
            // A BLOCKED thread named HTTP-Dispatcher means the login request has arrived and waits
            // on the held monitor, so the invite code below is typed before any reply.
            waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("HTTP-Dispatcher") && t.getState() == Thread.State.BLOCKED));
            ((EditText) validate.findViewById(R.id.inviteCodeEditText)).setText("login01");
            validate.findViewById(R.id.registerButton).performClick();
        }
        // Leaving the synchronized block releases the server, which then answers the pending login
        // and the registration.
        MainActivity main = AppRun.next(validate, MainActivity.class);

        assertEquals(1, SERVER.account("login-inviter@example.com").get("totalInvited").getAsInt());
        // Defaults of false here, so a missing extra fails the assertion.
        assertTrue(main.getIntent().getBooleanExtra("register", false));
        assertTrue(main.getIntent().getBooleanExtra("registeredWithInvitation", false));
    }

    @Test
    public void screenClosedWhileTheRegistrationIsPendingOpensNothing() {
        synchronized (SERVER) {
            ValidateActivity validate = AppRun.signIn("typed-gone@example.com", "Gone");
            waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("HTTP-Dispatcher") && t.getState() == Thread.State.BLOCKED));
            validate.findViewById(R.id.registerButton).performClick();
            // The screens close while the registration reply is still held by the server lock.
            AppRun.closeAll();
        }
        // Gives the released replies time to arrive; anything they started would show up in the
        // queue checked next.
        AppRun.settle(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndTheFormInsteadOfSilentSignIn() {
        // A first full sign-in leaves a logged-in account, so the next launch would normally sign
        // in silently.
        AppRun.mainScreen("update-prompt@example.com", "Update");
        AppRun.closeAll();
        // A small stored update value; the launcher is expected to replace it with a larger one,
        // checked below.
        prefs.edit().putLong("UPDATE_KEY", 1).commit();
        // Drains every start left from the first run so the later null check only sees starts from
        // the new launch.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen started (the notification permission request)
        }

        LoginActivity login = AppRun.launch();
        // The update dialog appears in place of the silent sign-in.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals(View.VISIBLE, login.findViewById(R.id.signInContent).getVisibility());
        // No activity is started while the update prompt and the form are shown.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(prefs.getLong("UPDATE_KEY", 0) > 1);

        // The update button opens a VIEW intent on the store page for this app's own package name.
        ShadowDialog.getLatestDialog().findViewById(R.id.updateButton).performClick();
        Intent store = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void legalLinksOpenTheirPagesInWebActivity() {
        LoginActivity login = AppRun.launch();

        login.findViewById(R.id.privacyPolicy).performClick();
        // next waits for a WebActivity started from the login screen and returns it.
        WebActivity privacy = AppRun.next(login, WebActivity.class);
        assertEquals("https://legal.example/privacy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        login.findViewById(R.id.termsAndConditions).performClick();
        WebActivity terms = AppRun.next(login, WebActivity.class);
        assertEquals("https://legal.example/terms.html", shadowOf(terms.webView).getLastLoadedUrl());
    }

    @Test
    public void reloginRequestShowsTheFormWithTheSessionExpiredToast() {
        // The relogin extra key comes from the companion object, so the test uses the same key the
        // activity reads.
        Intent relogin = new Intent(app, LoginActivity.class).putExtra(LoginActivity.Companion.getExtraRelogin(), true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, relogin).setup().get();

        // The toast is shown during creation, so it is checked before waiting for the form.
        assertEquals(app.getString(R.string.login_session_expired), ShadowToast.getTextOfLatestToast());
        waitFor(() -> login.findViewById(R.id.signInContent).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loginErrorsShowTheirMessagesAndLeadBackToTheForm() {
        // A device id seeded before any sign-in; with this id the sign-ins below are refused, each
        // with its own message.
        installedOn("device-full");
        AppRun.signIn("dan@example.com", "Dan");
        assertEquals(app.getString(R.string.login_banned), closeMessage());
        // The extra token argument selects a stale token, which the server answers as an expired
        // session.
        AppRun.signIn(AppRun.launch(), "login-known@example.com", "Known", "google-stale");
        assertEquals(app.getString(R.string.login_session_expired), closeMessage());
        AppRun.signIn("login-known@example.com", "Known");
        assertEquals(app.getString(R.string.login_max_registrations_reached), closeMessage());
        // a new account on this device is refused at registration
        AppRun.signIn("full-new@example.com", "Full New");
        assertEquals(app.getString(R.string.register_max_ip), closeMessage());
        assertNull(SERVER.account("full-new@example.com"));
    }

    @Test
    public void registrationErrorsShowTheirMessagesAndLeadBackToTheForm() {
        installedOn("device-dan");
        AppRun.signIn("banned-phone@example.com", "Banned Phone");
        assertEquals(app.getString(R.string.login_banned), closeMessage());
        // A null token makes registration fail with the generic register error.
        AppRun.signIn(AppRun.launch(), "no-token@example.com", "No Token", null);
        assertEquals(app.getString(R.string.register_error), closeMessage());
    }

    @Test
    public void unreachableServerShowsTheConnectionMessage() throws Exception {
        // Kept so the finally block can restore the real server address.
        String url = System.getProperty("mobskin.api.url");
        // Binding port 0 takes a free port; closing the socket leaves a URL with nothing
        // listening, so the connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("mobskin.api.url", "http://localhost:" + closed.getLocalPort() + "/");
        }
        try {
            AppRun.signIn("offline@example.com", "Offline");
            // The connection message is checked as literal text, not as a string resource.
            assertEquals("Problem with connecting to server, please check your connection.", closeMessage());
        } finally {
            // Restored even when the assertion fails, so later tests reach the test server again.
            System.setProperty("mobskin.api.url", url);
        }
    }

    /** This install's device id, as if the app had made it on that phone. */
    private void installedOn(String deviceId) {
        // commit writes synchronously, so the id is stored before the next launch reads it.
        prefs.edit().putString("DEVICE_ID", deviceId).commit();
    }

    /** Waits for the validation screen's message, closes it as the user does and checks that the form opens. */
    private String closeMessage() {
        // Polls until the latest dialog exists and is showing, since the error arrives
        // asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message dialog exposes its text view directly; the cast assumes the error dialog is
        // a MessageDialog.
        String message = ((MessageDialog) dialog).message.getText().toString();
        dialog.dismiss();
        // Running the main looper lets the dismiss handling start the login screen before the
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the message must lead back to the sign-in form.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return message;
    }
}
