package com.sollaren.mobskin.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list placed inside a NestedScrollView. Once the scroll view is set, the list stops scrolling
 * on its own and the scroll view moves the list together with the content around it.
 */
class NestedScrollSupportedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var nestedScrollView: NestedScrollView? = null
        set(value) {
            field = value
            // A null value turns nested scrolling back on, so the list scrolls by itself again.
            isNestedScrollingEnabled = value == null
        }
}
