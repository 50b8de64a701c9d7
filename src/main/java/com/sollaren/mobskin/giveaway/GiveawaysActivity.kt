/*
 * Shows two giveaway lists: the available ones in a snapping horizontal list and the user's own in
 * a vertical list. onCreate sets the layout, wires the views and calls loadGiveaways, and
 * pull-to-refresh calls loadGiveaways again. loadGiveaways fetches the available list and then the
 * user's list on an io thread, stores both in fields and pushes them into the adapters on the main
 * thread. Its subscription goes into a CompositeSubscription, which onDestroy clears.
 */
package com.sollaren.mobskin.giveaway

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.ErrorHandler
import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util.HorizontalLayoutManager
import com.sollaren.skinlion.android.R

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import kotlinx.android.synthetic.main.activity_giveaways.*

class GiveawaysActivity : BaseActivity() {
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var userManager: UserManager

    private val compositeSubscription by lazy { CompositeSubscription() }
    private val availableGiveawaysAdapter by lazy { AvailableGiveawaysAdapter() }
    // This adapter is built on first access in initViews, so userManager must already be set by
    // then.
    private val myGiveawaysAdapter by lazy { GiveawayAdapter(userManager.user.inviteCode) }

    private var availableGiveaways: List<Giveaway> = emptyList()
    private var myGiveaways: List<Giveaway> = emptyList()

    override fun inject(component: AppComponent) = component.injectGiveawaysActivity(this)

    private fun initViews() {
        backButton.setOnClickListener { onBackPressed() }
        val recyclerView = availableGiveawaysRecyclerview.apply {
            adapter = availableGiveawaysAdapter
            layoutManager = HorizontalLayoutManager(this@GiveawaysActivity, RecyclerView.HORIZONTAL, false)
        }
        // Snaps the horizontal list of available giveaways to its items
        LinearSnapHelper().attachToRecyclerView(recyclerView)

        myGiveawaysRecyclerview.apply {
            adapter = myGiveawaysAdapter
            layoutManager = LinearLayoutManager(this@GiveawaysActivity)
            // With nested scrolling off, this list does not scroll together with a scrolling
            // parent.
            isNestedScrollingEnabled = false
        }
        swipeToRefresh.setThrottledRefreshListener { loadGiveaways() }
    }

    private fun loadGiveaways() {
        // The two requests run in sequence: getMyGiveaways starts only after getAvailableGiveaways
        // emits, and each emission of the first request starts a new second request.
        apiService.getAvailableGiveaways().doOnNext { availableGiveaways = it }.flatMap {
            apiService.getMyGiveaways()
        }.doOnNext {
            // Both results are kept in fields because the final onNext receives only the second
            // list.
            myGiveaways = it.toList()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { runOnUiThread { progressBar.showWithAnimation() } }
                .doOnTerminate { runOnUiThread { progressBar.hideWithAnimation() } }
                .subscribe({
                    // An empty result keeps the current contents, so the placeholders stay when no
                    // giveaways come back.
                    if (availableGiveaways.size > 0) availableGiveawaysAdapter.update(availableGiveaways)
                    if (myGiveaways.size > 0) myGiveawaysAdapter.update(myGiveaways)
                }, {
                    it.printStackTrace()
                    ErrorHandler.handle(it, this)
                }, {}).addTo(compositeSubscription)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giveaways)
        initViews()
        loadGiveaways()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing unsubscribes any pending request, so its callbacks no longer reach this
        // activity's views.
        compositeSubscription.clear()
    }
}
