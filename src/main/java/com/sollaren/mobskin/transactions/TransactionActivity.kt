/*
 * Shows one transaction passed in through the launching Intent and lets the user ask for a refund
 * of it. The companion's start puts the transaction into the Intent as an extra and adds a scene
 * transition, and onCreate reads that extra back. bindTransactionDetails fills the views from the
 * transaction once. It then wires the refund button to a confirmation dialog whose Runnable calls
 * the API. Each refund request's subscription joins compositeSubscription, which onDestroy
 * unsubscribes so that late results never reach the views.
 */
package com.sollaren.mobskin.transactions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.MobTransaction
import com.sollaren.mobskin.items.ItemActivity
import com.sollaren.mobskin.util2.AnimationUtils
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.mobskin.ui.addTo
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.bottomMessage
import com.sollaren.mobskin.user.RefundTransactionDialog
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_transaction.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class TransactionActivity : BaseActivity() {

    /**
     * Holds every refund request started on this screen and is unsubscribed in onDestroy. In
     * RxJava a subscription added after that point is unsubscribed at once.
     */
    private val compositeSubscription = CompositeSubscription()

    /**
     * Filled through inject by the component, and used only for the refund request.
     */
    @Inject lateinit var apiService: ApiService

    /**
     * Set in onCreate from the Intent extra and read by every binding and by the refund call.
     * Because it is lateinit, reading it before onCreate throws.
     */
    private lateinit var transaction: MobTransaction

    /**
     * Hands this activity to the component so that apiService gets filled.
     */
    override fun inject(component: AppComponent) {
        component.injectTransactionActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction)
        // The cast throws if the activity was started without this extra, so it must be launched
        // with the same key that createIntent uses.
        transaction = intent.getSerializableExtra(TRANSACTION) as MobTransaction
        // Runs after setContentView because both bind methods reach views of that layout.
        bindItemImage()
        bindTransactionDetails()
        backButton.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending refund requests so that their callbacks never touch the views of a
        // destroyed activity.
        compositeSubscription.unsubscribe()
    }

    private fun bindItemImage() {
        // transitionName exists only from API 21, so older devices skip naming the view and run
        // without a shared element.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transactionItemImage.transitionName = ItemActivity.SHARED_ELEMENT
        }
    }

    /**
     * Binds everything once. After a result code of 26, only transactionState and
     * transactionDescription are changed again later.
     */
    private fun bindTransactionDetails() {
        transactionItemName.text = transaction.getBaseName()
        transactionItemExterior.text = transaction.getExterior()
        // Load the larger variant of the item image
        Picasso.with(this)
                .load(transaction.getItemImageUrl().replace("110x64", "330x192"))
                .into(transactionItemImage)
        AnimationUtils.fadeIn(transactionItemImage)
        transactionDescription.text = transaction.getStatusDescription(this)
        with(transactionState) {
            text = transaction.getStatusLabel(this@TransactionActivity)
            setBackgroundResource(transaction.getStatusIcon())
        }
        // Both icon views use the Font Awesome asset, so their text renders as glyphs.
        listOf(transactionPointsIcon, transactionCalendarIcon).forEach { it.applyFontAwesome() }
        transactionValue.text = transaction.getCost().toString()
        transactionDate.text = DateFormatter.formatDateTime(transaction.getDate())
        transactionTradeUrl.text = transaction.getTradeUrl()
        // The id is shown with a leading hash, so an id of 1234 appears as #1234.
        transactionId.text = "#${transaction.getTransactionId()}"

        // If isRefundable is false, the button and the description keep their layout visibility.
        // Otherwise the description always shows, and the button shows only while
        // isRefundAvailable is true.
        if (transaction.isRefundable) {
            with(transactionRefundButton) {
                visibility = if (transaction.isRefundAvailable()) View.VISIBLE else View.GONE
            }
            with(transactionRefundDescription) {
                visibility = View.VISIBLE
                text = transaction.getRefundDescription(this@TransactionActivity)
            }
        }

        // Runs only when the dialog is confirmed. It sends the transaction id as a string and
        // reacts to the numeric result on the main thread.
        val refund = Runnable {
            // Each confirmed refund starts a new request; the button is only disabled once the subscription
            // begins.
            val subscription = apiService.refundTransaction(transaction.getTransactionId().toString())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        // Below subscribeOn, doOnSubscribe runs at once on the subscribing main
                        // thread, so the button is off before a second tap can send again.
                        runOnUiThread {
                            transactionRefundButton.isClickable = false
                            transactionRefundButton.alpha = 0.5f
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Result code: 26 means refunded, 272 means the refund is pending
                                when (it) {
                                    272 -> bottomMessage(getString(R.string.exchange_refund_pending))
                                    // Only this code switches the state label, its background and
                                    // the description to the refunded texts. Nothing in this class
                                    // clickable again turns the button back on, in any outcome.
                                    26 -> {
                                        transactionState.text = getString(R.string.state_refund)
                                        transactionState.setBackgroundResource(R.drawable.state_refund)
                                        transactionDescription.text = getString(R.string.transaction_item_refunded)
                                        bottomMessage(message = getString(R.string.transaction_item_refunded))
                                    }
                                    else -> bottomMessage(getString(R.string.transaction_refund_not_successful))
                                }
                            },
                            {
                                // Any failure, from the network or elsewhere, prints its stack
                                // trace and ends in the same contact-support message.
                                it.printStackTrace()
                                bottomMessage(getString(R.string.refund_contact_support))
                            },
                            {}
                    )
            // Tracked so that onDestroy can cancel the request.
            subscription.addTo(compositeSubscription)
        }
        // The refund is asked for first, and only a confirmed request is sent.
        transactionRefundButton.setOnClickListener { RefundTransactionDialog(this).ask(transaction.getBaseName(), refund) }
    }

    companion object {
        /**
         * Exposed through sharedElementName and used as the transition name in start.
         */
        private val SHARED_ELEMENT_NAME = "shared_element"
        private val TRANSACTION = "transaction"

        val sharedElementName: String
            get() = SHARED_ELEMENT_NAME

        /**
         * Used only by start. It stores the transaction under the same key that onCreate reads.
         */
        private fun createIntent(context: Context, transaction: MobTransaction): Intent {
            val intent = Intent(context, TransactionActivity::class.java)
            intent.putExtra(TRANSACTION, transaction)
            return intent
        }

        fun start(activity: Activity, sharedElement: View, transaction: MobTransaction) {
            val intent = createIntent(activity, transaction)
            // Pairs sharedElement with the name. Below API 21 the compat options carry no
            // transition, so the activity starts plainly.
            val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName)
            activity.startActivity(intent, transitionActivityOptions.toBundle())
        }
    }
}
