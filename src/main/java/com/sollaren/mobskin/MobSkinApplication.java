package com.sollaren.mobskin;

import a1.h.a.t;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sollaren.mobskin.ads.AdsInitializer;
import com.sollaren.mobskin.auth.UserModule;
import com.sollaren.skinlion.android.R;

import java.util.HashMap;

public class MobSkinApplication extends q.q.b {

    private AppComponent appComponent;

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());

        AdsInitializer.initialize(getApplicationContext());

        j1.a.a.b.f.e(j1.a.a.b.f.c()
                .a(new j1.a.a.a.c(new j1.a.a.a.b.b_2()
                        .i(getString(R.string.font))
                        .j(R.attr.fontPath)
                        .h()))
                .b()
        );

        b2.a.a.d(new b2.a.a.b());

        t.b picassoBuilder = new t.b(getApplicationContext());
        // The configured builder is built once here and once more for the singleton below
        picassoBuilder.b(new a1.g.a.a(getApplicationContext()))
                .c((picasso, uri, exception) -> {
                    // Load failures are only logged, never rethrown, so a bad image URI does not
                    // crash the app.
                    b2.a.a.b("Uri: " + uri + " exception: " + exception);
                    exception.printStackTrace();
                })
                .a();
        // A second builder output becomes the shared instance, so the listener and downloader set
        // above apply to it as well.
        t.m(picassoBuilder.a());

        // The component is built after the SDKs above are initialised, and getAppComponent returns
        // null until onCreate reaches this line.
        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .apiModule(new UserModule())
                .build();

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        HashMap<String, Object> firebaseDefaults = new HashMap<>();
        firebaseDefaults.put("seldara", true);
        firebaseDefaults.put("bitlabs", true);
        firebaseDefaults.put("ironsource", true);

        // Defaults are set before fetchAndActivate so the three flags read true until a fetched
        // value is activated.
        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(it -> {});

    }

}
