/*
 * Exercises the main screen's settings tab: each test signs in, opens the tab, works its switches,
 * dialogs and buttons, and checks the result on the test server, in the in-app user or
 * preferences, and on later screens. Several tests close the app and relaunch, passing through
 * validation straight to the main screen because the login is stored, to see that a setting
 * survives and that the newly shown fragment still sends requests. The hide-me test reads the feed
 * lists through FeedTabTest's row helper. The settings view is taken from the fragment's companion
 * instance, so the tab must be opened before its view is read.
 */
package com.sollaren.mobskin.settings;

import static com.sollaren.mobskin.AppRun.SERVER;
import static com.sollaren.mobskin.AppRun.waitFor;
import static com.sollaren.mobskin.feed.FeedTabTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.config.CookieStore;
import com.sollaren.mobskin.feed.FeedTabTest;
import com.sollaren.mobskin.gcm.MessageListenerServiceTest;
import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.util2.TradeUrlStore;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;

import vn.luongvo.widget.iosswitchview.SwitchView;

/** The settings tab (issue 10), from the launcher, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /**
     * A trade URL the dialog accepts; the test's other URL, on a different host, is refused.
     */
    private static final String TRADE_URL = "https://steamcommunity.com/tradeoffer/new/?partner=10&token=settings";

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void notificationsSwitchTurnsPushMessagesOffAndShowsTheStoredValue() {
        MainActivity main = AppRun.mainScreen("tmain-notify@example.com", "Notify");
        SwitchView notifications = showSettings(main).findViewById(R.id.settingsNotificationsCheckBox);
        // Notifications start switched on.
        assertTrue(notifications.isChecked());

        notifications.performClick();
        // With notifications off, a delivered push message yields null, which the test takes as no
        // notification shown.
        assertNull(MessageListenerServiceTest.deliver("type", "internal", "message", "Off"));
        AppRun.closeAll();
        // Relaunch: the launcher goes through validation to the main screen without the form,
        // because the login is stored.
        MainActivity again = AppRun.next(AppRun.next(AppRun.launch(), ValidateActivity.class), MainActivity.class);
        notifications = showSettings(again).findViewById(R.id.settingsNotificationsCheckBox);
        // The off state was stored and is shown after the restart.
        assertFalse(notifications.isChecked());
        notifications.performClick();
        assertNotNull(MessageListenerServiceTest.deliver("type", "internal", "message", "On"));
    }

    @Test
    public void tradeUrlDialogRefusesAWrongUrlAndSavesARightOneForTheSheets() {
        MainActivity main = AppRun.mainScreen("tmain-tradeurl@example.com", "TradeUrl");
        View settings = showSettings(main);

        // The "no trade URL" label opens the trade URL dialog.
        settings.findViewById(R.id.tvNoTradeUrl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.itemTradeUrl);
        field.setText("https://example.com/tradeoffer/new/?partner=10&token=x");
        dialog.findViewById(R.id.saveTradeUrl).performClick();
        // A wrong URL sets an error on the field and the dialog stays open.
        assertEquals(main.getString(R.string.exchange_item_trade_url_not_correct), field.getError().toString());
        assertTrue(dialog.isShowing());

        field.setText(TRADE_URL);
        dialog.findViewById(R.id.saveTradeUrl).performClick();
        // Lets the dialog's dismissal finish on the main looper before checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(TRADE_URL, ((TextView) settings.findViewById(R.id.settingsTradeUrl)).getText().toString());
        // The URL is stored in the app's shared preferences, where TradeUrlStore reads it.
        assertEquals(TRADE_URL, new TradeUrlStore(main.getSharedPreferences()).getTradeUrl());
    }

    @Test
    public void hideMeKeepsTheUserOutOfTheFeedListsUntilSwitchedBack() throws Exception {
        String email = "tmain-hide@example.com";
        MainActivity main = AppRun.mainScreen(email, "Hider");
        View feed = FeedTabTest.showFeed(main);
        // Before hiding, the user appears in the feed lists.
        assertTrue(names(feed, R.id.topEarnersTodayRecyclerView).contains("Hider"));
        assertTrue(names(feed, R.id.lastUsersTransactionsRecyclerView).contains("Hider"));
        SwitchView hide = showSettings(main).findViewById(R.id.settingsHideMeCheckBox);

        hide.performClick();
        // Waits for both the server account and the in-app user to show the hidden flag.
        waitFor(() -> SERVER.account(email).get("hideData").getAsBoolean() && main.getMUserManager().getUser().getHideData());
        // Pull-to-refresh makes the feed reload its lists with the new flag applied.
        AppRun.pull(feed.findViewById(R.id.swipeToRefresh));
        // The other lists are checked once today's list no longer shows the user.
        waitFor(() -> !names(feed, R.id.topEarnersTodayRecyclerView).contains("Hider"));
        assertFalse(names(feed, R.id.topEarnersWeeklyRecyclerView).contains("Hider"));
        assertFalse(names(feed, R.id.lastUsersTransactionsRecyclerView).contains("Hider"));

        hide.performClick();
        waitFor(() -> !SERVER.account(email).get("hideData").getAsBoolean() && !main.getMUserManager().getUser().getHideData());
    }

    @Test
    public void emailSubscriptionSwitchPostsTheChoiceAndTheUserFollows() {
        String email = "tmain-email@example.com";
        MainActivity main = AppRun.mainScreen(email, "Email");
        SwitchView subscribe = showSettings(main).findViewById(R.id.settingsEmailCheckBox);
        // Email subscription starts switched off.
        assertFalse(subscribe.isChecked());

        subscribe.performClick();
        waitFor(() -> SERVER.account(email).get("emailSubscription").getAsBoolean() && main.getMUserManager().getUser().isEmailSubscription());
        subscribe.performClick();
        waitFor(() -> !SERVER.account(email).get("emailSubscription").getAsBoolean() && !main.getMUserManager().getUser().isEmailSubscription());

        // the next start shows the same settings fragment again, and its switch still reaches the server
        AppRun.closeAll();
        MainActivity again = AppRun.next(AppRun.next(AppRun.launch(), ValidateActivity.class), MainActivity.class);
        ((SwitchView) showSettings(again).findViewById(R.id.settingsEmailCheckBox)).performClick();
        waitFor(() -> SERVER.account(email).get("emailSubscription").getAsBoolean());
    }

    @Test
    public void refusedSwitchRequestsLeaveTheLaterTogglesGoingOut() {
        String email = "tmain-refused@example.com";
        MainActivity main = AppRun.mainScreen(email, "Refused");
        View settings = showSettings(main);
        SwitchView subscribe = settings.findViewById(R.id.settingsEmailCheckBox);
        SwitchView hide = settings.findViewById(R.id.settingsHideMeCheckBox);
        // The cookie store keeps the session cookie in preferences; a copy is kept to restore it.
        CookieStore cookies = new CookieStore(main);
        HashSet<String> session = cookies.getCookies();

        // without the session cookie the server refuses both (401)
        cookies.saveCookies(new HashSet<>());
        subscribe.performClick();
        hide.performClick();
        // Gives the refused requests time to finish before the session comes back.
        AppRun.settle(2000);
        cookies.saveCookies(session);
        // off and on again within the debounce second: one request each, for on
        subscribe.performClick();
        subscribe.performClick();
        hide.performClick();
        hide.performClick();
        // Both values end true, so toggles after the refused requests still reach the server.
        waitFor(() -> SERVER.account(email).get("emailSubscription").getAsBoolean() && SERVER.account(email).get("hideData").getAsBoolean());
    }

    @Test
    public void deletedAccountIsSignedOutAndRegistersAnewOnTheNextSignIn() {
        String email = "tmain-delete@example.com";
        MainActivity main = AppRun.mainScreen(email, "Delete");
        // The first account's id, to tell a new registration apart later.
        long id = SERVER.account(email).get("id").getAsLong();

        showSettings(main).findViewById(R.id.btnDeleteAccount).performClick();
        // Choosing No keeps the account; settle gives any request time before the check.
        button(main.getString(R.string.no)).performClick();
        AppRun.settle(1000);
        assertNotNull(SERVER.account(email));

        showSettings(main).findViewById(R.id.btnDeleteAccount).performClick();
        button(main.getString(R.string.yes)).performClick();
        // Choosing Yes deletes the account and the main screen opens the login screen.
        LoginActivity login = AppRun.next(main, LoginActivity.class);
        assertNull(SERVER.account(email));
        // The stored login flag is cleared with the account.
        assertFalse(new LoginPreference(main.getSharedPreferences()).isLoggedIn());
        assertTrue(main.isFinishing());

        // Signing in again with the same email registers a new account, with a new id.
        AppRun.next(AppRun.signIn(login, email, "Delete"), MainActivity.class);
        assertNotEquals(id, SERVER.account(email).get("id").getAsLong());
    }

    // ---- following the tab ----

    private static View showSettings(MainActivity main) {
        // The settings action switches the main screen to the settings tab.
        main.findViewById(R.id.action_settings).performClick();
        // requireView throws if the fragment's view has not been created yet.
        return SettingsFragment.Companion.getInstance().requireView();
    }

    /** The button of the latest dialog that reads that text. */
    private static Button button(String text) {
        // Assumes the latest dialog is the confirmation AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive button first, then negative; the first whose text matches is returned.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (text.contentEquals(confirm.getButton(which).getText())) {
                return confirm.getButton(which);
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static List<String> names(View feed, int listId) {
        // The rows helper gives, for each row, the texts of its userName views; the first one is
        // the name.
        List<List<String>> rows = rows(feed, listId, R.id.userName);
        return rows.stream().map(r -> r.get(0)).collect(java.util.stream.Collectors.toList());
    }
}
