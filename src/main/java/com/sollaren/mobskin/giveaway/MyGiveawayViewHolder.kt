/*
 * Fills one real giveaway row with the item's name, exterior, image, end time and a state button.
 * The state button's text and background show whether the current user won, whether the giveaway
 * has ended, or whether it is still open. Tapping the row or the state button opens
 * GiveawayActivity for that giveaway. The invite code passed in is what marks the user as the
 * winner.
 */
package com.sollaren.mobskin.giveaway

import com.google.gson.Gson
import com.squareup.picasso.Picasso
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.roulette.Participant
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.skinlion.android.R

/**
 * The invite code is compared with the parsed winner's invitationCode to decide whether to show
 * the winner state.
 */
class MyGiveawayViewHolder(private val view: View, private val userInviteCode: String) : RecyclerView.ViewHolder(view) {

    /**
     * This one Gson instance is reused for every bind on this holder.
     */
    private val gson = Gson()

    /**
     * The row's context must be an Activity, or this cast fails. The row's item image view is
     * passed along with the giveaway.
     */
    private fun openGiveaway(giveaway: Giveaway) {
        val activity = itemView.context as Activity
        GiveawayActivity.start(activity, itemView.findViewById<ImageView>(ResourceIds.itemImage), giveaway)
    }

    fun bind(giveaway: Giveaway) {
        val item = giveaway.item
        itemView.findViewById<TextView>(ResourceIds.itemName).text = item.getName()
        itemView.findViewById<TextView>(ResourceIds.itemExterior).text = item.getExterior()
        Picasso.with(itemView.context).load(item.getImageUrl()).into(itemView.findViewById<ImageView>(ResourceIds.itemImage))
        itemView.findViewById<TextView>(ResourceIds.calendarIcon).applyFontAwesome()
        // A past end time shows the date, and a future one shows the time remaining. For example,
        // an end 90000 ms away passes 90000 to formatTimeLeft.
        itemView.findViewById<TextView>(ResourceIds.endsOnText).text = if (System.currentTimeMillis() > giveaway.endsAt) DateFormatter.formatDateTime(giveaway.endsAt).toString() else DateFormatter.formatTimeLeft(itemView.context,
                giveaway.endsAt - System.currentTimeMillis())

        // Listeners are set again on every bind, so a recycled row opens the giveaway it now
        // shows.
        itemView.setOnClickListener {
            openGiveaway(giveaway)
        }

        // The winner is read as a single Participant object; a null result means there is no
        // winner shown.
        val winner = gson.fromJson(giveaway.winner, Participant::class.java)

        // The winner check comes first, so a giveaway the user won shows the winner state even
        // when it is no longer available. The check needs both a parsed winner and a matching
        // invitation code.
        if (winner != null && winner.invitationCode == userInviteCode) {
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).text = itemView.context.getString(R.string.rw_winner)
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setBackgroundResource(R.drawable.state_finished)
        } else if (!giveaway.available) {
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).text = itemView.context.getString(R.string.rw_ended)
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setBackgroundResource(R.drawable.state_canceled)
        } else {
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).text = itemView.context.getString(R.string.rw_check)
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setBackgroundResource(R.drawable.state_pending)
        }

        // The state button opens the same screen as the row because it takes its own clicks.
        itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setOnClickListener {
            openGiveaway(giveaway)
        }
    }
}
