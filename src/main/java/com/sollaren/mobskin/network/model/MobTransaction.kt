/*
 * Represents one exchange transaction as parsed by Gson and turns its numeric status and refund
 * flag into drawables and localized strings through a Context. The status codes live as private
 * ints in the companion and are matched in three when blocks that treat them differently.
 * Suspicious has its own label but shares the refund icon and description, and any code outside 0
 * to 4 is shown as refund in all three. Item names are split into base name and exterior in the
 * same way as for store items, and the trade URL has its newlines removed before it is returned or
 * compared.
 */
package com.sollaren.mobskin.network.model

import android.content.Context
import android.util.Log
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sollaren.skinlion.android.R
import java.io.Serializable

class MobTransaction : Comparable<MobTransaction>, Serializable {

    /**
     * Status codes as read from the status field: 0 pending, 1 finished, 2 canceled, 3 refund, 4
     * suspicious; status defaults to 0, so a record without it reads as pending.
     */
    companion object {
        private var statusPending = 0
        private var statusFinished = 1
        private var statusCanceled = 2
        private var statusRefund = 3
        private var statusSuspicious = 4
    }

    @Expose
    @SerializedName("id")
    private var transactionId: Long = 0

    @Expose
    @SerializedName("message")
    private var message: String? = null

    @Expose
    @SerializedName("cost")
    private var cost: Long = 0

    @Expose
    @SerializedName("date")
    private var date: Long = 0

    @Expose
    @SerializedName("status")
    private var status: Int = 0

    @Expose
    @SerializedName("itemExternalId")
    private var itemExternalId: String = ""

    @Expose
    @SerializedName("user")
    private var user: String = ""

    @Expose
    @SerializedName("tradeUrl")
    private var tradeUrl: String = ""

    @Expose
    @SerializedName("itemImage")
    private var itemImage: String = ""

    @Expose
    @SerializedName("itemName")
    var itemName: String = ""
        /**
         * Public getter with a private setter; nothing in the class assigns itemName, so its value
         * comes only from parsing.
         */
        private set

    @Expose
    @SerializedName("refundAvailable")
    private var refundAvailable: Boolean = true

    @Expose
    @SerializedName("bot")
    private var bot: String = ""

    /**
     * Sorts by trade URL with newlines removed, using plain lexicographic String order, and writes
     * one debug log line for every comparison.
     */
    override fun compareTo(other: MobTransaction): Int {
        Log.d("Compare", "Comparing items: " + getTradeUrl() + " " + other.getTradeUrl())
        return this.getTradeUrl().compareTo(other.getTradeUrl())
    }

    fun getCost(): Long {
        return cost
    }

    fun getDate(): Long {
        return date
    }

    fun getTransactionId(): Long {
        return transactionId
    }

    /**
     * Same parsing as Item.getExterior, applied to itemName: the text between the first "(" and
     * the first ")", or "No exterior" when that substring throws.
     */
    fun getExterior(): String {
        var exterior = "No exterior"

        try {
            val start = itemName.indexOf("(")
            exterior = itemName.substring(start + 1, itemName.indexOf(")"))
        } catch (e: Exception) {
        }

        return exterior
    }

    fun getItemImageUrl(): String = itemImage.replace("http://", "https://")
    /**
     * Text before the first "(" of itemName, trailing space included; with no "(" the call
     * substring(0, -1) throws and the full itemName is returned, so an empty name returns empty.
     */
    fun getBaseName(): String {
        try {
            val start = itemName.indexOf("(")
            return itemName.substring(0, start)
        } catch (e: Exception) {

        }

        return itemName
    }

    /**
     * Picks one of two string resources from refundAvailable alone, whatever the status;
     * refundAvailable defaults to true when the JSON omits it.
     */
    fun getRefundDescription(context: Context): String {
        return if (!refundAvailable) context.getString(R.string.exchange_refund_not_available) else context.getString(R.string.exchange_refund_description)
    }

    /**
     * Only pending, finished and canceled have their own icons; refund, suspicious and any unknown
     * code all get R.drawable.state_refund.
     */
    fun getStatusIcon(): Int {
        return when (status) {
            statusPending -> R.drawable.state_pending
            statusFinished -> R.drawable.state_finished
            statusCanceled -> R.drawable.state_canceled
            else -> R.drawable.state_refund
        }
    }

    /**
     * Pending shows the dialog item info text rather than a state text; suspicious and unknown
     * codes fall to the refund description.
     */
    fun getStatusDescription(context: Context): String {
        return when (status) {
            statusPending -> context.getString(R.string.exchange_dialog_item_info)
            statusFinished -> context.getString(R.string.exchange_state_finished)
            // For canceled, the server message, when there is one, goes on a second line.
            statusCanceled -> context.getString(R.string.exchange_state_canceled) + (message?.let { "\n" + it } ?: "")
            else -> context.getString(R.string.exchange_state_refund)
        }
    }

    /**
     * The only mapping with a suspicious branch; code 3 and any code above 4 get the refund label.
     */
    fun getStatusLabel(context: Context): String {
        return when (status) {
            statusPending -> context.getString(R.string.state_pending)
            statusFinished -> context.getString(R.string.state_finished)
            statusCanceled -> context.getString(R.string.state_canceled)
            statusSuspicious -> context.getString(R.string.state_suspicious)
            else -> context.getString(R.string.state_refund)
        }
    }

    /**
     * Removes every "\n" from the stored URL but keeps carriage returns and spaces; compareTo uses
     * this cleaned value.
     */
    fun getTradeUrl(): String {
        return tradeUrl.replace("\n", "")
    }

    fun isRefundAvailable(): Boolean {
        return refundAvailable
    }

    /**
     * Only a finished exchange can be refunded; refundAvailable then says whether the server still
     * allows it.
     */
    val isRefundable: Boolean
        get() = status == statusFinished
}
