/*
 * Declares the Retrofit endpoints called through ApiClient; relative paths resolve against its
 * base URL, and calls typed Void discard the response body.
 */
package com.seldara.android.internal.net;

import com.seldara.android.internal.data.CacheItem;
import com.seldara.android.internal.data.CompletionData;
import com.seldara.android.internal.data.Session;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
  /**
   * Both flags go out as true or false query values.
   */
  @GET("cache")
  Call<ApiResponse<List<CacheItem>>> getCache(
      @Query("standard") boolean supportsStandard, @Query("rewarded") boolean supportsRewarded);

  @GET("session")
  Call<ApiResponse<Session>> getSession();

  @GET
  Call<ResponseBody> fetchUrl(@Url String url);

  @GET
  @Streaming
  Call<ResponseBody> fetchRawUrl(@Url String url);

  @GET("click")
  Call<Void> trackClick(@Query("cid") long cid);

  @GET("videoplay")
  Call<Void> trackVideoPlay(
      @Query("cid") long cid, @Query("videoCacheID") String videoCacheId);

  @GET("videocomplete")
  Call<Void> trackVideoComplete(
      @Query("cid") long cid, @Query("videoCacheID") String videoCacheId);

  @GET("wallopen")
  Call<Void> trackWallOpen();

  @GET("checkforoffercompletion")
  Call<ApiResponse<CompletionData.OfferCompletion>> checkOfferCompletion(@Query("salt") String salt);

  @GET("statuscheck")
  Call<ApiResponse<Boolean>> checkStatus(@Query("ids") String ids);
}
