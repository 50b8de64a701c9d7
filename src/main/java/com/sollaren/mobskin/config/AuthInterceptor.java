package com.sollaren.mobskin.config;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //Get the request from current chain
        Request request = chain.request();

        // header() replaces any existing MobSkin-Auth value, so each request carries exactly one.
        // The method and body pass through unchanged.
        Request.Builder builder = request.newBuilder().header("MobSkin-Auth", "YOUR_API_KEY")
                .method(request.method(), request.body());

        //Continue with the request and get the response
        Response response = chain.proceed(builder.build());

        //Return the response in the chain (Important)
        return response;
    }

}
