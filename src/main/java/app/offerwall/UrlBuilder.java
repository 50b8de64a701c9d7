/*
 * Builds the offer wall request URL. The app key and the URL-encoded user id form the path. The
 * query holds the device's Android ID, the package name, the URL-encoded manufacturer, model and
 * OS release, then any allowed extra parameters. Extra keys are limited to s2 through s5, matched
 * case-insensitively.
 */
package app.offerwall;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class UrlBuilder {

    public String buildUrl(String appId, String userId, HashMap<String, String> extraParams, Context context) {
        String packageName = context.getPackageName();
        String mfg = "";
        String model = "";
        String osv = "";
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            mfg = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
            model = URLEncoder.encode(Build.MODEL, "UTF-8");
            osv = URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            mfg = "";
            model = "";
        }

        String parsedExtraParams = "";

        ArrayList<String> validExtraParams = new ArrayList<>();
        validExtraParams.add("s2");
        validExtraParams.add("s3");
        validExtraParams.add("s4");
        validExtraParams.add("s5");

        if (extraParams != null) {
            try {
                // collected separately so that a failure part-way keeps no partial result
                String collected = "";
                Set<String> keys = extraParams.keySet();
                Iterator<String> i = keys.iterator();
                while (i.hasNext()) {
                    String key = i.next();

                    // Keys match in any case but keep their own case in the URL; null or empty
                    // keys and null values are dropped.
                    if (key != null && key.length() > 0 && validExtraParams.contains(key.toLowerCase())) {
                        String param = extraParams.get(key);
                        if (param != null) {

                            // Example: {"S2": "x y"} adds "&S2=x+y", since URLEncoder turns spaces
                            // into '+'; entries follow HashMap iteration order, which is
                            // unspecified.
                            collected += "&" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(param, "UTF-8");
                        }
                    }
                }
                parsedExtraParams = collected;
            } catch (Exception e) {
                Logger.logError("Error Reading Parameters: " + e.getMessage());
            }
        }
        // Example: package com.example with Build values "Acme", "X 1" and "12" gives
        // "&pid=com.example&mfg=Acme&model=X+1&osv=12"; the package name goes in unencoded.
        String queryParams = "&pid=" + packageName + "&mfg=" + mfg + "&model=" + model + "&osv=" + osv + parsedExtraParams;

        // The Android ID is added to the query without encoding.
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String encodedId;
        try {
            // userId must be non-null, since URLEncoder throws NullPointerException on null.
            encodedId = URLEncoder.encode(userId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Never thrown");
        }
        // Example: appId "A" and userId "u 1" give the path "/A/u+1"; appId is inserted unencoded.
        return "https://wall.adgaterewards.com/" + appId + "/" + encodedId + "?android_id=" + androidId + queryParams;
    }
}
