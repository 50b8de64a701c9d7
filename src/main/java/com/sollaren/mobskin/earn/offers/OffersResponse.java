/*
 * Gson target for the offers array of the offer response; getOffers returns the list as parsed.
 */
package com.sollaren.mobskin.earn.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersResponse{

    @SerializedName("offers")
    @Expose
    List<FyberOffer> offers;

    public List<FyberOffer> getOffers() {
        return offers;
    }

}
