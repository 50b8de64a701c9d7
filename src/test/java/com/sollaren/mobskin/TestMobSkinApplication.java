package com.sollaren.mobskin;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The real application, for Robolectric, which creates it anew for every test in one process: the
 * Picasso singleton that the previous test's onCreate set is cleared first, as a new process would
 * have it (robolectric.properties names this class).
 */
public class TestMobSkinApplication extends MobSkinApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
