/*
 * Drives the web offer wall under Robolectric and plays the page's part by calling the WebView's
 * client directly. A history update whose URL ends in a fragment reports a load result, and the
 * error callbacks report failed loads. The wall's callbacks append to one shared event list, whose
 * exact order the tests then check. One test goes all the way from sign-in through the Earn tab's
 * card. The wall's view, its web screen and that screen's pending close callback are static, so
 * tearDown clears them after each test.
 */
package app.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.adgatemedia.sdk.activities.AdgateWebViewActivity;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.earn.EarnFragment;
import com.sollaren.skinlion.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web offer wall from the Earn tab's card, then its rules directly; the page's part is played through the WebView's client. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    /**
     * Filled in call order with "success", "closed" and each message handed to the failure
     * callback, so one list comparison checks both which callbacks fired and their order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The same singleton serves every test, so any state it keeps in the static fields is reset in
     * tearDown rather than by a new instance.
     */
    private final OfferWall wall = OfferWall.getInstance();
    private Activity host;

    @Before
    public void setUp() {
        // setup() takes the plain activity through create, start and resume, so it can act as the
        // live host that show and launch need.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // closeAll destroys the screens AppRun opened, if any, and idles the main looper before
        // the statics are cleared. The static fields outlive the test instance, so without this
        // reset a later test could see the previous wall's view or screen.
        AppRun.closeAll();
        OfferWall.offerWallView = null;
        AdgateWebViewActivity.activeInstance = null;
        AdgateWebViewActivity.pendingCloseCallback.set(null);
    }

    /**
     * Shows the wall with a fixed wall code and user id and no extras. On success it records
     * "success" and, if asked, launches the wall, whose close records "closed". Failures record
     * their message. It returns the WebView that show left in the static field.
     */
    private WebView show(boolean launchOnSuccess) {
        wall.show(host, "WALL_CODE", "user-7", null, () -> {
            events.add("success");
            if (launchOnSuccess) {
                wall.launch(host, () -> events.add("closed"));
            }
        }, events::add);
        return OfferWall.offerWallView;
    }

    /**
     * Robolectric's shadow keeps the client the wall set on the view, so calling it stands in for
     * events of a loaded page.
     */
    private WebViewClient client(WebView view) {
        return shadowOf(view).getWebViewClient();
    }

    /**
     * Appends the fragment to the last URL the view loaded and reports it as a history update. For
     * example, "#loaded=true&hasOffers=false" makes the wall fail with "No offers".
     */
    private void page(WebView view, String fragment) {
        client(view).doUpdateVisitedHistory(view, shadowOf(view).getLastLoadedUrl() + fragment, false);
    }

    /** From the app's start, signed in: the Earn tab's card preloads the wall with the user's id. */
    @Test
    public void earnAdGateCardOpensTheLoadedWallAndShowsItsErrors() {
        MainActivity main = AppRun.mainScreen("adgate-card@example.com", "AdGate Card");
        String userId = AppRun.SERVER.account("adgate-card@example.com").get("id").getAsString();
        View card = EarnFragment.Companion.getInstance().requireView().findViewById(R.id.earnAdGate);
        // The view the card preloaded when the Earn tab opened, kept so the wait below only ends
        // once the tap has built a new one.
        WebView stale = OfferWall.offerWallView;
        card.performClick();
        // The first tap shows an info dialog; after its show-again row and OK are tapped, the
        // second tap further down reaches a new wall without any dialog step.
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.showAgainLayout).performClick();
        info.findViewById(R.id.okButton).performClick();
        // waitFor idles the main looper and sleeps between checks, letting the background work
        // that builds the wall finish.
        AppRun.waitFor(() -> OfferWall.offerWallView != null && OfferWall.offerWallView != stale);
        WebView first = OfferWall.offerWallView;
        // Only the path is compared, since the query is cut off at '?'. The path ends with the id
        // of the account the server registered.
        assertEquals("https://wall.adgaterewards.com/YOUR_WALL_CODE/" + userId, shadowOf(first).getLastLoadedUrl().split("\\?")[0]);
        // With the page loaded but no offers, the card shows a toast carrying the not-available
        // text.
        page(first, "#loaded=true&hasOffers=false");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.bottomMessageText);
        assertEquals(main.getString(R.string.earn_offerwall_not_available), message.getText().toString());

        card.performClick();
        AppRun.waitFor(() -> OfferWall.offerWallView != null && OfferWall.offerWallView != first);
        WebView view = OfferWall.offerWallView;
        page(view, "#loaded=true&hasOffers=true");
        // A page with offers starts the web screen, and AppRun.next creates that screen from the
        // intent it was started with.
        AdgateWebViewActivity screen = AppRun.next(main, AdgateWebViewActivity.class);
        assertSame(screen, AdgateWebViewActivity.activeInstance);
        // The screen hosts the very WebView that loaded the page: its root is the screen's decor
        // view.
        assertSame(screen.getWindow().getDecorView(), view.getRootView());

        // Finishing and destroying the screen clears the active instance and the pending close
        // callback, and detaches the view from its parent.
        screen.finish();
        AppRun.closeAll();
        assertNull(AdgateWebViewActivity.activeInstance);
        assertNull(AdgateWebViewActivity.pendingCloseCallback.get());
        assertNull(view.getParent());
    }

    @Test
    public void pageFragmentWithoutLoadedOffersReportsNoOffersOrLoadingError() {
        // Two separate shows, one per fragment. A page with loaded=false gives "Loading error"
        // even when hasOffers=true.
        page(show(false), "#loaded=true&hasOffers=false");
        page(show(false), "#loaded=false&hasOffers=true");
        assertEquals(Arrays.asList("No offers", "Loading error"), events);
    }

    /** A request of the wall's page itself, or of one of its images or scripts. */
    private static WebResourceRequest request(boolean page) {
        // The page flag sets both the main-frame answer and the URL, which is the wall root for
        // the page or an icon under it for a part.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(page ? "https://wall.adgaterewards.com/" : "https://wall.adgaterewards.com/icon.png"); }
            @Override public boolean isForMainFrame() { return page; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void failedLoadsOfThePageNotOfItsPartsReportHttpAndWebViewErrors() {
        WebView view = show(false);
        // The first two calls report failures of a part of the page and add no event. Null error
        // and response objects are passed and accepted.
        client(view).onReceivedHttpError(view, request(false), null);
        client(view).onReceivedError(view, request(false), null);
        client(view).onReceivedHttpError(view, request(true), null);
        // This older form of the callback takes a code and a description. Code -2 is
        // ERROR_HOST_LOOKUP and appears in the message exactly as given.
        client(view).onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://wall.adgaterewards.com/");
        assertEquals(Arrays.asList("Http error",
                "Web view error. Error code: -2; description:net::ERR_NAME_NOT_RESOLVED"), events);
    }

    @Test
    public void silentPageTimesOutAfterFiveMinutesAndDropsTheView() {
        show(false);
        // The paused main looper only runs the wall's delayed timeout once idleFor moves its clock
        // on by five minutes. Since no page event came, "Timeout" is the only event and the static
        // view is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(Arrays.asList("Timeout"), events);
        assertNull(OfferWall.offerWallView);
    }

    @Test
    public void secondWallWhileOneIsOnScreenIsRefused() {
        page(show(true), "#loaded=true&hasOffers=true");
        // The launch started the web screen but did not create it; building it from that intent
        // makes it the active instance.
        Robolectric.buildActivity(AdgateWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        // A second show while that screen is alive fails with "Offerwall is already shown" and
        // fires no second success.
        show(false);
        assertEquals(Arrays.asList("success", "Offerwall is already shown"), events);
    }
}
