/*
 * Lists the transactions returned by getUserTransactions and reloads them on pull to refresh.
 * onCreate creates the adapter before the first load because each load's onNext hands its list
 * straight to adapter.update. Refreshes go through a throttled listener, so swipes within three
 * seconds of the last accepted one do nothing. Every load's subscription is kept in subscriptions,
 * and all of them are cancelled in onDestroy.
 */
package com.sollaren.mobskin.transactions

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.ErrorHandler
import com.sollaren.mobskin.network.model.MobTransaction
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.user.UserTransactionAdapter
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.skinlion.android.R
import kotlinx.android.synthetic.main.activity_transactions.*
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import javax.inject.Inject

class TransactionsActivity : BaseActivity() {

    private val subscriptions = CompositeSubscription()

    @Inject lateinit var rxBus: RxBus
    /**
     * Filled through inject; each load calls getUserTransactions on it.
     */
    @Inject lateinit var mApiService: ApiService
    @Inject lateinit var userManager: UserManager

    /**
     * Created in setupRecyclerView, which must run before any load can deliver a list.
     */
    private lateinit var adapter: UserTransactionAdapter

    override fun inject(component: AppComponent) {
        component.injectTransactionsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transactions)
        backButton.setOnClickListener {
            onBackPressed()
        }
        // The throttle also clears the layout's own spinner at once, so progressBar alone shows
        // that a load is running.
        swipeToRefresh.setThrottledRefreshListener { loadTransactions() }
        // Comes before the first load, since the load's onNext uses the adapter.
        setupRecyclerView()
        loadTransactions()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unsubscribe()
    }

    /**
     * Each call starts its own request, and overlapping requests each pass their list to the
     * adapter.
     */
    private fun loadTransactions() {
        val subscription = mApiService
                .getUserTransactions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // runOnUiThread runs at once when already on the main thread and posts the
                    // work otherwise, so the progress bar is always changed on the main thread.
                    runOnUiThread { progressBar.showWithAnimation() }
                }
                .doOnTerminate {
                    // Runs on both completion and error, so the progress bar hides either way.
                    runOnUiThread { progressBar.hideWithAnimation() }
                }
                .subscribe(object : Subscriber<List<MobTransaction>>() {
                    override fun onCompleted() {
                    }
                    // The error goes to ErrorHandler and the log, and the list keeps whatever it
                    // showed before.
                    override fun onError(e: Throwable) {
                        ErrorHandler.handle(e, applicationContext)
                        Timber.e(e.toString())
                    }
                    override fun onNext(transactions: List<MobTransaction>) {
                        adapter.update(transactions)
                    }
                })
        subscriptions.add(subscription)
    }

    private fun setupRecyclerView() {
        adapter = UserTransactionAdapter(this)
        transactionsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        transactionsRecyclerView.setHasFixedSize(true)
        transactionsRecyclerView.adapter = adapter
    }
}
