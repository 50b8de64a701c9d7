/*
 * Exercises the Earn tab after AppRun brings up the main screen: daily check-in and its countdown,
 * offerwall cards with their one-time info dialogs, the rewarded video, the VPN and emulator
 * gates, invite, support and the tour's steps on this tab. Views are found through EarnFragment's
 * shared instance, not the activity, as the same ids appear on other tabs. Results are read from
 * SERVER's account record, Robolectric's toast and dialog shadows and started activities, with
 * settle and waitFor moving time on. The main field holds each test's activity.
 */
package com.sollaren.mobskin.earn;

import static com.sollaren.mobskin.AppRun.SERVER;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.privinex.sdk.ui.OffersActivity;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.MainScreenTest;
import com.sollaren.mobskin.ResourceIds;
import com.sollaren.mobskin.device.EmulatorDetector;
import com.sollaren.mobskin.help.SupportActivity;
import com.sollaren.mobskin.login.MessageDialog;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.mobskin.user.InviteDialog;
import com.sollaren.skinlion.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.offerwall.OfferWall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Earn tab's jobs, from the app's start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class EarnTest {

    /**
     * Same order as the dialog classes in the info-dialog test and the wall names in
     * skipInfoDialogs.
     */
    private static final int[] CARDS = {R.id.earnFyber, R.id.earnTapjoy, R.id.earnSeldaRa, R.id.earnAdscend, R.id.earnAyet, R.id.earnAdGate};

    private MainActivity main;

    @After
    public void closeApp() {
        AppRun.closeAll();
    }

    /** A view of this tab (ids such as progressBar recur on other tabs). */
    private static <T extends View> T view(int id) {
        // requireView throws if the fragment's view has not been created.
        return EarnFragment.Companion.getInstance().requireView().findViewById(id);
    }

    private static void tap(int id) {
        view(id).performClick();
    }

    /** Runs the app for a second, which the server replacement needs to answer. */
    private static void settle() {
        AppRun.settle(1000);
    }

    private static String bottomMessage() {
        Toast toast = ShadowToast.getLatestToast();
        // Messages are custom toasts whose text is in bottomMessageText; null while no toast has
        // been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.bottomMessageText)).getText().toString();
    }

    private static void waitForMessages(int count) {
        // The count covers every toast of this test, so callers pass a running total, not a
        // difference.
        waitFor(() -> ShadowToast.shownToastCount() == count);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void skipInfoDialogs() {
        // Sets each wall's key, e.g. FYBER_INFO_DIALOG, to false so card taps skip the info
        // dialog; apply writes in the background, but reads from the same preferences see the
        // change at once.
        SharedPreferences.Editor prefs = EarnFragment.Companion.getInstance().getPreferences().edit();
        for (String wall : new String[] {"FYBER", "TAPJOY", "SELDARA", "ADSCEND", "AYET", "ADGATE"}) {
            prefs.putBoolean(wall + "_INFO_DIALOG", false);
        }
        prefs.apply();
    }

    @Test
    public void dailyCheckInAddsTheRewardAndStartsTheCountdown() {
        main = AppRun.mainScreen("tearn-checkin@example.com", "Checker");
        long points = SERVER.account("tearn-checkin@example.com").get("points").getAsLong();
        View button = view(R.id.earnDailyReward);
        TextView timer = view(R.id.earnDailyRewardTimer);
        assertTrue(button.isEnabled());

        // SERVER adds 25 points, the button is disabled and dimmed to alpha 0.25, and the
        // countdown begins just under 24 hours.
        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals(main.getString(R.string.earn_check_in_ok), dialogText(R.id.text));
        assertEquals(points + 25, SERVER.account("tearn-checkin@example.com").get("points").getAsLong());
        assertFalse(button.isEnabled());
        assertEquals(0.25f, button.getAlpha(), 0f);
        waitFor(() -> timer.getText().toString().startsWith("23h 59m"));
    }

    @Test
    public void secondCheckInOfTheDayIsRefusedAndTheNextStartCountsDown() {
        main = AppRun.mainScreen("tearn-refused@example.com", "Refused");
        String id = SERVER.account("tearn-refused@example.com").get("id").getAsString();
        // The account checks in elsewhere (as from another device) while this screen still offers it.
        EarnFragment.Companion.getInstance().getApiService().getDailyCheckIn().toBlocking().first();
        long points = SERVER.account("tearn-refused@example.com").get("points").getAsLong();

        tap(R.id.earnDailyReward);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // The refusal text is formatted with the display name and the account id.
        assertEquals(main.getString(R.string.earn_check_in_error, "Refused", id), dialogText(R.id.text));
        assertEquals(points, SERVER.account("tearn-refused@example.com").get("points").getAsLong());
        assertFalse(view(R.id.earnDailyReward).isEnabled());

        // After a restart the countdown reflects the earlier check-in, and the button starts
        // disabled.
        AppRun.closeAll();
        main = AppRun.next(AppRun.next(AppRun.launch(), ValidateActivity.class), MainActivity.class);
        TextView timer = view(R.id.earnDailyRewardTimer);
        waitFor(() -> timer.getText().toString().startsWith("23h 59m"));
        assertFalse(view(R.id.earnDailyReward).isEnabled());
    }

    @Test
    public void checkInRefusedAfterTheAppIsLeftTouchesNoView() {
        main = AppRun.mainScreen("tearn-left@example.com", "Left");
        EarnFragment.Companion.getInstance().getApiService().getDailyCheckIn().toBlocking().first();
        // what a callback throws goes to the main thread's handler, which on a phone ends the app
        List<Throwable> crashes = new ArrayList<>();
        // The main thread's handler is swapped for one that collects, and restored in finally
        // whatever happens.
        Thread ui = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = ui.getUncaughtExceptionHandler();
        ui.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the server answers only once the tap's screen is gone
            synchronized (SERVER) {
                tap(R.id.earnDailyReward);
                AppRun.closeAll();
            }
            // The check-in's answer arrives during this second, after the screen is closed; no
            // callback may throw.
            settle();
        } finally {
            ui.setUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void rewardedVideoAsksTapjoysVideoPlacement() {
        main = AppRun.mainScreen("tearn-video@example.com", "Video");
        tap(R.id.earnWatchVideo);
        settle();
        // Shown for the request, hidden by the placement's callback (its stand-in has no video): no message.
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
        assertNull(bottomMessage());
    }

    @Test
    public void eachOfferwallCardShowsItsOwnInfoDialogOnceThenItsWall() {
        main = AppRun.mainScreen("tearn-walls@example.com", "Walls");
        Class<?>[] dialogs = {FyberDialog.class, TapjoyDialog.class, SeldaRaDialog.class, AdscendDialog.class, AyetDialog.class, AdGateDialog.class};
        // Each tap must open that card's own dialog class; showAgainLayout turns the dialog off
        // for later taps, then OK goes on to the wall.
        for (int i = 0; i < CARDS.length; i++) {
            tap(CARDS[i]);
            Dialog info = ShadowDialog.getLatestDialog();
            assertEquals(dialogs[i], info.getClass());
            info.findViewById(R.id.showAgainLayout).performClick();
            info.findViewById(R.id.okButton).performClick();
        }
        // Fyber's and ayeT's walls (stand-ins) have nothing to show; the others are their SDKs' tests.
        waitForMessages(2);
        assertEquals(main.getString(R.string.earn_offerwall_not_available), bottomMessage());

        // The second round opens no new dialog, and the same two walls add two more toasts, four
        // in all.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int card : CARDS) {
            tap(card);
        }
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        waitForMessages(4);
    }

    @Test
    public void vpnBlockedUserGetsNoWallAndNoVideoAndRepeatedVideoTapsAreDropped() {
        main = AppRun.mainScreen("tearn-vpn@example.com", "Vpn");
        // With the dialogs skipped, each tap meets the block directly: one toast per card, six in
        // all, and no activity started.
        skipInfoDialogs();
        for (int i = 0; i < CARDS.length; i++) {
            tap(CARDS[i]);
            waitForMessages(i + 1);
            assertEquals(main.getString(R.string.earn_offerwall_not_available), bottomMessage());
        }
        assertNull(shadowOf(main).getNextStartedActivity());

        // The card and its button, tapped in a row, give one toast between them: the second tap is
        // dropped, and settling keeps the count at 7.
        tap(R.id.earnWatchVideo);
        tap(R.id.earnWatchVideoButton);
        waitForMessages(7);
        settle();
        assertEquals(7, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.earn_video_not_available), bottomMessage());
        // Once the first has been handled, a new tap is accepted again and gives toast 8.
        tap(R.id.earnWatchVideoButton);
        waitForMessages(8);
    }

    @Test
    public void emulatorGetsNoVideoNorFyberTapjoySeldaRaAyetWallsButAdscendAndAdGate() {
        main = AppRun.mainScreen("tearn-emulator@example.com", "Emulator");
        skipInfoDialogs();
        // Not an emulator at first; an emulator-style Build fingerprint makes EmulatorDetector
        // report one.
        assertFalse(EmulatorDetector.isEmulator());
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:15/AE3A.240806.005/1:userdebug/dev-keys");

        // These four cards each show the no-emulators message, toasts 1 to 4; the video then gives
        // toast 5.
        int[] gated = {R.id.earnFyber, R.id.earnTapjoy, R.id.earnSeldaRa, R.id.earnAyet};
        for (int i = 0; i < gated.length; i++) {
            tap(gated[i]);
            waitForMessages(i + 1);
            assertEquals(main.getString(R.string.earn_no_emulators), bottomMessage());
        }
        tap(R.id.earnWatchVideo);
        waitForMessages(5);
        assertEquals(main.getString(R.string.earn_video_not_available), bottomMessage());

        tap(R.id.earnAdscend);
        // Adscend opens OffersActivity; AdGate puts a new WebView into OfferWall.offerWallView,
        // detected by comparing with the one before.
        AppRun.next(main, OffersActivity.class);
        WebView before = OfferWall.offerWallView;
        tap(R.id.earnAdGate);
        waitFor(() -> OfferWall.offerWallView != null && OfferWall.offerWallView != before);
        // Neither of the two allowed walls adds a toast.
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void inviteShowsTheCodeAndTheReward() {
        main = AppRun.mainScreen("tearn-invite@example.com", "Inviter");
        tap(R.id.earnInvite);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteDialog);
        // The code must equal the account's inviteCode on SERVER and the reward must read 50.
        assertEquals(SERVER.account("tearn-invite@example.com").get("inviteCode").getAsString(), dialogText(ResourceIds.inviteCode));
        assertEquals("50", dialogText(ResourceIds.invitationPoints));
    }

    @Test
    public void supportCardOpensSupport() {
        main = AppRun.mainScreen("tearn-support@example.com", "Support");
        tap(R.id.supportCard);
        AppRun.next(main, SupportActivity.class);
    }

    private String spotlightText(int line) {
        View overlay = MainScreenTest.overlay(main);
        return overlay == null ? null : ((TextView) ((ViewGroup) ((ViewGroup) overlay).getChildAt(0)).getChildAt(line)).getText().toString();
    }

    private void nextSpotlight() {
        // A click moves to the next spotlight; the second of idling gives it time to show.
        if (MainScreenTest.overlay(main) != null) {
            MainScreenTest.overlay(main).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tourHighlightsTheOfferwallsThenTheVideoOnThisTab() {
        main = AppRun.mainScreen("tearn-tour@example.com", "Tour");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // Steps on for at most 30 spotlights until the title reads Offerwalls.
        for (int i = 0; i < 30 && !"Offerwalls".equals(spotlightText(0)); i++) {
            nextSpotlight();
        }
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        // The offerwalls spotlight is on pager page 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.getString(R.string.app_tour_offerwalls_desc), spotlightText(1));
        nextSpotlight();
        // Next the video is highlighted under the earn_watch_video title, and after it the tour
        // moves on to the feed page, 3.
        assertEquals(main.getString(R.string.earn_watch_video), spotlightText(0));
        nextSpotlight();
        assertEquals(3, pager.getCurrentItem());
    }
}
