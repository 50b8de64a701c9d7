/*
 * Base for item grid adapters, leaving list replacement and layout choice to subclasses.
 */
package com.sollaren.mobskin.items

import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.network.model.Item

abstract class BaseItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Starts as eight mock placeholders (0..7) until real items arrive.
     */
    var items: List<Item> = mutableListOf<Item>().apply {
        (0..7).forEach {
            add(Item().apply { isMock = true })
        }
    }


    abstract fun update(items: List<Item>)


    abstract fun createLayoutManager(): RecyclerView.LayoutManager
}
