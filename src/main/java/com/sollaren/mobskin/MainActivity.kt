/*
 * Runs the app's main screen, a ViewPager whose page is kept in step with a bottom navigation bar,
 * and starts several ad, offer-wall and push SDKs under the signed-in user's id. onCreate sets
 * everything up in a fixed order: it binds the views, builds the pager, listens for page requests
 * posted on the RxBus, registers the user id with each SDK, asks for a rating and subscribes to
 * push topics. A "register" intent extra chooses between a spotlight dialog that can start a
 * guided page tour and a fetch of server messages shown as dialogs. Rx subscriptions are gathered
 * in one CompositeSubscription that onDestroy clears.
 */
package com.sollaren.mobskin

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import com.ayetstudios.publishersdk.AyetSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.sollaren.mobskin.earn.EarnFragment
import com.sollaren.mobskin.feed.ActivityFeedFragment
import com.sollaren.mobskin.items.ItemsFragment
import com.sollaren.mobskin.login.MessageDialog
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.user.MessagePreference
import com.sollaren.mobskin.user.UserFragment
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util.CustomViewDialog
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.skinlion.android.R
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import app.ads.AdController
import app.ads.PlayerConfig
import com.fyber.Fyber
import hotchemi.android.rate.AppRate
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.util.Hashtable
import javax.inject.Inject

/**
 * The activity is also the Tapjoy connect listener, so the Tapjoy user id is set only after the
 * connect started in connectTapjoy succeeds.
 */
class MainActivity : BaseActivity(), TJConnectListener {

    override fun inject(component: AppComponent) {
        component.injectMainActivity(this)
    }

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var messagePreference: MessagePreference

    /**
     * Assigned in setupViewPager; reading it earlier throws because it is lateinit.
     */
    private lateinit var pagerAdapter: MainPagerAdapter

