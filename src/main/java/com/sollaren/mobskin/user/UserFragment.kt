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
import com.sollaren.mobskin.network.ApiService
import com.sollaren.mobskin.network.MobValue
import com.sollaren.mobskin.network.errors.MobTransaction
import com.sollaren.mobskin.transactions.TransactionActivity
import com.sollaren.mobskin.transactions.TransactionsActivity
import com.sollaren.mobskin.utils.AnimationUtils
import com.sollaren.mobskin.utils.CircleBorderTransform
import com.sollaren.mobskin.utils.DensityUtils
import com.sollaren.mobskin.utils.RxBus
import com.sollaren.mobskin.utils.ThemePreference
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.dpToPx
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.skinlion.android.R
import a1.h.a.t
import javax.inject.Inject
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_user_dark.*
import kotlinx.android.synthetic.main.thumbnail_user_earning.view.*
import kotlinx.android.synthetic.main.thumbnail_user_transaction.view.*

class UserFragment : MobSkinFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_dark, container, false)
        return view
    }

    override fun inject(component: AppComponent) {
        component.injectUserListView(this)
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

    private val themePreference by lazy { ThemePreference(sharedPreferences) }

    // Unsubscribes all pending requests with the view, so callbacks that touch synthetic view
    // references do not run after the view is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.d()
    }

    // The profile is fetched on every onStart, so returning to the screen refreshes the user data
    // shown.
    override fun onStart() {
        super.onStart()
        loadUserProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("UserFragment", "onViewCreated!")
        // Binds the cached user immediately; loadUserProfile later rebinds with server data.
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
        val activity = activity!!
        // Asks only while the permission is denied; 1 is the request code returned to the
        // permission result callback.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(
                this.activity!!,
                arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }
    }

    // Collects every subscription made by the load methods so onDestroyView can cancel them
    // together.
    private val subscriptions = y1.t.b()

    private fun loadLastEarnings() {
        apiService.earnings
            .I(y1.r.a.b())
            .v(y1.k.b.a.a())
            .G({ earnings ->
                if (earnings.size >= 1) {
                    showAllLastEarnings.isClickable = true
                    showAllLastEarnings.alpha = 1.0F
                    showAllLastEarnings.setOnClickListener {
                        context?.startActivity(
                            context?.let { Intent(it, EarningsActivity::class.java) }
                        )
                    }

                    // Cleared before adding because swipe-to-refresh calls loadLastEarnings again;
                    // skipping this would stack duplicate earning tiles.
                    earnings_container.removeAllViews()
                    // Shows at most three tiles, so a list of 7 earnings renders 3 and a list of 2
                    // renders 2; the full list is reached through showAllLastEarnings.
                    earnings.take(min(earnings.size, 3)).forEach { earning ->
                        val tile = layoutInflater.inflate(R.layout.thumbnail_user_earning, null)
                        tile.earningProviderName.text = earning.providerName
                        tile.earning_icon.setImageResource(earning.providerIcon)
                        tile.earningValue.text = "+ ${earning.value}"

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
        apiService.transactions
            .I(y1.r.a.b())
            .v(y1.k.b.a.a())
            .G(TransactionsLoadAction(this), PrintTransactionErrorAction)
            .addTo(subscriptions)
    }

    object PrintTransactionErrorAction : y1.m.b<Throwable> {
        override fun call(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    object PrintErrorAction : y1.m.b<Throwable> {
        override fun call(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    // Holds the fragment so the callback can reach its views; it runs on the main-thread scheduler
    // given to v(), which the view updates require.
    class TransactionsLoadAction(val fragment: UserFragment) : y1.m.b<List<MobTransaction>> {
        override fun call(transactions: List<MobTransaction>) {
            if (transactions.size >= 1) {

                // Clears old tiles first; loadTransactions runs again on every pull-to-refresh,
                // and without this each refresh would append another set of rows.
                fragment.transactions_container.removeAllViews()
                fragment.showAllLastTransactions.isClickable = true
                fragment.showAllLastTransactions.alpha = 1.0F
                fragment.showAllLastTransactions.setOnClickListener(
                        ShowAllTransactionsClickListener(this))
                // At most three transaction rows are shown here; TransactionsActivity holds the
                // complete list.
                transactions.take(min(transactions.size, 3)).forEach { transaction ->
                    val fade = fragment.layoutInflater.inflate(R.layout.thumbnail_user_transaction, null)

                    fade.itemName.text = transaction.itemName
                    // Swaps the "110x64" size token in the image URL for "330x192", three times
                    // each dimension, so the tile loads a larger image; URLs without the token are
                    // used unchanged.
                    t.p(fragment.context).j(transaction.imageUrl.replace("110x64", "330x192"))
                            .f(R.drawable.elite_build)
                            .d(fade.itemImage)
                    fade.fade_status.setBackgroundResource(transaction.statusBackground)
                    fragment.transactions_container.addView(fade)
                    fade.setOnClickListener(TransactionClickListener(fade, transaction, this))
                    fragment.transactions_container.invalidate()
                    fragment.transactions_container.requestLayout()
                    fade.requestLayout()
                }


            }else{
                fragment.showAllLastTransactions.isClickable = false
                fragment.showAllLastTransactions.alpha = 0.5F
            }

        }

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
                // Passes the row's image view so TransactionActivity.start can use it alongside
                // the transaction; activity!! throws if the fragment is detached when tapped.
                TransactionActivity.start(
                        loadAction.fragment.activity!!,
                        rowView.itemImage,
                        transaction
                )
            }
        }

    }

    private fun loadUserProfile() {
        apiService.user
                .I(y1.r.a.b())
                .v(y1.k.b.a.a())
                .D(object : y1.i<User>() {
                    // Any failure loading the profile sends the user to LoginActivity with the
                    // restart flag and finishes the current activity, so a network error also ends
                    // the session view.
                    override fun a(e: Throwable) {
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.putExtra(LoginActivity.EXTRA_RESTART_APP_AFTER_LOGOUT, true)
                        startActivity(intent)
                        activity?.finish()
                        b2.a.a.c(e, "Error")
                    }

                    override fun onCompleted() {}

                    // Stores the fresh user before rebinding, because bindUserInfo reads every
                    // field from mUserManager.user.
                    override fun d(user: User) {
                        mUserManager.user = user
                        bindUserInfo()
                    }
                })
                .also { subscriptions.a(it) }
    }

    private fun loadMobValues() {
        apiService.mobValues
                .I(y1.r.a.b())
                .v(y1.k.b.a.a())
                .D(object : y1.i<List<MobValue>>() {
                    override fun a(e: Throwable) {
                        b2.a.a.b("Error when getting values", e)
                        e.printStackTrace()
                    }

                    override fun onCompleted() {
                    }

                    override fun d(mobValues: List<MobValue>) {
                        mUserManager.setMobValues(mobValues)
                        onlineUsersCount.text = mUserManager.onlineUsersCount.toString()
                    }

                })
                .also { subscriptions.a(it) }
    }

    // Keeps a single shared fragment instance; getInstance creates it on first call and returns
    // the same object afterwards.
    companion object {
        private var mInstance: UserFragment? = null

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
                // getPackageInfo throws when the package is not installed, which routes the click
                // to the browser URL in the catch block.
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
        logout_button.setOnClickListener {
            // Sign-out failures are ignored so the local logout below always proceeds.
            try {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient)
            } catch (e: Exception) {

            }
            // Clears the stored login state before opening LoginActivity so the next launch does
            // not treat the user as logged in.
            loginPreference.setLoggedIn(false)
            val intent = Intent(context, LoginActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }
        invite_button.setOnClickListener {
            val inviteDialog = InviteDialog(activity!!)
            // The reward is shown as text, so it is converted with toString before being passed.
            inviteDialog.show(mUserManager.user.inviteCode, mUserManager.inviteReward.toString())
        }

        rewards_button.setOnClickListener {
            // Asks the host to switch to page index 2 through the bus rather than a direct
            // reference.
            rxBus.send(RxBus.PageSelectedEvent(2))
        }

        // Reloads all four sources at once; each adds its own subscription to the shared
        // collection.
        swipeToRefresh.setThrottledRefreshListener {
            loadTransactions()
            loadLastEarnings()
            loadMobValues()
            loadUserProfile()
        }
    }

    private fun loadAvatar() {

        // Draws the avatar with a 1 dp white circular border; the dp value is converted to pixels
        // for the current screen density.
        t.p(activity).j(mUserManager.user.avatarUrl)
                .h(CircleBorderTransform(DensityUtils.dpToPx(1f,
                        activity), ContextCompat.getColor(context!!, R.color.white)))
                .d(user_avatar)
    }

    private fun bindUserInfo() {
        user_displayname!!.text = mUserManager.user.displayName
        user_country!!.text = mUserManager.user.country
        user_coins!!.text = mUserManager.user.coins.toString()
        user_transactions!!.text = mUserManager.user.transactionsCount.toString()
        user_rewards!!.text = mUserManager.user.rewardsCount.toString()
        // This check runs after the fields above have already been read from user, so a null user
        // fails on those lines before reaching here; only a null country reaches the redirect.
        if (mUserManager.user == null || mUserManager.user.country == null) {
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK takes effect only together with NEW_TASK, so both flags are set to start
            // login on an emptied task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    fun spotlight(function: () -> Unit) {

        val targets = ArrayList<a1.i.a.i>()
        // The tour is built only while the fragment is attached; when activity is null nothing is
        // shown and function is never called.
        if (activity != null) {
            val target3 =
                    a1.i.a.i.b(activity!!)
                            .e(user_balance)
                            .f(dpToPx(150))
                            .k(getString(R.string.main_user_info))
                            .j(getString(R.string.app_tour_user_details))
                            .g()

            val target4 =
                    a1.i.a.i.b(activity!!)
                            .e(user_bets_summary)
                            .f(dpToPx(150))
                            .k(getString(R.string.last_transactions))
                            .j(getString(R.string.app_tour_skins_received_desc))
                            .c(
                                    object : a1.i.a.e<a1.i.a.i> {

                                        // Scrolls to the bottom of the first child so the earnings
                                        // target below is on screen when the tour reaches it.
                                        override fun a(target: a1.i.a.i) {
                                            scrollView.I(0, scrollView.getChildAt(0).height)
                                        }

                                        override fun b(target: a1.i.a.i) {

                                        }

                                    })
                            .g()

            val target5 =
                    a1.i.a.i.b(activity!!)
                            .e(earnings_container)
                            .f(dpToPx(150))
                            .k(getString(R.string.main_last_earnings))
                            .j(getString(R.string.app_tour_earnings_desc))
                            .g()

            targets.add(target3)
            targets.add(target4)
            targets.add(target5)

            a1.i.a.j.y(activity!!)
                    .s(ContextCompat.getColor(activity!!, R.color.showcase_bg))
                    .p(300)
                    .n(DecelerateInterpolator(2f))
                    .t(*targets.toTypedArray())
                    .o(true)
                    .r(object : a1.i.a.d {
                        override fun onStarted() {

                        }

                    })
                    .q(object : a1.i.a.c {
                        // The caller's function runs only after the whole tour ends.
                        override fun onEnded() {
                            function()
                        }

                    })
                    .v()
        }
    }
}
