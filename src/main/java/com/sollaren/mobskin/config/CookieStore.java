/*
 * Keeps the cookie header values in SharedPreferences under one key; AddCookiesInterceptor reads
 * them and SaveCookiesInterceptor replaces the whole set.
 */
package com.sollaren.mobskin.config;

import android.content.Context;

import com.sollaren.mobskin.util2.PrefsBase;

import java.util.HashSet;

public class CookieStore extends PrefsBase<HashSet<String>> {

    public CookieStore(Context context) {
        super(context, "COOKIES_KEY");
    }

    public HashSet<String> getCookies() {
        // Returns null when no cookies have been saved yet.
        return (HashSet<String>) prefs.getStringSet("COOKIES_KEY", null);
    }

    public void saveCookies(HashSet<String> cookies) {
        prefs.edit().putStringSet("COOKIES_KEY", cookies).apply();
    }

}
