/*
 * Shows one giveaway passed in through the intent, reloads it from the API and draws its item,
 * timing, participants and either the winner or a join button. onCreate reads the giveaway, sets
 * up the views and sharing, then calls loadGiveaway. Pull-to-refresh and the closing of the join
 * dialog also call loadGiveaway. Each successful load replaces the giveaway field and calls
 * bindGiveaway, which redraws every bound view from it, while a failed load shows a toast and
 * closes the activity. Subscriptions are collected in compositeSubscription and cleared in
 * onDestroy.
 */
package com.sollaren.mobskin.giveaway

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.BaseActivity
import com.sollaren.mobskin.config.ApiService
import com.sollaren.mobskin.network.model.Giveaway
import com.sollaren.mobskin.earn.ShareFacebookDialog
import com.sollaren.mobskin.items.ItemActivity
import com.sollaren.mobskin.roulette.Participant
import com.sollaren.mobskin.roulette.ParticipantAdapter
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.ui.hide
import com.sollaren.mobskin.ui.hideWithAnimation
import com.sollaren.mobskin.ui.setThrottledRefreshListener
import com.sollaren.mobskin.ui.bottomMessage
import com.sollaren.mobskin.ui.toast
import com.sollaren.mobskin.ui.showWithAnimation
import com.sollaren.mobskin.user.UserManager
import com.sollaren.mobskin.util2.AnimationUtils
import com.sollaren.mobskin.util.CircleBorderTransform
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.mobskin.util.DensityUtils
import com.sollaren.mobskin.util2.RxBus
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_giveaway.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GiveawayActivity : BaseActivity() {

	@Inject lateinit var mUserManager: UserManager
	@Inject lateinit var rxBus: RxBus
	@Inject lateinit var apiService: ApiService

	private val compositeSubscription by lazy { CompositeSubscription() }
	/**
	 * Assigned in onCreate from the intent extra before any init method reads it, then replaced by
	 * each loaded result. initShareSection only sees the first value, so refreshes do not change
	 * the share section.
	 */
	private lateinit var giveaway: Giveaway

	private val participantAdapter by lazy { ParticipantAdapter(this) }

	override fun inject(component: AppComponent) {
		component.injectGiveawayActivity(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_giveaway)
		// The cast throws if the extra is missing or is not a Giveaway. createIntent stores it
		// under this same key.
		giveaway = intent.getSerializableExtra("giveaway") as Giveaway

		// initShareSection reads giveaway.available, so this order needs the field assigned first.
		// loadGiveaway runs last so its result is bound into views that are already set up.
		initViews()
		initSharedElement()
		initSwipeToRefresh()
		initShareSection()

		loadGiveaway()
	}

	private fun initSwipeToRefresh() {
		swipeToRefresh.setThrottledRefreshListener {
			loadGiveaway()
		}
	}

	private fun initViews() {
		participantsRecyclerview.layoutManager = LinearLayoutManager(this@GiveawayActivity)
		participantsRecyclerview.adapter = participantAdapter
		// With nested scrolling off, the list moves with the surrounding scroll_layout instead of
		// scrolling on its own.
		participantsRecyclerview.isNestedScrollingEnabled = false

		go_back.setOnClickListener { onBackPressed() }
		calendarIcon.applyFontAwesome()
		entryPointsIcon.applyFontAwesome()

		AnimationUtils.spin(itemImage)
	}

	private fun initShareSection() {
		facebookIcon.applyFontAwesome()
		clipboardIcon.applyFontAwesome()
		// Sharing controls appear only while the giveaway is available. Otherwise the Facebook
		// block is hidden and no click listeners are attached.
		if (giveaway.available) {
			facebookContent.visibility = View.VISIBLE
			copy_section.setOnClickListener {
				val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				clipboard.primaryClip = ClipData.newPlainText("Copied text", mUserManager.getUser().inviteCode)
				bottomMessage(getString(R.string.user_invite_code_copy))
			}
			referal_share_section.setOnClickListener {
				// Scrolling to the top and then building content's drawing cache captures the
				// screen from its start as a bitmap. That bitmap is passed to the dialog in image
				// mode together with the user's invite code and reward.
				scroll_layout.scrollTo(0, 0)
				content.isDrawingCacheEnabled = true
				content.buildDrawingCache()
				ShareFacebookDialog.newInstance(mUserManager.getUser().inviteCode, mUserManager.inviteReward).showWithMode(supportFragmentManager, ShareFacebookDialog.TAG, ShareFacebookDialog.MODE_IMAGE, content.drawingCache)
			}
		} else {
			facebookContent.hide()
		}
	}

	private fun initSharedElement() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Uses the same name that start passes to the scene transition, so the caller's view
			// animates into itemImage. Transition names exist only from Lollipop on.
			itemImage.transitionName = ItemActivity.SHARED_ELEMENT
		}
	}

	private fun joinGiveaway() {
		val dialog = GiveawayJoinDialog(this)
		// Reloading after the dialog closes lets bindGiveaway show the joined state.
		dialog.setOnCloseListener {
			loadGiveaway()
		}
		dialog.showGiveaway(giveaway)
	}

	private fun loadGiveaway() {
		val subscription = apiService
				.getGiveawayInfo(giveaway.id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe {
					// Posting through runOnUiThread keeps the progress bar changes on the main
					// thread, whichever thread runs the callback.
					runOnUiThread {
						progressBar.showWithAnimation()
					}
				}
				.doAfterTerminate {
					runOnUiThread {
						progressBar.hideWithAnimation()
					}
				}
				.subscribe({
						this.giveaway = it
						bindGiveaway()
					}, {
						// On any load error the activity cannot show data, so it reports the
						// failure and finishes.
						it.printStackTrace()
						toast(getString(R.string.rw_could_not_download), Toast.LENGTH_SHORT)
						finish()
					}, {
					})
		// onDestroy clears this composite, which unsubscribes pending loads so their callbacks
		// stop touching views.
		compositeSubscription.add(subscription)
	}

	override fun onDestroy() {
		super.onDestroy()
		compositeSubscription.clear()
	}

	private fun bindGiveaway() {
		val item = giveaway.item

		itemName.text = item.getName()
		Picasso.with(this)
				.load(item.getImageUrl())
				.into(itemImage)

		calendarIcon.applyFontAwesome()
		if (giveaway.available) {
			// For an available giveaway, endsAt 90000 ms ahead of now passes 90000 to
			// formatTimeLeft. An ended one shows its absolute end date instead.
			endsOnText.text = DateFormatter.formatTimeLeft(this, giveaway.endsAt - System.currentTimeMillis())
		} else {
			endsOnText.text = DateFormatter.formatDateTime(giveaway.endsAt).toString()
		}

		itemExterior.text = item.getExterior()
		participantsText.text = giveaway.participantsCount.toString()
		entryValue.text = giveaway.entryBet.toString()
		winChance.text = giveaway.winChance

		val participantListType = object : TypeToken<List<Participant>>() {}.type
		// participants holds JSON text decoded into a list. If decoding yields null, the adapter
		// keeps its previous rows.
		val participants = Gson().fromJson<List<Participant>>(giveaway.participants, participantListType)
		if (participants != null) {
			participantAdapter.update(participants)
		}

		// An ended giveaway gets a disabled button, and the winner section appears.
		if (!giveaway.available) {
			takePartInButton.apply {
				setBackgroundResource(R.drawable.state_canceled)
				setOnClickListener(null)
				text = getString(R.string.rw_ended)
				invalidate()
			}

			if (winnerSection.visibility != View.VISIBLE) {
				winnerSection.visibility = View.VISIBLE
			}

			// The winner is parsed only when the participant list decoded. Without a photo a fixed
			// image is loaded, and both paths draw a 1 dp accent-colored circular border.
			if (participants != null) {
				val winner = Gson().fromJson(giveaway.winner, Participant::class.java)
				if (winner != null) {
					winnerName.text = winner.name
					val photo: String? = winner.photo
					if (photo.isNullOrEmpty()) {
						Picasso.with(this)
								.load("https://images.example/smile.png")
								.transform(CircleBorderTransform(DensityUtils.dpToPx(1f, this), resources.getColor(R.color.colorAccent)))
								.into(participant_image)
					} else {
						Picasso.with(this)
								.load(photo)
								.transform(CircleBorderTransform(DensityUtils.dpToPx(1f, this), resources.getColor(R.color.colorAccent)))
								.into(participant_image)
					}
				}
			}
		} else {
			// This tests the raw participants JSON text for the invite code as a substring, before
			// any per-participant check. This branch leaves winnerSection as it was.
			if (giveaway.participants.contains(mUserManager.getUser().inviteCode)) {
				takePartInButton.apply {
					setBackgroundResource(R.drawable.state_pending)
					text = getString(R.string.rw_joined_in)
					setOnClickListener(null)
					invalidate()
				}
			} else {
				winnerSection.visibility = View.GONE
				when {
					// The cases are checked in order: a participant whose invitationCode matches,
					// then too few points, then join. For example, 40 points against an entryBet
					// of 50 shows the not-enough-points label, while 50 against 50 enables
					// joining.
					participants?.any { it.invitationCode == mUserManager.getUser().inviteCode } ?: false -> {
						takePartInButton.apply {
							setBackgroundResource(R.drawable.state_pending)
							text = getString(R.string.rw_joined_in)
							setOnClickListener(null)
							invalidate()
						}
					}
					mUserManager.getUser().points < giveaway.entryBet -> {
						takePartInButton.apply {
							setBackgroundResource(R.drawable.state_pending)
							text = getString(R.string.rw_no_enough_points)
							setOnClickListener(null)
							invalidate()
						}
					}
					else -> {
						takePartInButton.apply {
							setBackgroundResource(R.drawable.state_finished)
							text = getString(R.string.rw_join)
							setOnClickListener { joinGiveaway() }
							invalidate()
						}
					}
				}
			}
		}
	}

	companion object {
		private const val sharedElementKey = "shared_element"

		/**
		 * makeSceneTransitionAnimation links sharedElement to the shared name that itemImage
		 * receives in initSharedElement.
		 */
		fun start(activity: Activity, sharedElement: View, giveaway: Giveaway) {
			val intent = createIntent(activity, giveaway)

			val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, ItemActivity.SHARED_ELEMENT)

			activity.startActivity(intent, options.toBundle())
		}

		private fun createIntent(context: Context, giveaway: Giveaway): Intent {
			return Intent(context, GiveawayActivity::class.java).apply {
				putExtra("giveaway", giveaway)
			}
		}
	}
}