    /**
     * Lazy, so the ReviewManager is only created once requestAppRating decides to start the review
     * flow.
     */
    private val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(this)
    }

    /**
     * Gets false in onDestroy; as a BehaviorSubject it replays that last value to any later
     * subscriber.
     */
    private var destroySubject = BehaviorSubject.create<Boolean>()

    /**
     * Needs two presses to exit. The first shows a toast and arms the flag, and a second press
     * before the flag resets kills the process. Every press schedules a reset 1800 ms later. For
     * example, presses at 0 ms and 1000 ms exit, while presses at 0 ms and 2000 ms just show the
     * toast again.
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            android.os.Process.killProcess(android.os.Process.myPid())
        } else {
            Toast.makeText(this, R.string.main_press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            backPressedOnce = true
        }

        Handler().postDelayed({
            backPressedOnce = false
        }, 1800L)
    }

    override fun onConnectSuccess() {
        val user = mUserManager.user
        Tapjoy.setUserID(user.id)
    }

    /**
     * A failed connect is ignored, so Tapjoy carries on without a user id.
     */
    override fun onConnectFailure() {}

    private lateinit var compositeSubscription: CompositeSubscription
    private var backPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // overrides Vector resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Created before setupUi because subscribePageRequests and subscribeMessages add to it;
        // creating it later would hit an uninitialized lateinit.
        compositeSubscription = CompositeSubscription()
        ButterKnife.bind(this)

        // The pager has to exist before page requests arrive, and the SDK setups after it all read
        // the injected user.
        setupUi()
        initTrackingSdk()
        connectTapjoy()
        reportPlayerMetadata()
        initAyetSdk()
        requestAppRating()
        subscribeTopics()

        // A fresh registration gets the spotlight dialog and no server messages on that launch;
        // every other launch fetches messages.
        if (intent.getBooleanExtra("register", false)) {
            showSpotlightDialog()
        } else {
            subscribeMessages()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() unsubscribes message and page-request streams but leaves the container usable.
        compositeSubscription.clear()
        destroySubject.onNext(false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onActivityStop in onStop, so Tapjoy sees each visible session.
        Tapjoy.onActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        Tapjoy.onActivityStop(this)
    }

    private fun setupUi() {
        setupViewPager()
        subscribePageRequests()
    }

    private fun reportPlayerMetadata() {
        val metadataBuilder = PlayerConfig.PlayerConfigBuilder()
        val user = mUserManager.user

        // The ad controller singleton gets a config that carries only the user id as player id.
        val metadata = metadataBuilder.setPlayerId(user.id).build()
        AdController.getInstance().setConfig(metadata)
    }

    private fun initAyetSdk() {
        val user = mUserManager.user
        // Initialized with the application context, so the SDK does not hold this activity.
        AyetSdk.init(application, user.id)
    }

    private fun initTrackingSdk() {
        val user = mUserManager.user
        Fyber.with("YOUR_APP_ID", this)
            .withUserId(user.id)
            .start()
    }

    /**
     * Fetches messages on the io thread, flattens the returned list into single items and drops
     * any whose id messagePreference reports as current. Each remaining message gets its own
     * MessageDialog on the main thread. Errors are only printed and completion is ignored.
     */
    private fun subscribeMessages() {
        val request = apiService
            .messages
            .flatMap { Observable.from(it) }
            .filter { !messagePreference.isCurrentMessage(it.id) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { message ->
                    val dialog = MessageDialog(this)
                    dialog.setType(3)
                    dialog.setMessage(message.message)
                    dialog.show()
                    // The id is stored only when the dialog is dismissed, so a message that was
                    // shown but never dismissed can appear again on a later launch.
                    dialog.setOnDismissListener {
                        messagePreference.setCurrentMessage(message.id)
                    }
                },
                { it.printStackTrace() },
                {}
            )
        request.addTo(compositeSubscription)
    }

    private fun subscribeTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("other")
        FirebaseMessaging.getInstance().subscribeToTopic("gamers")
    }

    /**
     * AppRate counts launches with no install-day wait, so its conditions are met from the third
     * launch on. When they are met, the Play in-app review flow is used instead of AppRate's own
     * dialog. A failed review request is only logged. An exception thrown synchronously inside the
     * try falls back to AppRate's dialog.
     */
    private fun requestAppRating() {
        try {
            AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(false)
                .monitor()

            if (AppRate.with(this).shouldShowRateDialog()) {
                Timber.d("[Rate] Conditions meet, launching flow.")
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    Timber.d("AppRate. Conditions meet! Request: ${task.isSuccessful} ${if (task.isSuccessful) task.result else task.exception}")
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        Timber.d("[Rate] Launching review flow.")

                        reviewManager.launchReviewFlow(this, reviewInfo)
                        // After the Play flow is launched, AppRate is told not to show its dialog
                        // again, so later launches skip this branch.
                        AppRate.with(this).setAgreeShowDialog(false)
                    }
                }
            }
        } catch (e: Exception) {
            AppRate.with(this).showRateDialog(this)
        }
    }

    /**
     * Picks PageSelectedEvent items off the shared bus and smoothly scrolls the pager to the
     * event's count on the main thread.
     */
    private fun subscribePageRequests() {
        val pageObservable = rxBus.subject
            .filter { it is RxBus.PageSelectedEvent }
            .cast(RxBus.PageSelectedEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val pager = findViewById<ViewPager>(R.id.mainViewPager)
                pager.setCurrentItem(it.count, true)
            }

        pageObservable.addTo(compositeSubscription)
    }

    private fun connectTapjoy() {
        val flags = Hashtable<String, String>()
        // Passed as a string flag, so Tapjoy's logging stays off.
        flags.put("TJC_OPTION_ENABLE_LOGGING", "false")
        // Uses the application context and this activity as listener, which is how
        // onConnectSuccess gets called.
        Tapjoy.connect(applicationContext, "YOUR_TAPJOY_SDK_KEY", flags, this)
    }

    /**
     * Links the pager and the menu both ways. Page 0 maps to skins, 1 to profile, 2 to
     * monetization, 3 to feed, and any other index to settings; the menu listener maps those items
     * back to the same indexes.
     */
    private fun setupViewPager() {
        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.mainViewPager).apply {
            // Added before the adapter and the start page are set, so the move to page 1 below
            // reports to it as well.
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    val actionRes: Int = when (position) {
                        0 -> R.id.action_skins
                        1 -> R.id.action_profile
                        2 -> R.id.action_monetization
                        3 -> R.id.action_feed
                        else -> R.id.action_settings
                    }

                    this@MainActivity.findViewById<BottomNavigationView>(R.id.navigationMenu)
                        .setSelectedItemId(actionRes)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }
            })
            adapter = pagerAdapter
            // The app opens on page 1, profile, and showSpotlightTour's relative moves start from
            // there.
            setCurrentItem(1)
            // A limit of 5 covers all five mapped positions, so every page's fragment stays
            // attached while another is shown.
            offscreenPageLimit = 5
        }

        findViewById<BottomNavigationView>(R.id.navigationMenu)
            .setOnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.action_skins -> findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(0, true)
                    R.id.action_profile -> findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(1, true)
                    R.id.action_monetization -> findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(2, true)
                    R.id.action_feed -> findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(3, true)
                    R.id.action_settings -> findViewById<ViewPager>(R.id.mainViewPager).setCurrentItem(4, true)
                }
                // Returning true lets the tapped item show as selected.
                true
            }
    }

    /**
     * The neutral button only closes the dialog, and the positive button closes it and then starts
     * the tour. Any exception while building or showing it is swallowed, so no dialog appears.
     */
    fun showSpotlightDialog() {
        try {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_spotlight, null, false)
            val dialog = CustomViewDialog(this, view)
            view.findViewById<Button>(R.id.button_neutral).setOnClickListener(SpotlightDismissListener(dialog))
            view.findViewById<Button>(R.id.button_positive).setOnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                showSpotlightTour()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    // Moves through the pages one after another, highlighting each fragment in turn
    fun showSpotlightTour() {
        // Each step runs in the callback passed to the current fragment's spotlight. It moves the
        // pager relative to currentItem and starts the next spotlight 500 ms later. Starting from
        // page 1, the pager goes 1→0 (items), 0→2 (earn), 2→3 (feed) and 3→1, so it ends back on
        // profile.
        val handler = Handler()
        UserFragment.getInstance().spotlight {
            findViewById<ViewPager>(R.id.mainViewPager).apply {
                setCurrentItem(currentItem - 1, true)
            }
            handler.postDelayed({
                ItemsFragment.getInstance().spotlight {
                    findViewById<ViewPager>(R.id.mainViewPager).apply {
                        setCurrentItem(currentItem + 2, true)
                    }
                    handler.postDelayed({
                        EarnFragment.getInstance().spotlight {
                            findViewById<ViewPager>(R.id.mainViewPager).apply {
                                setCurrentItem(currentItem + 1, true)
                            }
                            handler.postDelayed({
                                ActivityFeedFragment.instance().spotlight {
                                    findViewById<ViewPager>(R.id.mainViewPager).apply {
                                        setCurrentItem(currentItem - 2, true)
                                    }
                                    // Not added to compositeSubscription, so onDestroy does not
                                    // cancel it. Its result and errors are both ignored.
                                    apiService.completeTutorial()
                                        .subscribeOn(Schedulers.io())
                                        .subscribe({}, {}, {})
                                }
                            }, 500L)
                        }
                    }, 500L)
                }
            }, 500L)
        }
    }

    /**
     * Checks isShowing first, so a second tap does not dismiss a dialog that is already closed.
     */
    private class SpotlightDismissListener(private val dialog: CustomViewDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
