/*
 * Robolectric tests of the skins tab, page 0 of the main ViewPager, and of the item details,
 * filter and exchange sheets it leads to, against seeded accounts on the test server. showSkinsTab
 * switches to the page and waits until the adapter holds a new item list and the giveaway strip
 * has cards. shown, names and row then read the adapter's items and lay out the matching row.
 * Tests detect reloads by the identity of the item list, and read points and transactions from the
 * server's account JSON. The feed checks reuse FeedTabTest's helpers.
 */
package com.sollaren.mobskin.items;

import static com.sollaren.mobskin.AppRun.SERVER;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.feed.FeedTabTest;
import com.sollaren.mobskin.giveaway.GiveawayActivity;
import com.sollaren.mobskin.giveaway.GiveawaysActivity;
import com.sollaren.mobskin.network.model.Item;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The skins tab (issue 6), from the launcher, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTabTest {

    /**
     * Partner comes before token, the order the server accepts.
     */
    private static final String TRADE_URL = "https://steamcommunity.com/tradeoffer/new/?partner=7&token=items";

    @After
    public void close() {
        // Closes every screen so that the next test starts with fresh main-screen fragments.
        AppRun.closeAll();
    }

    @Test
    public void skinsTabShowsPlaceholdersThenNamePriceGameAndWhatCannotBeHad() {
        MainActivity main = AppRun.mainScreen("titems-browse@example.com", "Browse");
        RecyclerView list = main.findViewById(R.id.itemsFragmentRecyclerView);
        // Before the tab is shown, the list holds eight placeholder items, each flagged as a mock.
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(shown(list).stream().allMatch(Item::isMock));

        showSkinsTab(main);
        View rifle = row(list, "Rifle Blue (Field-Tested)"), knife = row(list, "Knife Green (Factory New)");
        // The name is split into a base name, which keeps its trailing space, and the exterior.
        // The cost and the game label follow.
        assertEquals(Arrays.asList("Rifle Blue ", "Field-Tested", "80", "CS:GO"),
                texts(rifle, R.id.itemName, R.id.itemExterior, R.id.itemTitle, R.id.itemLabel));
        assertEquals("PUBG", texts(row(list, "Jacket Grey"), R.id.itemLabel).get(0));
        // 100 points cover 80 but not 900; the knife is trade-locked for three hours
        assertEquals(1f, rifle.findViewById(R.id.itemCostContent).getAlpha(), 0);
        assertEquals(View.GONE, rifle.findViewById(R.id.itemTradableLockContent).getVisibility());
        assertEquals(0.3f, knife.findViewById(R.id.itemCostContent).getAlpha(), 0);
        // A trade-locked item gets no click listener on its get button and shows the lock.
        assertFalse(knife.findViewById(R.id.itemGetButton).hasOnClickListeners());
        assertEquals(View.VISIBLE, knife.findViewById(R.id.itemTradableLockContent).getVisibility());
    }

    @Test
    public void viewModeButtonSwapsListAndGridWithTheirLayoutsAndIcon() {
        MainActivity main = AppRun.mainScreen("titems-grid@example.com", "Grid");
        RecyclerView list = showSkinsTab(main);
        ImageView toggle = main.findViewById(R.id.viewModeButton);
        // The count before toggling shows that the items carry over into the other layout.
        int count = list.getAdapter().getItemCount();

        toggle.performClick();
        assertTrue(list.getAdapter() instanceof ItemAdapter);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(count, list.getAdapter().getItemCount());
        // The toggle icon shows the list view once the grid is on.
        assertEquals(R.drawable.ic_list_view_white, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        toggle.performClick();
        assertTrue(list.getAdapter() instanceof ItemsAdapter);
        // A second tap restores the list adapter, a non-grid layout and the grid icon.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_grid_view_white, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void filterSheetAppliesGameSortAndKeywordAvailableOnlyOverTheFullList() {
        MainActivity main = AppRun.mainScreen("titems-filter@example.com", "Filter");
        RecyclerView list = showSkinsTab(main);

        // Picks one game and sorts by name, with an empty keyword.
        Dialog sheet = filter(main, R.id.filterGameCsgo, R.id.filterSortName, "");

        assertTrue(sheet instanceof ItemFilterDialog);
        // Applying the filter dismisses the sheet.
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("Knife Green (Factory New)", "Pistol Red (Minimal Wear)", "Rifle Blue (Field-Tested)"), names(list));

        // oldest first; the unavailable "Sold Case" (CS:GO, oldest of all) is left out
        filter(main, R.id.filterGameCsgo, R.id.filterSortDate, "");
        // Sorting by date puts the oldest first. The item listed first here is the oldest of the
        // shown ones.
        assertEquals(Arrays.asList("Rifle Blue (Field-Tested)", "Pistol Red (Minimal Wear)", "Knife Green (Factory New)"), names(list));
        // a new filter starts from all items again, not from the CS:GO ones shown
        filter(main, R.id.filterGameAll, R.id.filterSortPrice, "GR");
        // The keyword "GR" matches "Grey" and "Green", so matching ignores case. Sorting by price
        // puts the jacket before the knife.
        assertEquals(Arrays.asList("Jacket Grey", "Knife Green (Factory New)"), names(list));
    }

    @Test
    public void pullToRefreshReloadsItemsAndGiveawaysAtMostOnceInThreeSeconds() throws Exception {
        MainActivity main = AppRun.mainScreen("titems-refresh@example.com", "Refresh");
        RecyclerView list = showSkinsTab(main);
        LinearLayout strip = main.findViewById(R.id.giveawaysContainer);
        // The item list object is kept so that a reload can be seen as a different list.
        List<Item> first = shown(list);
        // The first giveaway card is kept for the same identity check on the strip.
        View thumbnail = strip.getChildAt(0);

        // The fragment's root view is its SwipeRefreshLayout.
        AppRun.pull((SwipeRefreshLayout) ItemsFragment.Companion.getInstance().requireView());
        // The first pull must replace both the items and the strip's cards.
        waitFor(() -> shown(list) != first && strip.getChildCount() > 0 && strip.getChildAt(0) != thumbnail);
        List<Item> second = shown(list);
        AppRun.pull((SwipeRefreshLayout) ItemsFragment.Companion.getInstance().requireView());
        // A second pull right away, followed by half a second, must leave the same list object: no
        // reload.
        idleFor(500);
        assertSame(second, shown(list));

        // Moves the main looper's clock three seconds ahead, after which the next pull must reload
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.pull((SwipeRefreshLayout) ItemsFragment.Companion.getInstance().requireView());
        waitFor(() -> shown(list) != second);
    }

    @Test
    public void giveawayStripShowsUpToThreeAndOpensOneOrAll() {
        MainActivity main = AppRun.mainScreen("titems-strip@example.com", "Strip");
        showSkinsTab(main);
        LinearLayout strip = main.findViewById(R.id.giveawaysContainer);

        // The strip holds at most three cards.
        assertTrue(strip.getChildCount() <= 3);
        assertEquals("Gloves Black (Well-Worn)", texts(strip.getChildAt(0), R.id.itemName).get(0));
        strip.getChildAt(0).performClick();
        // A card opens the details of one giveaway, and show-all opens the list of all of them.
        assertEquals(GiveawayActivity.class.getName(), AppRun.started().getComponent().getClassName());
        main.findViewById(R.id.showAllGiveaways).performClick();
        assertEquals(GiveawaysActivity.class.getName(), AppRun.started().getComponent().getClassName());
    }

    @Test
    public void tappingAnItemOrItsGetButtonOpensItsDetails() {
        MainActivity main = AppRun.mainScreen("titems-details@example.com", "Details");
        RecyclerView list = showSkinsTab(main);

        row(list, "Pistol Red (Minimal Wear)").performClick();
        ItemActivity pistol = AppRun.next(main, ItemActivity.class);
        // The details views are read through the window's decor view.
        assertEquals(Arrays.asList("Pistol Red (Minimal Wear)", "250", "CS:GO", "Minimal Wear"),
                texts(pistol.getWindow().getDecorView(), R.id.itemName, R.id.itemPoints, R.id.itemGame, R.id.itemExterior));
        // The deal section is visible for this item.
        assertEquals(View.VISIBLE, pistol.findViewById(R.id.itemDeal).getVisibility());

        // The get button on a row opens the same details as tapping the row.
        row(list, "Jacket Grey").findViewById(R.id.itemGetButton).performClick();
        ItemActivity jacket = AppRun.next(main, ItemActivity.class);
        assertEquals("Jacket Grey", texts(jacket.getWindow().getDecorView(), R.id.itemName).get(0));
    }

    @Test
    public void capsuleWithOneDescriptionEntryShowsThatEntry() {
        MainActivity main = AppRun.mainScreen("titems-capsule@example.com", "Capsule");
        // descriptions is itself a JSON string holding a one-entry array. Its inner quotes are
        // escaped so that Gson keeps it as a single string field.
        Item capsule = item("{'id': 108, 'cost': 40, 'appId': 730, 'name': 'Sticker Capsule', 'imageUrl': '/img/capsule',"
                + " 'type': 'Base Grade Capsule', 'descriptions': '[{\\'value\\': \\'One sticker inside\\'}]'}");

        // The details screen is built directly with the item as an extra, without going through
        // the list.
        ItemActivity screen = Robolectric.buildActivity(ItemActivity.class, new Intent(main, ItemActivity.class).putExtra("item", capsule)).setup().get();
        // With one entry in the list, the description shows that entry's value.
        assertEquals("One sticker inside", texts(screen.getWindow().getDecorView(), R.id.itemDescription).get(0));
    }

    @Test
    public void buyButtonOnlyForEnoughPointsTradableItemAndAllowedWithdrawal() {
        // Gus has 300 points and may not withdraw yet
        MainActivity main = AppRun.mainScreen("titems-gus@example.com", "Gus");
        RecyclerView list = showSkinsTab(main);

        TextView helmet = open(main, list, "Helmet Gold").findViewById(R.id.buyItemButton);
        // 300 points are fewer than the helmet's 400, so the button is disabled and says so.
        assertFalse(helmet.isEnabled());
        assertEquals(main.getString(R.string.no_enough_points), helmet.getText().toString());
        ItemActivity knife = open(main, list, "Knife Green (Factory New)");
        // For the trade-locked knife, the buy button is hidden and the lock button shown instead.
        assertEquals(View.GONE, knife.findViewById(R.id.buyItemButton).getVisibility());
        assertEquals(View.VISIBLE, knife.findViewById(R.id.tradeLockButton).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        open(main, list, "Rifle Blue (Field-Tested)").findViewById(R.id.buyItemButton).performClick();
        // No new dialog appears when withdrawal is not allowed. A toast tells the user instead.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.withdraw_complete_offer),
                texts(ShadowToast.getLatestToast().getView(), R.id.bottomMessageText).get(0));
    }

    @Test
    public void exchangeTakesThePointsRecordsTheTradeDropsTheItemAndTheFeedShowsItAfterAPull() throws Exception {
        String email = "titems-exchange@example.com";
        MainActivity main = AppRun.mainScreen(email, "Exchange");
        // The daily reward gives the account the earning that an exchange requires.
        main.findViewById(R.id.earnDailyReward).performClick();
        waitFor(() -> SERVER.account(email).getAsJsonArray("earnings").size() == 1);
        // Points are read after the reward so the deduction can be checked exactly.
        long points = SERVER.account(email).get("points").getAsLong();
        // The feed is shown first so that its view exists for the pull at the end.
        View feed = FeedTabTest.showFeed(main);
        RecyclerView list = showSkinsTab(main);
        filter(main, R.id.filterGamePubg, R.id.filterSortPrice, "");
        // Sorting by price puts these three items in ascending order.
        assertEquals(Arrays.asList("Jacket Grey", "Vest Tan", "Helmet Gold"), names(list));

        ItemActivity screen = open(main, list, "Vest Tan");
        screen.findViewById(R.id.buyItemButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exchange_ok), exchange(sheet, TRADE_URL));

        JsonObject account = SERVER.account(email);
        // The server takes the vest's cost: points - 90.
        assertEquals(points - 90, account.get("points").getAsLong());
        // The newest transaction is first, at index 0.
        assertEquals("Vest Tan", account.getAsJsonArray("transactions").get(0).getAsJsonObject().get("itemName").getAsString());
        // The trade URL is stored under TRADE_URL in the MOBSKIN preferences. Mode 0 is
        // MODE_PRIVATE.
        assertEquals(TRADE_URL, screen.getSharedPreferences("MOBSKIN", 0).getString("TRADE_URL", null));
        // After a successful exchange, the buy button can no longer be clicked.
        assertFalse(screen.findViewById(R.id.buyItemButton).isClickable());
        sheet.dismiss();
        // Dismissing the sheet finishes the details screen with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result is handed to the main screen by hand. Once it arrives, the list drops the
        // exchanged item.
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(Arrays.asList("Jacket Grey", "Helmet Gold"), names(list));

        // back on the main screen, the feed tab's last withdrawn items show it after a pull
        AppRun.backTo(main);
        main.findViewById(R.id.action_feed).performClick();
        // The feed's own refresh must bring the new withdrawal into the last-items list.
        AppRun.pull(feed.findViewById(R.id.swipeToRefresh));
        waitFor(() -> FeedTabTest.rows(feed, R.id.lastUsersTransactionsRecyclerView, R.id.userName, R.id.itemName).contains(Arrays.asList("Exchange", "Vest Tan")));
    }

    @Test
    public void exchangeSheetRefusesBadUrlsAndShowsEachServerErrorText() {
        String email = "titems-refused@example.com";
        MainActivity main = AppRun.mainScreen(email, "Refused");
        // The sheet is built directly against the main screen, without an item screen.
        TradeUrlDialog sheet = new TradeUrlDialog(main);
        Item rifle = item("{'id': 101, 'cost': 80, 'name': 'Rifle Blue (Field-Tested)', 'imageUrl': '/img/rifle-blue'}");

        // not a Steam trade offer: marked red, nothing sent
        sheet.showForItem(rifle);
        ((EditText) sheet.findViewById(R.id.tradeUrlEditText)).setText("https://example.com/trade?partner=1&token=x");
        sheet.findViewById(R.id.buyItemButton).performClick();
        // A host other than the trade offer page turns the text red, and the sheet stays open
        // without sending.
        assertEquals(ContextCompat.getColor(main, R.color.light_red), ((EditText) sheet.findViewById(R.id.tradeUrlEditText)).getCurrentTextColor());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.buyContent).getVisibility());

        assertEquals(main.getString(R.string.exchange_no_earning), exchange(sheet, rifle, TRADE_URL)); // 39
        // The daily reward supplies the earning whose absence caused the refusal just checked.
        main.findViewById(R.id.earnDailyReward).performClick();
        waitFor(() -> SERVER.account(email).getAsJsonArray("earnings").size() == 1);
        assertEquals(main.getString(R.string.exchange_item_not_available),
                exchange(sheet, item("{'id': 107, 'cost': 70, 'name': 'Sold Case', 'imageUrl': '/img/sold-case'}"), TRADE_URL)); // 9
        assertEquals(main.getString(R.string.exchange_no_enough_points),
                exchange(sheet, item("{'id': 105, 'cost': 400, 'name': 'Helmet Gold', 'imageUrl': '/img/helmet-gold'}"), TRADE_URL)); // 8
        // the sheet lets token before partner pass, the server does not (38): the general text
        assertEquals(main.getString(R.string.exchange_errorwa),
                exchange(sheet, rifle, "https://steamcommunity.com/tradeoffer/new/?x=1&token=a&partner=1"));
        // None of the refused exchanges recorded a transaction.
        assertEquals(0, SERVER.account(email).getAsJsonArray("transactions").size());
    }

    // ---- following the tab ----

    private static RecyclerView showSkinsTab(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.itemsFragmentRecyclerView);
        LinearLayout strip = main.findViewById(R.id.giveawaysContainer);
        // The current list object is kept so that the load after switching pages can be detected.
        List<Item> before = shown(list);
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(0);
        // The test waits for both a new item list and at least one giveaway card.
        waitFor(() -> shown(list) != before && strip.getChildCount() > 0);
        return list;
    }

    private static List<Item> shown(RecyclerView list) {
        // Both the list and the grid adapter are read through BaseItemAdapter, so this works in
        // either mode.
        return ((BaseItemAdapter) list.getAdapter()).getItems();
    }

    private static List<String> names(RecyclerView list) {
        return shown(list).stream().map(Item::getName).collect(Collectors.toList());
    }

    private static View row(RecyclerView list, String name) {
        // The name must be in the shown list, because a missing name gives position -1 and no
        // holder.
        int position = names(list).indexOf(name);
        list.scrollToPosition(position);
        // Scrolling and idling lay out the row so that its view holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ItemActivity open(MainActivity main, RecyclerView list, String name) {
        row(list, name).performClick();
        return AppRun.next(main, ItemActivity.class);
    }

    private static List<String> texts(View root, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> ((TextView) root.findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    private static Dialog filter(MainActivity main, int game, int sorting, String keyword) {
        main.findViewById(R.id.filterButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The game, then the sort, then the keyword are set, and only then is the filter applied.
        sheet.findViewById(game).performClick();
        sheet.findViewById(sorting).performClick();
        ((EditText) sheet.findViewById(R.id.filterEditText)).setText(keyword);
        sheet.findViewById(R.id.filterApplyButton).performClick();
        return sheet;
    }

    /** Sends the exchange from the sheet and returns the result text it shows. */
    private static String exchange(Dialog sheet, String tradeUrl) {
        TextView result = sheet.findViewById(R.id.buyResultText);
        // The current result text is kept, and the wait ends on any change. Two sends in a row
        // that show the same text would never end the wait.
        String before = result.getText().toString();
        ((EditText) sheet.findViewById(R.id.tradeUrlEditText)).setText(tradeUrl);
        sheet.findViewById(R.id.buyItemButton).performClick();
        waitFor(() -> !before.contentEquals(result.getText()));
        return result.getText().toString();
    }

    private static String exchange(TradeUrlDialog sheet, Item item, String tradeUrl) {
        // Shows the sheet for the given item before sending, so each exchange targets that item.
        sheet.showForItem(item);
        return exchange(sheet, tradeUrl);
    }

    private static Item item(String json) {
        return new Gson().fromJson(json, Item.class);
    }

    /**
     * Waits in real time while idling the main looper every 20 ms, so posted work runs. Unlike the
     * three-second idle in the refresh test, it does not move the looper's clock.
     */
    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
