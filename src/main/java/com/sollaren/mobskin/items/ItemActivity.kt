/*
 * Shows one item handed over in the launching intent and lets the user spend points on it.
 * onCreate reads the item, then fills the text fields, loads the image with a pulse, sets the
 * shared-element transition name, picks between the trade-lock and buy buttons, and loads a banner
 * ad. For tradable items, the buy button is wired according to the user's points and withdraw
 * flag, and leads to the exchange dialog. The dialog's success callback stops the animations,
 * disables the button and sets an OK result carrying the item; dismissing the dialog after that
 * closes the screen.
 */
package com.sollaren.mobskin.items

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.MobSkinFragment
import com.sollaren.mobskin.ads.FacebookNativeBannerView
import com.sollaren.mobskin.network.model.GameType
import com.sollaren.mobskin.network.model.Item
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.bottomMessage
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.AnimationUtils
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_item.*
import rx.subscriptions.CompositeSubscription
import com.sollaren.mobskin.items.TradeUrlDialog as ItemExchangeDialog

class ItemActivity : BaseActivity() {

  companion object {
    /**
     * Used both as the scene-transition name in start and as itemImage's transitionName in
     * setupTransition, so the shared-element animation only links up while the two stay equal.
     */
    val SHARED_ELEMENT = "shared_element"
    /**
     * The launching fragment gets the exchange result back under this request code.
     */
    val requestCode = 105


    /**
     * The "item" key must match the one onCreate reads back.
     */
    private fun createIntent(context: Context?, item: Item): Intent {
      val intent = Intent(context, ItemActivity::class.java)
      intent.putExtra("item", item)
      return intent
    }

    /**
     * fragment.activity!! throws if the fragment is not attached to an activity.
     */
    fun start(fragment: MobSkinFragment, sharedElement: View, item: Item) {
      val intent = createIntent(fragment.context, item)
      val options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
          fragment.activity!!,
          sharedElement,
          SHARED_ELEMENT
      )

      fragment.startActivityForResult(intent, requestCode, options.toBundle())
    }
  }

  /**
   * Lazy, so the dialog is only built when updateBuyButton first touches it, which happens only
   * for tradable items.
   */
  private val exchangeDialog: ItemExchangeDialog by lazy {
    ItemExchangeDialog(this)
  }

  private lateinit var item: Item

  @Inject lateinit var userManager: UserManager

  /**
   * Stays null unless the item is a deal; pulseAnimation is assigned in loadItemImage and
   * cancelled in onDestroy.
   */
  private var dealAnimation: ObjectAnimator? = null
  private lateinit var pulseAnimation: ObjectAnimator
  private var tadaAnimation: YoYo.YoYoString? = null

  @Inject lateinit var imageLoader: Picasso

  private val disposables = CompositeSubscription()
  private val subscriptions = CompositeSubscription()


  override fun inject(component: AppComponent) = component.injectItemActivity(this)


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_item)
    // The cast throws if the extra is missing.
    item = intent.getSerializableExtra("item") as Item

    bindItemDetails()
    loadItemImage()
    setupTransition()
    updateTradeLockState()
    setupFacebookBanner()
    backButton.setOnClickListener { onBackPressed() }

  }

  @SuppressLint("SetTextI18n") private fun bindItemDetails() {
    if (item.isDeal()) {
      itemDeal.visibility = View.VISIBLE
      dealAnimation = AnimationUtils.pulseSmall(itemDeal)
    }

    tradeNameStarIcon.applyFontAwesome()
    tradeNameText.text = Html.fromHtml("Add <b>Itemvale</b> to your steam account name!")
    itemPointsIcon.applyFontAwesome()
    itemName.text = item.getName()
    // Any app id other than the CSGO one is shown as "PUBG".
    itemGame.text = if (item.getAppId() == GameType.CSGO.getAppId()) "CS:GO" else "PUBG"


    if (item.getGrade() != null && item.getGrade()?.isNotEmpty() == true) {
      itemGradeContainer.visibility = View.VISIBLE
      itemGrade.text = item.getGrade()
    }

    // Descriptions arrive as a JSON string and are parsed into a list. gson is declared lower
    // down, but its initializer runs at construction, before onCreate.
    val itemListType = object : TypeToken<List<ItemDescription>>() {}.type
    val description: List<ItemDescription>? = gson.fromJson(item.getDescriptions(), itemListType)
    // Prefers the first entry mentioning "Collection" and falls back to one mentioning
    // "Container". It is null when neither is present or the JSON parsed to null.
    val collectionEntry: ItemDescription? =
        description?.firstOrNull {
          it.value?.contains("Collection") == true
        } ?: description?.firstOrNull {
          it.value?.contains("Container") == true
        }

    // Types are matched by substring in this order, so a type containing both "Graffiti" and
    // "Sticker" takes the Graffiti branch.
    if (description != null && description.isNotEmpty()) {

      if (item.type.contains("Graffiti")) {
        itemDescription.text = Html.fromHtml(description.first().value)

      } else if (item.type.contains("Capsule")) {

        // Entry 0 is skipped and the rest are joined with line breaks. For example, [a, b, c, d]
        // becomes "b<br> c<br> d".
        val stringCapsuleBuilder = StringBuilder()
        // Starts from index 1; a capsule description with a single entry shows that entry, as
        // stickers do.
        stringCapsuleBuilder.append((description.getOrNull(1) ?: description.first()).value)
        if (item.type.contains("Capsule")) {

          for (i in 2 until description.size) {
            stringCapsuleBuilder.append("<br> " + description[i].value)
          }
        }
        itemDescription.text = Html.fromHtml(stringCapsuleBuilder.toString())


      } else if (item.type.contains("Gift Package")) {

        itemDescription.text = Html.fromHtml(description.first().value)
      } else if (item.type.contains("Sticker")) {


        if (description.size == 1) {
          itemDescription.text = Html.fromHtml(description.first().value)
        } else {

          itemDescription.text = Html.fromHtml(description[1].value)
        }

      } else if (description.size > 1) {
        // Other types show the second entry when there is more than one, otherwise the first.
        itemDescription.text = Html.fromHtml(description[1].value)
      } else {
        itemDescription.text = Html.fromHtml(description[0].value)
      }

    }


    itemPoints.text = "${item.getCost()}"


    // Any exception here is printed and the remaining collection setup is skipped, leaving the
    // container hidden.
    try {
      itemExterior.text = item.getExterior()
      // A parsed collection or container entry wins over the fixed type labels below.
      if (collectionEntry != null) {
        val collectionName = collectionEntry.value
        itemCollectionContainer.visibility = View.VISIBLE
        itemCollection.text = collectionName
      } else if (item.type.contains("Sticker")) {
        itemCollectionContainer.visibility = View.VISIBLE
        itemCollection.text = "STICKER"
      } else if (item.type.contains("Graffiti")) {
        itemCollectionContainer.visibility = View.VISIBLE
        itemCollection.text = "GRAFFITI"
      } else if (item.type.contains("Key")) {
        itemCollectionContainer.visibility = View.VISIBLE
        itemCollection.text = "KEY"
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun loadItemImage() {
    Picasso.with(this).load(item.getImageUrl())
        .into(itemImage)

    pulseAnimation = AnimationUtils.pulseSmall(itemImage)
  }

  private fun setupTransition() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      itemImage.transitionName = ItemActivity.SHARED_ELEMENT
    }
  }

  private fun updateTradeLockState() {
    if (!item.isTradable()) {
      itemCalendarIcon.applyFontAwesome()
      buyItemButton.visibility = View.GONE
      tradeLockButton.visibility = View.VISIBLE
      // Time left is the expiration minus the offset-adjusted current time. For example,
      // expiration 10000, now 4000 and offset 1000 pass 5000 to the formatter.
      itemLockDate.text =
          DateFormatter.formatTimeLeft(this, (item.getTradeLockExpiration() - (System.currentTimeMillis() +
              item.getTimeOffset())))

    } else {

      tradeLockButton.visibility = View.GONE
      buyItemButton.visibility = View.VISIBLE

      updateBuyButton()
    }
  }

  private fun setupFacebookBanner() {
    val banner = findViewById<FacebookNativeBannerView>(R.id.banner)
    banner.loadAd(true)
  }

  /**
   * Three cases: not enough points disables the button at half alpha; no withdraw permission
   * (false or null) keeps it enabled but only shows a message; otherwise a click opens the
   * exchange dialog. The exchange and dismiss callbacks are attached in all three cases.
   */
  @SuppressLint("SetTextI18n") private fun updateBuyButton() {
    infoButton.applyFontAwesome()

    val user = userManager.user

    val userBalance = user.points

    if (userBalance < item.getCost()) {
      buyItemButton.isEnabled = false
      buyItemButton.alpha = 0.5f
      buyItemButton.text = getString(R.string.no_enough_points)
    } else if (userManager.user.canWithdrawItems != true) {

      buyItemButton.setOnClickListener {

        bottomMessage(getString(R.string.withdraw_complete_offer))
      }
      buyItemButton.isEnabled = true
    } else {

      buyItemButton.alpha = 1f
      buyItemButton.isEnabled = true

      buyItemButton.setOnClickListener {
        exchangeDialog.showForItem(item)
      }


    }

    // Once the exchange went through, stop the animations, lock the buy button and report the item back
    exchangeDialog.onItemExchanged = {
      pulseAnimation.cancel()

      dealAnimation?.cancel()

      // An infinite repeat count keeps the Tada animation running until the activity goes away.
      tadaAnimation = YoYo.with(Techniques.Tada)
          .duration(2000)
          .repeat(YoYo.INFINITE)
          .playOn(itemImage)



      buyItemButton.setOnClickListener(null)
      buyItemButton.isClickable = false
      buyItemButton.alpha = 0.5f

      intent.putExtra("exchangedItem", item)
      setResult(Activity.RESULT_OK, intent)
    }

    // isClickable becomes false only in onItemExchanged, so dismissing after a successful exchange
    // finishes with the OK result, while a plain dismiss keeps the screen open.
    exchangeDialog.setOnDismissListener {
      if (!buyItemButton.isClickable)
        finish()
    }
  }


  /**
   * Clearing the subscription sets unsubscribes whatever they hold; unlike unsubscribe, clear
   * leaves them usable.
   */
  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
    subscriptions.clear()
    // The endless animations hold this screen's views until they are stopped.
    pulseAnimation.cancel()
    dealAnimation?.cancel()
    tadaAnimation?.stop()
  }

  private val gson = Gson()

  /**
   * Created without a looper argument, so it binds to the looper of the thread that constructs the
   * activity.
   */
  private val handler = Handler()

  override fun onStop() {
    super.onStop()
    // A null token removes every pending callback and message on this handler.
    handler.removeCallbacksAndMessages(null)
  }
}
