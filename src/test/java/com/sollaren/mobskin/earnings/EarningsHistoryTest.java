/*
 * Robolectric tests of the all-earnings screen, which is reached from the main screen's show-all
 * view, checked against the earnings the test server holds for seeded accounts. Each screen test
 * signs in through AppRun, taps through to EarningsActivity, and then reads RecyclerView rows, the
 * latest toast, or the server's account JSON. One test calls EarningsFilter directly on Earning
 * objects built with Gson and needs no screen. The helpers each pull one value from a laid-out row
 * or from the server's earnings array.
 */
package com.sollaren.mobskin.earnings;

import static com.sollaren.mobskin.AppRun.SERVER;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.network.model.Earning;
import com.sollaren.mobskin.util2.DateFormatter;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The earnings history (issue 14), from the profile tab, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class EarningsHistoryTest {

    /**
     * Runs after every test so that no screen or sign-in carries over into the next test.
     */
    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void allEarningsListsKnownProvidersWithLogoLabelValueAndTimeAndUpCloses() {
        // Erin's earnings, newest first: tapjoy 300, mystery_wall 70 (unknown), daily_reward 25
        EarningsActivity screen = openAllEarnings("titems-erin@example.com", "Erin");
        RecyclerView list = screen.findViewById(R.id.listView);
        // The seeded account has three earnings but the list shows two rows, because the unknown
        // provider is dropped. A count of 2 therefore shows that the filter ran.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The server keeps all three entries newest first. Index 0 gives the first row's time and
        // index 2 the second row's time, since index 1 is the dropped entry.
        JsonArray earnings = SERVER.account("titems-erin@example.com").getAsJsonArray("earnings");

        View tapjoy = row(list, 0), daily = row(list, 1);
        // Each row's texts come in the order name, signed value, date. The expected date goes
        // through the same DateFormatter as the raw server time, so it follows whatever format the
        // screen uses.
        assertEquals(Arrays.asList("Tapjoy", "+300", DateFormatter.formatDateTime(time(earnings, 0))), texts(tapjoy));
        // The logo is compared by the resource id its drawable was created from, not by pixels.
        assertEquals(R.drawable.tapjoy_logo, logo(tapjoy));
        assertEquals(Arrays.asList("Daily reward", "+25", DateFormatter.formatDateTime(time(earnings, 2))), texts(daily));
        assertEquals(R.drawable.checkin_icon, logo(daily));

        // Tapping the up arrow must finish the screen.
        screen.findViewById(R.id.navigationUp).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsAndAFailedLoadKeepsTheRowsAndSaysTheErrorCode() throws Exception {
        EarningsActivity screen = openAllEarnings("titems-fay@example.com", "Fay");
        RecyclerView list = screen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Claims the daily check-in through the screen's own API service and blocks until the
        // server answers. This gives the account a second earning for the pull to find.
        screen.getApiService().getDailyCheckIn().toBlocking().single();
        AppRun.pull(screen.findViewById(R.id.refreshUi));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // the account is gone from the server: the next load answers 401 with code 2
        screen.getApiService().deleteAccount().toBlocking().single();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.pull(screen.findViewById(R.id.refreshUi));
        // The expected toast is error_with_code filled with 2, built from the same resource the
        // screen formats.
        String message = screen.getString(R.string.error_with_code, 2);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // A failed reload must leave the two rows already shown in place.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void screenClosedBeforeItsLoadAnswersTakesNoRows() {
        MainActivity main = AppRun.mainScreen("titems-erin@example.com", "Erin");
        View all = main.findViewById(R.id.showAllLastEarnings);
        waitFor(all::isClickable);
        // The list is taken while the screen is still open so that it can be inspected after the
        // screen closes.
        RecyclerView list;
        // the server answers only once the screen is closed
        synchronized (SERVER) {
            all.performClick();
            list = AppRun.next(main, EarningsActivity.class).findViewById(R.id.listView);
            AppRun.closeAll();
        }
        // Lets the held-back answer arrive after the screen is gone. A row count of zero shows
        // that the answer was not applied.
        AppRun.settle(1000);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void providerFilterKeepsOnlyTheProvidersEarningKnowsInTheirOrder() {
        // The seventeen provider ids the filter accepts, in the order the result must keep.
        List<String> known = Arrays.asList("fyber", "tapjoy", "ironsrc", "adscend", "adgate", "billing", "invite",
                "daily_reward", "roulette", "offertoro", "ayet", "appnext", "skinlion", "skinbeast", "pollfish", "seldara", "bitlabs");
        // Near misses that must all be rejected: an empty id, other letter case, a leading space
        // and a hyphen in place of the underscore. These show that matching is exact.
        List<String> unknown = Arrays.asList("", "Tapjoy", "FYBER", "mystery_wall", " invite", "daily-reward");
        List<Earning> mixed = new ArrayList<>();
        // Each known earning is preceded by an unknown one, cycling through the six spellings: i =
        // 7 uses unknown index 1. The known earning's value is i, so the mixed list holds 34
        // entries before the extra one.
        for (int i = 0; i < known.size(); i++) {
            mixed.add(earning("{'provider': '" + unknown.get(i % unknown.size()) + "', 'value': 1}"));
            mixed.add(earning("{'provider': '" + known.get(i) + "', 'value': " + i + "}"));
        }
        // An earning with no provider at all must also be dropped.
        mixed.add(earning("{'value': 5}"));

        // Only the seventeen known providers survive, in their original relative order. The
        // seventeen unknown entries and the provider-less one are removed.
        assertEquals(known, providers(filter(mixed)));
        assertTrue(filter(Collections.emptyList()).isEmpty());
    }

    private static EarningsActivity openAllEarnings(String email, String name) {
        MainActivity main = AppRun.mainScreen(email, name);
        View all = main.findViewById(R.id.showAllLastEarnings);
        // The show-all view is tapped only once it is clickable.
        waitFor(all::isClickable);
        all.performClick();
        return AppRun.next(main, EarningsActivity.class);
    }

    private static View row(RecyclerView list, int position) {
        // Runs pending layout on the main looper. Without it, the view holder for a new position
        // can still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View row) {
        return Arrays.stream(new int[] {R.id.earningProviderName, R.id.earningValue, R.id.date})
                .mapToObj(id -> ((TextView) row.findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    private static int logo(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.earning_icon)).getDrawable()).getCreatedFromResId();
    }

    private static long time(JsonArray earnings, int index) {
        return earnings.get(index).getAsJsonObject().get("time").getAsLong();
    }

    private static Earning earning(String json) {
        return new Gson().fromJson(json, Earning.class);
    }

    private static List<Earning> filter(List<Earning> earnings) {
        // The singleton filter returns an observable. toBlocking().single() waits for its one
        // emitted list and fails if it emits none or several.
        return EarningsFilter.Companion.getInstance().call(earnings).toBlocking().single();
    }

    private static List<String> providers(List<Earning> earnings) {
        return earnings.stream().map(Earning::getProvider).collect(Collectors.toList());
    }
}
