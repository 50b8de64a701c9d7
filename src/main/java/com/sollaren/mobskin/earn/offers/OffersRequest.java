package com.sollaren.mobskin.earn.offers;

import a1.f.b.e;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import s1.a0;
import s1.c0;
import s1.x;

import y1.i;

public class OffersRequest {

    private String url;
    private x client;

    public OffersRequest(String url) {
        this.url = url;
        // Each request object gets its own client.
        client = new x();
    }

    public y1.c<List<FyberOffer>> fetchOffers() {
        return y1.c.c(
                new y1.c.a<List<FyberOffer>>() {
                    @Override
                    public void call(i<? super List<FyberOffer>> subscriber) {
                        a0 request = new a0.a()
                                .i(url)
                                .a("User-Agent", "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.78 Mobile Safari/537.36")
                                .b();
                        c0 response = null;
                        try {
                            // An IOException is only logged; response then stays null and the else
                            // branch reports the error.
                            response = client.b(request).execute();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (response != null && response.A()) {
                            try {
                                // Any failure from here, including a body shorter than two
                                // characters, is caught and passed to the subscriber.
                                String json = response.c().z();
                                // The payload starts after a two-character prefix.
                                JsonReader jsonReader = new JsonReader(new StringReader(json.substring(2, json.length())));
                                // Lenient parsing accepts text a strict reader would reject.
                                jsonReader.setLenient(true);
                                OffersResponse listOffers = new e().i(jsonReader, OffersResponse.class);
                                // A null offers list is passed on unchanged.
                                subscriber.d(listOffers.getOffers());
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.a(e);
                                e.printStackTrace();
                            }
                        } else {
                            subscriber.a(new IllegalStateException("Response is null!"));
                        }
                    }
                });
    }

}
