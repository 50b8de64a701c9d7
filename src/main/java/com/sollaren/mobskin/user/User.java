/*
 * Holds one account's profile, balance, counters and server flags as an object that Gson maps by
 * the @SerializedName keys and that is also Serializable. @Expose only matters for a Gson set to
 * filter on it. The plain Gson in UserDatabase ignores it, so the fields that lack it are stored
 * and read as well. The accessors are plain apart from two cases: hideData is coerced from null to
 * false, and the check-in helpers compute a 24-hour window from lastCheckIn.
 */
package com.sollaren.mobskin.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("transactionsCount")
    @Expose
    private long transactionsCount;
    @SerializedName("rewardsCount")
    @Expose
    private long rewardsCount;
    /**
     * The Google id token from sign-in, kept with the stored user and sent as the Google-OAuth
     * header on login and register. The server does not send it.
     */
    @SerializedName("idToken")
    private String idToken;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("points")
    @Expose
    private long points;
    @SerializedName("totalEarned")
    @Expose
    private long totalEarned;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis in getTimeUntilNextCheckIn and
     * canCheckIn.
     */
    @SerializedName("lastCheckIn")
    @Expose
    private long lastCheckIn;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("inviteCode")
    @Expose
    private String inviteCode;
    @SerializedName("authCode")
    @Expose
    private String authCode;
    @SerializedName("totalInvited")
    @Expose
    private long totalInvited;
    @SerializedName("hideData")
    @Expose
    private Boolean hideData;
    /**
     * These three flags are public and boxed, so they stay null when the JSON omits them.
     * UserManager.updateUserData copies them across unchanged, nulls included.
     */
    @SerializedName("canWithdrawItems")
    public Boolean canWithdrawItems;
    @SerializedName("hasValidEarning")
    public Boolean hasValidEarning;
    @SerializedName("rouletteParticipations")
    private long rouletteParticipations;
    /**
     * A primitive boolean, so an absent JSON value reads as false.
     */
    @SerializedName("emailSubscription")
    private boolean emailSubscription;
    @SerializedName("canRateApp")
    public Boolean canRateApp;


    public long getRouletteParticipations() {
        return rouletteParticipations;
    }

    public void setRouletteParticipations(long rouletteParticipations) {
        this.rouletteParticipations = rouletteParticipations;
    }


    /**
     * Replaces a missing hideData with false and keeps it, so this getter never returns null, even
     * right after deserialization.
     */
    public Boolean getHideData() {
        if (hideData == null) {
            hideData = false;
        }
        return hideData;
    }

    /**
     * A null argument is stored as false, which matches what getHideData reports.
     */
    public void setHideData(Boolean hideData) {
        if (hideData == null) {
            hideData = false;
        }
        this.hideData = hideData;
    }

    public long getTotalInvited() {
        return totalInvited;
    }

    public void setTotalInvited(long totalInvited) {
        this.totalInvited = totalInvited;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getLastCheckIn() {
        return lastCheckIn;
    }

    public void setLastCheckIn(long lastCheckIn) {
        this.lastCheckIn = lastCheckIn;
    }

    /**
     * Milliseconds left until 24 hours after the last check-in, negative once that point has
     * passed. Example: a check-in 1,000 ms ago gives 86,400,000 - 1,000 = 86,399,000.
     */
    public long getTimeUntilNextCheckIn() {
        // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so the int multiplication does not
        // overflow before it is widened to long.
        long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
        long now = System.currentTimeMillis();

        return (getLastCheckIn() + ONE_DAY_MILLIS) - now;
    }

    /**
     * True only strictly after the 24-hour mark, so at exactly lastCheckIn + 86,400,000 it is
     * still false. A lastCheckIn of 0, the default when nothing was set, makes it true.
     */
    public boolean canCheckIn() {
        long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
        long now = System.currentTimeMillis();

        return (getLastCheckIn() + ONE_DAY_MILLIS) < now;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTotalEarned() {
        return totalEarned;
    }

    public void setTotalEarned(long totalEarned) {
        this.totalEarned = totalEarned;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * There is no setter for id, so within this class it is filled only when Gson deserializes.
     */
    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getTransactionsCount() {
        return transactionsCount;
    }

    public void setTransactionsCount(long transactionsCount) {
        this.transactionsCount = transactionsCount;
    }

    public long getRewardsCount() {
        return rewardsCount;
    }

    public void setRewardsCount(long rewardsCount) {
        this.rewardsCount = rewardsCount;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public boolean isEmailSubscription() {
        return emailSubscription;
    }

    public void setEmailSubscription(boolean emailSubscription) {
        this.emailSubscription = emailSubscription;
    }
}
