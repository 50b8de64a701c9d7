package com.sollaren.mobskin.giveaway

import a1.f.b.e
import a1.h.a.t
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.network.errors.Giveaway
import com.sollaren.mobskin.roulette.Participant
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.util.DateFormatter
import com.sollaren.skinlion.android.R

/**
 * Row for a giveaway the user is in, showing one of three states: winner, ended or still running.
 */
class GiveawayViewHolder2(private val view: View, private val userInviteCode: String) : RecyclerView.ViewHolder(view) {

    private val gson = e()

    private fun openGiveaway(giveaway: Giveaway) {
        val activity = itemView.context as Activity
        GiveawayActivity.start(activity, itemView.findViewById<ImageView>(ResourceIds.itemImage), giveaway)
    }

    fun bind(giveaway: Giveaway) {
        val item = giveaway.item
        itemView.findViewById<TextView>(ResourceIds.itemName).text = item.name
        itemView.findViewById<TextView>(ResourceIds.itemExterior).text = item.exterior
        t.p(itemView.context).j(item.imageUrl).d(itemView.findViewById<ImageView>(ResourceIds.itemImage))
        itemView.findViewById<TextView>(ResourceIds.calendarIcon).applyFontAwesome()
        // A past end time shows the date, and a future one shows the time remaining. For example,
        // an end 90000 ms away passes 90000 to formatRemaining.
        itemView.findViewById<TextView>(ResourceIds.endsOnText).text = if (System.currentTimeMillis() > giveaway.endsAt) DateFormatter.formatDate(giveaway.endsAt).toString() else DateFormatter.formatRemaining(itemView.context,
                giveaway.endsAt - System.currentTimeMillis())

        itemView.setOnClickListener {
            openGiveaway(giveaway)
        }

        // participantsJson is read as a single Participant object; a null result means there is no
        // winner shown.
        val participant = gson.k(giveaway.participantsJson, Participant::class.java)

        // The winner check comes first, so a won giveaway reads "winner" even after it has ended.
        if (participant != null && participant.invitationCode == userInviteCode) {
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).text = itemView.context.getString(R.string.rw_winner)
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setBackgroundResource(R.drawable.state_finished)
        } else if (!giveaway.isActive) {
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).text = itemView.context.getString(R.string.rw_ended)
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setBackgroundResource(R.drawable.state_canceled)
        } else {
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).text = itemView.context.getString(R.string.rw_check)
            itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setBackgroundResource(R.drawable.state_pending)
        }

        itemView.findViewById<Button>(ResourceIds.giveawayStateButton).setOnClickListener {
            openGiveaway(giveaway)
        }
    }
}
