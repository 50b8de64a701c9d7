/*
 * Shows one giveaway in a bottom sheet, takes the user's trade URL, and sends the join request.
 * showGiveaway must run first: it stores the giveaway, and populateViews resets the sheet to its
 * form state, fills it and wires up its buttons. The join button checks the URL, saves it, and
 * calls joinGiveaway. That call swaps the form for a progress view and then a result view, and it
 * either closes the sheet on success or shows an error message. Dependencies come from the
 * application's component when the dialog is built.
 */
package com.sollaren.mobskin.giveaway

import com.squareup.picasso.Picasso
import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinApplication
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.runOnMainThread
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.mobskin.util2.TradeUrlStore
import com.sollaren.skinlion.android.R
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GiveawayJoinDialog(context: Context) : BottomSheetDialog(context) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var mApiService: ApiService

    /**
     * These subscriptions are cleared each time the dialog is dismissed.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * This field is set only by showGiveaway, and populateViews reads it, so showGiveaway must run
     * before any view setup.
     */
    private lateinit var giveaway: Giveaway
    /**
     * This action runs only when a join returns a code with no error message, and it runs just
     * before dismiss.
     */
    var onCloseAction: () -> Unit = {}
        private set

    init {
        // The content view must be set before the findViewById calls below. Injection must finish
        // before any injected field is read.
        setContentView(R.layout.dialog_join_giveaway)
        (context.applicationContext as MobSkinApplication).appComponent.let { injectComponent(it) }
        findViewById<TextView>(ResourceIds.buyResultIcon).applyFontAwesome()
        setOnShowListener {
            // This is the Material dialog's sheet container. Its background is made transparent so
            // the layout's own background shows through.
            var bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            var behavior = BottomSheetBehavior.from(bottomSheet)
            // A hidden sheet closes the dialog; dragging snaps the sheet back to expanded
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            dismiss()
                            // After dismiss, the state is reset to collapsed so the next show does
                            // not start from the hidden state.
                            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }

            })

        }
    }

    fun injectComponent(component: AppComponent) {
        component.injectGiveawayJoinDialog(this)
    }

    /**
     * Returns true only when the text has the trade-offer path, "partner=", "&token=" and an http
     * or https scheme. On failure the field shakes and its text turns red, and the text watcher in
     * populateViews turns it gray again on the next edit.
     */
    private fun validateTradeUrl(): Boolean {
        val editText = findViewById<EditText>(ResourceIds.tradeUrlEditText)
        val tradeUrlAddress = editText.text.toString()
        // For example, a URL with the https scheme, the trade-offer path, partner= and &token=
        // passes. The same URL without &token= fails.
        if (!tradeUrlAddress.contains("://steamcommunity.com/tradeoffer/new/?")
                || !tradeUrlAddress.contains("&token=")
                || !tradeUrlAddress.contains("partner=")
                || !tradeUrlAddress.startsWith("http")
                || (!tradeUrlAddress.contains("http://") && !tradeUrlAddress.toString().contains("https://"))) {
            YoYo.with(Techniques.Shake)
                    .duration(200)
                    .repeat(1)
                    .playOn(findViewById<EditText>(ResourceIds.tradeUrlEditText))
            findViewById<EditText>(ResourceIds.tradeUrlEditText).setTextColor(ContextCompat.getColor(context, R.color.light_red))
            return false
        }
        return true
    }

    private fun joinGiveaway(giveaway: Giveaway, tradeUrl: String) {
        // The sheet cannot be cancelled while the request runs. Both onNext and onError make it
        // cancelable again.
        this.setCancelable(false)
        mApiService.joinGiveaway(giveaway.id, tradeUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    runOnMainThread {
                        findViewById<LinearLayout>(ResourceIds.buyContent).hideWithAnimation()
                        findViewById<View>(ResourceIds.progressBar).showWithAnimation()
                    }
                }
                .doOnTerminate { runOnMainThread { findViewById<View>(ResourceIds.progressBar).hideWithAnimation(); findViewById<LinearLayout>(ResourceIds.resultContent).showWithAnimation() } }
                .subscribe(object : Subscriber<Int>() {
                    override fun onNext(code: Int?) {
                        // This animates the layout changes made below within the progress view's
                        // parent.
                        TransitionManager.beginDelayedTransition(findViewById<View>(ResourceIds.progressBar).parent as ViewGroup)
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        setCancelable(true)
                        // Each known code maps to an error string. Code 39 also shows the user's
                        // current points. Any other code maps to null, and null is treated as
                        // success.
                        val errorMessage: String? = when (code) {
                            40 -> context.getString(R.string.rw_snack_no_enough_points)
                            41 -> context.getString(R.string.rw_snack_already_joined_in)
                            38 -> context.getString(R.string.rw_snack_error)
                            39 -> context.getString(R.string.rw_snack_missing_earning, mUserManager.user.points)
                            else -> null
                        }
                        // On success the close action runs before dismiss, so callers can react
                        // while the dialog is still open.
                        if (errorMessage == null) {
                            onCloseAction()
                            dismiss()
                        } else {
                            findViewById<TextView>(ResourceIds.buyResultIcon).text = context.getString(R.string.fa_error)
                            findViewById<TextView>(ResourceIds.buyResultIcon).setTextColor(context.resources.getColor(R.color.red))
                            findViewById<TextView>(ResourceIds.buyResultText).text = errorMessage
                        }
                        // This event is emitted for every code that arrives, including the error
                        // codes.
                        rxBus.emit(RxBus.GiveawayJoined())
                    }

                    override fun onCompleted() {

                    }

                    // A failed request emits no bus event and does not run the close action. It
                    // only shows a fixed error text, and doOnTerminate has already shown the
                    // result view.
                    override fun onError(e: Throwable) {
                        setCancelable(true)
                        e.printStackTrace()
                        findViewById<TextView>(ResourceIds.buyResultIcon).text = context.getString(R.string.fa_error)
                        findViewById<TextView>(ResourceIds.buyResultIcon).setTextColor(context.resources.getColor(R.color.red))
                        findViewById<TextView>(ResourceIds.buyResultText).text = "Unknown error occurred. Please contact Support."
                    }
                })
    }

    /**
     * Runs on every showGiveaway. It first returns the three content areas to the form state left
     * over from any earlier join, then fills in the item details and listeners.
     */
    private fun populateViews() {
        findViewById<View>(ResourceIds.progressBar).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.resultContent).visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.buyContent).visibility = View.VISIBLE
        val item = giveaway.item

        findViewById<TextView>(ResourceIds.itemValue).text = giveaway.entryBet.toString()
        findViewById<TextView>(ResourceIds.itemName).text = item.getName()
        findViewById<TextView>(ResourceIds.itemExterior).text = item.getExterior()
        Picasso.with(context).load(item.getImageUrl()).into(findViewById<ImageView>(ResourceIds.itemImage))

        findViewById<AppCompatImageView>(ResourceIds.clearTradeUrlButton).setOnClickListener {
            findViewById<EditText>(ResourceIds.tradeUrlEditText).setText("")
        }

        findViewById<Button>(ResourceIds.cancelButton).setOnClickListener {
            dismiss()
        }

        setOnDismissListener {
            subscriptions.clear()
        }

        findViewById<EditText>(ResourceIds.tradeUrlEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
                findViewById<EditText>(ResourceIds.tradeUrlEditText).setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
        })

        // A previous join left this button unclickable, so it is enabled again here.
        findViewById<Button>(ResourceIds.buyItemButton).isClickable = true

        val tradeUrlStore = TradeUrlStore(sharedPreferences)
        // A saved trade URL fills in the field so the user does not have to type it again.
        if (tradeUrlStore.hasTradeUrl()) {
            findViewById<EditText>(ResourceIds.tradeUrlEditText).setText(tradeUrlStore.tradeUrl)
        }

        findViewById<Button>(ResourceIds.buyItemButton).setOnClickListener {
            if (validateTradeUrl()) {
                // The URL is saved once it passes validation, before the request runs and whatever
                // the request returns.
                tradeUrlStore.setTradeUrl(findViewById<EditText>(ResourceIds.tradeUrlEditText).text.toString())
                joinGiveaway(giveaway, findViewById<EditText>(ResourceIds.tradeUrlEditText).text.toString())
                // The button is disabled after the request is sent so a second tap cannot send
                // another join.
                findViewById<Button>(ResourceIds.buyItemButton).isClickable = false
            }
        }
    }

    fun setOnCloseListener(function: () -> Unit) {
        onCloseAction = function
    }

    /**
     * The giveaway must be stored before populateViews reads it, and the views are filled before
     * the sheet is shown.
     */
    fun showGiveaway(giveaway: Giveaway) {
        this.giveaway = giveaway

        populateViews()
        this.show()
    }
}
