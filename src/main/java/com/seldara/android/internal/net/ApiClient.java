/*
 * Builds and lazily caches the Retrofit ApiService on an OkHttp client with a 30-second connect
 * timeout and two interceptors. The first rewrites each request whose URL starts with baseUrl,
 * appending device, app and session query parameters via addCommonParams and setting a User-Agent
 * header; other URLs pass unchanged. The second hands the chain to networkInterceptor when one is
 * set. getWallUrl applies the same parameters directly to a string URL, and setExtraParams swaps
 * in a map whose entries are appended to both.
 */
package com.seldara.android.internal.net;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.seldara.android.internal.AppInfo;
import com.seldara.android.internal.AdConfig;
import com.seldara.android.internal.AppDisplayInfo;
import com.seldara.android.internal.ContextValueCache;
import com.seldara.android.internal.data.Data;
import com.seldara.android.internal.identity.DeviceIdentity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Networking client */
public final class ApiClient {
  private final Context appContext;
  private final AdConfig settings;
  private final String baseUrl;
  private final DeviceIdentity identity;
  private Interceptor networkInterceptor;
  /**
   * Read without the lock in getApi; volatile makes a service published inside the lock visible to
   * other threads fully built.
   */
  private volatile ApiService api;
  /**
   * Replaced as a whole by setExtraParams, so a reader sees either the old map or the new one,
   * never a partly filled one.
   */
  private volatile Map<String, String> extraParams;

  public ApiClient(Context context, AdConfig settings, String baseUrl) {
    // Only the application context is kept, so the client does not hold on to an Activity passed
    // in.
    this.appContext = context.getApplicationContext();
    this.settings = settings;
    this.baseUrl = baseUrl;
    identity = new DeviceIdentity(context);
  }

  /**
   * Appends device, app and session query parameters to the URL, and after these fixed ones the
   * extraParams entries.
   */
  private HttpUrl.Builder addCommonParams(HttpUrl.Builder builder) {
    AppInfo appInfo = AppInfo.getInstance(appContext);
    AppDisplayInfo displayInfo = AppDisplayInfo.getInstance(appContext);
    // The advertising id is sent only while tracking is enabled, but the flag itself is always
    // sent.
    boolean isTrackingEnabled = this.identity.isTrackingEnabled();

    if (isTrackingEnabled) builder.addQueryParameter("gaid", this.identity.getGaid());
    builder.addQueryParameter("ad_tracking_enabled", Boolean.toString(isTrackingEnabled));
    builder.addQueryParameter("seldara_uid", this.identity.getSeldaraUid())
        .addQueryParameter("appid", Integer.toString(appInfo.appId))
        .addQueryParameter("platform", "Android")
        .addQueryParameter("sdk_type", "Android")
        .addQueryParameter("osversion", Build.VERSION.RELEASE)
        .addQueryParameter("device", Build.MODEL)
        .addQueryParameter("devicename", displayInfo.getDeviceName())
        .addQueryParameter("sdk_version", "2.1.0")
        .addQueryParameter("pkg_id", displayInfo.packageId)
        .addQueryParameter("pkg_rev", displayInfo.packageRevision)
        .addQueryParameter("app_version", displayInfo.appVersion)
        .addQueryParameter("display_w", Integer.toString(displayInfo.displayWidth))
        .addQueryParameter("display_h", Integer.toString(displayInfo.displayHeight))
        .addQueryParameter("display_d", Float.toString(displayInfo.displayDensity))
        .addQueryParameter("language_code", Locale.getDefault().getISO3Language())
        .addQueryParameter("timezone", displayInfo.getTimezone())
        .addQueryParameter("carrier_name", displayInfo.getCarrierName())
        .addQueryParameter("app_session_id", this.settings.getSessionId());

    // addQueryParameter appends, so an extra entry named like a fixed parameter adds a second
    // value rather than replacing it.
    if (extraParams != null) {
      for (Map.Entry<String, String> param : extraParams.entrySet()) {
        builder.addQueryParameter(param.getKey(), param.getValue());
      }
    }
    return builder;
  }

  private Response intercept(Interceptor.Chain chain) throws IOException {
    // Added after the parameter interceptor, so a custom interceptor sees requests that already
    // carry the common parameters.
    return networkInterceptor != null
        ? networkInterceptor.intercept(chain)
        : chain.proceed(chain.request());
  }

  public ApiService getApi() {
    // Double-checked locking: the local copy avoids a second volatile read on the common path, and
    // the re-read inside the lock stops two threads from each building a service.
    ApiService api = this.api;
    if (api == null) {
      synchronized (this) {
        api = this.api;
        if (api == null) {
          // Create and cache API service only once and synchronously.
          OkHttpClient.Builder clientBuilder =
              new OkHttpClient.Builder()
                  .connectTimeout(30, TimeUnit.SECONDS)
                  .addInterceptor(
                      new Interceptor() {
                        final ContextValueCache<String, Context> userAgentCache =
                            new ContextValueCache<>(this::getUserAgent);

                        private String getUserAgent(Context context) {
                          // getDefaultUserAgent exists from API 17; older devices or any exception
                          // fall back to the http.agent system property.
                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            try {
                              return WebSettings.getDefaultUserAgent(context);
                            } catch (Exception e) {
                            }
                          }
                          return System.getProperty("http.agent");
                        }

                        @Override
                        public Response intercept(Chain chain) throws IOException {
                          Request request = chain.request();
                          HttpUrl url = request.url();

                          // A plain string prefix test, so an outside URL, for instance one passed
                          // to ping, gets neither parameters nor the User-Agent.
                          if (url.toString().startsWith(ApiClient.this.baseUrl)) {
                            // Only add config params to our domain.
                            url = addCommonParams(url.newBuilder()).build();
                            request =
                                request
                                    .newBuilder()
                                    .url(url)
                                    .header(
                                        "User-Agent", userAgentCache.get(ApiClient.this.appContext))
                                    .build();
                          }
                          return chain.proceed(request);
                        }
                      })
                  .addInterceptor(ApiClient.this::intercept);

          // Retrofit requires a base URL whose path ends in a slash, and resolves relative
          // endpoint paths such as "cache" against it.
          api =
              new Retrofit.Builder()
                  .baseUrl(this.baseUrl)
                  .addConverterFactory(MoshiConverterFactory.create(Data.getMoshi()))
                  .client(clientBuilder.build())
                  .build()
                  .create(ApiService.class);
          this.api = api;
        }
      }
    }
    return api;
  }

  /** Load the provided URL without storing the response */
  public void ping(String url) {
    // Both the response and the failure are ignored.
    getApi().fetchUrl(url).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {

      }
    });
  }

  public synchronized void setExtraParams(Map<String, String> params) {
    // The caller's map is copied, so later changes to it do not reach requests; a null argument
    // throws from the HashMap constructor.
    this.extraParams = new HashMap<>(params);
  }

  public String getWallUrl(String salt) {
    // The wall URL is only built, never requested here, so the interceptor does not see it and the
    // common parameters are added directly; HttpUrl.parse returns null for a baseUrl it cannot
    // parse.
    return addCommonParams(HttpUrl.parse(baseUrl).newBuilder().addPathSegment("wall")
            .addQueryParameter("salt", salt).addQueryParameter("location", "sdk"))
        .toString();
  }
}
