/*
 * Turns a list of Item records into recycler rows of three kinds: placeholders, ads and full item
 * rows. getItemViewType picks the kind per position and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fully binds only item rows, through bindRest, which relies on the
 * injected Picasso loader and UserManager. Those two fields are filled from the application's
 * component during construction, and update swaps in a new list and redraws every row.
 */
package com.sollaren.mobskin.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinApplication
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.network.model.Item
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ItemsAdapter(private val fragment: MobSkinFragment) : BaseItemAdapter() {

    private val context: Context? = fragment.context
    @Inject
    lateinit var mPicasso: Picasso

    @Inject
    lateinit var mUserManager: UserManager

    /**
     * Needs a fragment context whose application is MobSkinApplication. If the context is null,
     * the cast throws, so the adapter must be created while the fragment is attached.
     */
    init {
        inject((context?.applicationContext as MobSkinApplication).appComponent)
    }

    private val typePlaceholder = 1
    private val typeAd = 2
    private val typeItem = 0


    private val gson = Gson()

    override fun getItemCount(): Int = items.size

    /**
     * isMock is checked first, so an item flagged as both mock and ad becomes a placeholder. The
     * type numbers only need to be distinct and to match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].isMock -> typePlaceholder
            items[position].isAd -> typeAd
            else -> typeItem
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = when (viewType) {
            typePlaceholder -> getPlaceholderLayout()
            typeAd -> getAdLayout()
            else -> getItemLayout()
        }
        return ItemViewHolder(
                LayoutInflater
                        .from(parent.context)
                        .inflate(layout, parent, false)
        )
    }

    /**
     * The name is split at the first '(' and the first ')'. For example, 'Knife (Field-Tested)'
     * gives the name 'Knife ' (trailing space kept) and the exterior 'Field-Tested'. If there is
     * no '(', or the first ')' comes before it or is missing, substring throws and the catch shows
     * the full name with 'No exterior'. Ad rows get no binding.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        if (item.isMock) {
            holder.itemView.findViewById<TextView>(ResourceIds.itemPointsIcon).applyFontAwesome()
        } else if (!item.isAd) {
            val name: String
            val exterior: String
            try {
                val startIndex = item.getName().indexOf("(")
                name = item.getName().substring(0, startIndex)
                exterior = item.getName()
                        .substring(startIndex + 1, item.getName().indexOf(")"))
            } catch (e: Exception) {
                holder.setItemName(item.getName())
                holder.setExterior("No exterior")
                bindRest(holder, item)
                return
            }

            holder.setItemName(name)
            holder.setExterior(exterior)
            bindRest(holder, item)
        }
    }

    /**
     * Holders are recycled, so every setting below writes both of its states (alpha, visibility,
     * listeners). Otherwise a row would keep values from the item it showed before.
     */
    private fun bindRest(holder: ItemViewHolder, item: Item) {
        // The deal badge appears only when isDeal() is exactly true.
        holder.itemView.findViewById<TextView>(ResourceIds.itemDeal)
                .visibility = if (item.isDeal() == true) View.VISIBLE else View.GONE
        holder.setTitle(item.getCost().toString())
        val listType = object : TypeToken<List<ItemDescription>>() {}.type
        gson.fromJson<List<ItemDescription>>(item.getDescriptions(), listType)
        holder.bind(item)

        val onClickListener = View.OnClickListener {
            ItemActivity.start(fragment, holder.itemView.findViewById<ImageView>(ResourceIds.itemImage), item)
        }
        holder.itemView.setOnClickListener(onClickListener)

        mPicasso.load(item.getImageUrl())
                .into(holder.itemView.findViewById<ImageView>(ResourceIds.itemImage))

        // Points equal to the cost count as affordable. With fewer points, the cost, game and get
        // button are dimmed to 30% and the button loses its click handler. Tapping the row itself
        // still opens the item screen.
        val user = mUserManager.user
        if (user.getPoints() < item.getCost()) {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.itemCostContent).apply { alpha = 0.3f }
            holder.itemView.findViewById<TextView>(ResourceIds.itemGame).apply { alpha = 0.3f }
            holder.itemView.findViewById<Button>(ResourceIds.itemGetButton).apply { alpha = 0.3f }
            holder.itemView.findViewById<Button>(ResourceIds.itemGetButton).setOnClickListener(null)
        } else {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.itemCostContent).apply { alpha = 1f }
            holder.itemView.findViewById<TextView>(ResourceIds.itemGame).apply { alpha = 1f }
            holder.itemView.findViewById<Button>(ResourceIds.itemGetButton).apply { alpha = 1f }
            holder.itemView.findViewById<Button>(ResourceIds.itemGetButton).setOnClickListener(onClickListener)
        }

        // Worked example: an expiration of 10,000,000, a current time of 9,000,000 and an offset
        // of 400,000 give 600,000, in currentTimeMillis units, for formatDuration.
        if (item.isTradable() == true) {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.itemTradableLockContent).visibility = View.GONE
        } else {
            holder.itemView.findViewById<LinearLayout>(ResourceIds.itemTradableLockContent).visibility = View.VISIBLE
            // Remaining trade lock time, corrected by the server time offset
            holder.itemView.findViewById<TextView>(ResourceIds.itemLockDate).text = DateFormatter.formatDuration(
                    item.getTradeLockExpiration() - (System.currentTimeMillis() + item.getTimeOffset())
            )
        }

    }

    /**
     * Fills mPicasso and mUserManager. bindRest reads both, so this must run before any row is
     * bound, and the init block ensures that it does.
     */
    fun inject(component: AppComponent) {
        component.injectItemsAdapter(this)
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so affordability and lock times are worked
     * out again from the user's current points and the current clock.
     */
    override fun update(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItemLayout() = R.layout.item_list
    fun getAdLayout() = R.layout.item_list_ad
    fun getPlaceholderLayout() = R.layout.item_list_placeholder
}
