/*
 * Fixes the device's ANDROID_ID, manufacturer, model and OS release, then checks the exact URL
 * buildUrl returns. The wall code and user id form the path, followed by device and package
 * parameters. Extras are form-encoded, with a space becoming '+'. Of the extras, s2 and S5 pass
 * while s6 is dropped.
 */
package app.offerwall;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void urlCarriesWallUserDeviceAppAndOnlyS2ToS5Extras() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone X");
        ShadowBuild.setVersionRelease("15");
        // LinkedHashMap keeps the insertion order, which fixes the expected order of the extras as
        // s2 then S5.
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("s2", "a b");
        extras.put("S5", "z");
        extras.put("s6", "dropped");

        String url = new UrlBuilder().buildUrl("WALL_CODE", "user 7", extras, context);

        assertEquals("https://wall.adgaterewards.com/WALL_CODE/user+7?android_id=a1b2c3"
                + "&pid=com.sollaren.skinlion.android&mfg=Acme&model=Phone+X&osv=15&s2=a+b&S5=z", url);
    }
}
