/*
 * Builds the earn screen, where each offerwall card may first show an intro dialog and then runs a
 * gate before opening the matching wall SDK or showing a bottom message. The gate reads a per-wall
 * VPN-check flag from the user manager and, when that flag is set, asks the server whether
 * offerwalls are blocked. A daily check-in button switches between an enabled state and a
 * one-second countdown driven by the user's time until the next check-in. All Rx work goes into
 * one composite subscription that is cleared with the view. Each gate shows the progress bar, and
 * the launch or message methods hide it. A spotlight tour can also highlight the offerwalls, daily
 * reward and video areas.
 */
package com.sollaren.mobskin.earn

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.ads.AdController
import app.offerwall.OfferWall
import app.offerwall.callback.ErrorCallback
import app.offerwall.callback.SuccessCallback
import com.privinex.sdk.ui.OffersActivity
import com.ayetstudios.publishersdk.AyetSdk
import com.fyber.requesters.OfferWallRequester
import com.fyber.requesters.RequestCallback
import com.fyber.requesters.RequestError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.device.EmulatorDetector
import com.sollaren.mobskin.help.SupportActivity
import com.sollaren.mobskin.login.MessageDialog
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.user.InviteDialog
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.bottomMessage
import com.sollaren.mobskin.ui.dpToPx
import com.sollaren.mobskin.ui.hide
import com.sollaren.mobskin.ui.runOnMainThread
import com.sollaren.mobskin.ui.show
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.skinlion.android.R
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.takusemba.spotlight.OnSpotlightEndedListener
import com.takusemba.spotlight.OnTargetStateChangedListener
import com.takusemba.spotlight.SimpleTarget
import com.takusemba.spotlight.Spotlight
import kotlinx.android.synthetic.main.fragment_earn.*
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class EarnFragment : MobSkinFragment() {

    /**
     * Holds the gates, the check-in request, the countdown and the bus listener; onDestroyView
     * clears it so no late emission reaches views of a layout that is gone.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Fetched once when the fragment is built and reused by launchOfferwallSdk for both its show
     * and launch calls.
     */
    private val offerwallSdk = OfferWall.getInstance()

    /**
     * Filled through inject by the app component; these are lateinit, so reading one before
     * injection throws.
     */
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var rxBus: RxBus
    /**
     * Blocks repeat taps on the video card and button. Every outcome of the video gate ends in
     * launchTapjoyVideo or showVideoUnavailable, and both clear this flag (the former through its
     * placement callbacks).
     */
    private var isLoading = false

    /**
     * Read only by spotlight, where it decides whether the daily reward target joins the tour.
     */
    private var hasDailyReward = false

    private fun bindOfferwallClicks() {
        bindVideoClicks()
    }

    /**
     * The card and its button get the same listener, so a tap on either sets the shared isLoading
     * guard that the other also checks.
     */
    private fun bindVideoClicks() {
        // Video (Tapjoy)
        val videoClick = View.OnClickListener {
            // A tap that arrives while a gate or video request is still pending stops here.
            if (isLoading) return@OnClickListener
            isLoading = true

            // Check if offer already unavailable
            Observable.fromCallable(Callable { userManager.isTapjoyVpnCheckEnabled() })
                .flatMap { isUnavailable: Boolean ->
                    if (isUnavailable) {
                        apiService.isOfferwallBlocked()
                    } else {
                        Observable.just(false)
                    }
                }
                .timeout(6, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Posted to the main thread so the progress bar is touched there, whatever
                    // thread starts the subscription.
                    runOnMainThread {
                        // The synthetic lookup yields null once the layout is gone, so the bar is
                        // only shown while it still exists.
                        if (progressBar != null) {
                            progressBar.show()
                        }
                    }
                }
                .subscribe({ unavailable ->
                    if (!unavailable && !EmulatorDetector.isEmulator()) {
                        launchTapjoyVideo()
                    } else {
                        showVideoUnavailable()
                    }
                }, {
                    // A failed or timed-out check does not block the video on a real device; only
                    // an emulator gets the unavailable message.
                    if (!EmulatorDetector.isEmulator()) {
                        launchTapjoyVideo()
                    } else {
                        showVideoUnavailable()
                    }
                }, {})
                .addTo(subscriptions)
        }
        earnWatchVideo!!.setOnClickListener(videoClick)
        earnWatchVideoButton!!.setOnClickListener(videoClick)
    }

    /**
     * Views from the synthetic import are reachable only from here on, which is why every click
     * binding and the check-in state are set up in this method and not in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindSupportButton()
        bindFyberClick()
        bindTapjoyClick()
        bindSeldaRaClick()
        bindAdscendClick()
        bindAyetClick()
        bindAdGateClick()
        updateCheckInState()
        bindOfferwallClicks()
        subscribeRxBus()
        bindInviteClick()
    }

    private fun bindInviteClick() {
        // Reads the current user's invite code on each tap and passes it, with the invite reward
        // turned into text, to a new dialog.
        earnInvite.setOnClickListener {
            val user = userManager.user
            val inviteCode = user.inviteCode
            val dialog = InviteDialog(activity!!)
            dialog.showInvite(inviteCode, userManager.inviteReward.toString())
        }
    }

    private fun subscribeRxBus() {
        // Listens to the app-wide bus for as long as the view lives; only RxBus.Event values are
        // looked at, and errors and completion are ignored.
        val sub = rxBus.subject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Any>() {
                override fun onError(e: Throwable) {}

                override fun onCompleted() {}

                override fun onNext(event: Any) {
                    if (event is RxBus.Event) {
                        userVisibleHint
                    }
                }
            })

        subscriptions.add(sub)
    }

    private fun bindSupportButton() {
        infoButton.applyFontAwesome()
        // With no context attached, no intent is built and nothing is started.
        supportCard.setOnClickListener {
            context?.startActivity(
                context?.let { Intent(it, SupportActivity::class.java) }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear unsubscribes everything but leaves the composite usable, so a later onViewCreated
        // on the same fragment object can add new subscriptions to it.
        subscriptions.clear()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d("Fragment", "onViewStateRestored")
    }

    override fun onStart() {
        super.onStart()
        Log.d("Fragment", "OnStart")
    }

    private fun bindFyberClick() {
        // When the dialog's shouldShowAgain is true, the dialog is shown first and the gate runs
        // once it is dismissed; otherwise the gate runs at once. The cards below follow the same
        // pattern.
        earnFyber.setOnClickListener {
            val offerDialog = FyberDialog(context, preferences)
            // Unlike the other cards, the intro dialog is shown here only while the activity is
            // present and not finishing; otherwise the gate runs directly.
            if (offerDialog.shouldShowAgain() && activity != null && !activity!!.isFinishing) {
                offerDialog.show()
                offerDialog.setOnDismissListener {
                    checkDiscoveryOffers()
                }
            } else {
                checkDiscoveryOffers()
            }
        }
    }

    private fun bindTapjoyClick() {
        earnTapjoy.setOnClickListener {
            val dialog = TapjoyDialog(context!!, preferences)
            if (dialog.shouldShowAgain()) {
                dialog.show()
                dialog.setOnDismissListener {
                    checkTapjoyOffers()
                }
            } else {
                checkTapjoyOffers()
            }
        }
    }

    private fun bindSeldaRaClick() {
        earnSeldaRa.setOnClickListener {
            // The remote config key decides whether this card works at all; when it reads false,
            // the user gets the unavailable message and neither the dialog nor the gate runs.
            val seldaRaAvailable = FirebaseRemoteConfig.getInstance().getBoolean("seldara")
            if (!seldaRaAvailable) {
                showOfferUnavailable()
                return@setOnClickListener
            }

            val offerDialog = SeldaRaDialog(context!!, preferences)
            if (offerDialog.shouldShowAgain()) {
                offerDialog.show()
                offerDialog.setOnDismissListener {
                    checkSeldaRa()
                }
            } else {
                checkSeldaRa()
            }
        }
    }

    private fun bindAdscendClick() {
        earnAdscend.setOnClickListener {
            // Any exception while building or showing the dialog, or while starting the gate, ends
            // in the unavailable message instead of a crash.
            try {
                val offerDialog = AdscendDialog(context, preferences)
                if (offerDialog.shouldShowAgain()) {
                    offerDialog.show()
                    offerDialog.setOnDismissListener {
                        checkAdscend()
                    }
                } else {
                    checkAdscend()
                }
            } catch (e: Exception) {
                showOfferUnavailable()
            }
        }
    }

    private fun bindAyetClick() {
        earnAyet.setOnClickListener {
            val offerDialog = AyetDialog(context, preferences)
            if (offerDialog.shouldShowAgain()) {
                offerDialog.show()
                offerDialog.setOnDismissListener {
                    checkAyet()
                }
            } else {
                checkAyet()
            }
        }
    }

    private fun bindAdGateClick() {
        earnAdGate.setOnClickListener {
            val offerDialog = AdGateDialog(context, preferences)
            if (offerDialog.shouldShowAgain()) {
                offerDialog.show()
                offerDialog.setOnDismissListener {
                    checkAdGate()
                }
            } else {
                checkAdGate()
            }
        }
    }

    /**
     * Decides the button's first state from the user model: enabled when a check-in is allowed,
     * otherwise a running countdown.
     */
    private fun updateCheckInState() {
        val model = userManager.user
        if (model.canCheckIn()) {
            enableCheckIn()
        } else {
            startCountdown()
        }
    }

    /**
     * Makes the daily reward button usable. A tap sends one check-in request, and whichever way it
     * ends, the button goes back to a countdown.
     */
    private fun enableCheckIn() {
        earnDailyReward!!.apply {
            isClickable = true
            isEnabled = true
            alpha = 1f
            setOnClickListener {
                // The button is disabled and its listener is removed before the request goes out,
                // so quick repeated taps cannot send a second check-in.
                earnDailyReward!!.apply {
                    isClickable = false
                    isEnabled = false
                    setOnClickListener(null)
                }

                // Check-in
                apiService.dailyCheckIn
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<Int>() {
                        // On failure lastCheckIn is left unchanged, so the countdown restarts from
                        // the same remaining time the user had before the tap, and a message shows
                        // the user's display name and id.
                        override fun onError(e: Throwable) {
                            Timber.e("Error", e)
                            unsubscribe()
                            startCountdown()
                            val dialog =
                                MessageDialog(activity)
                            dialog.setType(3)
                            dialog.setMessage(getString(R.string.earn_check_in_error, userManager.user.displayName, userManager.user.id))

                            dialog.setOnDismissListener {
                                onDailyRewardClaimed()
                            }
                            dialog.show()

                        }

                        override fun onCompleted() {

                        }

                        override fun onNext(integer: Int?) {
                            // The request is expected to emit once, so the subscriber drops itself
                            // after the first value.
                            unsubscribe()
                            // Update check-in state
                            try {
                                val model = userManager.user
                                // The time is stored locally so that timeUntilNextCheckIn, read by
                                // startCountdown just below, reflects this check-in.
                                model.lastCheckIn = System.currentTimeMillis()

                                val dialog =
                                    MessageDialog(activity)
                                dialog.setType(0)
                                dialog.setMessage(getString(R.string.earn_check_in_ok))

                                dialog.setOnDismissListener {
                                    onDailyRewardClaimed()
                                }
                                dialog.show()
                                startCountdown()
                            } catch (e: Exception) {
                            }
                        }


                    })
                    // Cleared with the view, so no answer reaches the countdown once it is gone.
                    .addTo(subscriptions)
            }
        }
    }

    /**
     * Locks the button and fades it to quarter opacity, then ticks once a second until the
     * remaining time runs out, when it restores the label and calls enableCheckIn.
     */
    private fun startCountdown() {
        earnDailyReward!!.apply {
            isClickable = false
            isEnabled = false
            setOnClickListener(null)
            alpha = 0.25f
        }

        // Treated as milliseconds still to wait, read once; later changes to the user model do not
        // affect a countdown that is already running.
        val endTime = userManager.user.timeUntilNextCheckIn
        val sub = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long>() {
                override fun onError(e: Throwable) {}

                override fun onCompleted() {}

                override fun onNext(time: Long?) {
                    // The tick count is whole seconds since the start. For example, with endTime
                    // 90000, tick 0 arrives after one second and shows 90000 ms, tick 89 shows
                    // 1000, and tick 90 gives 0 and enables the button.
                    val timeLeft = endTime - time!! * 1000
                    if (timeLeft > 0) {
                        val formatted = DateFormatter.formatDuration(timeLeft)
                        if (earnDailyRewardTimer != null) {
                            earnDailyRewardTimer!!.text = formatted
                        }
                    } else {
                        // The subscriber stops itself before enableCheckIn so that only one
                        // countdown runs, since the next tap starts a new one.
                        unsubscribe()
                        if (earnDailyRewardTimer != null) {
                            earnDailyRewardTimer!!.setText(R.string.earn_daily_reward)
                        }
                        enableCheckIn()
                    }
                }
            })

        subscriptions.add(sub)
    }

    /**
     * Gate for the discovery card, using the Fyber VPN-check flag. An emulator always gets the
     * emulator message, a blocked answer gets the unavailable message, and a timeout or error
     * still launches on a real device.
     */
    private fun checkDiscoveryOffers() {
        Observable.fromCallable(Callable { userManager.isFyberVpnCheckEnabled() })
            .flatMap { isUnavailable: Boolean ->
                if (isUnavailable) {
                    apiService.isOfferwallBlocked()
                } else {
                    Observable.just(false)
                }
            }
            .timeout(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                runOnMainThread {
                    progressBar.show()
                }
            }
            .subscribe({ unavailable ->
                if (!unavailable && !EmulatorDetector.isEmulator()) {
                    launchDiscoveryOffer()
                } else {
                    if (EmulatorDetector.isEmulator()) {
                        showNoEmulators()
                    } else {
                        showOfferUnavailable()
                    }
                }
            }, {
                if (!EmulatorDetector.isEmulator()) {
                    launchDiscoveryOffer()
                } else {
                    showNoEmulators()
                }
            }, {})
            .addTo(subscriptions)
    }

    private fun launchDiscoveryOffer() {
        // Asks the SDK for an offerwall; when it is available, the returned intent is started
        // after the bar is hidden, and when it is not, the unavailable message (which also hides
        // the bar) is shown.
        OfferWallRequester.create(object : RequestCallback {
            override fun onRequestError(requestError: RequestError) {
                showOfferUnavailable()
            }

            override fun onAdAvailable(intent: Intent) {
                progressBar.hide()
                startActivity(intent)
            }
        })
            .request(context)
    }

    /**
     * Same gate as the discovery card, but it uses the Ayet VPN-check flag and opens the Ayet
     * wall.
     */
    private fun checkAyet() {
        Observable.fromCallable(Callable { userManager.isAyetVpnCheckEnabled() })
            .flatMap { isUnavailable: Boolean ->
                if (isUnavailable) {
                    apiService.isOfferwallBlocked()
                } else {
                    Observable.just(false)
                }
            }
            .timeout(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                runOnMainThread {
                    progressBar.show()
                }
            }
            .subscribe({ unavailable ->
                if (!unavailable && !EmulatorDetector.isEmulator()) {
                    launchAyetOffer()
                } else {
                    if (EmulatorDetector.isEmulator()) {
                        showNoEmulators()
                    } else {
                        showOfferUnavailable()
                    }
                }
            }, {
                if (!EmulatorDetector.isEmulator()) {
                    launchAyetOffer()
                } else {
                    showNoEmulators()
                }
            }, {})
            .addTo(subscriptions)
    }

    private fun launchAyetOffer() {
        // The wall opens only if the SDK reports it is initialized; otherwise the user sees the
        // unavailable message.
        if (AyetSdk.isInitialized()) {
            progressBar.hide()
            AyetSdk.showOfferwall(activity?.application, "default_offerwall")
        } else {
            showOfferUnavailable()
        }
    }

    /**
     * Unlike the other wall gates, this one never checks for an emulator: false opens the wall,
     * true shows the unavailable message, and any error or timeout opens it.
     */
    private fun checkAdscend() {
        Observable.fromCallable(Callable { userManager.isAdscendVpnCheckEnabled() })
            .flatMap { isUnavailable: Boolean ->
                if (isUnavailable) {
                    apiService.isOfferwallBlocked()
                } else {
                    Observable.just(false)
                }
            }
            .timeout(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                runOnMainThread {
                    progressBar.show()
                }
            }
            .subscribe({ unavailable ->
                if (!unavailable) {
                    launchAdscendOffer()
                } else {
                    showOfferUnavailable()
                }
            }, {
                launchAdscendOffer()
            }, {})
            .addTo(subscriptions)
    }

    private fun launchAdscendOffer() {
        progressBar.hide()
        try {
            val model = userManager.user
            // The intent carries the current user's id; any exception while building or starting
            // it ends in the unavailable message.
            val intent = OffersActivity.newIntent(
                context,
                "YOUR_PUBLISHER_ID",
                "YOUR_ADWALL_ID",
                model.id
            )
            startActivity(intent)
        } catch (e: Exception) {
            showOfferUnavailable()
        }
    }

    private fun checkSeldaRa() {
        // Same gate as the discovery card, using the Seldara VPN-check flag, and it opens the
        // controller's wall.
        Observable.fromCallable(Callable { userManager.isSeldaraVpnCheckEnabled() })
            .flatMap { isUnavailable: Boolean ->
                if (isUnavailable) {
                    apiService.isOfferwallBlocked()
                } else {
                    Observable.just(false)
                }
            }
            .timeout(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                runOnMainThread {
                    progressBar.show()
                }
            }
            .subscribe({ unavailable ->
                if (!unavailable && !EmulatorDetector.isEmulator()) {
                    launchSeldaRaOffer()
                } else {
                    if (EmulatorDetector.isEmulator()) {
                        showNoEmulators()
                    } else {
                        showOfferUnavailable()
                    }
                }
            }, {
                if (!EmulatorDetector.isEmulator()) {
                    launchSeldaRaOffer()
                } else {
                    showNoEmulators()
                }
            }, {})
            .addTo(subscriptions)
    }

    private fun launchSeldaRaOffer() {
        // Hidden before the controller is asked, so the bar goes away whether or not the wall
        // opens.
        if (progressBar != null) {
            progressBar!!.hide()
        }
        val seldaRa = AdController.getInstance()
        // The controller's own enabled flag has the last word after the remote config and server
        // checks.
        if (seldaRa.isEnabled()) {
            AdController.getInstance().showOfferWall(context)
        } else {
            showOfferUnavailable()
        }
    }

    /**
     * Like the Adscend gate, this one has no emulator check: a blocked answer shows the
     * unavailable message, and both the clear answer and any error or timeout open the wall.
     */
    private fun checkAdGate() {
        Observable.fromCallable(Callable { userManager.isAdgateVpnCheckEnabled() })
            .flatMap { isUnavailable: Boolean ->
                if (isUnavailable) {
                    apiService.isOfferwallBlocked()
                } else {
                    Observable.just(false)
                }
            }
            .timeout(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                runOnMainThread {
                    progressBar.show()
                }
            }
            .subscribe({ unavailable ->
                if (!unavailable) {
                    launchOfferwallSdk()
                } else {
                    showOfferUnavailable()
                }
            }, {
                launchOfferwallSdk()
            }, {})
            .addTo(subscriptions)
    }

    private fun launchOfferwallSdk() {
        // Without a context nothing is shown.
        if (context == null) return
        offerwallSdk.show(
            context!!,
            "YOUR_WALL_CODE",
            userManager.user.id,
            null,
            object : SuccessCallback {
                override fun onSuccess() {
                    // The SDK answers later, so the activity is checked again before any view is
                    // touched or the wall is launched.
                    if (activity == null || activity!!.isFinishing) {
                        return
                    }

                    progressBar.hide()
                    offerwallSdk.launch(context!!, object : OfferWall.CloseCallback {
                        override fun onClosed() {
                        }

                    })
                }
            },
            object : ErrorCallback {
                // An SDK error turns into the unavailable message only while the activity is still
                // alive.
                override fun onError(message: String?) {
                    if (activity == null || activity!!.isFinishing) {
                        return
                    }

                    showOfferUnavailable()
                }

            }
        )
    }

    private fun showOfferUnavailable() {
        // No activity means the user has left the fragment
        if (this.activity == null || activity!!.isFinishing)
            return

        activity?.bottomMessage(getString(R.string.earn_offerwall_not_available))
        // The bar is hidden here, so every gate that ends in this message also clears its spinner.
        progressBar.hide()
    }

    /**
     * Shown in place of a wall whenever the emulator detector reports true, and it hides the bar
     * the gate showed.
     */
    private fun showNoEmulators() {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        activity?.bottomMessage(getString(R.string.earn_no_emulators))
        progressBar.hide()
    }

    private fun checkTapjoyOffers() {
        // Gate for the Tapjoy card, using the same flag as the video gate. An emulator gets the
        // emulator message, a blocked answer gets the unavailable message, and an error or timeout
        // launches on a real device.
        Observable.fromCallable(Callable { userManager.isTapjoyVpnCheckEnabled() })
            .flatMap { isUnavailable: Boolean ->
                if (isUnavailable) {
                    apiService.isOfferwallBlocked()
                } else {
                    Observable.just(false)
                }
            }
            .timeout(6, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                runOnMainThread {
                    progressBar.show()
                }
            }
            .subscribe({ unavailable ->
                if (!unavailable && !EmulatorDetector.isEmulator()) {
                    launchTapjoyOffers()
                } else {
                    if (EmulatorDetector.isEmulator()) {
                        showNoEmulators()
                    } else {
                        showOfferUnavailable()
                    }
                }
            }, {
                if (!EmulatorDetector.isEmulator()) {
                    launchTapjoyOffers()
                } else {
                    showNoEmulators()
                }
            }, {})
            .addTo(subscriptions)
    }

    private fun launchTapjoyOffers() {
        progressBar.show()
        // The bar is hidden on request success or failure; on success, content appears through
        // onContentReady, which shows the wall.
        val placement = TJPlacement(context, "Offerwall", object : TJPlacementListener {
            override fun onContentReady(tjPlacement: TJPlacement) {
                tjPlacement.showContent()
            }

            override fun onRequestFailure(tjPlacement: TJPlacement, tjError: TJError) {
                if (progressBar != null) {
                    progressBar!!.hide()
                }
            }

            override fun onRequestSuccess(tjPlacement: TJPlacement) {
                if (progressBar != null) {
                    progressBar!!.hide()
                }
            }

            override fun onContentDismiss(tjPlacement: TJPlacement) {
            }

            override fun onClick(placement: TJPlacement?) {
            }

            override fun onPurchaseRequest(tjPlacement: TJPlacement, tjActionRequest: TJActionRequest, productId: String) {
            }

            override fun onRewardRequest(
                tjPlacement: TJPlacement,
                tjActionRequest: TJActionRequest,
                itemId: String,
                quantity: Int
            ) {
            }

            override fun onContentShow(tjPlacement: TJPlacement) {
            }

        })
        placement.requestContent()
    }

    private fun launchTapjoyVideo() {
        progressBar!!.show()
        // Each callback that ends the request clears isLoading, so the video buttons accept taps
        // again whether the video loads or not.
        val placement = TJPlacement(context, "Video", object : TJPlacementListener {
            override fun onContentReady(tjPlacement: TJPlacement) {
                isLoading = false
                tjPlacement.showContent()
            }

            override fun onRequestFailure(tjPlacement: TJPlacement, tjError: TJError) {
                isLoading = false
                // The placement answers later, so the bar is hidden only while the view and the
                // activity still exist.
                if (progressBar != null && activity != null && !activity!!.isFinishing) {
                    progressBar?.hide()
                }
            }

            override fun onRequestSuccess(tjPlacement: TJPlacement) {
                isLoading = false
                if (progressBar != null && activity != null && !activity!!.isFinishing) {
                    progressBar?.hide()
                }
            }

            override fun onContentDismiss(tjPlacement: TJPlacement) {
            }

            override fun onClick(placement: TJPlacement?) {
            }

            override fun onPurchaseRequest(tjPlacement: TJPlacement, tjActionRequest: TJActionRequest, productId: String) {
            }

            override fun onRewardRequest(
                tjPlacement: TJPlacement,
                tjActionRequest: TJActionRequest,
                itemId: String,
                quantity: Int
            ) {
            }

            override fun onContentShow(tjPlacement: TJPlacement) {
            }

        })
        placement.requestContent()
    }

    private fun showVideoUnavailable() {
        // Cleared before the activity check so the video guard is reset even when the fragment has
        // already left.
        isLoading = false

        if (activity == null || activity!!.isFinishing) {
            return
        }

        activity?.bottomMessage(getString(R.string.earn_video_not_available))
        progressBar.hide()
    }

    /**
     * Runs a guided tour over the offerwalls card, the daily reward area (only when hasDailyReward
     * is set) and the video area, in that order, and calls onFinished when the tour ends,
     * including when it is closed by a touch outside.
     */
    fun spotlight(onFinished: () -> Unit) {
        val targets = mutableListOf<SimpleTarget>()
        val size = Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        // Half the screen width. For example, on a 1080 by 1920 display this is 540; the daily
        // reward spot is then at (270, 960) and the video spot at (540, 1440).
        val centerPx = size.x / 2f
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getSize(point)
        val screenHeight = point.y
        // Checked after the size reads, which are skipped when there is no activity; returning
        // here means the tour never starts and onFinished is not called.
        if (activity == null)
            return

        val offerwallsTarget = SimpleTarget.Builder(activity!!)
            .setPoint(offerwallsCard)
            .setRadius(190.dpToPx().toFloat())
            .setTitle("Offerwalls")
            .setOnSpotlightStartedListener(object : OnTargetStateChangedListener<SimpleTarget> {
                override fun onStarted(target: SimpleTarget) {
                    // Scrolls the billing content into view as the first target starts, so the
                    // highlighted card is on screen.
                    scrollView.smoothScrollTo(0, earnBillingContent.top)
                }

                override fun onEnded(target: SimpleTarget) {}
            })
            .setDescription(getString(R.string.app_tour_offerwalls_desc))
            .build()

        val dailyRewardTarget = SimpleTarget.Builder(activity!!)
            .setPoint(centerPx / 2, (screenHeight / 2).toFloat())
            .setRadius(130.dpToPx().toFloat())
            .setOnSpotlightStartedListener(object : OnTargetStateChangedListener<SimpleTarget> {
                override fun onStarted(target: SimpleTarget) {
                }

                override fun onEnded(target: SimpleTarget) {}
            })
            .setTitle(getString(R.string.earn_daily_reward))
            .setDescription(getString(R.string.app_tour_daily_free_points))
            .build()

        val videoTarget =
            SimpleTarget.Builder(activity!!).setPoint(centerPx, (screenHeight / 4 * 3).toFloat())
                .setRadius(170.dpToPx().toFloat())
                .setTitle(getString(R.string.earn_watch_video))
                .setDescription(getString(R.string.app_tour_watch_videos_desc))
                .build()
        targets.add(offerwallsTarget)
        if (hasDailyReward) {
            targets.add(dailyRewardTarget)
        }
        targets.add(videoTarget)
        Spotlight.with(activity!!)
            .setOverlayColor(ContextCompat.getColor(activity!!, R.color.showcase_bg))
            .setDuration(300)
            .setAnimation(DecelerateInterpolator(2f))
            .setTargets(*targets.toTypedArray())
            .setClosedOnTouchedOutside(true)
            .setOnSpotlightStartedListener { }
            .setOnSpotlightEndedListener(object : OnSpotlightEndedListener {
                override fun onEnded() {
                    onFinished()
                }
            })
            .start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_earn,
            container,
            false
        )
    }

    /**
     * Hands this fragment to the app component, which fills the injected fields above.
     */
    override fun inject(component: AppComponent) {
        component.injectEarnFragment(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only logs the request and result codes; no result is acted on here.
        Log.d("Earn", "OnActivityResult: ${requestCode} ${resultCode}")
    }

    private fun onDailyRewardClaimed() {
    }

    companion object {
        /**
         * One shared instance is handed out by getInstance, so every caller reuses the same fragment
         * object.
         */
        private var instance: EarnFragment? = null

        fun getInstance(): EarnFragment {
            if (instance == null) {
                instance = EarnFragment()
            }
            return instance!!
        }
    }
}
