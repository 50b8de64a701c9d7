package com.sollaren.mobskin.feed

import a1.i.a.c
import a1.i.a.d
import a1.i.a.i
import a1.i.a.j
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
import com.sollaren.mobskin.bus.RxBus
import com.sollaren.mobskin.network.ApiService
import com.sollaren.mobskin.ui.dpToPx
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.postToMainThread
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.skinlion.android.R
import javax.inject.Inject
import y1.k.b.a
import y1.t.b

class ActivityFeedFragment : MobSkinFragment() {

    @Inject
    lateinit var mApiService: ApiService
    @Inject
    lateinit var mUserManager: UserManager
    @Inject
    lateinit var rxBus: RxBus

    private lateinit var topEarnersTodayAdapter: EarningUserAdapter
    private var topEarnersToday = emptyList<EarningUser>()

    private lateinit var topEarnersWeeklyAdapter: EarningUserAdapter
    private var topEarnersWeekly = emptyList<EarningUser>()

    private lateinit var lastUsersTransactionsAdapter: TransactionUserAdapter
    private var lastUsersTransactions = emptyList<TransactionUser>()

    private var compositeSubscription = b()
    private var mainThreadHandler = Handler(Looper.getMainLooper())

    // Loads today's and weekly top earners and the last transactions one after another, then refreshes all lists.
    private fun getAllData() = mApiService.n()
        .h { topEarnersToday = it }
        .m { mApiService.h() }
        .h { topEarnersWeekly = it }
        .m { mApiService.i() }
        .h { lastUsersTransactions = it }
        .I(y1.r.a.b())
        .v(a.a())
        .i {
            // Progress bar updates are posted to the main thread, and the callback uses
            // requireView(), so it expects the view to still exist when it runs.
            postToMainThread {
                requireView().findViewById<View>(ResourceIds.progressBar)?.let{
                    showWithAnimation(it)
                }
            }
        }
        .j {
            postToMainThread {
                requireView().findViewById<View>(ResourceIds.progressBar)?.let{
                    hideWithAnimation(it)
                }
            }
        }
        .G({
            updateAdapters()
        }, ErrorPrinter).apply {
            // Registered so that onDestroyView can cancel the chain.
            compositeSubscription.a(this)
        }

    /**
     * Failures are only printed, and no error is shown to the user.
     */
    private object ErrorPrinter : y1.m.b<Throwable> {
        override fun call(e: Throwable) = e.printStackTrace()
    }

    override fun inject(component: AppComponent) = component.injectActivityFeedFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_activity_feed, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes of pending requests so their callbacks cannot call requireView() or update
        // adapters after the view is gone.
        compositeSubscription.d()

        // Clearing the cached lists makes the next visible call to setUserVisibleHint reload
        // everything for the new view.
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

        if (isVisibleToUser) {
            // Data is fetched only while at least one list is still empty, which is always true
            // after onDestroyView clears them. Once all three are filled, becoming visible again
            // only re-runs the scroll, and fresh data comes from pull-to-refresh.
            if (topEarnersWeekly.isEmpty() || topEarnersToday.isEmpty() || lastUsersTransactions.isEmpty()) getAllData()
            // Runs even when a fetch was just started, so it may scroll the list that is already
            // shown. The scroll itself does nothing while the adapter has no items.
            moveLastTransactionsSmoothly()
        }
    }

    private fun initLastUsersTransactions() {
        lastUsersTransactionsAdapter = TransactionUserAdapter().apply { requireView().findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView).adapter = this }

        val linearLayoutManagerDisableScroll = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val smoothScroller = object : LinearSmoothScroller(context) {

                    // Much slower than the default scroll speed
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // The scroller uses 25 divided by the density as milliseconds per pixel.
                        // At density 2.0 that is 12.5 ms per pixel, so a 1000 px scroll takes
                        // about 12.5 s.
                        return 25 / displayMetrics.density
                    }
                }

                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }

        requireView().findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView).apply {
            layoutManager = linearLayoutManagerDisableScroll
            setHasFixedSize(true)
            // The list is scrolled from code through smoothScrollToPosition and does not take part
            // in nested scrolling of the parent.
            isNestedScrollingEnabled = false
        }
    }

    private fun initPullToRefresh() {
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
     * matches the laid-out list. Any exception thrown in there, such as requireView() failing
     * after the view is gone, is ignored.
     */
    private fun moveLastTransactionsSmoothly() = requireView().findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView).post {
        try {
            // With an empty list the last index would be -1, so the scroll is skipped.
            if (lastUsersTransactionsAdapter.itemCount > 0)
                requireView().findViewById<RecyclerView>(ResourceIds.lastUsersTransactionsRecyclerView).smoothScrollToPosition(lastUsersTransactionsAdapter.itemCount - 1)
        } catch (e: Exception) {}
    }

    private object SpotlightStartedListener : d {
        override fun onStarted() = Unit
    }

    fun spotlight(function: () -> (Unit)) {
        val showcases = mutableListOf<i>()
        // With no host activity nothing is shown and function is never called.
        if  (activity != null) {
            val hostActivity = activity!!
            val currentShowcase = i.b(hostActivity)
                .e(requireView().findViewById<LinearLayout>(ResourceIds.lastWithdrawnItemsLayout))
                .f(dpToPx(150))
                .k(getString(R.string.app_tour_last_withdrawn_items))
                .j(getString(R.string.app_tour_last_withdrawn_items_desc))
                .g()

            val topEarnersShowcase = i.b(hostActivity)
                .e(requireView().findViewById<TextView>(ResourceIds.topEarnersTitle))
                .f(dpToPx(170))
                .k("Top")
                .j(getString(R.string.app_tour_top_points_earners))
                .g()

            showcases.add(currentShowcase)
            showcases.add(topEarnersShowcase)

            // The tour shows the last-withdrawn-items layout first, then the top earners title.
            // function runs only from onEnded, after the tour finishes.
            j.y(hostActivity)
                .s(q.i.e.a.d(hostActivity, R.color.showcase_bg))
                .p(300L)
                .n(DecelerateInterpolator(2F))
                .t(*showcases.toTypedArray())
                .o(true)
                .r(SpotlightStartedListener)
                .q(object : c {
                    override fun onEnded() = function()
                })
                .v()
        }
    }

    private fun updateAdapters() {
        topEarnersTodayAdapter.update(topEarnersToday)
        topEarnersWeeklyAdapter.update(topEarnersWeekly)
        lastUsersTransactionsAdapter.update(lastUsersTransactions)

        moveLastTransactionsSmoothly()
    }

    companion object {
        /**
         * One instance is kept for the whole process and is never reset. Every caller of
         * instance() gets this same fragment object.
         */
        private var instance: ActivityFeedFragment? = null

        fun instance(): ActivityFeedFragment {
            return instance ?: ActivityFeedFragment().also {
                instance = it
            }
        }
    }
}
