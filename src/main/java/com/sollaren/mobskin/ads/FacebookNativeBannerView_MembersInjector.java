package com.sollaren.mobskin.ads;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

public final class FacebookNativeBannerView_MembersInjector {

    public static void injectPicasso(FacebookNativeBannerView instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectSharedPreferences(FacebookNativeBannerView instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
