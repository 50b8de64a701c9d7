/*
 * Holds one roulette game as Gson parses it from the game/roulette endpoints, exposed through
 * read-only getters.
 */
package com.sollaren.mobskin.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Roulette {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("winner")
    @Expose
    private String winner;
    @SerializedName("maxParticipants")
    @Expose
    private long maxParticipants;
    /**
     * participants is one String, not a list.
     */
    @SerializedName("participants")
    @Expose
    private String participants;
    @SerializedName("entryBet")
    @Expose
    private long entryBet;
    @SerializedName("durationInMinutes")
    @Expose
    private long durationInMinutes;
    @SerializedName("createdAt")
    @Expose
    private long createdAt;
    /**
     * available is a boxed Boolean, so it stays null when the JSON lacks it, while the long fields
     * default to zero.
     */
    @SerializedName("available")
    @Expose
    private Boolean available;
    @SerializedName("currentPool")
    @Expose
    private long currentPool;
    @SerializedName("returnPercentage")
    @Expose
    private long returnPercentage;

    public Boolean getAvailable() {
        return available;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCurrentPool() {
        return currentPool;
    }

    public long getDurationInMinutes() {
        return durationInMinutes;
    }

    public long getEntryBet() {
        return entryBet;
    }

    public long getId() {
        return id;
    }

    public long getMaxParticipants() {
        return maxParticipants;
    }

    public String getParticipants() {
        return participants;
    }

    public long getReturnPercentage() {
        return returnPercentage;
    }

    public String getWinner() {
        return winner;
    }

    /**
     * Any nonzero returnPercentage gives true, negative ones too; a missing field parses as 0 and
     * so gives false.
     */
    public Boolean hasReturnPercentage() {
        return getReturnPercentage() != 0;
    }

}
