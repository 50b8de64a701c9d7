/*
 * Shows the list of available items and a strip of giveaway previews, and lets the user filter,
 * sort and switch between list and grid layouts. Items and giveaways are fetched through
 * ApiService with RxJava and delivered on the main thread. Each request joins one
 * CompositeSubscription, which onDestroyView clears. The full loaded list lives in items, and the
 * filter dialog always works from it. The active adapter shows the result and the inactive one is
 * kept in step, so the layout toggle needs no reload. Loading starts when the page becomes visible
 * with empty lists and on swipe refresh, and an exchange result removes one item.
 */
package com.sollaren.mobskin.items

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.ads.FacebookNativeBannerView
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.GameType
import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.network.model.Item as MobItem
import com.sollaren.mobskin.giveaway.GiveawayActivity
import com.sollaren.mobskin.giveaway.GiveawaysActivity
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.dpToPx
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.runOnMainThread
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.PreferenceHolder
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.mobskin.util2.ThemePreference
import com.sollaren.mobskin.view.NestedScrollSupportedRecyclerView
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import com.takusemba.spotlight.OnSpotlightEndedListener
import com.takusemba.spotlight.OnSpotlightStartedListener
import com.takusemba.spotlight.SimpleTarget
import com.takusemba.spotlight.Spotlight
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.util.Collections
import javax.inject.Inject
import com.sollaren.mobskin.items.ItemsAdapter as ListItemsAdapter
import com.sollaren.mobskin.items.ItemAdapter as GridItemsAdapter
import com.sollaren.mobskin.items.ItemFilterDialog as ItemsFilterDialog

class ItemsFragment : MobSkinFragment() {

    companion object {
        private var instance: ItemsFragment? = null
        /**
         * Returns one shared fragment, creating it on the first call; later calls return the same
         * object, together with its loaded lists and adapters.
         */
        fun getInstance(): ItemsFragment {
            if (instance == null) {
                instance = ItemsFragment()
            }
            return instance!!
        }
    }

    @Inject
    lateinit var preferenceHolder: PreferenceHolder

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The adapter currently attached to the recycler view; it is always either listAdapter or
     * gridAdapter, and gridMode records which of the two it is.
     */
    private var adapter: BaseItemAdapter? = null
    private var gridMode = false

    /**
     * Both adapters are created on first use and then kept, so toggling the view mode reuses them
     * with whatever items they were last given.
     */
    private val listAdapter: ListItemsAdapter by lazy {
        ListItemsAdapter(this)
    }
    private val gridAdapter: GridItemsAdapter by lazy {
        GridItemsAdapter(this)
    }
    private val themePreference: ThemePreference by lazy {
        ThemePreference(sharedPreferences)
    }
    /**
     * Built on first use with the host activity, so it must not be touched before the fragment is
     * attached.
     */
    private val filterDialog: ItemsFilterDialog by lazy {
        ItemsFilterDialog(activity!!)
    }
    /**
     * Holds every running request; clear() in onDestroyView cancels them and, unlike
     * unsubscribe(), leaves the composite usable for the next view.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * The full list as last loaded, with pinned items first; filtering always starts from this
     * list rather than from what is shown.
     */
    private var items: MutableList<MobItem> = ArrayList()
    /**
     * Empty means not loaded yet, which setUserVisibleHint uses to decide whether to fetch.
     */
    private var giveaways: List<Giveaway> = emptyList()

