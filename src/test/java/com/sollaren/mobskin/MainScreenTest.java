/*
 * Drives the main screen in Robolectric through AppRun, which launches the app, signs an account
 * in against SERVER and hands back the MainActivity. Each test checks one behaviour: tab
 * navigation, back-to-exit, server messages, the first-run tour, the review prompt and the SDK
 * sessions keyed to the user id. Time passes by idling the main Looper, and results are read from
 * Robolectric shadows (toasts, dialogs, logs, process kill) or from the account record SERVER
 * keeps. Tests that restart the app call AppRun.closeAll and then start(), which follows the
 * launcher through to the main screen again. The public helpers overlay and idleFor are shared
 * with EarnTest.
 */
package com.sollaren.mobskin;

import static com.sollaren.mobskin.AppRun.SERVER;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ayetstudios.publishersdk.AyetSdk;
import com.fyber.Fyber;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.login.MessageDialog;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.mobskin.util.CustomViewDialog;
import com.sollaren.skinlion.android.R;
import com.tapjoy.Tapjoy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.AdController;
import app.ads.PlayerConfig;
import hotchemi.android.rate.AppRate;

/** The main screen's own jobs (issue 5), from the launcher, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit runs this after every test, failed or not, so each test opens its own app through
     * AppRun.
     */
    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void navigationPagerAndPageEventsSelectTheSameTab() {
        MainActivity main = AppRun.mainScreen("tmain-tabs@example.com", "Tabs");
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        BottomNavigationView navigation = main.findViewById(R.id.navigationMenu);
        // Listed in pager order, so a click on items[page] must select page index page: skins 0,
        // profile 1, monetization 2, feed 3, settings 4.
        int[] items = {R.id.action_skins, R.id.action_profile, R.id.action_monetization, R.id.action_feed, R.id.action_settings};

        for (int page = 0; page < items.length; page++) {
            main.findViewById(items[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // The reverse direction: moving the pager must move the navigation selection as well.
        pager.setCurrentItem(0);
        assertEquals(R.id.action_skins, navigation.getSelectedItemId());
        // the profile's rewards button asks for the earn page through the bus
        main.findViewById(R.id.rewards_button).performClick();
        // The switch to the earn page does not happen within the click, so the test waits for page
        // 2 instead of asserting at once.
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(R.id.action_monetization, navigation.getSelectedItemId());
    }

    @Test
    public void backTwiceWithin1800MillisecondsEndsTheApp() {
        MainActivity main = AppRun.mainScreen("tmain-back@example.com", "Back");
        String again = main.getString(R.string.main_press_back_again_to_exit);

        // A first press only shows the press-again toast.
        main.onBackPressed();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        // 1900 ms of looper time pass before the next press, so that press counts as a first one
        // again: a second toast, and the process lives on.
        idleFor(1900);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Pressed straight after the previous press, this one kills the app's own process, which
        // ShadowProcess records without ending the test JVM.
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void serverMessagePopsUpOnceAndNotAfterItIsDismissed() {
        String email = "tmain-messages@example.com";
        AppRun.mainScreen(email, "Messages");
        // a registration shows the tour offer instead
        assertTrue(messageDialogs().isEmpty());
        AppRun.closeAll();

        // The second start signs the saved account in, and this time the server's message shows as
        // exactly one dialog.
        start();
        waitFor(() -> messageDialogs().size() == 1);
        assertEquals("New skins were added to the shop.", text(messageDialogs().get(0)));
        // The third start below must show no dialog after this dismissal.
        messageDialogs().get(0).dismiss();
        AppRun.closeAll();

        // dismissed: the next start shows it no more
        MainActivity main = start();
        TextView name = main.findViewById(R.id.user_displayname);
        // The display name proves the user data has loaded; the extra second gives a message
        // dialog time to appear before its absence is checked.
        waitFor(() -> "Messages".contentEquals(name.getText()));
        idleFor(1000);
        assertTrue(messageDialogs().isEmpty());
    }

    @Test
    public void tourAfterRegistrationVisitsProfileSkinsEarnFeedAndIsRecordedByTheServer() {
        String email = "tmain-tour@example.com";
        MainActivity main = AppRun.mainScreen(email, "Tour");
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        // After a registration the latest dialog is the tour offer, and SERVER's appTour flag for
        // the account is still false.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof CustomViewDialog && offer.isShowing());
        assertFalse(SERVER.account(email).get("appTour").getAsBoolean());

        offer.findViewById(R.id.button_positive).performClick();
        assertFalse(offer.isShowing());
        List<Integer> pages = new ArrayList<>();
        View seen = null;
        // Each round advances 200 ms, notes the pager page once per new overlay view and clicks
        // the overlay on; it stops once SERVER records appTour or after 80 rounds, 16 seconds of
        // looper time.
        for (int i = 0; i < 80 && !SERVER.account(email).get("appTour").getAsBoolean(); i++) {
            idleFor(200);
            View overlay = overlay(main);
            if (overlay != null && overlay != seen) {
                pages.add(pager.getCurrentItem());
                seen = overlay;
            }
            if (overlay != null) {
                overlay.performClick();
            }
        }
        assertTrue(SERVER.account(email).get("appTour").getAsBoolean());
        // Overlays appeared on profile (1), skins (0), earn (2) and feed (3) in that order, and
        // the tour leaves the pager back on profile.
        assertEquals(Arrays.asList(1, 0, 2, 3), pages);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void skippingTheTourOfferOnlyClosesIt() {
        String email = "tmain-skip@example.com";
        MainActivity main = AppRun.mainScreen(email, "Skip");
        Dialog offer = ShadowDialog.getLatestDialog();

        // The neutral button declines the offer; two idle seconds give a delayed tour a chance to
        // show before the checks.
        offer.findViewById(R.id.button_neutral).performClick();
        idleFor(2000);
        assertFalse(offer.isShowing());
        assertNull(overlay(main));
        assertFalse(SERVER.account(email).get("appTour").getAsBoolean());
    }

    @Test
    public void thirdStartAsksForTheInAppReviewAndItsFailureLeavesThePromptDue() throws Exception {
        String email = "tmain-rate@example.com";
        // The first start is the registration; the second, below, must not yet launch the review
        // flow.
        AppRun.mainScreen(email, "Rate");
        AppRun.closeAll();
        start();
        idleFor(100);
        assertFalse(logged("[Rate] Conditions meet"));
        AppRun.closeAll();

        // Only on the third start are the review conditions met.
        MainActivity third = start();
        // no Play Store here: the review request fails, and only the log says so
        waitFor(() -> logged("AppRate. Conditions meet! Request: false"));
        assertTrue(logged("[Rate] Conditions meet, launching flow."));
        // Since the request failed, AppRate still reports the rate prompt as due.
        assertTrue(AppRate.with(third).shouldShowRateDialog());
    }

    @Test
    public void sdkSessionsStartWithTheSignedInUsersId() throws Exception {
        String email = "tmain-sdk@example.com";
        MainActivity main = AppRun.mainScreen(email, "Sdk");
        String id = SERVER.account(email).get("id").getAsString();
        assertEquals(id, main.getMUserManager().getUser().getId());

        // kept reads private fields by reflection: the player id in AdController's config, a
        // static userId on AyetSdk, and the userId of the object Fyber keeps in its static started
        // field.
        assertEquals(id, ((PlayerConfig) kept(AdController.getInstance(), "config")).params.get("playerid"));
        assertEquals(id, kept(AyetSdk.class, "userId"));
        assertEquals(id, kept(kept(Fyber.class, "started"), "userId"));
        // The signed-in session subscribes to both topics, among any others.
        assertTrue(((java.util.Set<?>) kept(FirebaseMessaging.getInstance(), "topics")).containsAll(Arrays.asList("other", "gamers")));
        // the Tapjoy stand-in cannot connect; a successful connect sets the user id
        main.onConnectSuccess();
        assertEquals(id, kept(Tapjoy.class, "userId"));
    }

    // ---- following the app ----

    /** A later start of the app: the launcher signs the saved account in silently. */
    private static MainActivity start() {
        // Follows the activities in turn: the launcher's login screen hands over to
        // ValidateActivity, which hands over to MainActivity, with no sign-in input.
        LoginActivity login = AppRun.launch();
        return AppRun.next(AppRun.next(login, ValidateActivity.class), MainActivity.class);
    }

    /**
     * Only dialogs still showing count, so a dismissed MessageDialog drops out although
     * Robolectric keeps it among the shown dialogs.
     */
    private static List<MessageDialog> messageDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog && d.isShowing())
                .map(d -> (MessageDialog) d).collect(Collectors.toList());
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }

    /** The spotlight overlay laid over the activity, if one is showing. */
    public static View overlay(Activity activity) {
        // Only the direct children of the window's decor view are searched, by class name, so an
        // overlay placed deeper is reported as null.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getName().equals("com.takusemba.spotlight.SpotlightView")) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    public static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs everything that falls due, so
        // delayed posts and timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean logged(String text) {
        // A substring match over every captured log message; entries with a null message are
        // skipped.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    /** What a stand-in (or the ad SDK's engine) kept of what it was given. */
    private static Object kept(Object owner, String field) throws ReflectiveOperationException {
        // A Class means a static field, read with a null receiver; any other object means a field
        // of its runtime class. getDeclaredField finds only fields declared on that exact class,
        // not inherited ones.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }
}
