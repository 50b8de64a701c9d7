package com.sollaren.mobskin.roulette;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a giveaway's or game's participants JSON (and a giveaway's winner), parsed by Gson.
 */
public class Participant {

    /**
     * Gson fills these fields by matching JSON names. A missing key leaves its field null.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * MyGiveawayViewHolder compares this field with the user's own code to mark a win.
     */
    @SerializedName("invitationCode")
    @Expose
    private String invitationCode;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getInvitationCode() {
        return invitationCode;
    }
}
