/*
 * Checks the app's start through AppRun against SERVER: a first start registers a new account and
 * lands on the profile tab with its name and the points SERVER holds, and a second start, after
 * everything is closed, signs the saved account in with no input.
 */
package com.sollaren.mobskin;

import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.skinlion.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: sign-in, registration of a new account, the main screen on the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newAccountIsRegisteredThenTheProfileTabShowsItsNameAndPoints() {
        MainActivity main = AppRun.mainScreen("start@example.com", "Start User");

        // Page 1 is the profile tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        TextView name = main.findViewById(R.id.user_displayname);
        TextView points = main.findViewById(R.id.user_coins);
        // The name shows only once the user data has loaded; the points must then equal SERVER's
        // value, compared as text.
        waitFor(() -> "Start User".contentEquals(name.getText()));
        assertEquals(AppRun.SERVER.account("start@example.com").get("points").getAsString(), points.getText().toString());
    }

    @Test
    public void secondStartSignsInSilentlyAndLogsIn() {
        AppRun.mainScreen("again@example.com", "Again");
        AppRun.closeAll();

        // Nothing is typed: the launcher itself moves on to validation and the main screen.
        LoginActivity login = AppRun.launch();
        MainActivity main = AppRun.next(AppRun.next(login, ValidateActivity.class), MainActivity.class);

        TextView name = main.findViewById(R.id.user_displayname);
        waitFor(() -> "Again".contentEquals(name.getText()));
    }
}
