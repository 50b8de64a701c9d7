/*
 * Keeps the current User in memory on top of a UserDatabase, and holds a list of server config
 * entries looked up by id. getUser loads from the store on first use. saveUser, updateUserData and
 * setConfigItems all emit on updateSignal; setUser changes only the cache. Each config getter
 * scans configItems for its id and returns the value of the first match. It falls back to 0 or
 * false when the list is null or has no such id. updateUserData needs a user already cached, since
 * it edits userData in place.
 */
package com.sollaren.mobskin.user;

import java.util.List;

import com.sollaren.mobskin.config.UserValue;

import rx.subjects.PublishSubject;

public class UserManager {

    UserDatabase store;
    /**
     * Cache of the stored user. It is null until getUser finds one or a setter fills it.
     */
    private User userData;
    private List<UserValue> configItems;

    public UserManager(UserDatabase store) {
        this.store = store;
    }

    /**
     * PublishSubject delivers each onNext only to subscribers present at that moment; later
     * subscribers get no replay.
     */
    private PublishSubject<Void> updateSignal = PublishSubject.create();

    /**
     * If the store holds no user, getUserData returns null and the cache stays null, so the store
     * is read again on the next call.
     */
    public User getUser() {
        if (userData == null) {
            userData = store.getUserData();
        }

        return userData;
    }

    /**
     * Changes the cache only. The store keeps its previous value and no signal is sent.
     */
    public void setUser(User userData) {
        this.userData = userData;
    }

    /**
     * Replaces the cached user and saves it to the store, then fires the update signal.
     */
    public void saveUser(User user) {
        this.userData = user;
        store.saveUserData(user);
        updateSignal.onNext(null);
    }

    /**
     * The stored user's random-winner participations; the user must be loaded.
     */
    public long participations() {
        // Throws a NullPointerException when getUser returns null, that is, when no user is cached
        // or stored.
        return getUser().getRouletteParticipations();
    }

    /**
     * Swapping the list fires the signal so subscribers can reread the flags. Passing null makes
     * every getter below fall back to its default.
     */
    public void setConfigItems(List<UserValue> configItems) {
        this.configItems = configItems;
        this.updateSignal.onNext(null);
    }

