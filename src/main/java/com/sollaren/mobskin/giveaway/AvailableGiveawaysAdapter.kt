/*
 * Feeds a RecyclerView from a list of giveaways that starts as three placeholder entries.
 * getItemViewType marks each entry as a placeholder or a real item, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then either sets the icon font on a placeholder
 * or passes the giveaway to GiveawayViewHolder.bind. update replaces the whole list and redraws
 * every row.
 */
package com.sollaren.mobskin.giveaway

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.skinlion.android.R

import kotlinx.android.synthetic.main.item_available_giveaway.view.*

class AvailableGiveawaysAdapter: RecyclerView.Adapter<GiveawayViewHolder>() {
    private val ITEM_VIEW_TYPE = 0
    private val PLACEHOLDER_VIEW_TYPE = 1

    private var items: List<Giveaway>

    init {
        // Three placeholder cards are shown until real giveaways are set
        val placeholders = listOf(
                Giveaway().apply { isPlaceholder = true },
                Giveaway().apply { isPlaceholder = true },
                Giveaway().apply { isPlaceholder = true }
        )
        items = placeholders
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiveawayViewHolder {
        val layout = if (viewType == PLACEHOLDER_VIEW_TYPE)
            R.layout.item_available_giveaway_placeholder
        else
            R.layout.item_available_giveaway
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return GiveawayViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiveawayViewHolder, position: Int) {
        val item = items[position]
        if (item.isPlaceholder) {
            // Placeholders get no data, only the icon font on their two icons.
            holder.itemView.pointsIcon.applyFontAwesome()
            holder.itemView.calendarIcon.applyFontAwesome()
        } else {
            holder.bind(item)
        }
    }

    // The given list is stored as it is, and an empty list leaves the adapter with no rows.
    fun update(items: List<Giveaway>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // This check must agree with the one in onBindViewHolder, so that a placeholder layout is
    // never passed to bind.
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isPlaceholder) PLACEHOLDER_VIEW_TYPE else ITEM_VIEW_TYPE
    }
}
