/*
 * Fills one real giveaway row with its item's name, exterior and image, the time left, the
 * participant count, the entry value and the win chance. A tap on the row opens GiveawayActivity
 * with the giveaway and the row's image view.
 */
package com.sollaren.mobskin.giveaway

import com.squareup.picasso.Picasso
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.ui.applyFontAwesome
import kotlinx.android.synthetic.main.item_available_giveaway.view.*

class GiveawayViewHolder(private val rootView: View): RecyclerView.ViewHolder(rootView) {
    private fun openDetails(giveaway: Giveaway) {
        // The cast needs the row's context to be an Activity.
        GiveawayActivity.start(itemView.context as Activity, itemView.itemImage, giveaway)
    }

    fun bind(giveaway: Giveaway) {
        val item = giveaway.item
        itemView.itemName.text = item.getName()
        itemView.itemExterior.text = item.getExterior()
        Picasso.with(itemView.context)
                .load(item.getImageUrl())
                .into(itemView.itemImage)

        itemView.calendarIcon.applyFontAwesome()
        itemView.pointsIcon.applyFontAwesome()
        // The time left is endsAt minus the current time in milliseconds. For example, an end
        // 90,000 ms from now passes 90,000, and an end already past passes a negative number
        // unchanged.
        itemView.endsInText.text = DateFormatter.formatTimeLeft(itemView.context,
                giveaway.endsAt - System.currentTimeMillis())

        itemView.participantsText.text = giveaway.participantsCount.toString()
        // toLong drops any fraction, so an entryBet of 12.9 shows as "12".
        itemView.entryValue.text = giveaway.entryBet.toLong().toString()
        itemView.winChance.text = giveaway.winChance

        itemView.setOnClickListener { openDetails(giveaway) }
    }
}
