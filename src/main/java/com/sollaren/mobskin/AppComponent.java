/*
 * Declares one void method per class that takes part in injection, each accepting an already-built
 * instance of that exact class so its dependencies can be filled in. Callers hand themselves over
 * after they exist: MobSkinFragment.onCreate, for example, fetches this component from
 * MobSkinApplication and passes itself through its abstract inject hook. Nothing is returned,
 * because the filled object is the argument itself. A class with no method here has no entry
 * point, so a new injected screen, adapter, dialog or service needs its own method added.
 */
package com.sollaren.mobskin;

import com.sollaren.mobskin.ads.FacebookNativeBannerView;
import com.sollaren.mobskin.earn.EarnFragment;
import com.sollaren.mobskin.earn.EarnRewardsAdapter;
import com.sollaren.mobskin.earn.ShareFacebookDialog;
import com.sollaren.mobskin.earnings.EarningsActivity;
import com.sollaren.mobskin.earnings.EarningsAdapter;
import com.sollaren.mobskin.feed.ActivityFeedFragment;
import com.sollaren.mobskin.gcm.MessageListenerService;
import com.sollaren.mobskin.giveaway.GiveawayActivity;
import com.sollaren.mobskin.giveaway.GiveawayJoinDialog;
import com.sollaren.mobskin.giveaway.GiveawaysActivity;
import com.sollaren.mobskin.help.SupportActivity;
import com.sollaren.mobskin.items.ItemAdapter;
import com.sollaren.mobskin.items.ItemActivity;
import com.sollaren.mobskin.items.ItemsAdapter;
import com.sollaren.mobskin.items.ItemsFragment;
import com.sollaren.mobskin.items.TradeUrlDialog;
import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.mobskin.roulette.ParticipantAdapter;
import com.sollaren.mobskin.roulette.RandomWinnerActivity;
import com.sollaren.mobskin.roulette.RandomWinnerAdapter;
import com.sollaren.mobskin.roulette.RandomWinnerGamesActivity;
import com.sollaren.mobskin.roulette.RandomWinnerSmallAdapter;
import com.sollaren.mobskin.settings.SettingsFragment;
import com.sollaren.mobskin.transactions.TransactionActivity;
import com.sollaren.mobskin.transactions.TransactionsActivity;
import com.sollaren.mobskin.user.UserFragment;
import com.sollaren.mobskin.user.UserTransactionAdapter;

/**
 * Every parameter is a concrete class, not a shared base type, so callers pick the method named
 * for their own class; passing a subclass to a method declared for its parent still compiles and
 * selects the parent's method.
 */
public interface AppComponent {
  void injectValidateActivity(ValidateActivity target);

  void injectShareFacebookDialog(ShareFacebookDialog target);

  void injectItemsAdapter(ItemsAdapter target);

  void injectParticipantAdapter(ParticipantAdapter target);

  void injectMessageListenerService(MessageListenerService target);

  void injectItemActivity(ItemActivity target);

  void injectUserFragment(UserFragment target);

  void injectItemAdapter(ItemAdapter target);

  void injectEarnFragment(EarnFragment target);

  void injectRandomWinnerAdapter(RandomWinnerAdapter target);

  void injectEarningsAdapter(EarningsAdapter target);

  void injectTradeUrlDialog(TradeUrlDialog target);

  void injectRandomWinnerSmallAdapter(RandomWinnerSmallAdapter target);


  void injectSupportActivity(SupportActivity target);

  /**
   * MainActivity is in this same package, which is why it needs no import above.
   */
  void injectMainActivity(MainActivity target);

  void injectActivityFeedFragment(ActivityFeedFragment target);


  void injectSettingsFragment(SettingsFragment target);

  void injectRandomWinnerActivity(RandomWinnerActivity target);

  void injectEarningsActivity(EarningsActivity target);

  void injectLoginActivity(LoginActivity target);

  void injectItemsFragment(ItemsFragment target);

  void injectTransactionsActivity(TransactionsActivity target);

  void injectUserTransactionAdapter(UserTransactionAdapter target);

  void injectRandomWinnerGamesActivity(RandomWinnerGamesActivity target);

  void injectGiveawaysActivity(GiveawaysActivity target);

  void injectEarnRewardsAdapter(EarnRewardsAdapter target);

  /**
   * Targets are not only screens and adapters: a view class and a service also have methods here,
   * and each must call its own method at a point where it can reach this component.
   */
  void injectFacebookNativeBannerView(FacebookNativeBannerView target);

  void injectTransactionActivity(TransactionActivity target);

  void injectGiveawayJoinDialog(GiveawayJoinDialog target);

  void injectGiveawayActivity(GiveawayActivity target);
}
