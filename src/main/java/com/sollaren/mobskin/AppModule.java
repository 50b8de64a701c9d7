/*
 * Supplies the objects the component's factories ask for: the application context, one private
 * preferences file and wrappers over it, a user store and its manager, a device id, an event bus
 * and an image loader. Every method builds or looks up a value on each call. Sharing comes from
 * the caching providers that AppComponentImpl wraps around these calls.
 */
package com.sollaren.mobskin;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollaren.mobskin.util2.RxBus;
import com.sollaren.mobskin.util2.PreferenceHolder;
import com.sollaren.mobskin.user.LoginPreference;
import com.sollaren.mobskin.user.MessagePreference;
import com.sollaren.mobskin.user.UserDatabase;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util.DeviceId;

public class AppModule {

    private final MobSkinApplication application;

    public AppModule(MobSkinApplication application) {
        this.application = application;
    }

    Context provideContext() {
        return application.getApplicationContext();
    }

    /**
     * Android returns the same SharedPreferences object for a given name within a process, so
     * repeated calls still use one file.
     */
    SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("MOBSKIN", Context.MODE_PRIVATE);
    }

    LoginPreference provideLoginPreference(SharedPreferences sharedPreferences) {
        return new LoginPreference(sharedPreferences);
    }

    MessagePreference provideUserSettings(SharedPreferences sharedPreferences) {
        return new MessagePreference(sharedPreferences);
    }

    UserDatabase provideUserPreferences(Context context) {
        return new UserDatabase(context, "USER_PREFERENCE");
    }

    UserManager provideUserManager(UserDatabase userDatabase) {
        return new UserManager(userDatabase);
    }

    /**
     * Creates a new DeviceId helper on each call and returns only its id string; the helper itself
     * is not kept.
     */
    String provideDeviceId(Context context) {
        return new DeviceId(context, "DEVICE_ID").getId();
    }

    RxBus provideRxBus() {
        return new RxBus();
    }

    PreferenceHolder provideSettings(SharedPreferences sharedPreferences) {
        return new PreferenceHolder(sharedPreferences);
    }

    Picasso providePicasso(Context context) {
        // Returns Picasso.with(context), which is distinct from the builder setup in MobSkinApplication
        // only if Picasso.with does not return the instance registered there.
        return Picasso.with(context);
    }
}
