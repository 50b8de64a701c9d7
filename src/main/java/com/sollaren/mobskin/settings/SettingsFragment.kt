/*
 * Builds a settings screen whose controls write either to local shared preferences or to the
 * server. onViewCreated wires each control in turn. The notification switch writes straight to a
 * preferences store. The two account checkboxes feed PublishSubjects that are debounced before the
 * server is called. The trade URL row opens TradeUrlDialog and reads the stored value back when it
 * closes, and the delete button asks for confirmation before a server call that can end on the
 * login screen. The three preference stores share one SharedPreferences from the host
 * BaseActivity, and every server subscription is collected so onDestroy can drop them together.
 */
package com.sollaren.mobskin.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.gcm.NotificationPrefs
import com.sollaren.mobskin.login.LoginActivity
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.user.LoginPreference
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.FontUtils
import com.sollaren.mobskin.util2.ThemePreference
import com.sollaren.mobskin.util2.TradeUrlStore
import com.sollaren.skinlion.android.R
import kotlinx.android.synthetic.main.activity_settings.*
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import vn.luongvo.widget.iosswitchview.SwitchView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SettingsFragment : MobSkinFragment() {
    companion object {
        private var instance: SettingsFragment? = null
        /**
         * The first call creates the fragment and every later call returns that same object, so
         * the lazy stores below, once built, keep the SharedPreferences they were first given.
         */
        fun getInstance(): SettingsFragment {
            if (instance == null) {
                instance = SettingsFragment()
            }
            return instance!!
        }
    }

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var googleApiClient: GoogleApiClient

    @Inject
    lateinit var loginPreference: LoginPreference

    /**
     * The cast requires the host to be a BaseActivity, and the first read must happen while the
     * fragment is attached; the only readers here are view setup and listeners.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        (activity as BaseActivity).sharedPreferences
    }

    private val tradeUrlPreference: TradeUrlStore by lazy {
        TradeUrlStore(sharedPreferences)
    }
    private val themePreference: ThemePreference by lazy {
        ThemePreference(sharedPreferences)
    }
    private val notificationPreference: NotificationPrefs by lazy {
        NotificationPrefs(sharedPreferences)
    }
    /**
     * Each subject turns checkbox changes into a stream, so the debounce in the setup methods sees
     * every toggle.
     */
    private val hideMeCheckBoxSubject: PublishSubject<Boolean> by lazy {
        PublishSubject.create<Boolean>()
    }
    private val emailSubscriptionSubject: PublishSubject<Boolean> by lazy {
        PublishSubject.create<Boolean>()
    }

    // Overrides
    override fun inject(component: AppComponent) {
        // The setup methods read userManager and apiService, so these fields must be filled before
        // onViewCreated runs.
        component.injectSettingsFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_settings, container, false)
    }

    /**
     * Holds the debounced checkbox streams and a pending account deletion; clearing them in
     * onDestroy stops server calls once the fragment is gone and keeps it usable when shown again.
     */
    private val subscriptions = CompositeSubscription()
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNotificationsCheckBox()
        setupTradeUrl()
        setupHideMeCheckBox()
        setupEmailCheckBox()
        setupDeleteAccountButton()
        // post defers the font work to a later turn of the main message queue, after all setup
        // methods above have run.
        llSettings.post {
            applyFontTypeface()
        }
    }

    private fun setupDeleteAccountButton() {
        btnDeleteAccount.setOnClickListener {
            AlertDialog.Builder(context!!)
                    .apply {
                        setTitle(getString(R.string.delete_account))
                        setMessage(getString(R.string.delete_account_confirmation))
                        // The deletion request goes out only on confirmation, and the reply string
                        // decides whether the user is signed out.
                        setPositiveButton(getString(R.string.yes)) { dialog, which ->
                            apiService.deleteAccount()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        // Any other reply leaves the session in place and shows
                                        // the user no message.
                                        if (it == "account_deleted") {
                                            // A failing Google sign-out is swallowed, so the login
                                            // flag is still cleared and the login screen still
                                            // opens.
                                            try {
                                                Auth.GoogleSignInApi.signOut(googleApiClient)
                                            } catch (e: Exception) {

                                            }
                                            // The flag is cleared before LoginActivity starts, and
                                            // the host activity is then finished so back
                                            // navigation does not return here.
                                            loginPreference.setLoggedIn(false)
                                            startActivity(Intent(context, LoginActivity::class.java))
                                            activity?.finish()
                                        }
                                    }, {
                                        // Network or server errors are only logged, and the screen
                                        // stays as it was.
                                        Log.e("SettingsFragment", "Error deleting account", it)
                                    })
                                    .let { subscriptions.add(it) }
                        }
                        setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                    }
                    .create().show()
        }
    }

    private fun setupEmailCheckBox() {
        // The stored state is set before the listener is attached, so loading it does not send a
        // request to the server.
        settingsEmailCheckBox.setChecked(userManager.getUser().isEmailSubscription)
        settingsEmailCheckBox.setOnCheckedChangeListener { _, isChecked ->
            emailSubscriptionSubject.onNext(isChecked)
        }
        // debounce passes on only the last value after one quiet second. For example, toggling on,
        // off, on within 0.8 s yields a single request.
        val subscription = emailSubscriptionSubject.observeOn(AndroidSchedulers.mainThread())
                .debounce(1L, TimeUnit.SECONDS)
                .flatMap {
                    // true maps to 1 and false to 0, which is the form the API call takes.
                    apiService.setEmailSubscription(if (it) 1 else 0).onErrorResumeNext(Observable.empty())
                }.subscribe({
                    // The cached user takes the checkbox state at response time, not the value
                    // that was sent. A failed request is skipped, so later toggles still go out,
                    // and no rollback of the checkbox happens.
                    userManager.getUser().isEmailSubscription = settingsEmailCheckBox.isChecked
                }, {}, {})
        subscriptions.add(subscription)
    }

    // Private API
    private fun applyFontTypeface() {
        // All six icon views use one icon font file, and the ?. calls skip any view reference that
        // is null.
        tvNoTradeUrl?.typeface = FontUtils.getTypeface(context, "fontawesome-webfont.ttf")
        tvSettingsPrivacyIcon?.typeface = FontUtils.getTypeface(context, "fontawesome-webfont.ttf")
        tvThemeSettingsIcon?.typeface = FontUtils.getTypeface(context, "fontawesome-webfont.ttf")
        tvNoTradeUrlIcon?.typeface = FontUtils.getTypeface(context, "fontawesome-webfont.ttf")
        tvNotificationIcon?.typeface = FontUtils.getTypeface(context, "fontawesome-webfont.ttf")
        tvDeleteAccountIcon?.typeface = FontUtils.getTypeface(context, "fontawesome-webfont.ttf")
    }

    private fun setupHideMeCheckBox() {
        // This follows the same order as the email box, state first and listener second, so setup
        // itself sends nothing.
        settingsHideMeCheckBox.setChecked(userManager.getUser().hideData)
        settingsHideMeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            hideMeCheckBoxSubject.onNext(isChecked)
        }
        val subscription = hideMeCheckBoxSubject.observeOn(AndroidSchedulers.mainThread())
                .debounce(1L, TimeUnit.SECONDS)
                .flatMap {
                    // As for the email box, a failed request leaves later toggles going out.
                    apiService.setHideData(if (it) 1 else 0).onErrorResumeNext(Observable.empty())
                }.subscribe({
                    userManager.getUser().hideData = settingsHideMeCheckBox.isChecked
                }, {}, {})
        subscriptions.add(subscription)
    }

    private fun setupNotificationsCheckBox() {
        settingsNotificationsCheckBox.setChecked(notificationPreference.isNotificationsEnabled())

        // The notification switch is local only: each change is written at once, with no debounce
        // and no server call.
        settingsNotificationsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                notificationPreference.enableNotifications()
            } else {
                notificationPreference.disableNotifications()
            }
        }
    }

    private fun setupTradeUrl() {
        tvNoTradeUrl.setOnClickListener {
            TradeUrlDialog(context!!, tradeUrlPreference).apply {
                // This also runs when the dialog is cancelled without saving. In that case the
                // stored URL, if there is one, is shown again unchanged.
                setOnDismissListener {
                    if (tradeUrlPreference.hasTradeUrl()) {
                        this@SettingsFragment.settingsTradeUrl.text = tradeUrlPreference.getTradeUrl()
                    }
                }
            }.show()
        }

        // With nothing stored, the label keeps whatever text the layout gives it.
        if (tradeUrlPreference.hasTradeUrl()) {
            settingsTradeUrl.text = tradeUrlPreference.getTradeUrl()
        }
    }
}
