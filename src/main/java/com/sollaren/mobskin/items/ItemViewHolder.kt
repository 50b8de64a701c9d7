/*
 * Shows one item row in a RecyclerView and looks up each text view by id on every call instead of
 * keeping references. When the holder is built, both icon views get the icon font. After that,
 * bind fills the game label and the three setters write the title, name and exterior text straight
 * into the row.
 */
package com.sollaren.mobskin.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.network.model.Item
import com.sollaren.mobskin.util2.FontUtils

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        ButterKnife.bind(this, itemView)
        // Both icon views use the same font file, and FontUtils is asked for it once per view each
        // time a holder is built.
        itemView.findViewById<TextView>(ResourceIds.itemValueIcon).typeface = FontUtils.loadTypeface(itemView.context, "fontawesome-webfont.ttf")
        itemView.findViewById<TextView>(ResourceIds.itemIcon).typeface = FontUtils.loadTypeface(itemView.context, "fontawesome-webfont.ttf")
    }

    fun setTitle(title: String?) {
        itemView.findViewById<TextView>(ResourceIds.itemTitle).text = title
    }

    fun setItemName(name: String?) {
        itemView.findViewById<TextView>(ResourceIds.itemName).text = name
    }

    fun setExterior(exterior: String?) {
        itemView.findViewById<TextView>(ResourceIds.itemExterior).text = exterior
    }

    fun bind(item: Item) {
        itemView.findViewById<TextView>(ResourceIds.itemLabel).text = item.getGameName()
        // The value from getButtonIcon() is used as a drawable resource id for the label
        // background, so it must be a valid resource.
        itemView.findViewById<TextView>(ResourceIds.itemLabel).setBackgroundResource(item.getButtonIcon())
    }
}
