/*
 * Shows one roulette game, chosen by the id passed in the launching intent, and lets the user join
 * it. Every fetch (first load, swipe-to-refresh and the reload after a join) calls
 * apiService.getRoulette on the io scheduler, then stores the result in roulette and passes it to
 * updateUi on the main thread. updateUi parses the participants JSON, fills the list and the text
 * fields, and computes the pool, the prize and the win chance. It also sets the join button's
 * state and click handler. All requests share compositeSubscription, which onDestroy clears;
 * roulette is only set by a successful fetch.
 */
package com.sollaren.mobskin.roulette

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.login.MessageDialog
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.Roulette
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.bottomMessage
import com.sollaren.mobskin.ui.toast
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.AnimationUtils
import com.sollaren.mobskin.util.CircleBorderTransform
import com.sollaren.mobskin.util.DensityUtils
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class RandomWinnerActivity : BaseActivity(){

    /**
     * Filled through inject(), which hands this activity to the component before these fields are
     * read.
     */
    @Inject lateinit var mUserManager: UserManager
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var apiService: ApiService

    private lateinit var participantAdapter: ParticipantAdapter
    /**
     * Holds the last fetched game; refreshAfterJoin reads it before replacing it, so it must be
     * set by an earlier fetch.
     */
    private lateinit var roulette: Roulette
    private val gson = Gson()
    /**
     * Stays 0 until onCreate reads the intent extra; every request uses this value.
     */
    private var rouletteId = 0L
    private var compositeSubscription = CompositeSubscription()
    private val refreshDebouncer = PublishSubject.create<Boolean>()

    override fun inject(component: AppComponent) = component.injectRandomWinnerActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_random_winner)
        // The !! throws if the activity was started without extras, and getLong gives 0 when the
        // key is absent.
        rouletteId = intent.extras!!.getLong("rouletteId")
        // initViews must run first because updateUi calls participantAdapter, which is lateinit
        // and only set there.
        initViews()
        initRandomWinnerGame()
        initSwipeToRefresh()
        initParticipationsInfo()
    }

    private fun initParticipationsInfo() {
        findViewById<TextView>(ResourceIds.rw_participations_info).setOnClickListener {
            val messageDialog = MessageDialog(this)
            // The description is formatted with the user's current participation count, read each
            // time the dialog opens.
            messageDialog.setMessage(getString(R.string.rw_description, mUserManager.participations()))
            messageDialog.setType(2)
            messageDialog.show()
        }
    }

    private fun initRandomWinnerGame() {
        // The first load is the only fetch that shows the progress bar and reports errors to
        // Crashlytics. doOnTerminate runs on both success and error, so the bar is hidden either
        // way.
        val sub = apiService.getRoulette(rouletteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Wrapped in runOnUiThread so the view is touched on the UI thread whatever
                    // thread subscribes.
                    runOnUiThread { findViewById<View>(ResourceIds.progressBar).showWithAnimation() }
                }.doOnTerminate {
                    runOnUiThread { findViewById<View>(ResourceIds.progressBar).hideWithAnimation() }
                }.subscribe({
                    roulette = it
                    updateUi(it)
                }, {
                    it.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(it)
                    toast(getString(R.string.rw_could_not_download), Toast.LENGTH_SHORT)
                    // A failed first load closes the screen, since nothing can be shown without a
                    // roulette.
                    finish()
            },{})
        compositeSubscription.add(sub)
    }

    private fun initSwipeToRefresh() {
        val swipeToRefresh = findViewById<SwipeRefreshLayout>(ResourceIds.swipeToRefresh)
        swipeToRefresh.setThrottledRefreshListener {
            // Each accepted refresh starts a new request that is added to compositeSubscription.
            refreshGame()
        }
    }

    private fun initViews() {
        participantAdapter = ParticipantAdapter(this)
        val recyclerView = findViewById<RecyclerView>(ResourceIds.random_winner_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = participantAdapter
        // Nested scrolling stays on so the list scrolls together with its parent layout.
        recyclerView.isNestedScrollingEnabled = true

        findViewById<LinearLayout>(ResourceIds.level_down_header).setOnClickListener {
            // The header acts as a back button.
            onBackPressed()
        }

        findViewById<TextView>(ResourceIds.pointsIcon).applyFontAwesome()
        AnimationUtils.pulseLarge(findViewById<ImageView>(ResourceIds.rw_ic_points_amount))
    }

    private fun joinToRoulette() {
        // The server answers with a numeric code, and only the listed codes produce a message. Any
        // other code leads to a reload so the button and the counts reflect the join.
        val sub = apiService.joinRoulette(rouletteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any code not listed here means the user joined successfully
                    when(it) {
                        29 -> bottomMessage(getString(R.string.rw_snack_no_enough_points))
                        34 -> bottomMessage(getString(R.string.rw_snack_already_joined_in))
                        30 -> bottomMessage(getString(R.string.rw_snack_queue_is_full))
                        31 -> bottomMessage(getString(R.string.rw_snack_error))
                        36 -> bottomMessage(getString(R.string.rw_snack_missing_earning))
                        37 -> bottomMessage(getString(R.string.rw_snack_no_more_participations))
                        else -> refreshAfterJoin()
                    }
                },{
                    // A network error while joining only shows a message and, unlike a failed
                    // fetch, keeps the screen open.
                    bottomMessage(getString(R.string.rw_could_not_join))
                },{})
        compositeSubscription.add(sub)
    }

    private fun refreshAfterJoin() {
        // Runs only after a join code that is not in the list above.
        val sub = apiService.getRoulette(rouletteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Uses the entry bet of the roulette stored before this fetch, because the
                    // field is replaced on the next line.
                    bottomMessage(getString(R.string.rw_points_taken, roulette.entryBet))
                    roulette = it
                    updateUi(it)
                }, {
                    Toast.makeText(this, getString(R.string.rw_could_not_download), Toast.LENGTH_SHORT).show()
                    finish()
        },{})
        compositeSubscription.add(sub)
    }

    private fun refreshGame() {
        // Same as the first load but without the progress bar or crash reporting; an error still
        // closes the screen.
        val sub = apiService.getRoulette(rouletteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    roulette = it
                    updateUi(it)
                }, {
                    it.printStackTrace()
                    toast(getString(R.string.rw_could_not_download), Toast.LENGTH_SHORT)
                    finish()
        },{})
        compositeSubscription.add(sub)
    }

    private fun updateUi(roulette: Roulette) {
        val button = findViewById<Button>(ResourceIds.takePartInButton)
        findViewById<TextView>(ResourceIds.gameName).text = "Game #${roulette.id}"
        findViewById<TextView>(ResourceIds.gameDescription).text = if (roulette.hasReturnPercentage())
            "Take part in to get a chance of winning whole points pool! You will receive ${roulette.returnPercentage }% return of entry bet if won't win."
            else getString(R.string.rw_take_whole_pool)
        val type = object : TypeToken<List<Participant>>(){}.type
        // fromJson can return null. In that case size falls back to 0 and the adapter keeps its
        // previous list.
        val participants = gson.fromJson<List<Participant>>(roulette.participants, type)
        val size = participants?.let {
            participantAdapter.update(it)
            it.size
        } ?: 0

        // A maxParticipants of 0 means the game has no limit; the count and end text are then left
        // unchanged.
        if (roulette.maxParticipants != 0L) {
            findViewById<TextView>(ResourceIds.participantsText).text = "$size/${roulette.maxParticipants}"
            findViewById<TextView>(ResourceIds.gameWhenEnds).text = getString(R.string.rw_ends_when_queue)
        }
        findViewById<TextView>(ResourceIds.entryBet).text = roulette.entryBet.toString()
        // Without a limit the pool grows with the players who have joined, for example 50 × 4 =
        // 200. With a limit it is always the full-queue amount.
        val pool = if (roulette.maxParticipants == 0L)
            roulette.entryBet*size
        else roulette.entryBet * roulette.maxParticipants
        // For example, an entry bet of 50 with a limit of 10 gives 500. A 20% commission then gives
        // 500 * 0.8 = 400 shown as points to win.
        val winning = pool * ((100 - mUserManager.randomWinnerCommissionPercentage) / 100.0)
        findViewById<TextView>(ResourceIds.pointsToWin).text = Math.round(winning).toString()
        // With no participants the win chance is not computed, which avoids dividing by zero, and
        // the text keeps its earlier value.
        if (size != 0) {
            // Games without a participant limit are shared among the current participants
            val chanceDivisor = if (roulette.maxParticipants == 0L) size.toLong() else roulette.maxParticipants
            // Rounded to the nearest percent: 3 participants show 33%, 6 show 17%.
            findViewById<TextView>(ResourceIds.winChance).text =  Math.round(100f / chanceDivisor).toString() + "%"
        }
        // An ended game disables the button and shows the winner section.
        if (!roulette.available) {
            button.setBackgroundResource(R.drawable.state_canceled)
            button.setOnClickListener(null)
            button.setText(getString(R.string.rw_game_ended))
            button.invalidate()
            val winnerLayout = findViewById<LinearLayout>(ResourceIds.random_winner_winner_section)
            if (winnerLayout.visibility != View.VISIBLE) winnerLayout.visibility = View.VISIBLE
            // The winner is matched by invitation code. If no participant matches, the winner's
            // name and image keep their previous values.
            participants?.find { it.invitationCode == roulette.winner }?.let {
                findViewById<TextView>(ResourceIds.random_winner_winner_name).text = it.name
                // Loads the winner's photo, or a fixed default image when the photo is empty; both
                // get a 1dp accent-coloured circular border.
                if (!it.getPhoto().isNullOrEmpty()) {
                    Picasso.with(this)
                            .load(it.getPhoto())
                            .transform(CircleBorderTransform(DensityUtils.dpToPx(1f, this), resources.getColor(R.color.colorAccent)))
                            .into(findViewById<ImageView>(ResourceIds.rw_winner_image))
                } else Picasso.with(this)
                        .load("https://images.example/smile.png")
                        .transform(CircleBorderTransform(DensityUtils.dpToPx(1f, this), resources.getColor(R.color.colorAccent)))
                        .into(findViewById<ImageView>(ResourceIds.rw_winner_image))
            }
        } else {
            // The checks run in order: already joined, no valid earning, no participations left,
            // queue full, and then enough points. The first match decides the button.
            val user = mUserManager.user
            val inviteCode = user.inviteCode
            // The parsed participants are searched for the user's invite code
            val joined = participants?.any { it.invitationCode == inviteCode } == true
            if (joined) {
                button.setBackgroundResource(R.drawable.state_pending)
                button.setText(getString(R.string.rw_joined_in))
                button.setOnClickListener(null)
                button.invalidate()
            } else if (!user.hasValidEarning) {
                button.setBackgroundResource(R.drawable.state_pending)
                button.setOnClickListener(null)
                button.setText(getString(R.string.rw_missing_earning))
                button.invalidate()
            } else if (user.rouletteParticipations == 0L) {
                button.setBackgroundResource(R.drawable.state_pending)
                button.setOnClickListener(null)
                button.setText(getString(R.string.rw_no_more_participations, mUserManager.participations()))
                button.invalidate()
            } else {
                // A game is full when the participant count has reached the limit, for example 10
                // of 10; with no limit (0) it is never full. joined is always false at this point.
                if (size != 0 && size >= roulette.maxParticipants && !joined
                        && roulette.maxParticipants != 0L) {
                    button.setBackgroundResource(R.drawable.state_pending)
                    button.setOnClickListener(null)
                    button.setText(getString(R.string.rw_queue_full))
                    button.invalidate()
                }
                else {
                    // An open game has no winner yet, so the section is hidden.
                    findViewById<LinearLayout>(ResourceIds.random_winner_winner_section).visibility = View.GONE
                    // This repeats the joined check from above with find instead of any.
                    if (participants?.find { it.invitationCode == inviteCode } != null) {
                        button.setBackgroundResource(R.drawable.state_pending)
                        button.setText(getString(R.string.rw_joined_in))
                        button.setOnClickListener(null)
                        button.invalidate()
                    }
                    else if (user.points >= roulette.entryBet) {
                        button.setBackgroundResource(R.drawable.state_finished)
                        button.setText(getString(R.string.rw_join_using_participation,
                                user.rouletteParticipations, roulette.entryBet))
                        // Only this branch leaves a click handler on the button; every other state
                        // sets it to null.
                        button.setOnClickListener { joinToRoulette() }
                        button.invalidate()
                    } else {
                        button.setBackgroundResource(R.drawable.state_pending)
                        button.setText(getString(R.string.rw_no_enough_points))
                        button.setOnClickListener(null)
                        button.invalidate()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing unsubscribes pending requests so their callbacks do not touch views or call
        // finish after the activity is destroyed.
        compositeSubscription.clear()
    }
}
