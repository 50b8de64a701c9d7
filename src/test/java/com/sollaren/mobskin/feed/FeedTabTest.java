/*
 * Robolectric tests of the main screen's activity feed tab: top earners today and this week, last
 * withdrawn items, pull to refresh, a feed page requested before its view exists, and the feed's
 * tour steps. Tests sign in through AppRun, move to the tab with showFeed, and read lists with
 * rows. rows scrolls each adapter position into view and collects the texts of the chosen views.
 * showFeed and rows are public so that ItemsTabTest can follow the feed too. The fragment is
 * reached through a companion instance, so each test closes the app afterwards.
 */
package com.sollaren.mobskin.feed;

import static com.sollaren.mobskin.AppRun.SERVER;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.MainScreenTest;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

/** The activity feed tab (issue 9), from the launcher, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {

    /**
     * Closes every screen after each test so that the next test gets a fresh main screen and feed
     * fragment.
     */
    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void topEarnersTodayAndThisWeekShowNamePhotoAndPoints() {
        MainActivity main = AppRun.mainScreen("tmain-feed@example.com", "Feed");
        View feed = showFeed(main);

        // Topper (seeded): 700 points ten minutes ago, 300 two days ago
        assertTrue(rows(feed, R.id.topEarnersTodayRecyclerView, R.id.userName, R.id.earningValue).contains(Arrays.asList("Topper", "700")));
        // The weekly list sums both seeded earnings: 700 + 300 = 1000.
        assertTrue(rows(feed, R.id.topEarnersWeeklyRecyclerView, R.id.userName, R.id.earningValue).contains(Arrays.asList("Topper", "1000")));
        // The row is looked up among the laid-out children only, after rows has scrolled through
        // the list.
        ImageView photo = row(feed.findViewById(R.id.topEarnersTodayRecyclerView), "Topper").findViewById(R.id.userImage);
        // The photo loads asynchronously, so the test waits for a drawable instead of asserting
        // one at once.
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void lastWithdrawnItemsComeNewestFirstWithUserItemAndMinutes() {
        View feed = showFeed(AppRun.mainScreen("tmain-carousel@example.com", "Carousel"));

        // Columns are user name, item name and date, in that order.
        List<List<String>> rows = rows(feed, R.id.lastUsersTransactionsRecyclerView, R.id.userName, R.id.itemName, R.id.date);
        List<String> items = rows.stream().map(r -> r.get(1)).collect(Collectors.toList());
        // seeded: Ben's vest 200 minutes ago, Anna's rifle 3000; the exterior is cut off
        List<String> ben = rows.stream().filter(r -> r.get(0).equals("Ben")).findFirst().get();
        assertEquals("Vest Green", ben.get(1));
        // The pattern accepts 200 to 299 minutes, so a few minutes passing during the run still
        // matches. The message argument prints the actual text if the match fails.
        assertTrue(ben.get(2), ben.get(2).matches("2\\d\\d min ago"));
        // "Rifle Orange " keeps its trailing space because the exterior is cut off the name. A
        // lower index for the 200-minute item than for the 3000-minute one shows newest-first
        // order.
        assertTrue(items.indexOf("Vest Green") < items.indexOf("Rifle Orange "));
    }

    @Test
    public void pullToRefreshReloadsTheListsAndTheNextStartLoadsThemAgain() throws Exception {
        String email = "tmain-refresh@example.com";
        MainActivity main = AppRun.mainScreen(email, "Riser");
        View feed = showFeed(main);
        // The seeded account starts with 600 points earned today.
        assertTrue(rows(feed, R.id.topEarnersTodayRecyclerView, R.id.userName, R.id.earningValue).contains(Arrays.asList("Riser", "600")));

        main.findViewById(R.id.earnDailyReward).performClick();
        // The daily reward adds 25, so the server holds 600 + 25 = 625 before the pull.
        waitFor(() -> SERVER.account(email).get("points").getAsLong() == 625);
        AppRun.pull(feed.findViewById(R.id.swipeToRefresh));
        waitFor(() -> rows(feed, R.id.topEarnersTodayRecyclerView, R.id.userName, R.id.earningValue).contains(Arrays.asList("Riser", "625")));
        // The weekly list picks up the same 625 from the same pull.
        assertTrue(rows(feed, R.id.topEarnersWeeklyRecyclerView, R.id.userName, R.id.earningValue).contains(Arrays.asList("Riser", "625")));
        AppRun.closeAll();

        // The new launch walks through ValidateActivity to a new MainActivity without signing in
        // again.
        MainActivity again = AppRun.next(AppRun.next(AppRun.launch(), ValidateActivity.class), MainActivity.class);
        View newFeed = showFeed(again);
        // A different view shows that the 625 comes from a fresh load on the new start, not from
        // the old tab.
        assertNotSame(feed, newFeed);
        assertTrue(rows(newFeed, R.id.topEarnersWeeklyRecyclerView, R.id.userName, R.id.earningValue).contains(Arrays.asList("Riser", "625")));
    }

    @Test
    public void feedMadeThePagersPageBeforeItHasAViewLoadsOnceItHasOne() {
        AppRun.mainScreen("tmain-feedearly@example.com", "Early");
        // Signing in once and closing leaves the next launch going through ValidateActivity.
        AppRun.closeAll();
        // on the next start the pager shows the feed before the tab has made its view
        AppRun.next(AppRun.launch(), ValidateActivity.class);
        // The main screen is built by hand from the intent ValidateActivity started, and only
        // created. This lets the pager be moved before the fragment has a view.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, AppRun.started()).create();
        try {
            ((ViewPager) screen.get().findViewById(R.id.mainViewPager)).setCurrentItem(3);
            screen.start().postCreate(null).resume().visible();
            View feed = ActivityFeedFragment.Companion.instance().requireView();
            waitFor(() -> !rows(feed, R.id.topEarnersTodayRecyclerView, R.id.userName).isEmpty());
        } finally {
            // The controller is driven here, so it is torn down here too, even when the wait
            // fails.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void tourStepHighlightsWithdrawnItemsThenTopEarners() {
        MainActivity main = AppRun.mainScreen("tmain-feedtour@example.com", "FeedTour");
        showFeed(main);
        // A one-element array lets the lambda record the end of the tour, because a local boolean
        // it captures would have to be effectively final.
        boolean[] ended = {false};

        // The callback is a Kotlin function returning Unit, so the Java lambda returns
        // Unit.INSTANCE.
        ActivityFeedFragment.Companion.instance().spotlight(() -> {
            ended[0] = true;
            return Unit.INSTANCE;
        });
        View overlay = MainScreenTest.overlay(main);
        // The first step shows a title and a description for the last withdrawn items.
        assertEquals(Arrays.asList(main.getString(R.string.app_tour_last_withdrawn_items), main.getString(R.string.app_tour_last_withdrawn_items_desc)), texts(overlay));
        overlay.performClick();
        // A tap on the overlay moves to the second step, the top earners.
        assertEquals(Arrays.asList("Top", main.getString(R.string.app_tour_top_points_earners)), texts(overlay));
        overlay.performClick();
        // Gives the overlay time to close before the end callback and the overlay's removal are
        // checked.
        MainScreenTest.idleFor(1000);
        assertTrue(ended[0]);
        assertNull(MainScreenTest.overlay(main));
    }

    // ---- following the tab ----

    /** Moves to the feed tab and waits until the server's rows are shown; returns the tab's view. */
    public static View showFeed(MainActivity main) {
        main.findViewById(R.id.action_feed).performClick();
        View feed = ActivityFeedFragment.Companion.instance().requireView();
        // The tab counts as loaded once today's top-earners list has at least one real row.
        waitFor(() -> !rows(feed, R.id.topEarnersTodayRecyclerView, R.id.userName).isEmpty());
        return feed;
    }

    /** The texts of each real row (placeholders have none, rows not yet laid out are left out), every row brought into view in turn. */
    public static List<List<String>> rows(View feed, int listId, int... ids) {
        RecyclerView list = feed.findViewById(listId);
        List<List<String>> rows = new ArrayList<>();
        // Walks every adapter position rather than the visible children, so rows off screen are
        // included.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Scrolling and idling lay out the position. A holder can still be null if the
            // position has not been laid out, and that row is skipped.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // A row without the first id is a placeholder and is left out. ids must not be empty,
            // or ids[0] throws.
            if (holder != null && holder.itemView.findViewById(ids[0]) != null) {
                View row = holder.itemView;
                rows.add(Arrays.stream(ids).mapToObj(id -> ((TextView) row.findViewById(id)).getText().toString()).collect(Collectors.toList()));
            }
        }
        return rows;
    }

    private static View row(RecyclerView list, String name) {
        // Only rows currently laid out are searched, so the name must already be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView user = list.getChildAt(i).findViewById(R.id.userName);
            if (user != null && name.contentEquals(user.getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing name instead of returning null.
        throw new AssertionError("no row for " + name);
    }

    private static List<String> texts(View overlay) {
        List<String> texts = new ArrayList<>();
        // Assumes the overlay's first child is a group holding only TextViews. Any other child
        // would throw a ClassCastException.
        ViewGroup box = (ViewGroup) ((ViewGroup) overlay).getChildAt(0);
        for (int i = 0; i < box.getChildCount(); i++) {
            texts.add(((TextView) box.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
