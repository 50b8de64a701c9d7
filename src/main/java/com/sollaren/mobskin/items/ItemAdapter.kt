/*
 * Shows items in a three-column grid, with each row drawn in one of three layouts: mock
 * placeholder, ad or full item card. getItemViewType sorts each item into a view type, and
 * onCreateViewHolder inflates the matching layout through overridable getters. onBindViewHolder
 * fills only mock and normal cards. Picasso and the user manager are injected in the constructor,
 * so they are set before any bind. update swaps the whole list and redraws it.
 */
package com.sollaren.mobskin.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinApplication
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.network.model.Item
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.skinlion.android.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

open class ItemAdapter(private val fragment: MobSkinFragment) : BaseItemAdapter() {
    lateinit var mUserManager: UserManager

    lateinit var mPicasso: Picasso

    /**
     * View type codes; getItemViewType returns them and onCreateViewHolder maps them back to
     * layouts.
     */
    private var plainViewType: Int = 0

    private val pointsViewType = 1

    private val adViewType = 2

    private val context: Context? = fragment.context
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private val gson = Gson()

    init {
        // Runs inject during construction, which fills the lateinit mUserManager and mPicasso that
        // onBindViewHolder reads.
        inject((context?.applicationContext as MobSkinApplication).appComponent)
    }

    override fun getItemCount(): Int = items.size

    /**
     * isMock is checked first, so an item flagged both mock and ad still gets the points layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].isMock) {
            pointsViewType
        } else if (items[position].isAd) {
            adViewType
        } else {
            plainViewType
        }

    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(context, 3)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        // Ad rows match neither branch and are left as inflated.
        if (item.isMock) {
            val pointsIcon = holder.itemView.findViewById<TextView>(ResourceIds.itemPointsIcon)
            pointsIcon.applyFontAwesome()
        } else if (!item.isAd) {
            val dealLabel = holder.itemView.findViewById<TextView>(ResourceIds.itemDeal)
            dealLabel.visibility = if (item.isDeal()) View.VISIBLE else View.GONE

            // The exterior follows the item name in parentheses
            val index = item.getName().indexOf("(")
            var itemNameText: String
            var itemExterior: String
            // For "AK (Field-Tested)", index is 3, giving name "AK " and exterior "Field-Tested".
            // Without "(", index is -1 and substring throws, so the catch keeps the full name.
            try {
                itemNameText = item.getName().substring(0, index)
                val endIndexOfExterior = item.getName().indexOf(")")
                itemExterior = item.getName().substring(index + 1, endIndexOfExterior)
            } catch (e: Exception) {
                itemNameText = item.getName()
                itemExterior = "No exterior"
            }
            holder.setItemName(itemNameText)
            holder.setExterior(itemExterior)
            holder.setTitle(item.getCost().toString())

            // The anonymous TypeToken subclass keeps the List<ItemDescription> element type that
            // erasure would drop, so Gson builds ItemDescription objects.
            val type = object : TypeToken<List<ItemDescription>>() {}.type
            val descriptions = gson.fromJson<List<ItemDescription>>(item.getDescriptions(), type)

            // Set on every bind so a recycled view opens the item now bound, not an earlier one.
            holder.itemView.setOnClickListener {
                val imageView: ImageView = holder.itemView.findViewById(ResourceIds.itemImage)
                ItemActivity.start(fragment, imageView, item)
            }

            holder.bind(item)

            mPicasso
                .load(item.getImageUrl())
                .into(holder.itemView.findViewById<ImageView>(ResourceIds.itemImage))

            val currentUser = mUserManager.user

            // Both branches set the background and alphas because holders are reused; a card
            // dimmed for an unaffordable item would otherwise stay dimmed.
            if (currentUser.points < item.getCost()) {
                holder.itemView.findViewById<LinearLayout>(ResourceIds.itemCostContent).setBackgroundResource(
                    R.drawable.state_pending
                )
                holder.itemView.findViewById<LinearLayout>(ResourceIds.itemCostContent).alpha = 0.5f
                holder.itemView.findViewById<TextView>(ResourceIds.itemGame).alpha = 0.2f
            } else {
                holder.itemView.findViewById<LinearLayout>(ResourceIds.itemCostContent).setBackgroundResource(
                    R.drawable.button_primary_dark
                )
                holder.itemView.findViewById<LinearLayout>(ResourceIds.itemCostContent).alpha = 1f
                holder.itemView.findViewById<TextView>(ResourceIds.itemGame).alpha = 1f
            }

            // The lock row is hidden or shown on each bind for the same reuse reason.
            if (item.isTradable()) {
                holder.itemView.findViewById<LinearLayout>(ResourceIds.itemTradableLockContent).visibility = View.GONE
            } else {
                // The remaining lock time is the lock expiration minus (now plus timeOffset).
                val serverNow = System.currentTimeMillis() + item.getTimeOffset()
                holder.itemView.findViewById<LinearLayout>(ResourceIds.itemTradableLockContent).visibility = View.VISIBLE
                // With expiration 10,000, now 4,000 and offset 1,000 (milliseconds), serverNow is
                // 5,000 and the shown duration is 5,000.
                holder.itemView.findViewById<TextView>(ResourceIds.itemLockDate).text =
                    DateFormatter.formatDuration(item.getTradeLockExpiration() - serverNow)
            }
        }
    }

    open fun inject(component: AppComponent) {
        component.injectItemAdapter(this)
    }

    /**
     * Layout ids come from open getters, so subclasses can reuse this binding with other layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    if (type == pointsViewType) {
                        getMockLayout()
                    } else if (type == adViewType) {
                        getAdLayout()
                    } else {
                        getNormalLayout()
                    },
                    parent,
                    false
                )
        )

    /**
     * Replaces the mock placeholders or previous list; notifyDataSetChanged rebinds every visible
     * row.
     */
    override fun update(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    open fun getNormalLayout(): Int = R.layout.item_grid_list

    open fun getAdLayout(): Int = R.layout.item_grid_list_ad

    open fun getMockLayout() = R.layout.item_grid_list_mock
}
