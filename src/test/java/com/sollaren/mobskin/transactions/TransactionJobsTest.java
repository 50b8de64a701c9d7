/*
 * Drives the transaction screens end to end under Robolectric. Each test signs in through AppRun,
 * opens the full list from the profile tab and checks rows, the detail screen and the refund
 * answers against the server's data. The helpers chain: all() returns a loaded
 * TransactionsActivity, open() taps a row and returns the TransactionActivity it starts, and
 * refund() walks through the confirm dialog and returns the toast text. Refunds change server
 * state (points and status), so the two tests that refund each use an account no other test
 * touches.
 */
package com.sollaren.mobskin.transactions;

import static com.sollaren.mobskin.AppRun.row;
import static com.sollaren.mobskin.AppRun.text;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.user.RefundTransactionDialog;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Transaction jobs from the profile tab's "all transactions" (seeded tgames-trades, -refund and
 * -refunds accounts in data.json; statuses 0 pending, 1 finished, 2 canceled, 3 refunded,
 * 4 suspicious).
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionJobsTest {

    /** The main screen's fragments are app-wide singletons: leave the app after each test. */
    @After
    public void leave() {
        AppRun.closeAll();
    }

    @Test
    public void allTransactionsListTheUsersOwnNewestFirst() {
        TransactionsActivity all = all("tgames-trades@example.com", "Trades");

        // The seeded account holds four transactions, and the list shows every one of them.
        assertEquals(4, list(all).getAdapter().getItemCount());
        View newest = row(all, R.id.transactionsRecyclerView, 0), next = row(all, R.id.transactionsRecyclerView, 1);
        // The expected name ends with a space, so the row must show the stored name exactly,
        // untrimmed.
        assertEquals("Knife Green ", text(newest, R.id.itemName));
        assertEquals("Factory New", text(newest, R.id.itemExterior));
        assertEquals("900", text(newest, R.id.itemPoints));
        // Status appears only as a background drawable, so the test compares the resource id the
        // drawable was created from, read through its Robolectric shadow.
        assertEquals(R.drawable.state_finished, shadowOf(newest.findViewById(R.id.itemStatus).getBackground()).getCreatedFromResId());
        assertEquals("Jacket Grey", text(next, R.id.itemName));
        assertEquals(R.drawable.state_pending, shadowOf(next.findViewById(R.id.itemStatus).getBackground()).getCreatedFromResId());
    }

    @Test
    public void detailsShowTheTransactionAndOfferARefundOnlyWhenFinished() {
        TransactionsActivity all = all("tgames-trades@example.com", "Trades");

        // Row 0 is the newest, finished trade from the first test, so its refund button must be
        // visible.
        TransactionActivity finished = open(all, 0);
        assertEquals("Knife Green ", text(finished, R.id.transactionItemName));
        assertEquals("900", text(finished, R.id.transactionValue));
        assertEquals(finished.getString(R.string.state_finished), text(finished, R.id.transactionState));
        assertEquals(finished.getString(R.string.exchange_state_finished), text(finished, R.id.transactionDescription));
        // The detail screen shows the trade URL stored with this transaction.
        assertEquals("https://steamcommunity.com/tradeoffer/new/?partner=9&token=tg", text(finished, R.id.transactionTradeUrl));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.transactionRefundButton).getVisibility());

        // Row 2 is the suspicious one (status 4), which gets no refund button.
        TransactionActivity suspicious = open(all, 2);
        assertEquals(suspicious.getString(R.string.state_suspicious), text(suspicious, R.id.transactionState));
        assertEquals(View.GONE, suspicious.findViewById(R.id.transactionRefundButton).getVisibility());
    }

    @Test
    public void refundGivesThePointsBackAndShowsTheTransactionRefunded() {
        TransactionActivity screen = open(all("tgames-refund@example.com", "Refund"), 0);

        // refund() returns the toast text, so this checks the server's answer was a successful
        // refund.
        assertEquals(screen.getString(R.string.transaction_item_refunded), refund(screen, "Helmet Gold"));

        // The open detail screen updates its own state after the refund, without being reopened.
        assertEquals(screen.getString(R.string.state_refund), text(screen, R.id.transactionState));
        JsonObject account = AppRun.SERVER.account("tgames-refund@example.com");
        // The server's total after the item's cost is returned.
        assertEquals(500, account.get("points").getAsInt());
        // Index 0 of the server's list is the refunded trade, now status 3 (refunded).
        assertEquals(3, account.getAsJsonArray("transactions").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void refundAnswersPendingAndNotSuccessful() {
        TransactionsActivity all = all("tgames-refunds@example.com", "Refunds");

        // Finished, but the server no longer allows a refund: no button, the reason instead.
        TransactionActivity closed = open(all, 2);
        assertEquals(View.GONE, closed.findViewById(R.id.transactionRefundButton).getVisibility());
        assertEquals(closed.getString(R.string.exchange_refund_not_available), text(closed, R.id.transactionRefundDescription));

        // Suspicious: the button is hidden but its listener is set for every transaction; the
        // server keeps the refund pending (272).
        TransactionActivity suspicious = open(all, 1);
        // View.performClick runs the listener without checking visibility, so a hidden button can
        // still be tapped here.
        assertEquals(suspicious.getString(R.string.exchange_refund_pending), refund(suspicious, "Pistol Red "));

        // A second refund of the same transaction from the list loaded before the first: 27.
        assertEquals(all.getString(R.string.transaction_item_refunded), refund(open(all, 0), "Gloves Black "));
        // Row 0 is opened again from the same list, so the screen still offers a refund, and only
        // the server's answer differs: not successful.
        assertEquals(all.getString(R.string.transaction_refund_not_successful), refund(open(all, 0), "Gloves Black "));
        // The points rose by one refund only; the pending and the failed attempt left the total
        // unchanged.
        assertEquals(600, AppRun.SERVER.account("tgames-refunds@example.com").get("points").getAsInt());
    }

    /** Signs in and taps "all transactions" in the profile tab once its last transactions show. */
    private static TransactionsActivity all(String email, String name) {
        MainActivity main = AppRun.mainScreen(email, name);
        ViewGroup last = main.findViewById(R.id.transactions_container);
        // The profile tab fills its recent transactions asynchronously; the tap waits until at
        // least one has shown.
        waitFor(() -> last.getChildCount() > 0);
        main.findViewById(R.id.showAllLastTransactions).performClick();
        TransactionsActivity all = AppRun.next(main, TransactionsActivity.class);
        row(all, R.id.transactionsRecyclerView, 0);
        return all;
    }

    private static TransactionActivity open(TransactionsActivity all, int position) {
        // Positions count from the newest transaction, matching the list's order.
        row(all, R.id.transactionsRecyclerView, position).performClick();
        return AppRun.next(all, TransactionActivity.class);
    }

    /** Taps refund, checks the question names the item, confirms; the bottom message it answers with. */
    private static String refund(TransactionActivity screen, String itemName) {
        // Clearing earlier toasts lets the wait below see only the toast this refund shows, not
        // one left from an earlier refund in the same test.
        ShadowToast.reset();
        screen.findViewById(R.id.transactionRefundButton).performClick();
        // The cast throws ClassCastException if the latest dialog is not the refund dialog.
        RefundTransactionDialog dialog = (RefundTransactionDialog) ShadowDialog.getLatestDialog();
        // The dialog title is refund_transaction_question formatted with the item name, so a wrong
        // row fails here before anything is sent.
        assertEquals(screen.getString(R.string.refund_transaction_question, itemName), text(dialog.getWindow().getDecorView(), R.id.itemTitle));
        dialog.findViewById(R.id.refundButton).performClick();
        // The server's answer arrives asynchronously, so the toast may not exist yet when the tap
        // returns.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, and its text sits in bottomMessageText.
        return text(ShadowToast.getLatestToast().getView(), R.id.bottomMessageText);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.transactionsRecyclerView);
    }
}
