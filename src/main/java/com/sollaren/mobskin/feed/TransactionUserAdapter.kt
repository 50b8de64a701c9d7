/*
 * Feeds TransactionUser rows to a RecyclerView, starting with five mock rows until update()
 * replaces the whole list. Each row's mock flag sets its view type. In onCreateViewHolder that
 * type picks the placeholder or the real layout. In onBindViewHolder, placeholder rows only get
 * the icon font on their calendar and user icons, while real rows go to
 * TransactionUserViewHolder.bind.
 */
package com.sollaren.mobskin.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.skinlion.android.R

class TransactionUserAdapter : RecyclerView.Adapter<TransactionUserViewHolder>() {
    // Placeholder rows shown until real data arrives through update()
    private var items = Array(5) { TransactionUser(mock = true) }.asList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].mock) MOCK else REAL
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws every row; an empty list
     * removes the placeholders.
     */
    fun update(items: List<TransactionUser>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TransactionUserViewHolder, position: Int) {
        val transactionUser = items[position]
        if (transactionUser.mock) {
            val calendarIcon = holder.itemView.findViewById<TextView>(ResourceIds.calendarIcon)
            calendarIcon.applyFontAwesome()
            val userIcon = holder.itemView.findViewById<TextView>(ResourceIds.userIcon)
            userIcon.applyFontAwesome()
        } else {
            holder.bind(transactionUser)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionUserViewHolder {
        val layout = if (viewType == MOCK) R.layout.item_user_transaction_placeholder else R.layout.item_user_transaction
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return TransactionUserViewHolder(view)
    }

    /**
     * REAL is 0 and MOCK is 1; onCreateViewHolder only checks for MOCK, so every other type
     * inflates the real transaction layout.
     */
    var REAL = 0
        private set
    val MOCK = 1
}
