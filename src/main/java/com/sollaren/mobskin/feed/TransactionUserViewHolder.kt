package com.sollaren.mobskin.feed

import a1.h.a.t
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.util.DateFormatter
import com.sollaren.mobskin.util.FontUtils
import com.sollaren.skinlion.android.R

class TransactionUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(transactionUser: TransactionUser) {
        val context = itemView.context
        val icon = itemView.findViewById<View>(ResourceIds.userIcon) as TextView
        icon.typeface = FontUtils.loadTypeface(context, "fontawesome-webfont.ttf")
        val displayName = itemView.findViewById<TextView>(ResourceIds.userName)
        displayName.text = transactionUser.name
        val itemName = itemView.findViewById<TextView>(ResourceIds.itemName)
        // Only the name before the parenthesised exterior is shown here.
        itemName.text = transactionUser.getItemNameWithoutExterior()
        val dateIcon = itemView.findViewById<TextView>(ResourceIds.calendarIcon)
        applyFontAwesome(dateIcon)

        val time = itemView.findViewById<TextView>(ResourceIds.date)
        // Elapsed time is measured against the current clock at bind time, so it only refreshes
        // when the row is rebound.
        time.text = DateFormatter.formatElapsed(System.currentTimeMillis() - transactionUser.time) + context.getString(R.string.min_ago)
        // Swap the image size suffix for a smaller thumbnail
        t.p(context)
            .j(transactionUser.safeItemImage.replace("/330x192", "") + "/220x128")
            .d(itemView.findViewById(ResourceIds.itemImage))
    }
}
