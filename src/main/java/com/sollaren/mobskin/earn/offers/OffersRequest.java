/*
 * Fetches an offer list over HTTP and emits it through an RxJava Observable. Each subscription
 * runs a blocking GET, with a fixed mobile browser User-Agent, on whatever thread subscribes. It
 * then drops a two-character prefix from the body and parses the rest leniently with Gson into an
 * OffersResponse. A good parse emits the list once and completes. A network failure, a status
 * outside 2xx or a parse error ends in onError instead.
 */
package com.sollaren.mobskin.earn.offers;

import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class OffersRequest {

    private String url;
    private OkHttpClient client;

    public OffersRequest(String url) {
        this.url = url;
        // Each OffersRequest builds its own client, so its connections are not shared with other
        // instances.
        client = new OkHttpClient();
    }

    public Observable<List<FyberOffer>> fetchOffers() {
        return Observable.create(
                new Observable.OnSubscribe<List<FyberOffer>>() {
                    @Override
                    public void call(Subscriber<? super List<FyberOffer>> subscriber) {
                        Request request = new Request.Builder()
                                .url(url)
                                .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.78 Mobile Safari/537.36")
                                .build();
                        Response response = null;
                        try {
                            // An IOException is only printed; response stays null and falls
                            // through to the onError branch below.
                            response = client.newCall(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // isSuccessful holds for status codes 200 to 299.
                        if (response != null && response.isSuccessful()) {
                            try {
                                // The body is read in full. A body shorter than two characters
                                // makes substring throw, and the catch turns that into onError.
                                String json = response.body().string();
                                // The payload starts after a two-character prefix.
                                JsonReader jsonReader = new JsonReader(new StringReader(json.substring(2, json.length())));
                                jsonReader.setLenient(true);
                                OffersResponse offersResponse = new Gson().fromJson(jsonReader, OffersResponse.class);
                                // If the offers key is absent the list is null, and it is emitted
                                // as it is.
                                subscriber.onNext(offersResponse.getOffers());
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                                e.printStackTrace();
                            }
                        } else {
                            // A refused answer is closed, so its connection is given back.
                            if (response != null) {
                                response.close();
                            }
                            // A failed call and a non-success status both end with this same
                            // exception.
                            subscriber.onError(new IllegalStateException("Response is null!"));
                        }
                    }
                });
    }

}
