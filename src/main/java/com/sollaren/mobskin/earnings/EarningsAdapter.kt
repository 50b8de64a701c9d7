/*
 * Shows Earning records as rows of a RecyclerView: update swaps in the whole list,
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder fills the row's
 * icon, label, value and time from the Earning at that position. The holder keeps no view
 * references, so every bind looks the four views up again.
 */
package com.sollaren.mobskin.earnings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.network.model.Earning
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.skinlion.android.R

/**
 * Rows of the earnings history: the provider's logo and label, "+value" and the time.
 */
class EarningsAdapter(private val context: Context) : RecyclerView.Adapter<EarningsAdapter.EarningViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until update is called.
     */
    private var items: List<Earning> = emptyList()

    /**
     * The list is replaced and every row is redrawn.
     */
    fun update(items: List<Earning>) {
        this.items = items
        // No diff is made: every visible row is bound again from the new list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return EarningViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earning, parent, false))
    }

    override fun onBindViewHolder(holder: EarningViewHolder, position: Int) {
        val earning = items[position]
        holder.itemView.findViewById<ImageView>(R.id.earning_icon).setImageResource(earning.getProviderLogoResource())
        holder.itemView.findViewById<TextView>(R.id.earningProviderName).text = earning.getProviderLabel()
        holder.itemView.findViewById<TextView>(ResourceIds.earningValue).text = "+${earning.getValue()}"
        holder.itemView.findViewById<TextView>(ResourceIds.date).text = DateFormatter.formatDateTime(earning.getTime())
    }

    class EarningViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
