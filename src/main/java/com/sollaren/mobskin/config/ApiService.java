/*
 * Declares the server endpoints as Retrofit calls, each returning an RxJava Observable that runs
 * the request when subscribed and emits the Gson-parsed body. POST methods marked FormUrlEncoded
 * send their @Field arguments as a form body, and the one GET with an argument sends it as a query
 * parameter. The interceptors in ApiModule add the auth and cookie headers, so no method here
 * takes a session argument besides the Google token.
 */
package com.sollaren.mobskin.config;

import com.sollaren.mobskin.feed.EarningUser;
import com.sollaren.mobskin.feed.TransactionUser;
import com.sollaren.mobskin.message.Message;
import com.sollaren.mobskin.network.model.Earning;
import com.sollaren.mobskin.network.model.Giveaway;
import com.sollaren.mobskin.network.model.Item;
import com.sollaren.mobskin.network.model.MobTransaction;
import com.sollaren.mobskin.network.model.Roulette;
import com.sollaren.mobskin.user.User;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {

    /**
     * register and login send the Google OAuth token in a Google-OAuth header instead of the form;
     * register emits an Integer, while login emits the User.
     */
    @POST("register")
    @FormUrlEncoded
    Observable<Integer> register(@Header("Google-OAuth") String googleOAuthToken, @Field("email") String email, @Field("name") String name, @Field("invitationCode") String invitationCode, @Field("notificationToken") String notificationToken, @Field("deviceId") String androidId, @Field("countryCode") String countryCode);

    @POST("login")
    @FormUrlEncoded
    Observable<User> login(@Header("Google-OAuth") String googleOAuthToken, @Field("email") String email, @Field("notificationToken") String notificationToken, @Field("versionCode") Integer versionCode, @Field("name") String name, @Field("photoUrl") String photoUrl, @Field("deviceId") String androidId, @Field("countryCode") String countryCode);

    @POST("items/exchange")
    @FormUrlEncoded
    Observable<Integer> exchangeItem(@Field("tradeUrl") String tradeUrl, @Field("itemId") String itemId);

    @GET("top/today")
    Observable<List<EarningUser>> getTopToday();

    @GET("top/week")
    Observable<List<EarningUser>> getTopWeek();

    @GET("items")
    Observable<List<Item>> getItems();

    @GET("user/info")
    Observable<User> getUserInfo();

    @GET("user/app_tour")
    Observable<Boolean> getAppTour();

    /**
     * completeTutorial is a POST with no body argument, so it sends an empty body to the same path
     * getAppTour reads with GET.
     */
    @POST("user/app_tour")
    Observable<Boolean> completeTutorial();

    @GET("user/earnings")
    Observable<List<Earning>> getUserEarnings();

    @GET("user/transactions")
    Observable<List<MobTransaction>> getUserTransactions();

    @POST("user/transactions/refund")
    @FormUrlEncoded
    Observable<Integer> refundTransaction(@Field("id") String itemId);

    @GET("game/roulette/available")
    Observable<List<Roulette>> getAvailableRoulettes();

    @GET("game/roulette/my")
    Observable<List<Roulette>> getMyRoulettes();

    /**
     * A roulette is fetched by a POST form field, while getGiveawayInfo fetches a giveaway by a
     * GET query parameter.
     */
    @POST("game/roulette/info")
    @FormUrlEncoded
    Observable<Roulette> getRoulette(@Field("rouletteId") long id);

    @POST("game/roulette/join")
    @FormUrlEncoded
    Observable<Integer> joinRoulette(@Field("rouletteId") long id);

    @GET("giveaway/available")
    Observable<List<Giveaway>> getAvailableGiveaways();

    @GET("transactions")
    Observable<List<TransactionUser>> getTransactions();

    @GET("giveaway/info")
    Observable<Giveaway> getGiveawayInfo(@Query("giveawayId") long id);

    @GET("giveaway/my")
    Observable<List<Giveaway>> getMyGiveaways();

    /**
     * Like exchangeItem, joining a giveaway also sends the trade URL.
     */
    @POST("giveaway/join")
    @FormUrlEncoded
    Observable<Integer> joinGiveaway(@Field("giveawayId") long id, @Field("tradeUrl") String tradeUrl);

    @GET("user/values")
    Observable<List<UserValue>> getUserValues();

    @GET("version")
    Observable<Long> getVersion();

    @GET("messages")
    Observable<List<Message>> getMessages();

    @GET("vpn")
    Observable<Boolean> isOfferwallBlocked();

    @POST("delete_account")
    Observable<String> deleteAccount();

    @GET("user/daily_check_in")
    Observable<Integer> getDailyCheckIn();

    /**
     * setEmailSubscription and setHideData both send their flag as an int form field.
     */
    @POST("user/email_subscription")
    @FormUrlEncoded
    Observable<Integer> setEmailSubscription(@Field("subscribe") int value);

    @POST("user/hide_data")
    @FormUrlEncoded
    Observable<Integer> setHideData(@Field("hide") int value);
}
