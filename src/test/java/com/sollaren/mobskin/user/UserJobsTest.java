/*
 * Checks the profile tab of MainActivity under Robolectric, signed in afresh as one seeded account
 * before each test and closed through AppRun after it. Each test taps a control and checks either
 * the views filled from the server's user data or the Intent the tap starts, read back through
 * AppRun.started(). The invite test follows a chain: dialog, clipboard, toast, then the
 * ShareFacebookDialog fragment. The text() helper reads views of main only.
 */
package com.sollaren.mobskin.user;

import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.earn.ShareFacebookDialog;
import com.sollaren.mobskin.earnings.EarningsActivity;
import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.network.model.MobTransaction;
import com.sollaren.mobskin.transactions.TransactionActivity;
import com.sollaren.mobskin.transactions.TransactionsActivity;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/** The profile tab's jobs (issue 7), signed in as the seeded account with four earnings and four trades. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Set anew by signIn() before every test, so no test sees another's screen.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        main = AppRun.mainScreen("profile-tab@example.com", "Profile Tab");
    }

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void profileShowsTheServersUserDataAndRefreshesOnPull() throws Exception {
        assertEquals("Profile Tab", text(R.id.user_displayname));
        // The expected value is the JVM's default language code, so this check follows the locale
        // the tests run under rather than a fixed string.
        assertEquals(Locale.getDefault().getLanguage(), text(R.id.user_country));
        assertEquals("640", text(R.id.user_coins));
        // Both counts match the four trades and four earnings of the seeded account.
        assertEquals("4", text(R.id.user_transactions));
        assertEquals("4", text(R.id.user_rewards));
        // Each try advances the main looper by 200 ms, so Picasso's batched result is delivered
        // and the avatar's drawable stops being null.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso hands its results over in batches
            return ((ImageView) main.findViewById(R.id.user_avatar)).getDrawable() != null;
        });

        AppRun.pull(main.findViewById(R.id.swipeToRefresh));
        // The refresh counts as done once the online count reads 4.
        waitFor(() -> "4".equals(text(R.id.onlineUsersCount)));
    }

    @Test
    public void lastThreeEarningsShowAndAllEarningsOpen() {
        ViewGroup earnings = main.findViewById(R.id.earnings_container);
        // Only three of the account's four earnings show in the tab.
        waitFor(() -> earnings.getChildCount() == 3);
        assertEquals("Daily reward", ((TextView) earnings.getChildAt(0).findViewById(R.id.earningProviderName)).getText().toString());
        // The earning value is shown with a plus sign and a space before the number.
        assertEquals("+ 120", ((TextView) earnings.getChildAt(2).findViewById(R.id.earningValue)).getText().toString());

        main.findViewById(R.id.showAllLastEarnings).performClick();
        // Only the class the started Intent targets is checked; the earnings screen's content is
        // not tested here.
        assertEquals(EarningsActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void lastThreeWithdrawalsShowAndOpenTheListOrTheTrade() {
        ViewGroup trades = main.findViewById(R.id.transactions_container);
        // As with earnings, three of the four trades show.
        waitFor(() -> trades.getChildCount() == 3);
        assertEquals("Cap Green", ((TextView) trades.getChildAt(2).findViewById(R.id.itemName)).getText().toString());

        main.findViewById(R.id.showAllLastTransactions).performClick();
        assertEquals(TransactionsActivity.class.getName(), AppRun.started().getComponent().getClassName());
        // Tapping a row starts TransactionActivity with the row's MobTransaction serialized under
        // the extra "transaction"; row 0 is "Axe Blue".
        trades.getChildAt(0).performClick();
        Intent trade = AppRun.started();
        assertEquals(TransactionActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("Axe Blue", ((MobTransaction) trade.getSerializableExtra("transaction")).getItemName());
    }

    @Test
    public void inviteDialogShowsTheCodeCopiesItAndSharesIt() {
        main.findViewById(R.id.invite_button).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("PROF01", ((TextView) invite.findViewById(R.id.inviteCode)).getText().toString());
        assertEquals("50", ((TextView) invite.findViewById(R.id.invitationPoints)).getText().toString());

        invite.findViewById(R.id.copyCodeLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PROF01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.user_invite_code_copy),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.bottomMessageText)).getText().toString());

        invite.findViewById(R.id.shareFacebookLayout).performClick();
        // The share dialog is added as a fragment asynchronously, so the test waits until the
        // fragment manager finds it by its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ShareFacebookDialog.TAG) != null);
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(ShareFacebookDialog.TAG);
        TextView shareText = share.getView().findViewById(butterknife.R.id.text);
        // Only the presence of the invite code is checked, not the rest of the share text.
        assertTrue(shareText.getText().toString().contains("PROF01"));
    }

    @Test
    public void supportOpensTheSupportPage() {
        main.findViewById(R.id.support_button).performClick();
        Intent page = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Support opens the page through an ACTION_VIEW Intent to this exact URL.
        assertEquals("https://web.facebook.com/examplepage", page.getDataString());
    }

    @Test
    public void logOutClearsTheLoginFlagAndOpensTheForm() {
        main.findViewById(R.id.logout_button).performClick();

        assertEquals(LoginActivity.class.getName(), AppRun.started().getComponent().getClassName());
        // The login flag is read from the private preferences file named MOBSKIN.
        assertFalse(new LoginPreference(main.getSharedPreferences("MOBSKIN", Context.MODE_PRIVATE)).isLoggedIn());
        // MainActivity finishes itself, so going back does not return to the signed-in screen.
        assertTrue(main.isFinishing());
    }

    /**
     * The cast throws ClassCastException if the id does not name a TextView.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
