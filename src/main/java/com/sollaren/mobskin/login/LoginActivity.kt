/*
 * Runs the login screen. A progress overlay shows while an optional update check runs. The screen
 * then shows an update dialog, tries a silent Google sign-in for a user stored as logged in, or
 * reveals the sign-in panel. A successful Google result, whether silent or from the button's
 * sign-in screen, is copied into a User, saved through userManager, and hands off to
 * ValidateActivity. googleApiClient connects in onStart, and the update subscription is held in
 * subscriptions until onDestroy clears it.
 */
package com.sollaren.mobskin.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.ui.hide
import com.sollaren.mobskin.ui.runDelayed
import com.sollaren.mobskin.ui.show
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.update.UpdateChecker
import com.sollaren.mobskin.update.UpdateDialog
import com.sollaren.mobskin.user.LoginPreference
import com.sollaren.mobskin.user.User
import com.sollaren.mobskin.user.UserManager
import com.sollaren.skinlion.android.R
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class LoginActivity : com.sollaren.mobskin.BaseActivity() {

    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var loginPreference: LoginPreference
    @Inject
    lateinit var apiService: com.sollaren.mobskin.config.ApiService
    @Inject
    lateinit var googleApiClient: GoogleApiClient

    override fun inject(component: AppComponent) {
        component.injectLoginActivity(this)
    }

    // The update check, cancelled in onDestroy so its answer never reaches a closed screen.
    private val subscriptions = CompositeSubscription()

    companion object {
        // onActivityResult matches this code to recognise the result of the Google sign-in screen.
        private const val REQUEST_CODE_SIGN_IN = 10
        // Intent extra key; when its value is true, showSessionExpiredMessage reveals the sign-in
        // panel at once and shows a toast.
        val extraRelogin = "RELOGIN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The progress overlay starts visible and the sign-in panel INVISIBLE, so the panel keeps
        // its layout space, until the update check or the session-expired path reveals it.
        findViewById<FrameLayout>(ResourceIds.progressContent)?.show()
        findViewById<LinearLayout>(ResourceIds.signInContent)?.visibility = View.INVISIBLE
        findViewById<Button>(ResourceIds.signInButton)?.setOnClickListener {
            signIn()
        }

        // A copy that is not the task root closes before any setup, so it never sets up links,
        // runs the update check or signs in.
        if (!isTaskRoot) {
            finish()
            return
        }

        setupLegalLinks()
        showSessionExpiredMessage()
        checkForUpdates()
    }

    private fun checkForUpdates() {
        // defer delays the shouldPromptUpdate read of sharedPreferences until subscription, which
        // happens on the io thread; when it declines, the chain emits false and goes straight to
        // the login decision.
        Observable.defer {
            if (UpdateChecker.shouldPromptUpdate(sharedPreferences))
                // a server value above 233 means an update is available
                apiService.getVersion().map { it > 233 }
            else
                Observable.just(false)
        }.doOnSubscribe {
            // These hooks run off the main thread because subscribeOn(Schedulers.io()) sits below
            // them, so view changes are posted with runOnUiThread.
            runOnUiThread {
                findViewById<FrameLayout>(ResourceIds.progressContent)?.visibility = View.VISIBLE
            }
        }.doOnTerminate {
            runOnUiThread {
                findViewById<FrameLayout>(ResourceIds.progressContent)?.visibility = View.INVISIBLE
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // True only when the server version passes the threshold; the panel and update
                // dialog are shown, and no silent sign-in is attempted.
                if (it) {
                    findViewById<LinearLayout>(ResourceIds.signInContent)?.showWithAnimation()
                    Timber.d("update is available")
                    UpdateDialog(this).show()
                } else if (loginPreference.hasLoginStatus() && loginPreference.isLoggedIn) {
                    val pendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient)
                    if (pendingResult.isDone) {
                        handleSignInResult(pendingResult.get())
                    } else {
                        findViewById<LinearLayout>(ResourceIds.signInContent)?.showWithAnimation()
                        pendingResult.setResultCallback { handleSignInResult(it) }
                    }
                } else {
                    findViewById<LinearLayout>(ResourceIds.signInContent)?.showWithAnimation()
                }
            }, {
                // An error, such as a failed getVersion call, takes the same login decision as a
                // false result, so a failed check never blocks login.
                if (loginPreference.hasLoginStatus() && loginPreference.isLoggedIn) {
                    val pendingResult = Auth.GoogleSignInApi.silentSignIn(googleApiClient)
                    if (pendingResult.isDone) {
                        handleSignInResult(pendingResult.get())
                    } else {
                        findViewById<LinearLayout>(ResourceIds.signInContent)?.showWithAnimation()
                        pendingResult.setResultCallback { handleSignInResult(it) }
                    }
                } else {
                    findViewById<LinearLayout>(ResourceIds.signInContent)?.showWithAnimation()
                }
                it.printStackTrace()
            }, {})
            .let { subscriptions.add(it) }
    }

    private fun showSessionExpiredMessage() {
        // With RELOGIN true, the overlay hides and the panel and toast appear at once;
        // checkForUpdates still runs afterwards.
        if (intent.getBooleanExtra(extraRelogin, false)) {
            findViewById<FrameLayout>(ResourceIds.progressContent)?.hide()
            findViewById<LinearLayout>(ResourceIds.signInContent)?.showWithAnimation()
            Toast.makeText(this, R.string.login_session_expired, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A null or unsuccessful result is only recorded to Crashlytics with its status code, which is
     * null when result is null; the screen is left as it is.
     */
    private fun handleSignInResult(result: GoogleSignInResult?) {
        Timber.d("handleSignInResult:${result?.isSuccess}")
        if (result?.isSuccess == true) {
            val acct = result.signInAccount
            val user = User()
            // The display name falls back to "Unnamed"; email, server auth code, ID token and
            // photo URL may each stay null.
            user.displayName = acct!!.displayName ?: "Unnamed"
            user.email = acct.email
            user.authCode = acct.serverAuthCode
            user.idToken = acct.idToken
            user.photoUrl = acct.photoUrl?.toString()
            userManager.saveUser(user)
            startActivity(Intent(this@LoginActivity, ValidateActivity::class.java))
            finish()
            runDelayed(500) {
                finish()
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("User could not login handleSignInResult not success. Code: ${result?.status?.statusCode}"))
        }
    }

    private fun setupLegalLinks() {
        val regular = SpannableString("I accept ").apply {
            setSpan(ForegroundColorSpan(Color.WHITE), 0, 9, 0)
        }
        SpannableStringBuilder().apply {
            val spanned = SpannableString("Privacy Policy").apply {
                // The end index 14 equals the length of "Privacy Policy"; if the text changes, the
                // index must change with it, or setSpan throws or colours only part of the text.
                setSpan(ForegroundColorSpan(ContextCompat.getColor(this@LoginActivity, R.color.primary_light)), 0, 14, 0)
            }
            append(regular)
            append(spanned)
        }.also {
            val legal = findViewById<TextView>(ResourceIds.privacyPolicy)
            legal.text = it
            SpannableStringBuilder().apply {
                val spanned = SpannableString("Terms and Conditions").apply {
                    // The end index 20 equals the length of "Terms and Conditions", under the same
                    // rule as the privacy text.
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(this@LoginActivity, R.color.primary_light)), 0, 20, 0)
                }
                append(regular)
                append(spanned)
                findViewById<TextView>(ResourceIds.termsAndConditions).text = this
            }
            legal.setOnClickListener { openPrivacyPage() }
            findViewById<TextView>(ResourceIds.termsAndConditions).setOnClickListener { openTermsPage() }
        }
    }

    private fun openPrivacyPage() {
        // WebActivity receives the page address under the "url" extra.
        Intent(this, WebActivity::class.java).apply {
            putExtra("url", "https://legal.example/privacy.html")
            startActivity(this)

        }
    }

    private fun openTermsPage() {
        Intent(this, WebActivity::class.java).apply {
            putExtra("url", "https://legal.example/terms.html")
            startActivity(this)

        }
    }

    override fun onStart() {
        super.onStart()
        // Silent sign-in and signIn both use this client, so it is connected each time the screen
        // starts.
        googleApiClient.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes the update check so its callbacks never touch views after destroy.
        subscriptions.clear()
    }

    private fun signIn() {
        // Signs out first only when connected; the sign-in screen launches without waiting for the
        // sign-out callback.
        if (googleApiClient.isConnected) Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback { status ->
            Timber.d("Signing out" + status.statusMessage)
        }
        Timber.d("SignIn clicked!")
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), REQUEST_CODE_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed sign-in screen (not RESULT_OK) is ignored here, with no
        // Crashlytics record.
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == Activity.RESULT_OK) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            handleSignInResult(result)
        }
    }
}
