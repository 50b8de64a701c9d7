/*
 * Sets up the app's libraries when the process starts, then builds the dependency component that
 * other classes reach through getAppComponent. onCreate initializes Firebase, Facebook and ads,
 * installs a font interceptor and a debug logger, registers a configured Picasso singleton, builds
 * the component, and finally seeds remote-config defaults and starts a fetch.
 */
package com.sollaren.mobskin;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sollaren.mobskin.ads.AdsInitializer;
import com.sollaren.mobskin.auth.UserModule;
import com.sollaren.skinlion.android.R;

import androidx.multidex.MultiDexApplication;

import java.util.HashMap;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import timber.log.Timber;

public class MobSkinApplication extends MultiDexApplication {

    private AppComponent appComponent;

    /**
     * Returns null until onCreate has run, because the field is set only there.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());

        AdsInitializer.initialize(getApplicationContext());

        // From here on, every inflated view passes through the Calligraphy interceptor, which uses
        // R.string.font as the default font and reads R.attr.fontPath for fonts set per view.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.font))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build()
        );

        Timber.plant(new Timber.DebugTree());

        Picasso.Builder picassoBuilder = new Picasso.Builder(getApplicationContext());
        // The configured builder is built once, for the singleton below
        picassoBuilder.downloader(new OkHttp3Downloader(getApplicationContext()))
                .listener((picasso, uri, exception) -> {
                    // Logs the failing uri and exception, then also prints the stack trace.
                    Timber.e("Uri: " + uri + " exception: " + exception);
                    exception.printStackTrace();
                });
        // The builder's output becomes the shared instance, so the listener and downloader set
        // above apply to it.
        Picasso.setSingletonInstance(picassoBuilder.build());

        // Built after the Picasso setup, so nothing in the component can reach Picasso before
        // setSingletonInstance has run.
        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .userModule(new UserModule())
                .build();

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        HashMap<String, Object> firebaseDefaults = new HashMap<>();
        // Three keys default to true and stay at those values until a fetched value is activated.
        firebaseDefaults.put("seldara", true);
        firebaseDefaults.put("bitlabs", true);
        firebaseDefaults.put("ironsource", true);

        remoteConfig.setDefaultsAsync(firebaseDefaults);
        // The completion listener is empty, so whether the fetch succeeds or fails, nothing here
        // reacts and the defaults stay until activation.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(it -> {});

    }

}
