/*
 * Holds one giveaway as Gson parses it from the giveaway endpoints, keeping the prize item as a
 * JSON string that getItem parses on each call. Transient fields are skipped by both Java
 * serialization and Gson, so selected and isPlaceholder never come from or go to the server.
 */
package com.sollaren.mobskin.network.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;

public class Giveaway implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("winner")
    @Expose
    private String winner;
    @SerializedName("participantsCount")
    @Expose
    private long participantsCount;
    /**
     * The class has a no-argument constructor, so these defaults of empty text and zero stay when
     * the JSON omits the field.
     */
    @SerializedName("participants")
    @Expose
    private String participants = "";
    @SerializedName("endsAt")
    @Expose
    private long endsAt = 0L;

    @SerializedName("itemJson")
    @Expose
    private String itemJson;

    @SerializedName("entryBet")
    @Expose
    private Long entryBet;

    @SerializedName("available")
    @Expose
    private Boolean available;

    public transient boolean selected = false;

    /**
     * Marks a placeholder card shown until the real giveaways are loaded.
     */
    public transient boolean isPlaceholder = false;

    public Boolean getAvailable() {
        return available;
    }

    public long getEndsAt() {
        return endsAt;
    }

    public Long getEntryBet() {
        return entryBet;
    }

    public long getId() {
        return id;
    }

    /**
     * Each call makes a new Gson and a new Item, so holding the result avoids parsing again.
     */
    public Item getItem() {
        return new Gson().fromJson(itemJson, Item.class);
    }

    public String getParticipants() {
        return participants;
    }

    public long getParticipantsCount() {
        return participantsCount;
    }

    public String getWinner() {
        return winner;
    }

    /**
     * For 4 participants, 100 / 4 = 25.0 prints as "25%"; for 3, 33.333 prints as "33.33%", with
     * the decimal sign of the default locale. Zero participants returns 100% before the division.
     */
    public String getWinChance() {
        if (participantsCount == 0)
            return "100%";
        double chance = 100.0 / participantsCount;
        DecimalFormat format = new DecimalFormat("##.##");
        return format.format(chance) + "%";
    }


}
