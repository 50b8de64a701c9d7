package com.sollaren.mobskin.config;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SaveCookiesInterceptor implements Interceptor {

    private Context context;

    public SaveCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //Get the request from current chain
        Request request = chain.request();

        //Continue with the request and get the response
        Response response = chain.proceed(request);

        // The store changes only when a response sets cookies. Such a response replaces the whole
        // saved set instead of merging into it.
        if (!response.headers("Set-Cookie").isEmpty()) {
            // Identical headers collapse into one entry in the set.
            HashSet<String> cookies = new HashSet<>();
            for (String header : response.headers("Set-Cookie")) {
                cookies.add(header);
            }
            new CookieStore(context).saveCookies(cookies);
        }

        //Return the response in the chain (Important)
        return response;
    }

}
