/*
 * Shows a bottom sheet where the user exchanges one item by entering a trade URL. showForItem
 * stores the item, fills in its cost, name, exterior and image, restores a saved URL, wires up the
 * buttons and shows the sheet. Pressing buy checks the URL, saves it and sends the exchange
 * request on an IO thread. While it runs, the buy form gives way to a progress bar and then to a
 * result panel showing success or an error message chosen by code. On success the sheet also calls
 * onItemExchanged and posts an ItemTraded event on the RxBus.
 */
package com.sollaren.mobskin.items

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
import com.sollaren.mobskin.network.model.ErrorHandler
import com.sollaren.mobskin.network.model.Item
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.runOnMainThread
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.mobskin.util2.TradeUrlStore
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class TradeUrlDialog(context: Context) : BottomSheetDialog(context) {
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var imageLoader: Picasso
    @Inject lateinit var apiService: ApiService

    /**
     * Holds the exchange request subscription so onDetachedFromWindow can drop it.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Only showForItem sets this, so showForItem must run before showItemDetails or the buy button
     * reads it.
     */
    private lateinit var mobItem: Item

    /**
     * Callers assign this to react to a successful exchange; the default does nothing.
     */
    var onItemExchanged: () -> Unit = { Unit }

    init {
        setContentView(R.layout.dialog_item)
        // The cast assumes the application object is a MobSkinApplication; the injected lateinit
        // fields can only be used after the next call.
        val component = (context.applicationContext as MobSkinApplication).appComponent
        injectDependencies(component)

        val buyResultIcon = findViewById<TextView>(ResourceIds.buyResultIcon)
        // Gives the result icon the icon font so the fa_ok and fa_error strings set later show as
        // glyphs.
        buyResultIcon!!.applyFontAwesome()

        // Transparent sheet; hiding it dismisses the dialog, dragging snaps it fully open
        setOnShowListener {
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                        // After dismissing, the behavior is put back to collapsed so it is not
                        // still marked hidden the next time the dialog is shown.
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    fun injectDependencies(component: AppComponent) {
        component.injectTradeUrlDialog(this)
    }

    fun showForItem(item: Item) {
        mobItem = item
        showItemDetails()
        show()
    }

    // Accepts only Steam trade offer URLs; otherwise shakes the field and marks it red
    private fun isTradeUrlValid(): Boolean {
        val tradeUrl = findViewById<EditText>(ResourceIds.tradeUrlEditText)
        val tradeUrlString = tradeUrl!!.text.toString()
        if (!tradeUrlString.contains("://steamcommunity.com/tradeoffer/new/?") || !tradeUrlString.contains("&token=") || !tradeUrlString.contains("partner=") || !tradeUrlString.startsWith("http") || !tradeUrlString.contains("http://") && !tradeUrlString.toString().contains("https://")) {
            val element = findViewById<EditText>(ResourceIds.tradeUrlEditText)
            YoYo.with(Techniques.Shake)
                    .duration(200)
                    .repeat(1)
                    .playOn(element)
            findViewById<EditText>(ResourceIds.tradeUrlEditText)!!.setTextColor(ContextCompat.getColor(context, R.color.light_red))
            return false
        }
        return true
    }

    private fun sendTradeRequest(tradeUrl: String, item: Item) {
        // While the request runs, the sheet cannot be dismissed by back or outside touch; onError
        // and onNext turn this back on.
        setCancelable(false)
        // The item id is sent as a string, along with the URL exactly as typed.
        apiService.exchangeItem(tradeUrl, item.getItemId().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Each hook is wrapped in runOnMainThread so the view swaps run on the main
                    // thread whichever thread the hook fires on.
                    runOnMainThread {
                        findViewById<LinearLayout>(ResourceIds.buyContent)!!.hideWithAnimation()
                        findViewById<View>(ResourceIds.progressBar)!!.showWithAnimation()
                    }
                }
                .doOnTerminate {
                    // doOnTerminate fires on both completion and error, so the progress bar always
                    // gives way to the result panel.
                    runOnMainThread {
                        findViewById<View>(ResourceIds.progressBar)!!.hideWithAnimation()
                        findViewById<LinearLayout>(ResourceIds.resultContent)!!.showWithAnimation()
                    }
                }
                .subscribe(object : Subscriber<Int>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        setCancelable(true)
                        e.printStackTrace()
                        findViewById<TextView>(ResourceIds.buyResultIcon)!!.text = context.getString(R.string.fa_error)
                        findViewById<TextView>(ResourceIds.buyResultIcon)!!.setTextColor(context.resources.getColor(R.color.light_red))
                        // Codes 9, 8 and 39 each get their own message string; -1 and any other
                        // code fall back to the generic exchange_errorwa text.
                        val errorCode = ErrorHandler.getErrorCode(e, context)
                        if (errorCode != -1) {
                            if (errorCode == 9) {
                                findViewById<TextView>(ResourceIds.buyResultText)!!.setText(R.string.exchange_item_not_available)
                            } else if (errorCode == 8) {
                                findViewById<TextView>(ResourceIds.buyResultText)!!.setText(R.string.exchange_no_enough_points)
                            } else if (errorCode == 39) {
                                findViewById<TextView>(ResourceIds.buyResultText)!!.setText(R.string.exchange_no_earning)
                            } else {
                                findViewById<TextView>(ResourceIds.buyResultText)!!.setText(R.string.exchange_errorwa)
                            }
                        } else {
                            findViewById<TextView>(ResourceIds.buyResultText)!!.setText(R.string.exchange_errorwa)
                        }
                    }

                    override fun onNext(integer: Int?) {
                        // On success the dim behind the sheet is removed and onItemExchanged runs before
                        // the result text is set.
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        onItemExchanged()
                        // The delayed transition on the progress bar's parent animates the icon
                        // and text changes made below in that container.
                        val viewGroup = findViewById<View>(ResourceIds.progressBar)!!.parent as ViewGroup
                        TransitionManager.beginDelayedTransition(viewGroup)
                        setCancelable(true)
                        findViewById<TextView>(ResourceIds.buyResultIcon)!!.text = context.getString(R.string.fa_ok)
                        findViewById<TextView>(ResourceIds.buyResultIcon)!!.setTextColor(context.resources.getColor(R.color.green))
                        findViewById<TextView>(ResourceIds.buyResultText)!!.text = context.getString(R.string.exchange_ok)
                        // Posts ItemTraded so other subscribers on the bus can react to the
                        // exchange.
                        rxBus.emit(RxBus.ItemTraded())
                    }
                })
                // Dropped when the sheet leaves the window, so no answer reaches it afterwards.
                .addTo(subscriptions)
    }

    /**
     * Resets the sheet to the buy form, with progress and result hidden, so reopening after an
     * earlier exchange starts fresh.
     */
    private fun showItemDetails() {
        findViewById<View>(ResourceIds.progressBar)!!.visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.resultContent)!!.visibility = View.GONE
        findViewById<LinearLayout>(ResourceIds.buyContent)!!.visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.itemValue)!!.text = mobItem.getCost().toString()
        findViewById<TextView>(ResourceIds.itemName)!!.text = mobItem.getName()
        findViewById<TextView>(ResourceIds.itemExterior)!!.text = mobItem.getExterior()
        Picasso.with(context).load(mobItem.getImageUrl()).into(findViewById<ImageView>(ResourceIds.itemImage))

        // The clear button empties the URL field, and cancel closes the sheet without sending.
        findViewById<AppCompatImageView>(ResourceIds.clearButton)!!.setOnClickListener { v -> findViewById<EditText>(ResourceIds.tradeUrlEditText)!!.setText("") }
        findViewById<Button>(ResourceIds.cancelButton)!!.setOnClickListener { v -> dismiss() }
        findViewById<EditText>(ResourceIds.tradeUrlEditText)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
                // Any edit turns the text gray again, undoing the red that a failed check sets.
                findViewById<EditText>(ResourceIds.tradeUrlEditText)!!.setTextColor(ContextCompat.getColor(context, R.color.gray))
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // Makes the buy button clickable again after a previous send turned it off.
        findViewById<Button>(ResourceIds.buyItemButton)!!.isClickable = true
        val store = TradeUrlStore(sharedPreferences)
        // Fills the field with the last URL saved by a buy press, if one exists.
        if (store.hasTradeUrl()) {
            findViewById<EditText>(ResourceIds.tradeUrlEditText)!!.setText(store.getTradeUrl())
        }

        findViewById<Button>(ResourceIds.buyItemButton)!!.setOnClickListener { v ->
            if (isTradeUrlValid()) {
                // The URL is saved before sending, so it is kept even if the request then fails.
                store.setTradeUrl(findViewById<EditText>(ResourceIds.tradeUrlEditText)!!.text.toString())
                sendTradeRequest(findViewById<EditText>(ResourceIds.tradeUrlEditText)!!.text.toString(), mobItem)
                // Turning off clicks after sending stops a second request for the same item until
                // showItemDetails runs again.
                findViewById<Button>(ResourceIds.buyItemButton)!!.isClickable = false
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear unsubscribes any request still in flight but leaves the composite usable for later
        // requests.
        subscriptions.clear()
    }

}
