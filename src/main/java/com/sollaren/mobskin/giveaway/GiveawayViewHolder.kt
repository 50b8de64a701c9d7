package com.sollaren.mobskin.giveaway

import a1.h.a.t
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.date.DateFormatter
import com.sollaren.mobskin.network.errors.Giveaway
import com.sollaren.mobskin.ui.applyFontAwesome
import kotlinx.android.synthetic.main.item_available_giveaway.view.*

class GiveawayViewHolder(private val rootView: View): RecyclerView.ViewHolder(rootView) {
    // The item image is passed along, which lets the details screen animate from it.
    private fun openDetails(giveaway: Giveaway) {
        GiveawayActivity.start(itemView.context as Activity, itemView.itemImage, giveaway)
    }

    // Fills a card from a giveaway with no placeholder flag; placeholder items are never bound
    // here.
    fun bind(giveaway: Giveaway) {
        val item = giveaway.item
        itemView.itemName.text = item.name
        itemView.itemExterior.text = item.exterior
        t.p(itemView.context)
                .j(item.imageUrl)
                .d(itemView.itemImage)

        itemView.calendarIcon.applyFontAwesome()
        itemView.pointsIcon.applyFontAwesome()
        // Passes the remaining time in milliseconds; a giveaway that has already ended gives a
        // negative value.
        itemView.endsInText.text = DateFormatter.formatTimeLeft(itemView.context,
                giveaway.endTime - System.currentTimeMillis())

        itemView.participantsText.text = giveaway.participants.toString()
        // Drops any fractional part of the entry value for display.
        itemView.entryValue.text = giveaway.entryValue.toLong().toString()
        itemView.winChance.text = giveaway.winChance

        itemView.setOnClickListener { openDetails(giveaway) }
    }
}
