package app.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adgatemedia.sdk.activities.AdgateWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The web offer wall as the Earn tab's card drives it; the page's part is played through the WebView's client. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    private final List<String> events = new ArrayList<>();
    private final OfferWall wall = OfferWall.getInstance();
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        OfferWall.offerWallView = null;
        AdgateWebViewActivity.a_4 = null;
        AdgateWebViewActivity.b_3.set(null);
    }

    private WebView show(boolean launchOnSuccess) {
        wall.show(host, "WALL_CODE", "user-7", null, () -> {
            events.add("success");
            if (launchOnSuccess) {
                wall.launch(host, () -> events.add("closed"));
            }
        }, events::add);
        return OfferWall.offerWallView;
    }

    private WebViewClient client(WebView view) {
        return shadowOf(view).getWebViewClient();
    }

    private void page(WebView view, String fragment) {
        client(view).doUpdateVisitedHistory(view, shadowOf(view).getLastLoadedUrl() + fragment, false);
    }

    @Test
    public void loadedWallOpensInItsActivityAndClosingRunsCloseCallback() {
        WebView view = show(true);
        assertEquals("https://wall.adgaterewards.com/WALL_CODE/user-7", shadowOf(view).getLastLoadedUrl().split("\\?")[0]);

        page(view, "#loaded=true&hasOffers=true");
        assertEquals(Arrays.asList("success"), events);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AdgateWebViewActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AdgateWebViewActivity> screen = Robolectric.buildActivity(AdgateWebViewActivity.class, started).setup();
        assertSame(screen.get(), AdgateWebViewActivity.a_4);
        assertSame(screen.get().getWindow().getDecorView(), view.getRootView());

        screen.get().finish();
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList("success", "closed"), events);
        assertNull(AdgateWebViewActivity.a_4);
        assertNull(view.getParent());
    }

    @Test
    public void pageFragmentWithoutLoadedOffersReportsNoOffersOrLoadingError() {
        page(show(false), "#loaded=true&hasOffers=false");
        page(show(false), "#loaded=false&hasOffers=true");
        assertEquals(Arrays.asList("No offers", "Loading error"), events);
    }

    @Test
    public void failedLoadsReportHttpAndWebViewErrors() {
        WebView view = show(false);
        client(view).onReceivedHttpError(view, null, null);
        client(view).onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://wall.adgaterewards.com/");
        assertEquals(Arrays.asList("Http error",
                "Web view error. Error code: -2; description:net::ERR_NAME_NOT_RESOLVED"), events);
    }

    @Test
    public void silentPageTimesOutAfterFiveMinutesAndDropsTheView() {
        show(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(Arrays.asList("Timeout"), events);
        assertNull(OfferWall.offerWallView);
    }

    @Test
    public void secondWallWhileOneIsOnScreenIsRefused() {
        page(show(true), "#loaded=true&hasOffers=true");
        Robolectric.buildActivity(AdgateWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        show(false);
        assertEquals(Arrays.asList("success", "Offerwall is already shown"), events);
    }
}
