package com.sollaren.mobskin;

import com.sollaren.mobskin.earn.EarnFragment;
import com.sollaren.mobskin.feed.ActivityFeedFragment;
import com.sollaren.mobskin.items.ItemsFragment;
import com.sollaren.mobskin.settings.SettingsFragment;
import com.sollaren.mobskin.user.UserFragment;
import com.squareup.picasso.Picasso;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The real application, for Robolectric, which creates it anew for every test in one process: the
 * process-wide singletons that the previous test left (Picasso's, set by onCreate, AppRate's and
 * the five main tabs') are cleared first, as a new process would have them (robolectric.properties names
 * this class).
 */
public class TestMobSkinApplication extends MobSkinApplication {

    @Override
    public void onCreate() {
        // Each of these types keeps its process-wide instance in a static field of its own type.
        for (Class<?> type : new Class<?>[]{Picasso.class, AppRate.class, ItemsFragment.class, UserFragment.class,
                EarnFragment.class, ActivityFeedFragment.class, SettingsFragment.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static fields of exactly the class's own type are cleared, and every other
                // static is kept. A final field makes set throw, and the test then fails with
                // IllegalStateException.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // The fields are cleared before super.onCreate, so the Picasso instance onCreate sets is
        // the new one.
        super.onCreate();
    }
}
