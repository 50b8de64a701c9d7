/*
 * Builds the one ApiService the app uses for its HTTP calls: a Retrofit client over OkHttp that
 * turns each endpoint into an RxJava Observable and parses bodies with Gson. Every request passes
 * through three interceptors that set an auth header, store cookies from responses and send stored
 * cookies back.
 */
package com.sollaren.mobskin.config;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    @Singleton
    @Provides
    ApiService provideApiService(Context context) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS);

        // Interceptors run in the order added, so the auth header is set first and SaveCookies
        // reads each response that passed through AddCookies.
        builder.addInterceptor(new AuthInterceptor());
        builder.addInterceptor(new SaveCookiesInterceptor(context));
        builder.addInterceptor(new AddCookiesInterceptor(context));

        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("mobskin.api.url", "https://app-server.example"))
                .client(builder.build())
                .build()
                .create(ApiService.class);
    }

}
