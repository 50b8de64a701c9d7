/*
 * Fills the ApiClient singleton with three transactions for one user, shows the history fragment
 * in a bare activity and works the missing-credits report. It covers which rows allow a report,
 * the form's field checks, the request recorded in supportRequests, and the dialogs. The
 * fragment's loading, sending and answering run through the main looper, so the steps idle it
 * before reading results.
 */
package com.privinex.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.privinex.sdk.rest.model.Transaction;
import com.privinex.sdk.ui.fragments.HistoryFragment;

import java.util.Arrays;

import lib.sdk.core.R;
import lib.sdk.core.api.ApiClient;
import lib.sdk.core.api.model.SupportRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The offer history and the missing-credits report. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private AppCompatActivity host;
    private ListView list;

    /**
     * The click id and hours decide how the row behaves. "Done" has no click id and is a plain
     * TransactionView at position 0. "Open" with 30 hours can be reported, while "Recent" with 2
     * hours is refused.
     */
    private static Transaction offer(String name, String clickId, int hours) {
        Transaction t = new Transaction();
        t.offerName = name;
        t.offerId = "id-" + name;
        t.description = "Install and play " + name;
        // Shown in the form as "+1,234.5": a sign and grouping are added to the raw string.
        t.currencyAdjustment = "1234.5";
        t.timestamp = "2024-03-05T14:30:00+0000";
        t.clickId = clickId;
        t.hours = hours;
        return t;
    }

    @Before
    public void setUp() {
        ApiClient api = ApiClient.getInstance();
        // The request list and the static user id live in the singleton across tests, so they are
        // reset before each one.
        api.supportRequests.clear();
        ApiClient.userId = "user-9";
        api.transactions.put("user-9", Arrays.asList(
                offer("Done", null, 100), offer("Open", "click-1", 30), offer("Recent", "click-2", 2)));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HistoryFragment.newInstance()).commitNow();
        // Lets the fragment's load of the user's transactions finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        list = host.findViewById(R.id.historyList);
    }

    private void report(int position) {
        // The cast only holds for open-offer rows. Position 0, a plain TransactionView, would fail
        // here.
        View row = list.getAdapter().getView(position, null, list);
        ((OpenOfferView) row).reportButton.performClick();
    }

    private void fill(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    /**
     * Taps Submit and idles so the checks or the send run. It returns the error now shown on that
     * input layout, where null means that field passed.
     */
    private CharSequence submit(int layoutId) {
        host.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextInputLayout) host.findViewById(layoutId)).getError();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void reportsMissingCreditsOfAnOpenOffer() {
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getView(0, null, list) instanceof TransactionView);

        // Position 2, "Recent", is refused: a not-eligible dialog opens and the form stays hidden.
        report(2);
        AlertDialog notYet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.offer_not_eligible_details), message(notYet));
        assertEquals(View.GONE, host.findViewById(R.id.formLayout).getVisibility());

        report(1);
        assertEquals(View.VISIBLE, host.findViewById(R.id.formLayout).getVisibility());
        assertEquals("Open", ((TextView) host.findViewById(R.id.txtOfferName)).getText().toString());
        // currencyAdjustment "1234.5" is shown with a plus sign and a thousands separator.
        assertEquals("+1,234.5", ((TextView) host.findViewById(R.id.txtOfferValue)).getText().toString());
        fill(R.id.descriptionTxt, "No credits after finishing");
        fill(R.id.emailEdt, "player@example.com");
        submit(R.id.emailInputLayout);

        // The request is typed "missingcredits" and carries the row's click id and offer id plus
        // the entered e-mail.
        SupportRequest sent = ApiClient.getInstance().supportRequests.get(0);
        assertEquals("missingcredits", sent.type);
        assertEquals("click-1", sent.clickId);
        assertEquals("id-Open", sent.offerId);
        assertEquals("player@example.com", sent.email);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.request_sent_details), message(done));
        // Confirming the sent dialog closes the form and shows the history again, once the looper
        // has run.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, host.findViewById(R.id.formLayout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.historyLayout).getVisibility());
    }

    @Test
    public void reportAnsweredAfterTheHistoryIsLeftTouchesNothing() {
        report(1);
        fill(R.id.descriptionTxt, "No credits after finishing");
        fill(R.id.emailEdt, "player@example.com");
        // No idle follows the click, so the reply is still queued when the fragment is removed.
        // The idle after the removal then delivers it to a fragment that is gone, and the request
        // stays recorded.
        host.findViewById(R.id.btnSubmit).performClick();
        // the answer arrives once the fragment is gone
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ApiClient.getInstance().supportRequests.size());
    }

    @Test
    public void formRulesCheckEachFieldInTurn() {
        report(1);
        // Each submit reports only the first failing field: an empty description, then an empty
        // e-mail, then an e-mail without '@', then details over 200 characters. Nothing is sent
        // until all of them pass.
        assertEquals(host.getString(R.string.error_description_required), submit(R.id.descriptionInputLayout));
        fill(R.id.descriptionTxt, "No credits");
        assertEquals(host.getString(R.string.error_email_required), submit(R.id.emailInputLayout));
        fill(R.id.emailEdt, "player.example.com");
        assertEquals(host.getString(R.string.error_email_invalid), submit(R.id.emailInputLayout));
        fill(R.id.emailEdt, "player@example.com");
        // An array of 201 zero chars turned into 201 'x' characters, one over the limit; 200 is
        // accepted below.
        fill(R.id.txtCredits, new String(new char[201]).replace('\0', 'x'));
        assertEquals(host.getString(R.string.error_details_too_long), submit(R.id.creditsInputLayout));
        assertTrue(ApiClient.getInstance().supportRequests.isEmpty());

        fill(R.id.txtCredits, new String(new char[200]).replace('\0', 'x'));
        assertNull(submit(R.id.creditsInputLayout));
        assertEquals(1, ApiClient.getInstance().supportRequests.size());
    }
}