    override fun inject(component: AppComponent) {
        component.injectItemsFragment(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("onActivityResult", "requestCode: " + requestCode + " data: " + data)
        // Only a result that carries data is treated as an exchange; the item read from it is
        // later matched by id, not by identity.
        if (data != null) {
            val exchangedItem = data.getSerializableExtra("exchangedItem") as MobItem
            removeExchangedItem(exchangedItem)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_items, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying both lists here makes the next visible hint fetch them again for the new view.
        subscriptions.clear()
        items = ArrayList()
        giveaways = ArrayList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("onViewCreated", "calling getItems")
        // With no context the safe call skips startActivity, so the tap does nothing.
        requireView().findViewById<Button>(ResourceIds.showAllGiveaways).setOnClickListener { context?.startActivity(if (context != null) Intent(context, GiveawaysActivity::class.java) else null) }
        // Each of these setup steps looks views up through requireView, so they depend on the
        // layout inflated in onCreateView.
        showTopBanner()
        setupRecyclerView()
        setupFilter()
        setupSwipeRefresh()
        setupViewToggle()
        setupAds()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Data is fetched the first time the page is shown, and again only while a list is still
        // empty. Because an empty response leaves a list empty, that list is fetched again each
        // time the page becomes visible.
        if (isVisibleToUser) {
            if (items.isEmpty()) {
                loadItems()
            }
            if (giveaways.isEmpty()) {
                loadGiveaways()
            }
        }
    }

    /**
     * Runs a tour over three views in this order: the giveaway strip, the available-items label
     * and the filter button, each circled with a radius given in dp and converted to pixels. When
     * the fragment has no activity, nothing is shown and finished is never called.
     */
    fun spotlight(finished: () -> Unit) {
        val targets = mutableListOf<SimpleTarget>()

        if (activity != null) {
            val giveaways =
                SimpleTarget.Builder(activity!!)
                    .setPoint(requireView().findViewById<HorizontalScrollView>(ResourceIds.giveawaysScrollView))
                    .setRadius(150.dpToPx().toFloat())
                    .setTitle(getString(R.string.main_giveaways))
                    .setDescription(getString(R.string.app_tour_giveaways))
                    .build()
            val availableItems =
                SimpleTarget.Builder(activity!!)
                    .setPoint(requireView().findViewById<TextView>(ResourceIds.availableItemsLabel))
                    .setRadius(170.dpToPx().toFloat())
                    .setTitle(getString(R.string.main_available_items))
                    .setDescription(getString(R.string.app_tour_available_items))
                    .build()
            val filter =
                SimpleTarget.Builder(activity!!)
                    .setPoint(requireView().findViewById<AppCompatImageView>(ResourceIds.filterButton))
                    .setRadius(60.dpToPx().toFloat())
                    .setTitle("Filter")
                    .setDescription(getString(R.string.app_tour_filter))
                    .build()

            targets.add(giveaways)
            targets.add(availableItems)
            targets.add(filter)

            // The overlay animates over 300 ms with a decelerating curve. Closing is allowed by a
            // touch outside, and the end listener then calls finished.
            Spotlight.with(activity!!)
                .setOverlayColor(ContextCompat.getColor(activity!!, R.color.showcase_bg))
                .setDuration(300)
                .setAnimation(DecelerateInterpolator(2f))
                .setTargets(*targets.toTypedArray())
                .setClosedOnTouchedOutside(true)
                .setOnSpotlightStartedListener(NoOpStartListener)
                .setOnSpotlightEndedListener(ShowcaseEndListener(finished)).start()
        }
    }

    private fun setupRecyclerView() {
        // The screen always starts in list mode; the adapter also supplies the layout manager that
        // matches it.
        adapter = listAdapter
        requireView().findViewById<NestedScrollSupportedRecyclerView>(ResourceIds.itemsFragmentRecyclerView).run {
            layoutManager = this@ItemsFragment.adapter!!.createLayoutManager()
            adapter = this@ItemsFragment.adapter
            nestedScrollView = requireView().findViewById<NestedScrollView>(ResourceIds.itemsScrollView)
        }
    }

    private fun setupViewToggle() {
        // The button shows the icon of the mode it switches to, so in list mode it shows the grid
        // icon, with a white variant for the dark theme.
        if (themePreference.isDarkTheme()) {
            requireView().findViewById<AppCompatImageView>(ResourceIds.viewModeButton).setImageResource(R.drawable.ic_grid_view_white)
        } else {
            requireView().findViewById<AppCompatImageView>(ResourceIds.viewModeButton).setImageResource(R.drawable.ic_grid_view)
        }
        // Each tap flips gridMode, swaps the active adapter and the icon, and then installs both
        // the adapter and a new layout manager taken from it. No items are passed here: the
        // adapter being switched to already holds the list, because every update also sets the
        // inactive adapter's items.
        requireView().findViewById<AppCompatImageView>(ResourceIds.viewModeButton).setOnClickListener { v ->
            if (gridMode) {
                adapter = listAdapter
                gridMode = false
                if (themePreference.isDarkTheme()) {
                    requireView().findViewById<AppCompatImageView>(ResourceIds.viewModeButton).setImageResource(R.drawable.ic_grid_view_white)
                } else {
                    requireView().findViewById<AppCompatImageView>(ResourceIds.viewModeButton).setImageResource(R.drawable.ic_grid_view)
                }
            } else {
                adapter = gridAdapter
                gridMode = true
                if (themePreference.isDarkTheme()) {
                    requireView().findViewById<AppCompatImageView>(ResourceIds.viewModeButton).setImageResource(R.drawable.ic_list_view_white)
                } else {
                    requireView().findViewById<AppCompatImageView>(ResourceIds.viewModeButton).setImageResource(R.drawable.ic_list_view)
                }
            }
            requireView().findViewById<NestedScrollSupportedRecyclerView>(ResourceIds.itemsFragmentRecyclerView).adapter = adapter
            requireView().findViewById<NestedScrollSupportedRecyclerView>(ResourceIds.itemsFragmentRecyclerView).layoutManager = adapter!!.createLayoutManager()
        }
    }

    private fun setupSwipeRefresh() {
        // A refresh reloads both items and giveaways.
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeToRefresh).setThrottledRefreshListener {
            loadItems()
            loadGiveaways()
        }
    }

    private fun showTopBanner() {
        // The banner card is only ever made visible here and never hidden, so when the feature is
        // off its visibility is whatever the layout sets.
        if (mUserManager.isTopBannerEnabled()) {
            requireView().findViewById<CardView>(ResourceIds.topBanner).visibility = View.VISIBLE
        }
    }

    private fun removeExchangedItem(exchangedItem: MobItem) {
        // The position is looked up in the list as shown, which after a filter differs from the
        // full list; the item leaves both.
        val shown = adapter?.items?.toMutableList() ?: return
        items.removeAll { i -> i.getItemId() == exchangedItem.getItemId() }
        val index = shown.indexOfFirst { i -> i.getItemId() == exchangedItem.getItemId() }
        if (index != -1 && index < shown.size) {
            shown.removeAt(index)

            adapter?.items = shown
            adapter?.notifyItemRemoved(index)

            if (adapter is ListItemsAdapter) {
                gridAdapter.items = shown
            } else if (adapter is GridItemsAdapter) {
                listAdapter.items = shown
            }
        }
    }

    /**
     * Returns the same list it is given, so the result shares storage with the argument.
     */
    private fun copyItems(items: MutableList<MobItem>): MutableList<MobItem> {
        return items
    }

    /**
     * The response is delivered on the main thread to GiveawayPreviewCallback, which needs the
     * view; errors only print a stack trace.
     */
    private fun loadGiveaways() {
        val subscription = apiService
                .getAvailableGiveaways()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GiveawayPreviewCallback(this), ErrorLogger)
        subscription.addTo(subscriptions)
    }

