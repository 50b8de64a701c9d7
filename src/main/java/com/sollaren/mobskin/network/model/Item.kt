/*
 * Holds one store item as parsed by Gson from server JSON, together with client-only row state,
 * and derives display values from the raw fields. The name is parsed on demand into a base name
 * and an exterior taken from its parentheses. Image URLs are forced to https and given a size
 * suffix, and the app id picks the game name and the button icon. Fields marked @Transient
 * (selection, pin, mock and ad flags) are skipped by Java serialization and by Gson's default
 * exclusion, so they come back false whenever an Item is passed as Serializable or parsed again.
 */
package com.sollaren.mobskin.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sollaren.skinlion.android.R
import java.io.Serializable

class Item : Comparable<Item>, Serializable {

    @Expose
    @SerializedName("id")
    private var itemId: Long = 0

    @Expose
    @SerializedName("cost")
    private var cost: Long = 0

    @Expose
    @SerializedName("appId")
    private var appId: Int = 0

    @Expose
    @SerializedName("grade")
    private var grade: String? = null

    @Expose
    @SerializedName("tradable")
    private var tradable: Boolean = false

    @Expose
    @SerializedName("tradeLockExpiration")
    private var tradeLockExpiration: Long = 0

    @Expose
    @SerializedName("dateAdded")
    private var dateAdded: Long = 0

    @Expose
    @SerializedName("serverTime")
    private var serverTime: Long = 0

    @Expose
    @SerializedName("timeOffset")
    private var timeOffset: Long = 0

    @Expose
    @SerializedName("deal")
    private var deal: Boolean = false

    /**
     * Selection state for the UI, changed through setSelected and read through isSelected; being
     * transient, it is neither sent to nor read from the server.
     */
    @Transient
    private var selected: Boolean = false

    @Transient
    private var pinned: Boolean = false

    /**
     * Row flags set by the adapters: a mock item is a placeholder cell shown before the list
     * loads, an ad item is a slot for an ad. Neither comes from the server.
     */
    @Transient
    var isMock: Boolean = false

    @Transient
    var isAd: Boolean = false

    @Expose
    @SerializedName("externalId")
    private var externalId: String = ""

    @Expose
    @SerializedName("name")
    private var name: String = ""

    @Expose
    @SerializedName("namePL")
    private val namePl: String = ""

    @Expose
    @SerializedName("imageUrl")
    private var imageUrl: String = ""

    @Expose
    @SerializedName("imageUrlLarge")
    private var imageUrlLarge: String = ""

    @Expose
    @SerializedName("available")
    private var available: Boolean = true

    @Expose
    @SerializedName("bot")
    private var bot: String = ""

    @Expose
    @SerializedName("nameColor")
    private var nameColor: String = ""

    @Expose
    @SerializedName("descriptions")
    private var descriptions: String = ""

    /**
     * The Steam item type line, e.g. "Base Grade Graffiti" or "High Grade Sticker".
     */
    @Expose
    @SerializedName("type")
    var type: String = ""

    /**
     * Orders by cost: the Long difference is cast to Int, so a cheaper item compares negative,
     * e.g. cost 50 against cost 80 gives -30.
     */
    override fun compareTo(other: Item): Int {
        return (this.cost - other.cost).toInt()
    }

    fun isPinned(): Boolean {
        return this.pinned
    }

    fun getAppId() = appId
    /**
     * Removes any existing "/330x192" and appends it once, so a URL that already ends with it is
     * unchanged and ".../img" becomes ".../img/330x192"; the base URL already has https from
     * getImageUrl.
     */
    fun getImageUrl330x192(): String {
        return getImageUrl().replace("/330x192", "") + "/330x192"
    }

    fun getCost() = cost
    fun getDateAdded() = dateAdded
    fun isDeal() = deal
    fun getDescriptions() = descriptions

    /**
     * Returns the text between the first "(" and the first ")" of the name, e.g. "AK-47 | Redline
     * (Field-Tested)" gives "Field-Tested"; when there is no ")" the substring throws and the
     * default "No exterior" is returned.
     */
    fun getExterior(): String {
        var exterior = "No exterior"

        try {
            val start = name.indexOf("(")
            exterior = name.substring(start + 1, name.indexOf(")"))
        } catch (e: Exception) {
        }

        return exterior
    }

    /**
     * Any appId other than the CS:GO one, including the default 0, is reported as PUBG;
     * getButtonIcon below uses the same test.
     */
    fun getGameName(): String = if (appId == GameType.CSGO.getAppId()) "CS:GO" else "PUBG"
    fun getGrade(): String? = grade
    fun getItemId(): Long = itemId
    fun getImageUrl(): String = imageUrl.replace("http://", "https://")
    /**
     * Falls back to the small image URL when no large one was sent; both branches end up with
     * https.
     */
    fun getImageUrlLarge(): String = if (imageUrlLarge.isEmpty()) getImageUrl().replace("http://", "https://") else imageUrlLarge.replace("http://", "https://")
    fun getButtonIcon(): Int = if (appId == GameType.CSGO.getAppId()) R.drawable.button_csgo else R.drawable.button_pubg
    /**
     * Returns everything before the first "(", keeping the space before it, e.g. "AK-47 | Redline
     * (Field-Tested)" gives "AK-47 | Redline "; a name with no "(" makes substring(0, -1) throw,
     * so the whole name is returned.
     */
    fun getBaseName(): String {
        return try {
            val start = name.indexOf("(")
            name.substring(0, start)
        } catch (e: Exception) {
            name
        }

    }

    fun isSelected(): Boolean {
        return selected
    }

    fun getName() = name
    fun getServerTime() = serverTime
    /**
     * Works like getImageUrl330x192 but with the /110x64 size; the 330x192 suffix is dropped
     * first, so the two sizes never stack.
     */
    fun getImageUrl110x64(): String {
        return getImageUrl().replace("/330x192", "") + "/110x64"
    }

    val isAvailable: Boolean
        get() = available

    fun getTimeOffset() = timeOffset
    fun isTradable() = tradable
    fun getTradeLockExpiration() = tradeLockExpiration
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Replaces the value that came from the server, so later getTimeOffset calls return the new
     * one.
     */
    fun setTimeOffset(timeOffset: Long) {
        this.timeOffset = timeOffset
    }
}
