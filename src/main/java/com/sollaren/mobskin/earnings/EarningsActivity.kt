/*
 * Shows the user's earnings in a list, loading them when the screen is created and again on each
 * swipe-to-refresh. Each load fetches from the API on an io thread, drops entries from unknown
 * providers through EarningsFilter, and passes the rest to EarningsAdapter on the main thread. A
 * progress bar shows while a load runs, and errors go to ErrorHandler. Every load is kept in one
 * CompositeSubscription so onDestroy can cancel it.
 */
package com.sollaren.mobskin.earnings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.ErrorHandler
import com.sollaren.mobskin.network.model.Earning
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.skinlion.android.R
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import javax.inject.Inject

class EarningsActivity : BaseActivity() {

    @Inject lateinit var userSession: UserManager
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var rxBus: RxBus

    private val earningAdapter: EarningsAdapter by lazy { EarningsAdapter(baseContext) }
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    override fun inject(component: AppComponent) {
        component.injectEarningsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews and loadEarnings look up views by id.
        setContentView(R.layout.activity_earnings)

        setupViews()
        loadEarnings()
    }

    private fun loadEarnings() {

        val request: Subscription = apiService.getUserEarnings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(Action0 {

                    // runOnUiThread runs the action at once when already on the main thread, and
                    // posts it otherwise.
                    runOnUiThread {
                        findViewById<View>(ResourceIds.loadBar).showWithAnimation()
                    }
                })
                .doOnTerminate(Action0 {
                    runOnUiThread {
                        findViewById<View>(ResourceIds.loadBar).hideWithAnimation()
                    }
                })
                .flatMap(EarningsFilter.instance)
                .subscribe(object : Subscriber<List<Earning>>() {
                    // Receives the filtered list; for example, a response of 5 earnings with 2
                    // unknown providers arrives here as 3.
                    override fun onNext(earnings: List<Earning>) {

                        Timber.d("${earnings.size}")
                        earningAdapter.update(earnings)
                    }

                    // A failure ends only this request; a later refresh starts a new one.
                    override fun onError(e: Throwable) {

                        ErrorHandler.handle(e, baseContext)
                        Timber.e("$e")
                    }

                    override fun onCompleted() {

                    }
                })

        subscriptions.add(request)
    }

    private fun setupViews() {
        findViewById<LinearLayout>(ResourceIds.navigationUp).setOnClickListener { onBackPressed() }

        findViewById<SwipeRefreshLayout>(ResourceIds.refreshUi).setThrottledRefreshListener {
            loadEarnings()
        }

        with(findViewById<RecyclerView>(ResourceIds.listView)) {
            layoutManager = LinearLayoutManager(this@EarningsActivity)
            // Tells RecyclerView that changes to the items never change the list's own size.
            setHasFixedSize(true)
            adapter = earningAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every load still running, so none reaches the adapter of a closed screen.
        subscriptions.clear()
    }
}
