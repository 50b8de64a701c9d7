/*
 * Logs the signed-in account into the backend as soon as the screen is created. Depending on the
 * answer, it opens the main screen, registers the account, or shows an error dialog that leads
 * back to the login screen. validateUser resolves a device id and calls login, then loads the
 * user's config values and hands the logged-in User to MainActivity. When login reports an
 * unregistered account, or the register button is pressed, registerWithInviteCode calls register
 * and on success runs validateUser again, carrying the register and registeredWithInvitation flags
 * into MainActivity's intent extras. Both network subscriptions go into one CompositeSubscription
 * that onDestroy clears.
 */
package com.sollaren.mobskin.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.MainActivity
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.config.UserValue
import com.sollaren.mobskin.device.EmulatorDetector
import com.sollaren.mobskin.network.model.ErrorHandler
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.LoginPreference
import com.sollaren.mobskin.user.User
import com.sollaren.mobskin.user.UserManager
import com.sollaren.skinlion.android.R
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ValidateActivity : BaseActivity() {

    @Inject
    lateinit var mApiService: ApiService

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var mGoogleApiClient: GoogleApiClient

    @Inject
    lateinit var loginPreference: LoginPreference

    /**
     * Device identifier sent as the register call's device id, and used by login when ANDROID_ID
     * can't be read.
     */
    @Inject
    lateinit var deviceId: String

    /**
     * Holds the login and registration subscriptions so onDestroy can unsubscribe them; clear()
     * leaves the composite usable for later additions.
     */
    private val subscriptions = CompositeSubscription()

    override fun inject(component: AppComponent) {
        component.injectValidateActivity(this)
    }

    companion object {
        private const val sharedElementKey = "shared_element"
    }

    /**
     * Set only when registration returns status 5; passed to MainActivity as the
     * registeredWithInvitation extra.
     */
    private var registeredWithInvitation: Boolean = false

    /**
     * Set whenever registration emits a status, so MainActivity receives true in the register
     * extra after a fresh registration.
     */
    private var register = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate)
        // Starts the login request right away; the views wired below only matter when the user
        // registers by hand.
        validateUser()

        val etGoogleCode = findViewById<EditText>(ResourceIds.inviteCodeEditText)
        // AllCaps upper-cases what is typed, so entering ab12 sends AB12.
        etGoogleCode.filters = arrayOf(InputFilter.AllCaps())

        val btnValidate = findViewById<Button>(ResourceIds.registerButton)
        btnValidate.setOnClickListener {
            val code = findViewById<EditText>(ResourceIds.inviteCodeEditText)
            // The field is read again at click time so its current text is sent.
            registerWithInviteCode(code.text.toString())
        }
    }

    @SuppressLint("HardwareIds")
    private fun validateUser() {
        // Without a signed-in account there is nothing to log in with, so the screen closes;
        // onCreate still goes on wiring its views after this returns.
        if (mUserManager.user == null) {
            finish()
            return
        }

        // A missing e-mail is only reported, not treated as fatal; login still proceeds with a
        // null value.
        if (mUserManager.user.email == null) {
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("E-mail was null in ValidateActivity, name was: ${mUserManager.user.displayName}"))
        }

        // Falls back to the injected device id when ANDROID_ID is unavailable
        val android_id = Observable.fromCallable(object : Callable<String> {
            override fun call(): String {
                return try {
                    val androidId =
                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    androidId ?: deviceId
                } catch (e: Exception) {
                    deviceId
                }
            }
        })

        // flatMap waits for the device id, then issues the login call with the stored account's
        // token, e-mail, name and photo, the Firebase token and the device language code.
        val user = android_id.flatMap(object : Func1<String, Observable<User>> {
            override fun call(android_id: String): Observable<User> {
                return mApiService.login(
                    mUserManager.user.idToken,
                    mUserManager.user.email,
                    FirebaseInstanceId.getInstance().token,
                    233,
                    mUserManager.user.displayName,
                    mUserManager.user.photoUrl,
                    android_id,
                    Locale.getDefault().language
                )
            }
        })
            .doOnSubscribe(object : Action0 {
                // The progress overlay shows when subscription starts; because subscribeOn(io) is
                // applied further down, this callback runs off the main thread, hence
                // runOnUiThread.
                override fun call() {
                    runOnUiThread {
                        findViewById<FrameLayout>(ResourceIds.progressContent).showWithAnimation()
                    }
                }
            })
            .doOnTerminate(object : Action0 {
                // Hides the overlay on both success and error, before the result is delivered on
                // the main thread.
                override fun call() {
                    runOnUiThread {
                        findViewById<FrameLayout>(ResourceIds.progressContent).hideWithAnimation()
                    }
                }
            })

        // After login succeeds, this fetches the user's config values and stores them in the
        // UserManager. It then swaps the result for the User from login, so the subscriber
        // receives the logged-in user rather than the config list.
        val all_channels = user.flatMap(object : Func1<User, Observable<User>> {
            override fun call(user: User): Observable<User> {
                return mApiService.getUserValues().map(object : Func1<List<UserValue>, Unit> {
                    override fun call(channel_data: List<UserValue>) {
                        mUserManager.setConfigItems(channel_data)
                    }
                }).map(UserProvider(user))
            }
        })

        // All network work runs on the io scheduler, while both callbacks run on the main thread,
        // where dialogs and activity starts are allowed.
        all_channels.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                Timber.d("Received user: $user total earned: ${user.totalEarned}")
                loginPreference.setLoggedIn(true)
                mUserManager.saveUser(user)
                // finish() only schedules the close, so the MainActivity launch below still runs.
                finish()
                val intent = Intent(this@ValidateActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("registeredWithInvitation", registeredWithInvitation)
                intent.putExtra("register", register)

                startActivity(intent)
            }, { e ->
                loginPreference.setLoggedIn(false)
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                Timber.e("Error", e)
                // ErrorHandler turns the throwable into a numeric code. Each known code gets its
                // own message, and every dialog here returns to LoginActivity on dismiss.
                if (!isFinishing) {
                    when (val errorCode = ErrorHandler.getErrorCode(e, applicationContext)) {
                        -1 -> {
                            // Problem with connecting to server
                            val dialog = MessageDialog(this)
                            dialog.setOnDismissListener {
                                openLoginActivity()
                            }
                            dialog.setMessage("Problem with connecting to server, please check your connection.")
                            dialog.show()
                            Timber.e(e.toString())
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        0 -> {
                            // User not registered
                            Timber.e("User not registered!")
                            // An unregistered account is registered automatically with an empty
                            // invite code; on success, registration calls validateUser again.
                            registerWithInviteCode("")
                        }

                        2 -> {
                            // Access is revoked only on a connected client; either way the
                            // session-expired dialog follows.
                            if (mGoogleApiClient.isConnected) {
                                Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient)
                            }
                            val dialog = MessageDialog(this)
                            dialog.setMessage(getString(R.string.login_session_expired))
                            dialog.setOnDismissListener {
                                openLoginActivity()
                            }
                            dialog.show()
                        }

                        23 -> {
                            val dialog = MessageDialog(this)
                            dialog.setMessage(getString(R.string.login_banned))
                            dialog.setOnDismissListener {
                                openLoginActivity()
                            }
                            dialog.show()
                        }

                        24 -> {
                            val dialog = MessageDialog(this)
                            dialog.setMessage(getString(R.string.login_max_ip_reached))
                            dialog.setOnDismissListener {
                                openLoginActivity()
                            }
                            dialog.show()
                        }

                        22 -> {
                            val dialog = MessageDialog(this)
                            dialog.setMessage(getString(R.string.login_max_registrations_reached))
                            dialog.setOnDismissListener {
                                openLoginActivity()
                            }
                            dialog.show()
                        }

                        else -> {
                            val dialog = MessageDialog(this)
                            // The raw code is formatted into login_error's placeholder, so a code
                            // of 7 appears as 7 in the message.
                            dialog.setMessage(
                                String.format(
                                    getString(R.string.login_error),
                                    errorCode
                                )
                            )
                            dialog.setOnDismissListener {
                                openLoginActivity()
                            }
                            dialog.show()
                            Timber.e("GoogleAuth error!")
                        }
                    }
                }
            }, {})?.let {
                // subscribe returns the Subscription, which is stored so onDestroy can unsubscribe
                // it.
                subscriptions.add(it)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops pending login and registration callbacks from reaching this
        // destroyed activity.
        subscriptions.clear()
    }

    private fun registerWithInviteCode(invite_code: String) {
        // The invite field is locked once a registration starts, including the automatic one
        // triggered by error code 0.
        findViewById<EditText>(ResourceIds.inviteCodeEditText).isEnabled = false
        // Invites are disabled on emulators, where any typed code is replaced with an empty string
        // before registering.
        val invite = if (EmulatorDetector.isInviteDisabled()) "" else invite_code

        // The register call sends the injected deviceId directly, unlike login, which prefers
        // ANDROID_ID.
        val registerUser = mApiService.register(
            mUserManager.user.idToken,
            mUserManager.user.email,
            mUserManager.user.displayName,
            invite,
            FirebaseInstanceId.getInstance().token,
            deviceId,
            Locale.getDefault().language
        )

        registerUser
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Action0 {
                override fun call() {
                    runOnUiThread {
                        findViewById<FrameLayout>(ResourceIds.progressContent).showWithAnimation()
                    }
                }
            })
            .doOnTerminate(object : Action0 {
                override fun call() {
                    runOnUiThread {
                        findViewById<FrameLayout>(ResourceIds.progressContent).hideWithAnimation()
                    }
                }
            })
            .timeout(120, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Int>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {

                    FirebaseCrashlytics.getInstance().recordException(e)
                    Timber.e("Error", e)
                    var message = getString(R.string.register_error)

                    // Codes 22 and 25 pick specific messages, and any other code keeps
                    // register_error; the dialog then leads back to LoginActivity.
                    if (ErrorHandler.getErrorCode(e, applicationContext) == 22) {
                        message = getString(R.string.register_max_ip)
                    } else if (ErrorHandler.getErrorCode(e, applicationContext) == 25) {
                        message = getString(R.string.login_banned)
                    }

                    if (!isFinishing) {
                        val dialog = MessageDialog(this@ValidateActivity)
                        dialog.setMessage(message)
                        dialog.setOnDismissListener {
                            openLoginActivity()
                        }
                        dialog.show()
                    }
                    e.printStackTrace()
                    Timber.e(e.toString())
                }

                override fun onNext(status: Int?) {
                    // Any emitted status, even one not matched below, marks the session as a
                    // registration.
                    register = true

                    val dialog = MessageDialog(this@ValidateActivity)
                    dialog.setType(0)

                    // Statuses 4 and 12 use the plain register_ok message, and 5 also sets
                    // registeredWithInvitation; any other status leaves the dialog without a
                    // message.
                    if (status != null && status == 4) {
                        dialog.setMessage(getString(R.string.register_ok))
                        Timber.d("Registration OK!")
                    } else if (status != null && status == 5) {
                        registeredWithInvitation = true
                        dialog.setMessage(getString(R.string.register_ok_invite_ok))
                        Timber.d("INVITE_POINTS CODE ACCEPTED!")
                    } else if (status != null && status == 12) {
                        dialog.setMessage(getString(R.string.register_ok))
                        Timber.d("INVITE_POINTS CODE NOT FOUND, USER REGISTERED!")
                    }


                    // Logs in again now that the account exists; that success path forwards
                    // register and registeredWithInvitation to MainActivity.
                    validateUser()
                }

            })
            // Kept so that onDestroy cancels a registration still pending.
            .let { subscriptions.add(it) }
    }

    /**
     * Every error dialog ends here: LoginActivity is started and this screen is finished so it
     * leaves the back stack.
     */
    private fun openLoginActivity() {
        val intent = Intent(applicationContext, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Turns the config-loading chain back into a User: it ignores the Unit produced after storing
     * the config values and returns the User captured at construction.
     */
    private class UserProvider internal constructor(private val user: User) :
        Func1<Unit, User> {

        override fun call(v: Unit): User {
            return user
        }
    }
}
