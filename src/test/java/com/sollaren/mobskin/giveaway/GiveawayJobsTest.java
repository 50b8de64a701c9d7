/*
 * Robolectric tests of the giveaway list and details screens, reached from the skins tab's
 * show-all, against seeded accounts on the test server. The helpers chain together: showAll signs
 * in and waits for loaded cards, and open taps a row and waits for the details. join opens the
 * join dialog and submits a trade URL, and result waits for the dialog's result text. Assertions
 * read screen texts, the server's account JSON, the stored trade URL, the clipboard and toasts.
 */
package com.sollaren.mobskin.giveaway;

import static com.sollaren.mobskin.AppRun.row;
import static com.sollaren.mobskin.AppRun.text;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.earn.ShareFacebookDialog;
import com.sollaren.mobskin.util2.TradeUrlStore;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Giveaway jobs from the skins tab's "show all" (seeded tgames-* accounts in data.json; TGAME1 is
 * the only participant and winner of the ended giveaway 1101; giveaways 1 and 2 are open).
 */
@RunWith(RobolectricTestRunner.class)
public class GiveawayJobsTest {

    /**
     * Partner comes before token, the order the server accepts in these tests.
     */
    private static final String TRADE_URL = "https://steamcommunity.com/tradeoffer/new/?partner=9&token=tg";

    /** The main screen's fragments are app-wide singletons: leave the app after each test. */
    @After
    public void leave() {
        AppRun.closeAll();
    }

    @Test
    public void showAllListsTheOpenGiveawaysAndTheUsersOwn() {
        GiveawaysActivity all = showAll("tgames-giveaway@example.com", "Giveaway");

        // Only the two open giveaways are listed as available.
        assertEquals(2, list(all, R.id.availableGiveawaysRecyclerview).getAdapter().getItemCount());
        assertEquals("Gloves Black (Well-Worn)", text(row(all, R.id.availableGiveawaysRecyclerview, 0), R.id.itemName));
        assertEquals(1, list(all, R.id.myGiveawaysRecyclerview).getAdapter().getItemCount());
        View mine = row(all, R.id.myGiveawaysRecyclerview, 0);
        assertEquals("Trophy Silver (Minimal Wear)", text(mine, R.id.itemName));
        // The user's own ended giveaway shows the winner state on its button.
        assertEquals(all.getString(R.string.rw_winner), text(mine, R.id.giveawayStateButton));
    }

    @Test
    public void detailsShowTheGiveawayAndForAnEndedOneItsWinner() {
        GiveawaysActivity all = showAll("tgames-giveaway@example.com", "Giveaway");

        GiveawayActivity open = open(all, R.id.availableGiveawaysRecyclerview, 0);
        assertEquals("Well-Worn", text(open, R.id.itemExterior));
        assertEquals("20", text(open, R.id.entryValue));
        // One participant, so the list has one row and the win chance is 1 / 1 = 100%.
        assertEquals("1", text(open, R.id.participantsText));
        assertEquals(1, list(open, R.id.participantsRecyclerview).getAdapter().getItemCount());
        assertEquals("100%", text(open, R.id.winChance));
        // An open giveaway the user has not joined offers the join button.
        assertEquals(open.getString(R.string.rw_join), text(open, R.id.takePartInButton));

        GiveawayActivity ended = open(all, R.id.myGiveawaysRecyclerview, 0);
        // Only the ended giveaway shows the winner section.
        assertEquals(View.VISIBLE, ended.findViewById(R.id.winnerSection).getVisibility());
        assertEquals("Giveaway", text(ended, R.id.winnerName));
        assertEquals(ended.getString(R.string.rw_ended), text(ended, R.id.takePartInButton));
    }

    @Test
    public void joiningStoresTheTradeUrlTakesTheEntryAndReloadsAsJoined() {
        // Position 1 is the second open giveaway.
        GiveawayActivity screen = open(showAll("tgames-join@example.com", "Join"), R.id.availableGiveawaysRecyclerview, 1);

        GiveawayJoinDialog dialog = join(screen, TRADE_URL);

        // Waits for both the dialog closing and the details reloading with the joined state.
        waitFor(() -> !dialog.isShowing() && screen.getString(R.string.rw_joined_in).equals(text(screen, R.id.takePartInButton)));
        // The server has taken the entry cost, leaving 90 points.
        assertEquals(90, AppRun.SERVER.account("tgames-join@example.com").get("points").getAsInt());
        // The submitted URL is saved in the MOBSKIN preferences for later use.
        assertEquals(TRADE_URL, new TradeUrlStore(screen.getSharedPreferences("MOBSKIN", Context.MODE_PRIVATE)).getTradeUrl());
    }

