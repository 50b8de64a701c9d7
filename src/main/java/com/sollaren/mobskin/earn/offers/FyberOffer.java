/*
 * One offer read by Gson from a JSON response. Each exposed field maps to the JSON key in its
 * annotation, such as offerlink to link and offerphoto to photo, and getters return the values
 * read-only.
 */
package com.sollaren.mobskin.earn.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sollaren.mobskin.earn.EarnItem;

public class FyberOffer extends EarnItem {


    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("payout")
    @Expose
    private float payout;

    @SerializedName("offerlink")
    @Expose
    private String link;

    @SerializedName("offerphoto")
    @Expose
    private String photo;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("category")
    @Expose
    private String category;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Boxes the primitive payout, so the result is never null.
     */
    public Float getPayout() {
        return payout;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * Not backed by any JSON field, unlike the other getters.
     */
    public String getSubtitle() {
        return "";
    }

}
