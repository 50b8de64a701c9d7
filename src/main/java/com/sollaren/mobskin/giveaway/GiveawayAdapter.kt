/*
 * Shows a list of giveaway rows in a RecyclerView and starts with three placeholder rows until
 * update supplies real data. getItemViewType picks the row type from each entry's isPlaceholder
 * flag, and onCreateViewHolder inflates the matching layout. onBindViewHolder sets up only the
 * icon font on placeholder rows and passes real entries to MyGiveawayViewHolder.bind, which also
 * receives the invite code given to this adapter.
 */
package com.sollaren.mobskin.giveaway

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.skinlion.android.R

class GiveawayAdapter(private val userInviteCode: String) : RecyclerView.Adapter<MyGiveawayViewHolder>() {

    private val viewTypeGiveaway = 0
    private val viewTypePlaceholder = 1

    /**
     * These three placeholder entries fill the list until the first update call, so the rows have
     * a shape before any data arrives.
     */
    private var giveaways : List<Giveaway> = arrayListOf(Giveaway().apply { this.isPlaceholder = true },
            Giveaway().apply { this.isPlaceholder = true },
            Giveaway().apply { this.isPlaceholder = true })

    override fun onBindViewHolder(holder: MyGiveawayViewHolder, position: Int) {
        val giveaway = giveaways[position]

        if (giveaway.isPlaceholder) {
            // Placeholder rows carry no giveaway data, so the only setup is the font on the
            // calendar icon.
            holder.itemView.findViewById<TextView>(ResourceIds.calendarIcon).applyFontAwesome()
        } else {
            holder.bind(giveaway)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyGiveawayViewHolder {
        val layout = if (viewType == viewTypePlaceholder) R.layout.item_my_giveaway_placeholder else R.layout.item_my_giveaway
        return MyGiveawayViewHolder(LayoutInflater.from(parent.context)
                .inflate(layout, parent, false), userInviteCode)
    }

    override fun getItemCount(): Int {
        return giveaways.size
    }

    override fun getItemViewType(position: Int): Int {
        // This choice must match the layout picked in onCreateViewHolder, because bind looks up
        // item views that exist only in the real row layout.
        return if (giveaways[position].isPlaceholder) viewTypePlaceholder else viewTypeGiveaway
    }

    fun update(items : List<Giveaway>) {
        this.giveaways = items
        // The new list replaces the old one outright, and every row is rebound. An empty list
        // clears the placeholders too.
        notifyDataSetChanged()
    }
}
