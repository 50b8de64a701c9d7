/*
 * Feeds EarningUser rows to a RecyclerView, starting with ten mock rows and replacing the whole
 * list on update(). Each row's mock flag sets its view type. In onCreateViewHolder that type picks
 * the placeholder or the real layout. In onBindViewHolder it either only styles the placeholder's
 * points icon or hands the row and its position to EarningUserViewHolder.bind.
 */
package com.sollaren.mobskin.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.skinlion.android.R

class EarningUserAdapter : RecyclerView.Adapter<EarningUserViewHolder>() {
    // Placeholder rows shown until real data arrives through update()
    private var items = Array(10) { EarningUser(mock = true) }.asList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].mock) MOCK else REAL
    }

    /**
     * Keeps the given list reference and redraws every row; an empty list removes the placeholders
     * and shows nothing.
     */
    fun update(items: List<EarningUser>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EarningUserViewHolder, position: Int) {
        val earningUser = items[position]
        if (earningUser.mock) {
            val pointsIcon = holder.itemView.findViewById<TextView>(ResourceIds.randomWinnerPointsIcon)
            pointsIcon.applyFontAwesome()
        } else {
            holder.bind(earningUser, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningUserViewHolder {
        val layoutId = if (viewType == MOCK) R.layout.item_user_earning_placeholder else R.layout.item_user_earning
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return EarningUserViewHolder(view)
    }

    /**
     * REAL is 0 and MOCK is 1; onCreateViewHolder only tests for MOCK, so any other type gets the
     * real layout.
     */
    var REAL = 0
        private set
    val MOCK = 1
}
