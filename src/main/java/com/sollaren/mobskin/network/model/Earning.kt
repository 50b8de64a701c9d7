/*
 * Models one earning record parsed from JSON by Gson: an amount, a time and a provider string. It
 * maps that provider string to a drawable and a display label for the UI. The companion holds the
 * provider names as private strings and exposes most of them through getters. isKnownProvider and
 * the two instance mappings compare against those same constants, so a provider string from the
 * server is always matched by exact, case-sensitive equality. A provider that matches no constant
 * still deserializes and simply falls through to the generic logo and the "Other" label.
 */
package com.sollaren.mobskin.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sollaren.skinlion.android.R

class Earning {

    /**
     * Provider names are private vars, read through the getters below or directly by the instance
     * mappings; the appnext name has no getter and isKnownProvider reads it directly.
     */
    companion object {
        private var fyberProvider = "fyber"
        private var tapjoyProvider = "tapjoy"
        private var ironsrcProvider = "ironsrc"
        private var adscendProvider = "adscend"
        private var adgateProvider = "adgate"
        private var billingProvider = "billing"
        private var inviteProvider = "invite"
        private var dailyRewardProvider = "daily_reward"
        private var rouletteProvider = "roulette"
        private var offertoroProvider = "offertoro"
        private var ayetProvider = "ayet"
        private var appnextProvider = "appnext"
        private var skinlionProvider: String = "skinlion"
        private var skinbeastProvider: String = "skinbeast"
        private var pollfishProvider: String = "pollfish"
        private var seldaraProvider: String = "seldara"
        private var bitlabsProvider: String = "bitlabs"

        fun getFyberProvider() = fyberProvider
        fun getInviteProvider() = inviteProvider
        fun getBillingProvider() = billingProvider
        fun getTapjoyProvider() = tapjoyProvider
        fun getIronsrcProvider() = ironsrcProvider
        fun getAdscendProvider() = adscendProvider
        fun getAdgateProvider() = adgateProvider
        fun getDailyRewardProvider() = dailyRewardProvider
        fun getRouletteProvider() = rouletteProvider
        fun getOffertoroProvider() = offertoroProvider
        fun getAyetProvider() = ayetProvider
        fun getSkinlionProvider() = skinlionProvider
        fun getSkinbeastProvider() = skinbeastProvider
        fun getPollfishProvider() = pollfishProvider
        fun getSeldaraProvider() = seldaraProvider
        fun getBitlabsProvider() = bitlabsProvider

        /**
         * Returns true exactly for the seventeen provider names in the companion, matched with
         * String equality, so "Fyber" or "fyber " return false, and so does the empty string.
         */
        fun isKnownProvider(provider: String): Boolean = when (provider) {
            getFyberProvider() -> true
            getTapjoyProvider() -> true
            getIronsrcProvider() -> true
            getAdscendProvider() -> true
            getInviteProvider() -> true
            getAdgateProvider() -> true
            getDailyRewardProvider() -> true
            getRouletteProvider() -> true
            getOffertoroProvider() -> true
            getAyetProvider() -> true
            appnextProvider -> true
            getSkinlionProvider() -> true
            getSkinbeastProvider() -> true
            getPollfishProvider() -> true
            getSeldaraProvider() -> true
            getBitlabsProvider() -> true
            getBillingProvider() -> true

            else -> false
        }
    }

    /**
     * Gson keeps these defaults of 0 when the JSON omits value or time, because the class has a
     * no-argument constructor that sets them.
     */
    @Expose
    @SerializedName("value")
    private var value: Long = 0

    @Expose
    @SerializedName("time")
    private var time: Long = 0

    /**
     * Stays empty when the JSON has no provider; the empty string matches no constant, so
     * isKnownProvider returns false and both mappings below return their fallbacks.
     */
    @Expose
    @SerializedName("provider")
    private var provider: String = ""

    fun getProvider(): String = provider
    fun getTime(): Long = time
    fun getValue(): Long = value

    /**
     * Maps the provider to a drawable; skinlion and skinbeast have no branch here, so they get the
     * generic R.drawable.ic_logo, as an unknown provider does.
     */
    fun getProviderLogoResource(): Int {
        return when (provider) {
            billingProvider -> R.drawable.ic_purchase
            fyberProvider -> R.drawable.fyber_logo
            tapjoyProvider -> R.drawable.tapjoy_logo
            ironsrcProvider -> R.drawable.ironsrc_logo
            adscendProvider -> R.drawable.adscend_logo
            inviteProvider -> R.drawable.ic_invite
            adgateProvider -> R.drawable.adgatemedia_logo
            dailyRewardProvider -> R.drawable.checkin_icon
            rouletteProvider -> R.drawable.random_winner_icon
            offertoroProvider -> R.drawable.offertoro_logo
            ayetProvider -> R.drawable.ayet_logo
            appnextProvider -> R.drawable.appnext_logo
            pollfishProvider -> R.drawable.pollfish_logo
            seldaraProvider -> R.drawable.seldara_logo
            bitlabsProvider -> R.drawable.bitlabs_logo

            else -> R.drawable.ic_logo
        }
    }

    /**
     * Maps the provider to a fixed English label rather than a string resource; any provider not
     * listed, including the empty default, shows as "Other".
     */
    fun getProviderLabel(): String {
        return when (this.provider) {
            billingProvider -> "In-app purchase"
            fyberProvider -> "Fyber"
            tapjoyProvider -> "Tapjoy"
            ironsrcProvider -> "ironSource"
            adscendProvider -> "Adscend"
            inviteProvider -> "Invite"
            adgateProvider -> "AdGate"
            dailyRewardProvider -> "Daily reward"
            rouletteProvider -> "Random Winner"
            offertoroProvider -> "OfferToro"
            ayetProvider -> "ayeT-Studios"
            appnextProvider -> "Appnext"
            skinlionProvider -> "Skinbeast"
            skinbeastProvider -> "Skinbeast"
            pollfishProvider -> "Pollfish"
            seldaraProvider -> "SeldaRa"
            bitlabsProvider -> "BitLabs"
            else -> "Other"
        }
    }
}