    /**
     * Stops at the first top_banner entry: a value of 1 gives true, any other value false, and
     * later entries with the same id are ignored. Example: [top_banner=2, top_banner=1] gives
     * false.
     */
    public boolean isTopBannerEnabled() {
        boolean enabled = false;
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("top_banner")) {
                    if (item.getValue() == 1) {
                        enabled = true;
                        break;
                    }else{
                        enabled = false;
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    /**
     * Returns the first currency_worth value, or 0 when the list is null or lacks the id. A stored
     * 0 and a missing entry therefore look the same.
     */
    public long getCurrencyWorth() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("currency_worth")) {
                    return item.getValue();
                }
            }
        }

        return 0;
    }

    /**
     * Follows the same first-match rule as isTopBannerEnabled, here for vpn_check_adscend. The
     * vpn_check methods below repeat it, each with its own id.
     */
    public boolean isAdscendVpnCheckEnabled() {
        boolean enabled = false;
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("vpn_check_adscend")) {
                    if (item.getValue() == 1) {
                        enabled = true;
                        break;
                    }else{
                        enabled = false;
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    public boolean isAdgateVpnCheckEnabled() {
        boolean enabled = false;
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("vpn_check_adgate")) {
                    if (item.getValue() == 1) {
                        enabled = true;
                        break;
                    }else{
                        enabled = false;
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    public boolean isFyberVpnCheckEnabled() {
        boolean enabled = false;
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("vpn_check_fyber")) {
                    if (item.getValue() == 1) {
                        enabled = true;
                        break;
                    }else{
                        enabled = false;
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    public boolean isTapjoyVpnCheckEnabled() {
        boolean enabled = false;
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("vpn_check_tapjoy")) {
                    if (item.getValue() == 1) {
                        enabled = true;
                        break;
                    }else{
                        enabled = false;
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    public boolean isAyetVpnCheckEnabled() {
        boolean enabled = false;
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("vpn_check_ayet")) {
                    if (item.getValue() == 1) {
                        enabled = true;
                        break;
                    }else{
                        enabled = false;
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    public boolean isSeldaraVpnCheckEnabled() {
        boolean enabled = false;
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("vpn_check_seldara")) {
                    if (item.getValue() == 1) {
                        enabled = true;
                        break;
                    }else{
                        enabled = false;
                        break;
                    }
                }
            }
        }

        return enabled;
    }

    /**
     * Same first-match lookup with a default of 0, the pattern shared by the numeric getters from
     * here down.
     */
    public long getOfferwallEarningDays() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("offerwall_earning_days")) {
                    return item.getValue();
                }
            }
        }

        return 0;
    }

    public long getDailyRewardEarningDays() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("daily_reward_earning_days")) {
                    return item.getValue();
                }
            }
        }

        return 0;
    }

    public long getDailyRewardThreshold() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("daily_reward_threshold")) {
                    return item.getValue();
                }
            }
        }

        return 0;
    }

    public long getInviteReward() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("invite")) {
                    return item.getValue();
                }
            }
        }

        return 0;
    }

    public long getCurrentlyOnline() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("currently_online")) {
                    return item.getValue();
                }
            }
        }

        return 0;
    }

    /**
     * The value is returned as stored, with no range check on the percentage.
     */
    public long getRandomWinnerCommissionPercentage() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("random_winner_comission_percentage")) {
                    return item.getValue();
                }
            }
        }

        return 0;
    }

    /**
     * Returns 0 when the entry is absent, which a caller that divides by this value must handle.
     */
    public long getRandomWinnerParticipationPointsDivider() {
        if (configItems != null) {
            for (UserValue item : configItems) {
                if (item.getId().equals("random_winner_participation_points_divider")) {
                    return item.getValue();
                }
            }
        }
        return 0;
    }

    /**
     * Merges a server response into the cached user. Email and invite code are taken only when
     * they are missing locally. Points, totals, check-in time, invites, hideData, participations
     * and the subscription are set whenever they differ, so afterwards they all match the
     * response. Country, transaction count and reward count are copied unconditionally. The merged
     * user is then saved and the signal fired.
     */
    public void updateUserData(User response) {

        // Requires a non-null userData; without an earlier getUser or setUser this throws a
        // NullPointerException.
        if (userData.getEmail() == null) {
            userData.setEmail(response.getEmail());
        }

        if (userData.getInviteCode() == null) {
            userData.setInviteCode(response.getInviteCode());
        }

        if (userData.getPoints() != response.getPoints()) {
            userData.setPoints(response.getPoints());
        }

        if (userData.getTotalEarned() != response.getTotalEarned()) {
            userData.setTotalEarned(response.getTotalEarned());
        }

        if (userData.getLastCheckIn() != response.getLastCheckIn()) {
            userData.setLastCheckIn(response.getLastCheckIn());
        }

        if (userData.getTotalInvited() != response.getTotalInvited()) {
            userData.setTotalInvited(response.getTotalInvited());
        }

        // != compares Boolean references here, but userData ends up with a value equal to the
        // response's either way.
        if(userData.getHideData() != response.getHideData()){
            userData.setHideData(response.getHideData());
        }

        if(userData.getRouletteParticipations() != response.getRouletteParticipations()){
            userData.setRouletteParticipations(response.getRouletteParticipations());
        }

        userData.setCountry(response.getCountry());
        userData.setTransactionsCount(response.getTransactionsCount());
        userData.setRewardsCount(response.getRewardsCount());

        if(userData.isEmailSubscription() != response.isEmailSubscription()){
            userData.setEmailSubscription(response.isEmailSubscription());
        }

        // Copied with no null handling, so a response without these fields sets them to null
        // locally.
        userData.canWithdrawItems = response.canWithdrawItems;
        userData.hasValidEarning = response.hasValidEarning;
        userData.canRateApp = response.canRateApp;

        // The user is saved before the signal fires, so a subscriber that reads the store sees the
        // merged data.
        store.saveUserData(userData);

        // trigger update signal
        updateSignal.onNext(null);
    }
}
