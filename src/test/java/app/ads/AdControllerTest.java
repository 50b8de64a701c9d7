/*
 * Robolectric tests of the offer-wall engine as the app drives it; each test starts from a cleared
 * AdControllerImpl singleton and closes the app runs afterwards. They check that the main screen
 * sets the player id from the signed-in account, that the SDK's HTTP client adds it with the
 * package and install ids to every request, that the earn card opens the wall or falls back to a
 * bottom message, and which query parameters the wall address carries.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.seldara.android.internal.AdConfig;
import com.seldara.android.internal.AdControllerImpl;
import com.seldara.android.internal.data.Session;
import com.seldara.android.internal.net.ApiClient;
import com.seldara.android.internal.net.ApiResponse;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.earn.EarnFragment;
import com.sollaren.skinlion.android.R;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

    private Application app;

    @Before
    public void freshEngine() throws Exception {
        // AdControllerImpl is a process-wide singleton: each test starts from a new engine, as at app start.
        Field instance = AdControllerImpl.class.getDeclaredField("instance");
        // The field is private, so access is opened before setting it to null; a static field
        // takes null as its target.
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a PlayerConfig that carries only the given player id.
     */
    private static PlayerConfig player(String id) {
        return new PlayerConfig.PlayerConfigBuilder().setPlayerId(id).build();
    }

    /**
     * Shows the wall and returns the address of the ACTION_VIEW intent it starts on the activity.
     */
    private static HttpUrl openWall(Activity activity) {
        AdController.getInstance().showOfferWall(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return HttpUrl.parse(intent.getDataString());
    }

    @After
    public void closeApp() {
        AppRun.closeAll();
    }

    /**
     * The earn card is looked up in the view of the EarnFragment instance the companion holds.
     */
    private static View card() {
        return EarnFragment.Companion.getInstance().requireView().findViewById(R.id.earnSeldaRa);
    }

    /**
     * Reads the text of the latest toast's message view, as laid out by the bottom message layout.
     */
    private static String bottomMessage() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.bottomMessageText)).getText().toString();
    }

    @Test
    public void mainActivitySetsThePlayerIdThatEveryRequestCarries() throws Exception {
        AppRun.mainScreen("ads-player@example.com", "Ads Player");
        String userId = AppRun.SERVER.account("ads-player@example.com").get("id").getAsString();
        // config is private, so it is read by reflection from the controller the main screen set
        // up.
        Field set = AdControllerImpl.class.getDeclaredField("config");
        set.setAccessible(true);
        PlayerConfig config = (PlayerConfig) set.get(AdController.getInstance());
        // The params map must hold exactly one entry, playerid mapped to the server's id for the
        // signed-in account.
        assertEquals(Collections.singletonMap("playerid", userId), config.params);

        // Requests through ApiClient's Retrofit service carry it, handed on as AdControllerImpl hands it on.
        List<String> queries = new ArrayList<>();
        // Port 0 lets the system pick a free port; the handler records each raw query and answers
        // an ok envelope.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = "{\"status\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ApiClient client = new ApiClient(app, new AdConfig(),
                    "http://localhost:" + server.getAddress().getPort() + "/v1/");
            // The controller's own params map is given to the client, so this checks that the
            // client adds them to requests.
            client.setExtraParams(config.params);
            ApiResponse<Session> session = client.getApi().getSession().execute().body();
            client.getApi().trackWallOpen().execute();

            assertEquals("ok", session.status);
            // One query per call: getSession and trackWallOpen.
            assertEquals(2, queries.size());
            // The install id is read from a wall address so requests can be compared with it.
            String uid = HttpUrl.parse(client.getWallUrl("s")).queryParameter("seldara_uid");
            for (String query : queries) {
                // Prefixing a host and path lets HttpUrl parse the raw query.
                HttpUrl sent = HttpUrl.parse("http://x/?" + query);
                assertEquals(userId, sent.queryParameter("playerid"));
                assertEquals("com.sollaren.skinlion.android", sent.queryParameter("pkg_id"));
                assertEquals(uid, sent.queryParameter("seldara_uid"));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void earnSeldaRaCardOpensTheWallWithThePlayerId() {
        MainActivity main = AppRun.mainScreen("ads-card@example.com", "Ads Card");
        String userId = AppRun.SERVER.account("ads-card@example.com").get("id").getAsString();
        card().performClick();
        // The card asks first in a dialog; the wall opens only after its OK button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Intent[] started = new Intent[1];
        // The intent may arrive after the click returns, so the test polls until one has been
        // started, keeping it in a one-slot array the lambda can write to.
        AppRun.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        HttpUrl wall = HttpUrl.parse(started[0].getDataString());
        // With the query removed only the wall's base address remains.
        assertEquals("https://sdk-server.example/wall", wall.newBuilder().query(null).build().toString());
        assertEquals(userId, wall.queryParameter("playerid"));
    }

    @Test
    public void cardFallsBackWhenRemoteConfigTurnsItOffOrTheSdkIsNotEnabled() throws Exception {
        MainActivity main = AppRun.mainScreen("ads-fallback@example.com", "Ads Fallback");
        String unavailable = main.getString(R.string.earn_offerwall_not_available);
        // With the remote config default off, the card shows the fallback message right away, with
        // no dialog.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("seldara", false));
        card().performClick();
        assertEquals(unavailable, bottomMessage());

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("seldara", true));
        // Resetting the engine leaves the SDK not enabled, so even with the flag on the OK press
        // ends in the same message.
        freshEngine();
        card().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        // Two toasts by now: the first fallback and this one.
        AppRun.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(unavailable, bottomMessage());
        // No wall was opened in either case.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wallUrlCarriesTheFixedDeviceAppAndSessionParams() {
        // Fixed build values make osversion, device and devicename predictable: Acme and Phone X
        // give devicename Acme Phone X.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone X");
        ShadowBuild.setVersionRelease("15");
        // Set directly, without the main screen, so playerid is p-2.
        AdController.getInstance().setConfig(player("p-2"));
        Activity activity = Robolectric.setupActivity(Activity.class);

        HttpUrl first = openWall(activity);
        HttpUrl second = openWall(activity);

        List<String> names = new ArrayList<>();
        // Names are collected in order, so the assertion checks the order of parameters as well as
        // which are present.
        for (int i = 0; i < first.querySize(); i++) {
            names.add(first.queryParameterName(i));
        }
        // No advertising id source: no gaid, tracking reported off.
        assertEquals(Arrays.asList("salt", "location", "ad_tracking_enabled", "seldara_uid", "appid",
                "platform", "sdk_type", "osversion", "device", "devicename", "sdk_version", "pkg_id",
                "pkg_rev", "app_version", "display_w", "display_h", "display_d", "language_code",
                "timezone", "carrier_name", "app_session_id", "playerid"), names);
        // Display values come from the test's own metrics, so the check holds for any configured
        // screen.
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // Values of every name but salt, seldara_uid, pkg_id, carrier_name and app_session_id, in
        // the order of the names list.
        assertEquals(Arrays.asList("sdk", "false", "0", "Android", "Android", "15", "Phone X",
                "Acme Phone X", "2.1.0", "233", "2.3.3", Integer.toString(metrics.widthPixels),
                Integer.toString(metrics.heightPixels), Float.toString(metrics.density),
                Locale.getDefault().getISO3Language(), TimeZone.getDefault().getID(), "p-2"),
                Arrays.asList(first.queryParameter("location"),
                        first.queryParameter("ad_tracking_enabled"), first.queryParameter("appid"),
                        first.queryParameter("platform"), first.queryParameter("sdk_type"),
                        first.queryParameter("osversion"), first.queryParameter("device"),
                        first.queryParameter("devicename"), first.queryParameter("sdk_version"),
                        first.queryParameter("pkg_rev"), first.queryParameter("app_version"),
                        first.queryParameter("display_w"), first.queryParameter("display_h"),
                        first.queryParameter("display_d"), first.queryParameter("language_code"),
                        first.queryParameter("timezone"), first.queryParameter("playerid")));
        // Install and run ids stay; each opening gets its own salt.
        assertEquals(first.queryParameter("seldara_uid"), second.queryParameter("seldara_uid"));
        assertEquals(first.queryParameter("app_session_id"), second.queryParameter("app_session_id"));
        assertNotEquals(first.queryParameter("salt"), second.queryParameter("salt"));
    }
}
