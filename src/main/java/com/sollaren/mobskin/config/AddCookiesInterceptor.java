package com.sollaren.mobskin.config;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Any exception here, including network errors thrown by proceed, is printed and rethrown,
        // so the call fails with it.
        try {
            //Get the request and modify it
            Request request = chain.request();

            Request.Builder builder = request.newBuilder();

            // The store is read on every request, so cookies saved from one response go out from
            // the next call onward.
            HashSet<String> cookies = new CookieStore(context).getCookies();
            if (cookies != null)
                for (String cookie : cookies) {
                    // addHeader keeps each stored cookie as its own Cookie header instead of
                    // joining them into one.
                    builder.addHeader("Cookie", cookie);
                }

            return chain.proceed(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

}
