/*
 * Base screen: wraps the context with ViewPump, forces AppTheme unless the stored preference is
 * dark, injects each subclass's dependencies in onCreate, and draws content behind a transparent
 * status bar.
 */
package com.sollaren.mobskin

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sollaren.mobskin.util2.ThemePreference
import com.sollaren.skinlion.android.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Lazy because getSharedPreferences needs the base context, which is only attached in
     * attachBaseContext.
     */
    val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("MOBSKIN", Context.MODE_PRIVATE)
    }

    private val themePreference: ThemePreference by lazy {
        ThemePreference(sharedPreferences)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Runs on every theme read; force=true lets AppTheme override matching attributes, while dark
     * mode keeps the manifest theme untouched.
     */
    override fun getTheme(): Resources.Theme {

        val theme = super.getTheme()
        val isDarkMode = themePreference.isDarkTheme()

        if (!isDarkMode) {
            theme.applyStyle(R.style.AppTheme, true)
        }

        return theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Once this returns, subclasses can use their @Inject fields; the cast throws if the
        // application is another class.
        inject((application as MobSkinApplication).appComponent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lay the content out behind a transparent status bar
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun setContentView(view: View) {

        // Same check as getTheme, made before the view is attached.
        val isDarkMode = themePreference.isDarkTheme()

        if (!isDarkMode) {
            setTheme(R.style.AppTheme)
        }

        super.setContentView(view)
    }

    protected abstract fun inject(component: AppComponent)
}