    @Test
    public void joinRefusalsBeforeAnyEarning() {
        // A malformed URL is not sent; one the server refuses (token before partner) answers 38;
        // a valid one answers 39, as a new account has no earning yet.
        GiveawayActivity screen = open(showAll("giveaway-errors@example.com", "Errors"), R.id.availableGiveawaysRecyclerview, 1);
        // A URL without scheme and query fails the dialog's check. The text turns red and the
        // dialog stays open without sending anything.
        GiveawayJoinDialog dialog = join(screen, "steamcommunity.com/tradeoffer/new/");
        EditText tradeUrl = dialog.findViewById(R.id.tradeUrlEditText);
        assertEquals(ContextCompat.getColor(screen, R.color.light_red), tradeUrl.getCurrentTextColor());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buyContent).getVisibility());
        tradeUrl.setText("https://steamcommunity.com/tradeoffer/new/?id=1&token=tg&partner=9");
        // The same dialog is submitted again, now with token before partner. This passes the
        // dialog's check but the server answers 38, shown as the general error.
        dialog.findViewById(R.id.buyItemButton).performClick();
        assertEquals(screen.getString(R.string.rw_snack_error), result(dialog));
        // join opens a new dialog, so its result text starts empty for result to wait on.
        assertEquals(screen.getString(R.string.rw_snack_missing_earning), result(join(screen, TRADE_URL)));
    }

    @Test
    public void joinRefusalsOnScreensOpenedBeforeAJoin() {
        // 25 points: after joining giveaway 2 (10) on one screen, screens opened before it answer
        // "already joined" (41) for giveaway 2 and "not enough points" (40) for giveaway 1 (20).
        GiveawaysActivity all = showAll("tgames-joinerr@example.com", "Joinerr");
        // All three screens are opened before any join. Position 0 costs 20 and position 1 costs
        // 10.
        GiveawayActivity dearer = open(all, R.id.availableGiveawaysRecyclerview, 0);
        GiveawayActivity first = open(all, R.id.availableGiveawaysRecyclerview, 1);
        GiveawayActivity again = open(all, R.id.availableGiveawaysRecyclerview, 1);
        GiveawayJoinDialog joined = join(first, TRADE_URL);
        // The first join must finish before the others, so the server's state has changed under
        // the screens opened earlier.
        waitFor(() -> !joined.isShowing());
        assertEquals(all.getString(R.string.rw_snack_already_joined_in), result(join(again, TRADE_URL)));
        // 25 - 10 = 15 points are left, fewer than the 20 that giveaway 1 needs.
        assertEquals(all.getString(R.string.rw_snack_no_enough_points), result(join(dearer, TRADE_URL)));
    }

    @Test
    public void copyAndShareTheInviteCodeFromAGiveaway() {
        GiveawayActivity screen = open(showAll("tgames-giveaway@example.com", "Giveaway"), R.id.availableGiveawaysRecyclerview, 0);

        screen.findViewById(R.id.copy_section).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the invite code on the clipboard as the first clip item.
        assertEquals("TGAME1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The confirmation is a toast with a custom view, so its text is read from that view.
        assertEquals(screen.getString(R.string.user_invite_code_copy), text(ShadowToast.getLatestToast().getView(), R.id.bottomMessageText));

        screen.findViewById(R.id.referal_share_section).performClick();
        // The share dialog is added as a fragment after the tap, so the test waits for it by tag.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(ShareFacebookDialog.TAG) != null);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag(ShareFacebookDialog.TAG) instanceof ShareFacebookDialog);
    }

    /** Signs in and taps "show all" in the skins tab; waits for the lists. */
    private static GiveawaysActivity showAll(String email, String name) {
        MainActivity main = AppRun.mainScreen(email, name);
        main.findViewById(R.id.showAllGiveaways).performClick();
        GiveawaysActivity all = AppRun.next(main, GiveawaysActivity.class);
        // The test waits until the first available row has view type 0, which marks a loaded
        // giveaway here.
        waitFor(() -> list(all, R.id.availableGiveawaysRecyclerview).getAdapter().getItemViewType(0) == 0);
        return all;
    }

    /** Taps a card or row and waits for the details screen to load the giveaway. */
    private static GiveawayActivity open(Activity from, int listId, int position) {
        row(from, listId, position).performClick();
        GiveawayActivity screen = AppRun.next(from, GiveawayActivity.class);
        // A non-empty item name shows the details have loaded.
        waitFor(() -> text(screen, R.id.itemName).length() > 0);
        return screen;
    }

    /** Taps the join button and submits the dialog with the trade URL. */
    private static GiveawayJoinDialog join(GiveawayActivity screen, String tradeUrl) {
        screen.findViewById(R.id.takePartInButton).performClick();
        // The join tap is expected to show a GiveawayJoinDialog as the latest dialog.
        GiveawayJoinDialog dialog = (GiveawayJoinDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tradeUrlEditText)).setText(tradeUrl);
        dialog.findViewById(R.id.buyItemButton).performClick();
        return dialog;
    }

    private static String result(GiveawayJoinDialog dialog) {
        TextView text = dialog.findViewById(R.id.buyResultText);
        // Waits for any non-empty text. The dialog's result text must be empty before the submit,
        // or this returns the old text at once.
        waitFor(() -> text.length() > 0);
        return text.getText().toString();
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }
}
