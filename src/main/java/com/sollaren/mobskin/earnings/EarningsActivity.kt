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
import com.sollaren.mobskin.network.ApiService
import com.sollaren.mobskin.network.errors.ErrorHandler
import com.sollaren.mobskin.network.errors.Earning
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.utils.RxBus
import com.sollaren.skinlion.android.R
import javax.inject.Inject

class EarningsActivity : BaseActivity() {

    @Inject lateinit var userSession: UserManager
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var settings: RxBus

    private val earningAdapter: EarningsAdapter by lazy { EarningsAdapter(baseContext) }
    private val subscriptions: y1.t.b = y1.t.b()

    override fun inject(component: AppComponent) {
        component.injectEarningsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earnings)

        setupViews()
        loadEarnings()
    }

    private fun loadEarnings() {

        // The request runs on a background scheduler and delivers on the main thread, then the
        // filter drops unsupported earnings before the adapter sees them.
        val request: y1.j = apiService.getEarnings()
                .I(y1.r.a.b())
                .v(y1.k.b.a.a())
                .i(y1.m.a {

                    // Subscribe and terminate hooks may fire off the main thread, so the load bar
                    // is shown and hidden through runOnUiThread.
                    runOnUiThread {
                        showWithAnimation(findViewById<View>(ResourceIds.loadBar))
                    }
                })
                .j(y1.m.a {
                    runOnUiThread {
                        hideWithAnimation(findViewById<View>(ResourceIds.loadBar))
                    }
                })
                .m(EarningsFilter.instance)
                .D(object : y1.i<List<Earning>> {
                    // The adapter gets the whole filtered list, so a refresh swaps the content
                    // rather than appending to it.
                    override fun d(earnings: List<Earning>) {

                        b2.a.a.a("${earnings.size}")
                        earningAdapter.update(earnings)
                    }

                    // Errors go to the shared handler, and the adapter keeps whatever it showed
                    // before.
                    override fun a(e: Throwable) {

                        ErrorHandler.handle(e, baseContext)
                        b2.a.a.b("$e")
                    }

                    override fun onCompleted() {

                    }
                })

        // Each load adds a new subscription, so a refresh adds to the group and does not cancel an
        // earlier load.
        subscriptions.a(request)
    }

    private fun setupViews() {
        findViewById<LinearLayout>(ResourceIds.navigationUp).setOnClickListener { onBackPressed() }

        // Pulling to refresh runs the same load, throttled so repeated pulls don't start requests
        // back to back.
        findViewById<SwipeRefreshLayout>(ResourceIds.refreshUi).setThrottledRefreshListener {
            loadEarnings()
        }

        with(findViewById<RecyclerView>(ResourceIds.listView)) {
            layoutManager = LinearLayoutManager(this@EarningsActivity)
            // Fixed size tells the list that adapter changes don't alter its own dimensions.
            setHasFixedSize(true)
            adapter = earningAdapter
        }
    }
}
