/*
 * Shows three lists: today's top earners, weekly top earners and recent user transactions, which
 * getAllData fetches in sequence on an IO thread and stores in fields before updateAdapters pushes
 * them to the adapters on the main thread. The lists load when the page becomes visible with any
 * list still empty, and swipe-to-refresh reloads all three. onViewCreated must set up the adapters
 * and RecyclerViews first, because later calls use the lateinit adapters and requireView.
 * onDestroyView cancels pending requests and empties the cached lists, so the next visible hint
 * fetches again. spotlight runs a two-target tour and calls a callback when it ends.
 */
package com.sollaren.mobskin.feed

import com.takusemba.spotlight.OnSpotlightEndedListener
import com.takusemba.spotlight.OnSpotlightStartedListener
import com.takusemba.spotlight.SimpleTarget
import com.takusemba.spotlight.Spotlight
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.ui.dpToPx
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.runOnMainThread
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.skinlion.android.R
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class ActivityFeedFragment : MobSkinFragment() {

    @Inject
    lateinit var mApiService: ApiService
    @Inject
    lateinit var mUserManager: UserManager
    @Inject
    lateinit var rxBus: RxBus

    private lateinit var topEarnersTodayAdapter: EarningUserAdapter
    /**
     * Cached results; an empty list counts as not loaded, so setUserVisibleHint refetches
     * everything while any of the three is empty.
     */
    private var topEarnersToday = emptyList<EarningUser>()

    private lateinit var topEarnersWeeklyAdapter: EarningUserAdapter
    private var topEarnersWeekly = emptyList<EarningUser>()

    private lateinit var lastUsersTransactionsAdapter: TransactionUserAdapter
    private var lastUsersTransactions = emptyList<TransactionUser>()

    /**
     * Holds the running getAllData subscription so onDestroyView can cancel it; clear() rather
     * than unsubscribe() keeps the composite usable for later refreshes.
     */
    private var compositeSubscription = CompositeSubscription()
    private var mainThreadHandler = Handler(Looper.getMainLooper())

    // Loads today's and weekly top earners and the last transactions one after another, then refreshes all lists.
    private fun getAllData() = mApiService.getTopToday()
        .doOnNext { topEarnersToday = it }
        .flatMap { mApiService.getTopWeek() }
        .doOnNext { topEarnersWeekly = it }
        .flatMap { mApiService.getTransactions() }
        .doOnNext { lastUsersTransactions = it }
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
            // Shows the progress bar when the request chain is subscribed to; the matching hide is
            // in doOnTerminate, which fires on success or error.
            runOnMainThread {
                requireView().findViewById<View>(ResourceIds.progressBar)?.let{
                    it.showWithAnimation()
                }
            }
        }
        .doOnTerminate {
            runOnMainThread {
                requireView().findViewById<View>(ResourceIds.progressBar)?.let{
                    it.hideWithAnimation()
                }
            }
        }
        .subscribe({
            // Runs on the main thread because of observeOn, and only after all three calls
            // succeed. If getTopWeek fails, topEarnersToday already holds the new list but no
            // adapter is updated, and ErrorPrinter only prints the stack trace.
            updateAdapters()
        }, ErrorPrinter).apply {
            // Registered so onDestroyView can cancel a request still in flight before its
            // callbacks touch the destroyed view.
            compositeSubscription.add(this)
        }

    /**
     * Shared error handler that logs the failure to standard error and does nothing else.
     */
    private object ErrorPrinter : rx.functions.Action1<Throwable> {
        override fun call(e: Throwable) = e.printStackTrace()
    }

    override fun inject(component: AppComponent) = component.injectActivityFeedFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_activity_feed, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any in-flight request, so getAllData's callbacks and updateAdapters do not run
        // against a view that is gone.
        compositeSubscription.clear()

        // Emptying the caches makes the next visible hint reload from the server instead of
        // showing stale data in the new view.
        topEarnersWeekly = emptyList()
        topEarnersToday = emptyList()
        lastUsersTransactions = emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("Feed", " -> onViewCreated")

        initTopToday()
        initTopWeekly()
        initLastUsersTransactions()
        initPullToRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Fetches all three lists again if any one is empty, so a list the server returns empty is
        // refetched each time the page is shown. The page then scrolls to the newest transaction
        // either way.
        if (isVisibleToUser) {
            if (topEarnersWeekly.isEmpty() || topEarnersToday.isEmpty() || lastUsersTransactions.isEmpty()) getAllData()
            moveLastTransactionsSmoothly()
        }
    }

    private fun initLastUsersTransactions() {
        lastUsersTransactionsAdapter = TransactionUserAdapter().apply { requireView().findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView).adapter = this }

        // A horizontal layout manager whose programmatic smooth scroll uses a slowed-down
        // scroller. Scroll gestures are left to the base class.
        val linearLayoutManagerDisableScroll = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val smoothScroller = object : LinearSmoothScroller(context) {

                    // Much slower than the default scroll speed
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // The result is milliseconds per pixel. At density 2 this gives 12.5 ms
                        // per pixel, so a 1000 px scroll takes 12.5 s. The stock 25 / densityDpi
                        // gives 25 / 320 ≈ 0.078 ms, making this 160 times slower.
                        return 25 / displayMetrics.density
                    }
                }

                // The scroller needs its target set before startSmoothScroll; the scroll then
                // eases toward that adapter position.
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }

        requireView().findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView).apply {
            layoutManager = linearLayoutManagerDisableScroll
            setHasFixedSize(true)
            // Keeps this list's scrolling from being passed to a nested-scrolling parent; the two
            // vertical lists below do the same.
            isNestedScrollingEnabled = false
        }
    }

    private fun initPullToRefresh() {
        // Reloads all three lists on every pull, whether or not the caches are filled.
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeToRefresh).setThrottledRefreshListener { getAllData() }
    }

    private fun initTopToday() {
        topEarnersTodayAdapter = EarningUserAdapter()
        requireView().findViewById<RecyclerView>(ResourceIds.topEarnersTodayRecyclerView).adapter = topEarnersTodayAdapter

        requireView().findViewById<RecyclerView>(ResourceIds.topEarnersTodayRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    private fun initTopWeekly() {
        topEarnersWeeklyAdapter = EarningUserAdapter()
        requireView().findViewById<RecyclerView>(ResourceIds.topEarnersWeeklyRecyclerView).adapter = topEarnersWeeklyAdapter

        requireView().findViewById<RecyclerView>(ResourceIds.topEarnersWeeklyRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@ActivityFeedFragment.context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Posting the scroll to the RecyclerView waits until pending layout has run, so the item count
     * matches the laid-out list. Without a view yet, as when a pager shows the page before creating
     * it, nothing is scrolled. Any exception thrown in there, such as requireView() failing
     * after the view is gone, is ignored.
     */
    private fun moveLastTransactionsSmoothly() = view?.findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView)?.post {
        try {
            // The guard skips empty lists, where itemCount - 1 would be -1. With 5 items the list
            // scrolls to position 4, the last one.
            if (lastUsersTransactionsAdapter.itemCount > 0)
                requireView().findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView).smoothScrollToPosition(lastUsersTransactionsAdapter.itemCount - 1)
        } catch (e: Exception) {}
    }

    /**
     * No-op listener passed to Spotlight; nothing happens when the tour starts.
     */
    private object SpotlightStartedListener : OnSpotlightStartedListener {
        override fun onStarted() = Unit
    }

    /**
     * If the fragment has no activity, nothing is shown and function is never called; otherwise
     * function runs only when the tour ends.
     */
    fun spotlight(function: () -> (Unit)) {
        val showcases = mutableListOf<SimpleTarget>()
        if  (activity != null) {
            val hostActivity = activity!!
            val lastWithdrawnShowcase = SimpleTarget.Builder(hostActivity)
                .setPoint(requireView().findViewById<LinearLayout>(ResourceIds.lastWithdrawnItemsLayout))
                .setRadius(150.dpToPx().toFloat())
                .setTitle(getString(R.string.app_tour_last_withdrawn_items))
                .setDescription(getString(R.string.app_tour_last_withdrawn_items_desc))
                .build()

            // The second target circles the top earners title; unlike the first, its title is a
            // fixed literal instead of a string resource.
            val topEarnersShowcase = SimpleTarget.Builder(hostActivity)
                .setPoint(requireView().findViewById<TextView>(ResourceIds.topEarnersTitle))
                .setRadius(170.dpToPx().toFloat())
                .setTitle("Top")
                .setDescription(getString(R.string.app_tour_top_points_earners))
                .build()

            showcases.add(lastWithdrawnShowcase)
            showcases.add(topEarnersShowcase)

            // Shows the targets in list order with a 300 ms decelerating animation. A touch
            // outside the highlight closes the tour, which then fires onEnded.
            Spotlight.with(hostActivity)
                .setOverlayColor(androidx.core.content.ContextCompat.getColor(hostActivity, R.color.showcase_bg))
                .setDuration(300L)
                .setAnimation(DecelerateInterpolator(2F))
                .setTargets(*showcases.toTypedArray())
                .setClosedOnTouchedOutside(true)
                .setOnSpotlightStartedListener(SpotlightStartedListener)
                .setOnSpotlightEndedListener(object : OnSpotlightEndedListener {
                    override fun onEnded() = function()
                })
                .start()
        }
    }

    /**
     * Pushes the cached lists to their adapters, then posts the scroll so the transactions list
     * glides to its newest entry after layout.
     */
    private fun updateAdapters() {
        topEarnersTodayAdapter.update(topEarnersToday)
        topEarnersWeeklyAdapter.update(topEarnersWeekly)
        lastUsersTransactionsAdapter.update(lastUsersTransactions)

        moveLastTransactionsSmoothly()
    }

    companion object {
        private var instance: ActivityFeedFragment? = null

        /**
         * Returns the same fragment on every call, creating it on the first call and keeping it in
         * the companion field.
         */
        fun instance(): ActivityFeedFragment {
            return instance ?: ActivityFeedFragment().also {
                instance = it
            }
        }
    }
}
