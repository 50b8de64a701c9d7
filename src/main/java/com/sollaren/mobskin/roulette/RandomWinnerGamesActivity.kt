/*
 * Loads the roulette games open to join and then the user's own games, and shows them in a
 * horizontal snapping list and a vertical list. getRandomWinnerGames chains the two requests,
 * keeps each result in a field as it arrives, and refreshes both adapters together on the main
 * thread only after the second request emits. A progress bar is shown while the load runs.
 * Swipe-to-refresh repeats the same load. Every subscription goes into compositeSubscription,
 * which is cleared when the activity is destroyed.
 */
package com.sollaren.mobskin.roulette

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.ErrorHandler
import com.sollaren.mobskin.network.model.Roulette
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.util.HorizontalLayoutManager
import com.sollaren.skinlion.android.R

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RandomWinnerGamesActivity : BaseActivity() {

    private val randomWinnerGamesAdapter by lazy { RandomWinnerAdapter(this) }
    private val randomWinnerMyGamesAdapter by lazy { RandomWinnerSmallAdapter(this) }
    private val compositeSubscription = CompositeSubscription()
    /**
     * Written in doOnNext on the io thread and read in the success callback on the main thread.
     * They keep the last loaded lists when a reload fails.
     */
    private var availableGames: List<Roulette> = emptyList()
    private var myGames: List<Roulette> = emptyList()

    @Inject lateinit var apiService: ApiService

    override fun inject(component: AppComponent) {
        component.injectRandomWinnerGamesActivity(this)
    }

    private fun getRandomWinnerGames() {
        // The second request starts only after the first emits, because flatMap ignores its input
        // and just calls getMyRoulettes. If the first request fails, the second is never made.
        apiService.getAvailableRoulettes().doOnNext { roulettes ->
            availableGames = roulettes
        }.flatMap {
            apiService.getMyRoulettes()
        }.doOnNext { my ->
            myGames = my.toList()
        }.doOnSubscribe {
            // These callbacks sit above subscribeOn, so they can run off the main thread, and the
            // view work is posted to the UI thread.
            runOnUiThread {
                findViewById<View>(ResourceIds.progressBar).showWithAnimation()
            }
        }.doOnTerminate {
            runOnUiThread {
                findViewById<View>(ResourceIds.progressBar).hideWithAnimation()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            randomWinnerGamesAdapter.update(availableGames)
            randomWinnerMyGamesAdapter.update(myGames)
        }, {
            // On error the user is told, and both lists keep their previous contents.
            it.printStackTrace()
            ErrorHandler.handle(it, this)
        }, {
        }).addTo(compositeSubscription)
    }

    private fun initViews() {
        findViewById<LinearLayout>(ResourceIds.backButton).setOnClickListener {
            onBackPressed()
        }

        //random winner games list
        val randomWinnerGamesRecyclerView = findViewById<RecyclerView>(ResourceIds.randomWinnerGamesRecyclerView)
        randomWinnerGamesRecyclerView.adapter = randomWinnerGamesAdapter
        randomWinnerGamesRecyclerView.layoutManager = HorizontalLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Snaps the horizontal list so that one game card settles in place after a fling.
        LinearSnapHelper().attachToRecyclerView(randomWinnerGamesRecyclerView)

        //my games list
        val myGamesRecyclerView = findViewById<RecyclerView>(ResourceIds.myGamesRecyclerView)
        myGamesRecyclerView.adapter = randomWinnerMyGamesAdapter
        myGamesRecyclerView.layoutManager = LinearLayoutManager(this)
        myGamesRecyclerView.isNestedScrollingEnabled = false


        // Each refresh starts a new two-request load and adds its subscription to the same
        // composite.
        findViewById<SwipeRefreshLayout>(ResourceIds.swipeToRefresh).setThrottledRefreshListener {
            getRandomWinnerGames()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_random_winner_games)

        initViews()
        getRandomWinnerGames()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes any load still in flight, so no callback updates adapters or views of a
        // destroyed activity.
        compositeSubscription.clear()
    }
}
