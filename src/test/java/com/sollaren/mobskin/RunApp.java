/*
 * Walks the app like a manual tour, not a check: no assertions, the account from system
 * properties, and at each screen the window is drawn into a bitmap and saved. Native graphics mode
 * makes the drawing real, and the qualifiers fix the screen's size and density. The visible texts
 * of each screen are gathered by a recursive walk, which for a ViewPager goes into the current
 * page's fragment only. Files are numbered in visiting order: 1-login, 2-validate, then
 * 3-main-skins up to 7-main-settings.
 */
package com.sollaren.mobskin;

import static com.sollaren.mobskin.AppRun.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.skinlion.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not part of the test run: the app from its launcher against the
 * server replacement, signed in as the account named by -Dsignin.account (and -Dsignin.name),
 * through to the main screen and its five tabs. Each screen is saved as a PNG in
 * target/screens and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        String email = System.getProperty("signin.account", "anna@example.com");
        String name = System.getProperty("signin.name", email.substring(0, email.indexOf('@')));

        LoginActivity login = AppRun.launch();
        // The first picture waits until the sign-in content is visible.
        waitFor(() -> login.findViewById(R.id.signInContent).getVisibility() == View.VISIBLE);
        show(login, "1-login");
        ValidateActivity validate = AppRun.signIn(login, email, name);
        show(validate, "2-validate");
        MainActivity main = AppRun.next(validate, MainActivity.class);
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        String[] tabs = {"skins", "profile", "earn", "feed", "settings"};
        for (int i = 0; i < tabs.length; i++) {
            // false switches the page without the smooth scroll, so no animation is caught half
            // way.
            pager.setCurrentItem(i, false);
            // Wall-clock time, not looper time: waitFor keeps polling until 1.5 real seconds have
            // passed, giving the page time to load before its picture.
            long until = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > until);
            show(main, (3 + i) + "-main-" + tabs[i]);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out width and height; createBitmap throws on a zero
        // size, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens", name + ".png");
        // A relative path, so target/screens is made under the working directory; mkdirs does
        // nothing if it exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + out + "\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false if this view or any ancestor is not visible, so whole hidden branches
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // The pager also holds neighbouring pages; only the current page's fragment view is
            // walked. The cast requires a FragmentPagerAdapter, and requireView throws if that
            // fragment has no view.
            collect(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView(), texts);
            return;
        }
        // Blank and whitespace-only texts are skipped; each kept text is printed indented on its
        // own line.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
