/*
 * Fills one real transaction row with the user name, the item name cut before its exterior, the
 * time since the transaction and the item thumbnail. The user and calendar icons are given the
 * icon font on each bind, since placeholder and real rows use separate layouts.
 */
package com.sollaren.mobskin.feed

import com.squareup.picasso.Picasso
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.mobskin.util2.FontUtils
import com.sollaren.skinlion.android.R

class TransactionUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(transactionUser: TransactionUser) {
        val context = itemView.context
        val icon = itemView.findViewById<TextView>(ResourceIds.userIcon)
        icon.typeface = FontUtils.loadTypeface(context, "fontawesome-webfont.ttf")
        val displayName = itemView.findViewById<TextView>(ResourceIds.userName)
        displayName.text = transactionUser.name
        val itemName = itemView.findViewById<TextView>(ResourceIds.itemName)
        // The shown name keeps any trailing space before the "(", as getItemNameWithoutExterior
        // returns it.
        itemName.text = transactionUser.getItemNameWithoutExterior()
        val dateIcon = itemView.findViewById<TextView>(ResourceIds.calendarIcon)
        dateIcon.applyFontAwesome()

        val time = itemView.findViewById<TextView>(ResourceIds.date)
        // The elapsed milliseconds since the transaction go to DateFormatter.toTotalMinutes, and
        // the min_ago string is appended; a future time gives a negative difference.
        time.text = DateFormatter.toTotalMinutes(System.currentTimeMillis() - transactionUser.time) + context.getString(R.string.min_ago)
        // Swap the image size suffix for a smaller thumbnail
        Picasso.with(context)
            .load(transactionUser.safeItemImage.replace("/330x192", "") + "/220x128")
            .into(itemView.findViewById<android.widget.ImageView>(ResourceIds.itemImage))
    }
}
