/*
 * Shows the signed-in user's profile screen. The header is filled first from the user cached in
 * UserManager, then RxJava calls on ApiService fetch the profile, recent transactions and
 * earnings, and online-user values, each subscribed on the IO scheduler and delivered on the main
 * thread. Every subscription goes into one CompositeSubscription that onDestroyView clears, so
 * pending results no longer reach the views. Swipe-to-refresh reruns all four loads, a failed
 * profile load sends the user to LoginActivity, and spotlight runs a three-step guided tour over
 * the header, transactions and earnings sections.
 */
package com.sollaren.mobskin.user

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.earnings.EarningsActivity
import com.sollaren.mobskin.login.LoginActivity
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.config.UserValue
import com.sollaren.mobskin.network.model.MobTransaction
import com.sollaren.mobskin.transactions.TransactionActivity
import com.sollaren.mobskin.transactions.TransactionsActivity
import com.sollaren.mobskin.util2.AnimationUtils
import com.sollaren.mobskin.util.CircleBorderTransform
import com.sollaren.mobskin.util.DensityUtils
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.mobskin.util2.ThemePreference
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.dpToPx
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import com.takusemba.spotlight.OnSpotlightEndedListener
import com.takusemba.spotlight.OnSpotlightStartedListener
import com.takusemba.spotlight.OnTargetStateChangedListener
import com.takusemba.spotlight.SimpleTarget
import com.takusemba.spotlight.Spotlight
import javax.inject.Inject
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_user_dark.*
import kotlinx.android.synthetic.main.thumbnail_user_earning.view.*
import kotlinx.android.synthetic.main.thumbnail_user_transaction.view.*
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class UserFragment : MobSkinFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_dark, container, false)
    }

    override fun inject(component: AppComponent) {
        component.injectUserFragment(this)
    }

    @Inject
    lateinit var mUserManager: UserManager
    @Inject
    lateinit var loginPreference: LoginPreference

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var mGoogleApiClient: GoogleApiClient

    /**
     * Lazy, so sharedPreferences is read on first access, after injection has filled the lateinit
     * field; reading it earlier would throw.
     */
    private val themePreference by lazy { ThemePreference(sharedPreferences) }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() unsubscribes everything but leaves the composite usable, so loads started after
        // the view is recreated can still be added; unsubscribe() would make later additions
        // unsubscribe at once.
        subscriptions.clear()
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment becomes visible, including the first time after
        // onViewCreated, so the profile is refetched on each return to this screen.
        loadUserProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("UserFragment", "onViewCreated!")
        // Binds the cached user before any network call, so the header shows values at once and is
        // rebound when the fresh profile arrives.
        bindUserInfo()
        setupViews()
        loadAvatar()
        loadTransactions()
        loadLastEarnings()
        requestNotificationPermission()
    }

    /**
     * Asks for the notification permission when it is denied.
     */
    private fun requestNotificationPermission() {
        // The double-bang throws if the fragment is detached; here it runs from onViewCreated,
        // while the host activity is present.
        val activity = activity!!
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            // Request code 1 identifies this request in the permission result callback; nothing
            // here handles the answer.
            ActivityCompat.requestPermissions(
                this.activity!!,
                arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }
    }

    /**
     * A property initializer, so it is created at construction, before onDestroyView or any load
     * can touch it, despite being declared below them.
     */
    private val subscriptions = CompositeSubscription()

    private fun loadLastEarnings() {
        apiService.userEarnings
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ earnings ->
                // Cleared before adding because swipe-to-refresh calls loadLastEarnings again;
                // skipping this would stack duplicate earning tiles, or keep them for an empty list.
                earnings_container.removeAllViews()
                // Any non-empty list enables the "show all" control; an empty one takes the else
                // branch and dims it.
                if (earnings.size >= 1) {
                    showAllLastEarnings.isClickable = true
                    showAllLastEarnings.alpha = 1.0F
                    showAllLastEarnings.setOnClickListener {
                        context?.startActivity(
                            context?.let { Intent(it, EarningsActivity::class.java) }
                        )
                    }

                    // At most three tiles: with 5 earnings take(3) yields 3, with 2 it yields
                    // both.
                    earnings.take(min(earnings.size, 3)).forEach { earning ->
                        val tile = layoutInflater.inflate(R.layout.thumbnail_user_earning, null)
                        tile.earningProviderName.text = earning.getProviderLabel()
                        tile.earning_icon.setImageResource(earning.getProviderLogoResource())
                        // A value of 25 is shown as "+ 25".
                        tile.earningValue.text = "+ ${earning.getValue()}"

                        earnings_container.addView(tile)
                    }

                } else {
                    showAllLastEarnings.isClickable = false
                    showAllLastEarnings.alpha = 0.5F
                }

            }, PrintErrorAction)
            .addTo(subscriptions)
    }

    private fun loadTransactions() {
        apiService.userTransactions
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TransactionsLoadAction(this), PrintTransactionErrorAction)
            .addTo(subscriptions)
    }

    /**
     * Stateless singleton, so one instance serves every subscription; it behaves the same as
     * PrintErrorAction.
     */
    object PrintTransactionErrorAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    object PrintErrorAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    // Holds the fragment so the callback can reach its views; it runs on the main-thread scheduler
    // given to observeOn, which the view updates require.
    class TransactionsLoadAction(val fragment: UserFragment) : Action1<List<MobTransaction>> {
        /**
         * Clearing first keeps a refresh from stacking tiles, mirroring loadLastEarnings.
         */
        override fun call(transactions: List<MobTransaction>) {
            fragment.transactions_container.removeAllViews()
            if (transactions.size >= 1) {

                fragment.showAllLastTransactions.isClickable = true
                fragment.showAllLastTransactions.alpha = 1.0F
                // The listener keeps this action, and through it the fragment, so the context is
                // looked up at click time rather than at bind time.
                fragment.showAllLastTransactions.setOnClickListener(
                        ShowAllTransactionsClickListener(this))
                transactions.take(min(transactions.size, 3)).forEach { transaction ->
                    val tile = fragment.layoutInflater.inflate(R.layout.thumbnail_user_transaction, null)

                    tile.itemName.text = transaction.itemName
                    // Every occurrence of "110x64" in the image URL becomes "330x192"; a URL
                    // without that text loads unchanged, with the placeholder shown until Picasso
                    // finishes.
                    Picasso.with(fragment.context).load(transaction.getItemImageUrl().replace("110x64", "330x192"))
                            .placeholder(R.drawable.elite_build)
                            .into(tile.itemImage)
                    tile.fade_status.setBackgroundResource(transaction.getStatusIcon())
                    fragment.transactions_container.addView(tile)
                    // Each tile gets its own listener carrying its own transaction and row view.
                    tile.setOnClickListener(TransactionClickListener(tile, transaction, this))
                    // Forces a redraw and relayout of the container and tile after each addition.
                    fragment.transactions_container.invalidate()
                    fragment.transactions_container.requestLayout()
                    tile.requestLayout()
                }


            }else{
                fragment.showAllLastTransactions.isClickable = false
                fragment.showAllLastTransactions.alpha = 0.5F
            }

        }

        /**
         * Opens the full transactions list; if the fragment has no context, startActivity is not
         * called at all.
         */
        class ShowAllTransactionsClickListener(private val loadAction: TransactionsLoadAction) :
                View.OnClickListener {
            override fun onClick(view: View?) {
                loadAction.fragment.context?.startActivity(
                        loadAction.fragment.context?.let {
                            Intent(it, TransactionsActivity::class.java)
                        }
                )
            }
        }

        class TransactionClickListener(private val rowView: View,
                                       private val transaction: MobTransaction,
                                       private val loadAction: TransactionsLoadAction) :
                View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the tapped row's image view along with the transaction; the double-bang
                // throws if the fragment is detached when the tap arrives.
                TransactionActivity.start(
                        loadAction.fragment.activity!!,
                        rowView.itemImage,
                        transaction
                )
            }
        }

    }

    /**
     * A failure here is treated as an invalid session, not a display error.
     */
    private fun loadUserProfile() {
        apiService.userInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<User>() {
                    override fun onError(e: Throwable) {
                        // The relogin extra tells LoginActivity the user is being sent back;
                        // finishing the host activity keeps back navigation from returning to this
                        // screen.
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.putExtra(LoginActivity.extraRelogin, true)
                        startActivity(intent)
                        activity?.finish()
                        Timber.e(e, "Error")
                    }

                    override fun onCompleted() {}

                    override fun onNext(user: User) {
                        // The manager must be updated before bindUserInfo, which reads everything
                        // from mUserManager.user.
                        mUserManager.updateUserData(user)
                        bindUserInfo()
                    }
                })
                .also { subscriptions.add(it) }
    }

    /**
     * Called only from swipe-to-refresh, so the online count is filled only after a refresh.
     */
    private fun loadMobValues() {
        apiService.userValues
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<List<UserValue>>() {
                    override fun onError(e: Throwable) {
                        Timber.e("Error when getting values", e)
                        e.printStackTrace()
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(mobValues: List<UserValue>) {
                        // setConfigItems runs before the count is read, since currentlyOnline is
                        // taken from the manager right after.
                        mUserManager.setConfigItems(mobValues)
                        onlineUsersCount.text = mUserManager.currentlyOnline.toString()
                    }

                })
                .also { subscriptions.add(it) }
    }

    companion object {
        private var mInstance: UserFragment? = null

        /**
         * Creates the fragment on the first call and returns that same instance on every later
         * call, since the companion keeps the reference.
         */
        fun getInstance(): UserFragment {
            if (mInstance == null) {
                mInstance = UserFragment()
            }
            return mInstance!!
        }
    }


    private fun setupViews() {
        AnimationUtils.pressingAnimation(support_button)
        support_button.setOnClickListener {

            try {
                // getPackageInfo throws when the package is absent; any exception in this block,
                // including failing to start the app-scheme intent, falls back to opening the web
                // page.
                activity?.packageManager?.getPackageInfo("com.facebook.katana", 0)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://web.facebook.com/examplepage"))
                startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://web.facebook.com/examplepage"))
                startActivity(intent)
            }



        }

        usersIcon.applyFontAwesome()
        signOutIcon.applyFontAwesome()
        // Sign-out failures are swallowed, so the login flag is cleared and LoginActivity is
        // opened whether or not the Google sign-out succeeded.
        logout_button.setOnClickListener {
            try {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient)
            } catch (e: Exception) {

            }
            loginPreference.setLoggedIn(false)
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }
        invite_button.setOnClickListener {
            val inviteDialog = InviteDialog(activity!!)
            // Shows the user's invite code and the reward amount, both read from UserManager at
            // click time.
            inviteDialog.showInvite(mUserManager.user.inviteCode, mUserManager.inviteReward.toString())
        }

        rewards_button.setOnClickListener {
            // Asks listeners on the bus to switch to page index 2.
            rxBus.emit(RxBus.PageSelectedEvent(2))
        }

        // Reruns all four loads; each new subscription is added to the same composite as the
        // earlier ones.
        swipeToRefresh.setThrottledRefreshListener {
            loadTransactions()
            loadLastEarnings()
            loadMobValues()
            loadUserProfile()
        }
    }

    private fun loadAvatar() {

        // Loads the cached photo URL into the avatar with a circular border 1 dp wide in the white
        // color resource.
        Picasso.with(activity).load(mUserManager.user.photoUrl)
                .transform(CircleBorderTransform(DensityUtils.dpToPx(1f,
                        activity), ContextCompat.getColor(context!!, R.color.white)))
                .into(user_avatar)
    }

    /**
     * Called at view creation and after each profile load, so it must work from the cached user
     * alone.
     */
    private fun bindUserInfo() {
        user_displayname!!.text = mUserManager.user.displayName
        user_country!!.text = mUserManager.user.country
        user_coins!!.text = mUserManager.user.points.toString()
        user_transactions!!.text = mUserManager.user.transactionsCount.toString()
        user_rewards!!.text = mUserManager.user.rewardsCount.toString()
        // A user without a country sends the app to login; CLEAR_TASK only takes effect together
        // with NEW_TASK, making LoginActivity the only activity in a fresh task.
        if (mUserManager.user == null || mUserManager.user.country == null) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Runs the three-step tour and calls function once the tour ends; if the fragment has no
     * activity nothing is shown and function is never called.
     */
    fun spotlight(function: () -> Unit) {

        val targets = ArrayList<SimpleTarget>()
        if (activity != null) {
            val balanceTarget =
                    SimpleTarget.Builder(activity!!)
                            .setPoint(user_balance)
                            .setRadius(150.dpToPx().toFloat())
                            .setTitle(getString(R.string.main_user_info))
                            .setDescription(getString(R.string.app_tour_user_details))
                            .build()

            val transactionsTarget =
                    SimpleTarget.Builder(activity!!)
                            .setPoint(user_bets_summary)
                            .setRadius(150.dpToPx().toFloat())
                            .setTitle(getString(R.string.last_transactions))
                            .setDescription(getString(R.string.app_tour_skins_received_desc))
                            .setOnSpotlightStartedListener(
                                    object : OnTargetStateChangedListener<SimpleTarget> {

                                        override fun onStarted(target: SimpleTarget) {
                                            // Scrolling to the height of the scroll view's first
                                            // child brings the bottom of the content into view, so
                                            // the transactions section is on screen when its step
                                            // starts.
                                            scrollView.smoothScrollTo(0, scrollView.getChildAt(0).height)
                                        }

                                        override fun onEnded(target: SimpleTarget) {

                                        }

                                    })
                            .build()

            val earningsTarget =
                    SimpleTarget.Builder(activity!!)
                            .setPoint(earnings_container)
                            .setRadius(150.dpToPx().toFloat())
                            .setTitle(getString(R.string.main_last_earnings))
                            .setDescription(getString(R.string.app_tour_earnings_desc))
                            .build()

            // The insertion order is the order in which the steps are shown: balance,
            // transactions, then earnings.
            targets.add(balanceTarget)
            targets.add(transactionsTarget)
            targets.add(earningsTarget)

            // A 300 ms decelerating animation over the overlay color; a touch outside a target
            // closes the tour.
            Spotlight.with(activity!!)
                    .setOverlayColor(ContextCompat.getColor(activity!!, R.color.showcase_bg))
                    .setDuration(300)
                    .setAnimation(DecelerateInterpolator(2f))
                    .setTargets(*targets.toTypedArray())
                    .setClosedOnTouchedOutside(true)
                    .setOnSpotlightStartedListener(object : OnSpotlightStartedListener {
                        override fun onStarted() {

                        }

                    })
                    .setOnSpotlightEndedListener(object : OnSpotlightEndedListener {
                        override fun onEnded() {
                            // Runs when the spotlight ends, which lets the caller chain its next
                            // step after the tour.
                            function()
                        }

                    })
                    .start()
        }
    }
}