    private fun setupAds() {
        // Native banner ads in this view are turned off.
        requireView().findViewById<FacebookNativeBannerView>(ResourceIds.nativeBannerView).setAdsEnabled(false)
    }

    /**
     * Fetches items, orders them with MobItemsFlatMapper and delivers them on the main thread,
     * showing the progress bar while the request runs.
     */
    private fun loadItems() {
        val subscription = apiService
            .getItems()
            .flatMap(MobItemsFlatMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Action0 {
                // runOnMainThread runs the progress bar change later, and the view is looked up again at
                // that time, so a view already destroyed is skipped without a crash.
                runOnMainThread {
                    val progressBar = view?.findViewById<View>(ResourceIds.progressBar)
                    if (progressBar != null) {
                        progressBar.showWithAnimation()
                    }
                }
            })
            .doOnTerminate(Action0 {
                // doOnTerminate fires after both completion and error, so the progress bar is
                // hidden either way.
                runOnMainThread {
                    val progressBar = view?.findViewById<View>(ResourceIds.progressBar)
                    if (progressBar != null) {
                        progressBar.hideWithAnimation()
                    }
                }
            })
            .subscribe(object : Subscriber<List<MobItem>>() {
                // Errors are only logged; the lists keep their previous contents.
                override fun onError(e: Throwable) {
                    Timber.e("${e.toString()}")
                }

                override fun onNext(mobItems: List<MobItem>) {
                    Timber.d("${mobItems.size}")
                    // An empty response changes nothing, so the previous list stays on screen.
                    if (mobItems.isNotEmpty()) {
                        val timeNow = System.currentTimeMillis()
                        // Every item is stamped with the same offset of the server clock from
                        // the device clock, read from the first item's server time. For example,
                        // a server time of 10,000 ms while the clock reads 4,000 ms gives 6,000
                        // ms; the trade-lock countdowns add it to the device clock.
                        val timeOffset = mobItems.first().getServerTime() - timeNow

                        // Splitting with two filters keeps the order from MobItemsFlatMapper's
                        // sort inside each group, so pinned items move to the top without being
                        // reordered among themselves. For example, a sorted list [a, B, c, D] in
                        // which B and D are pinned becomes [B, D, a, c].
                        val pinned = mobItems.filter { i -> i.isPinned() }
                        val unpinned = mobItems.filter { i -> !i.isPinned() }
                        val all = mutableListOf<MobItem>().apply {
                            addAll(pinned)
                            addAll(unpinned)
                        }

                        for (i in all) {
                            i.setTimeOffset(timeOffset)
                        }

                        // items is replaced before the adapter gets the list, so later filters and
                        // exchanges work on this load.
                        items = copyItems(all)
                        adapter?.update(items)

                        // Only the active adapter gets update(); the inactive one gets its items set
                        // so it already holds the list when the view mode is toggled.
                        if (adapter is ListItemsAdapter) {
                            gridAdapter.items = items
                        } else if (adapter is GridItemsAdapter) {
                            listAdapter.items = items
                        }
                    }
                }

                override fun onCompleted() {

                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Keeps an item only when isAvailable is true; retainAll uses it after filtering.
     */
    private object IsAvailablePredicate : Function1<MobItem, Boolean> {
        override fun invoke(i: MobItem): Boolean {
            return i.isAvailable
        }
    }

    /**
     * Orders by getCost(), with the lowest first; used for the default sort.
     */
    class ByPriceAscComparator : Comparator<MobItem> {
        override fun compare(o1: MobItem?, o2: MobItem?): Int {
            return compareBy<MobItem> { i -> i.getCost() }.compare(o1, o2)
        }
    }

    /**
     * Orders by getName() in the natural string order, so for ASCII names uppercase letters sort
     * before lowercase ones.
     */
    class ByNameAscComparator : Comparator<MobItem> {
        override fun compare(o1: MobItem?, o2: MobItem?): Int {
            return compareBy<MobItem> { i -> i.getName() }.compare(o1, o2)
        }
    }

    /**
     * Orders by getDateAdded(), with smaller values first.
     */
    class ByDateAddedAscComparator : Comparator<MobItem> {
        override fun compare(o1: MobItem?, o2: MobItem?): Int {
            return compareBy<MobItem> { i -> i.getDateAdded() }.compare(o1, o2)
        }
    }

    private fun setupFilter() {
        if (themePreference.isDarkTheme()) {
            requireView().findViewById<AppCompatImageView>(ResourceIds.filterButton).setImageResource(R.drawable.filter_icon_white)
        } else {
            requireView().findViewById<AppCompatImageView>(ResourceIds.filterButton).setImageResource(R.drawable.filter_icon)
        }
        // Any exception thrown while the dialog is shown is reported to Crashlytics instead of
        // crashing the app.
        requireView().findViewById<AppCompatImageView>(ResourceIds.filterButton).setOnClickListener(View.OnClickListener { v ->
            try {
                if (activity != null && !activity!!.isFinishing && activity != null) {
                    // Each time the dialog is applied, the work starts again from the full items
                    // list, so filters from earlier uses do not stack.
                    filterDialog.showAndApply { filterValues ->
                        val items = items
                        if (items != null) {
                            // Pinned and normal items are filtered and sorted as separate groups,
                            // so pinned items stay on top whatever sorting is chosen.
                            var filteredHighlighted = items.filter { i ->
                                i.isPinned()
                            }.toMutableList()
                            var filteredNormal = items.filter { i ->
                                !i.isPinned()
                            }.toMutableList()

                            // Only CSGO and PUBG narrow the list by app id; any other game value
                            // keeps items of every game.
                            if (filterValues.game == ItemsFilterDialog.FilterValues.Game.CSGO) {
                                filteredHighlighted = filteredHighlighted.filter { i ->
                                    i.getAppId() == GameType.CSGO.appId
                                }.toMutableList()
                                filteredNormal = filteredNormal.filter { i ->
                                    i.getAppId() == GameType.CSGO.appId
                                }.toMutableList()
                            } else if (filterValues.game == ItemsFilterDialog.FilterValues.Game.PUBG) {
                                filteredHighlighted = filteredHighlighted.filter { i ->
                                    i.getAppId() == GameType.PUBG.appId
                                }.toMutableList()
                                filteredNormal = filteredNormal.filter { i ->
                                    i.getAppId() == GameType.PUBG.appId
                                }.toMutableList()
                            }

                            // The keyword filter is skipped for a blank keyword. Otherwise a name is
                            // kept when it contains the keyword, ignoring case.
                            if (!filterValues.keyword.isBlank()) {
                                filteredHighlighted = filteredHighlighted.filter { i ->
                                    i.getName().contains(filterValues.keyword, true)
                                }.toMutableList()
                                filteredNormal = filteredNormal.filter { i ->
                                    i.getName().contains(filterValues.keyword, true)
                                }.toMutableList()
                            }

                            // DATE_ADDED and NAME pick their own comparators, and every other
                            // sorting value falls back to price. Lists of zero or one item are
                            // left unsorted.
                            if (filterValues.sorting
                                == ItemsFilterDialog.FilterValues.Sorting.DATE_ADDED) {
                                if (filteredHighlighted.size > 1) Collections.sort(
                                    filteredHighlighted, ByDateAddedAscComparator()
                                )
                                if (filteredNormal.size > 1) Collections.sort(
                                    filteredNormal, ByDateAddedAscComparator()
                                )
                            } else if (filterValues.sorting == ItemsFilterDialog.FilterValues.Sorting.NAME) {
                                if (filteredHighlighted.size > 1) Collections.sort(
                                    filteredHighlighted, ByNameAscComparator()
                                )
                                if (filteredNormal.size > 1) Collections.sort(
                                    filteredNormal, ByNameAscComparator()
                                )
                            } else {
                                if (filteredHighlighted.size > 1) Collections.sort(
                                    filteredHighlighted, ByPriceAscComparator()
                                )
                                if (filteredNormal.size > 1) Collections.sort(
                                    filteredNormal, ByPriceAscComparator()
                                )
                            }

                            // Joining the groups puts pinned items first, and then every item that
                            // is not available is dropped.
                            filteredHighlighted.addAll(filteredNormal)
                            filteredHighlighted.retainAll(IsAvailablePredicate)

                            // The items field is not changed here, so a later load or refresh
                            // replaces the shown list with the full, unfiltered one.
                            val items = copyItems(filteredHighlighted)

                            // Only the active adapter is updated through update(); the inactive
                            // one gets the same list directly so a later toggle shows it.
                            adapter?.update(items)

                            if (adapter is ListItemsAdapter) {
                                gridAdapter.items = items
                            } else if (adapter is GridItemsAdapter) {
                                listAdapter.items = items
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        })
    }

    /**
     * Prints the stack trace of a failed giveaway request and does nothing else.
     */
    private object ErrorLogger : Action1<Throwable> {
        override fun call(t: Throwable) {
            t.printStackTrace()
        }
    }

    private object MobItemsFlatMapper : Func1<List<MobItem>, Observable<List<MobItem>>> {
        override fun call(t: List<MobItem>): Observable<List<MobItem>>? {
            // The list is sorted in place (by cost) before it is emitted as a one-value stream.
            Collections.sort(t)
            return Observable.just(t)
        }
    }

    /**
     * Passes the tour's end event on to the finished callback that was given to spotlight.
     */
    private class ShowcaseEndListener(val finished: () -> Unit) : OnSpotlightEndedListener {
        override fun onEnded() {
            finished()
        }
    }

    /**
     * The tour needs a start listener, and this one does nothing.
     */
    private object NoOpStartListener : OnSpotlightStartedListener {
        override fun onStarted() {

        }
    }

    /**
     * Receives the giveaway list on the main thread. It always stores the list, but only a list
     * with at least one entry rebuilds the preview strip and enables the show-all button; an empty
     * list leaves the strip as it was. The subscription is cleared in onDestroyView, so this runs
     * only while the view exists.
     */
    private class GiveawayPreviewCallback(val fragment: ItemsFragment) : Action1<List<Giveaway>> {
        override fun call(giveaways: List<Giveaway>?) {
            fragment.giveaways = giveaways!!
            if (giveaways.size >= 1) {
                // Old thumbnails are removed first, so a refresh does not add a second copy of
                // each one.
                fragment.requireView().findViewById<LinearLayout>(ResourceIds.giveawaysContainer).removeAllViews()
                // The show-all button is made clickable at full opacity, and its listener is
                // replaced by one that opens the full giveaway list.
                fragment.requireView().findViewById<Button>(ResourceIds.showAllGiveaways).isClickable = true
                fragment.requireView().findViewById<Button>(ResourceIds.showAllGiveaways).alpha = 1.0f
                fragment.requireView().findViewById<Button>(ResourceIds.showAllGiveaways).setOnClickListener(ShowAllGiveawaysClickListener(
                    this
                ))
                // At most three previews are shown; for a list of five giveaways, the first three
                // are used.
                for (giveaway in giveaways.take(Math.min(giveaways.size, 3))) {

                    val item = giveaway.item
                    // Inflated without a parent, so the layout params on the thumbnail's root are
                    // not applied, and addView gives it default ones.
                    val v = fragment.layoutInflater.inflate(R.layout.thumbnail_giveaway, null)
                    v.findViewById<TextView>(ResourceIds.itemName).text = item.getName()
                    // Picasso shows the placeholder drawable until the item's image has loaded.
                    Picasso.with(fragment.context)
                            .load(item.getImageUrl())
                            .placeholder(R.drawable.elite_build)
                            .into(v.findViewById<ImageView>(ResourceIds.itemImage))
                    fragment.requireView().findViewById<LinearLayout>(ResourceIds.giveawaysContainer).addView(v)
                    // Each thumbnail gets its own listener, which holds its giveaway and its view.
                    v.setOnClickListener(GiveawayClickListener(v, giveaway, this))
                    fragment.requireView().findViewById<LinearLayout>(ResourceIds.giveawaysContainer).invalidate()
                    fragment.requireView().findViewById<LinearLayout>(ResourceIds.giveawaysContainer).requestLayout()
                    v.requestLayout()
                }
            }
        }

        class GiveawayClickListener(val thumbnail: View, private val giveaway: Giveaway, val callback: GiveawayPreviewCallback) : View.OnClickListener {

            override fun onClick(v: View?) {
                // The image view is passed on so the next screen can animate from the
                // tapped thumbnail. This throws if the fragment is already detached from its
                // activity.
                callback.fragment.activity!!
                        .let {
                            GiveawayActivity.Companion.start(
                                it,
                                thumbnail.findViewById(ResourceIds.itemImage),
                                giveaway
                            )
                        }
            }
        }

        class ShowAllGiveawaysClickListener(val callback: GiveawayPreviewCallback) : View.OnClickListener {

            /**
             * Opens the same screen as the button listener set in onViewCreated; with no context,
             * nothing is started.
             */
            override fun onClick(v: View?) {
                callback.fragment.context?.startActivity(if (callback.fragment.context != null) Intent(
                    callback.fragment.context,
                    GiveawaysActivity::class.java
                ) else null)
            }
        }
    }
}
