/*
 * Builds the app's shared object graph once and then fills fields on activities, fragments,
 * adapters, dialogs, a view and a service that the graph does not construct. The nested Builder
 * collects the modules and calls the private constructor, which runs initialize to wrap every
 * factory in a caching provider, so the graph is fixed from then on. Each public inject method
 * forwards to a private companion that calls get on the providers it needs and hands each value to
 * a static injector method. The companion returns the target, and the public method drops it. No
 * provider creates its value before its first get, so the first injection of a type can build a
 * whole chain of dependencies.
 */
package com.sollaren.mobskin;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sollaren.mobskin.ads.FacebookNativeBannerView;
import com.sollaren.mobskin.ads.FacebookNativeBannerView_MembersInjector;
import com.sollaren.mobskin.config.ApiModule_ProvideApiServiceFactory;
import com.sollaren.mobskin.auth.GoogleApiClientProvider;
import com.sollaren.mobskin.auth.GoogleSignInOptionsProvider;
import com.sollaren.mobskin.auth.UserModule;
import com.sollaren.mobskin.earn.EarnFragment;
import com.sollaren.mobskin.earn.EarnFragment_MembersInjector;
import com.sollaren.mobskin.earn.EarnRewardsAdapter;
import com.sollaren.mobskin.earn.EarnRewardsAdapter_MembersInjector;
import com.sollaren.mobskin.earn.ShareFacebookDialog;
import com.sollaren.mobskin.earn.ShareFacebookDialogInjector;
import com.sollaren.mobskin.earnings.EarningsActivity;
import com.sollaren.mobskin.earnings.EarningsActivity_MembersInjector;
import com.sollaren.mobskin.earnings.EarningsAdapter;
import com.sollaren.mobskin.feed.ActivityFeedFragment;
import com.sollaren.mobskin.feed.ActivityFeedFragment_MembersInjector;
import com.sollaren.mobskin.gcm.MessageListenerService;
import com.sollaren.mobskin.gcm.MessageListenerServiceInjector;
import com.sollaren.mobskin.giveaway.GiveawayActivity;
import com.sollaren.mobskin.giveaway.GiveawayActivityInjector;
import com.sollaren.mobskin.giveaway.GiveawayJoinDialog;
import com.sollaren.mobskin.giveaway.GiveawayJoinDialogInjector;
import com.sollaren.mobskin.giveaway.GiveawaysActivity;
import com.sollaren.mobskin.giveaway.GiveawaysActivityInjector;
import com.sollaren.mobskin.help.SupportActivity;
import com.sollaren.mobskin.help.SupportActivityInjector;
import com.sollaren.mobskin.items.ItemActivity;
import com.sollaren.mobskin.items.ItemsFragmentInjector;
import com.sollaren.mobskin.items.ItemActivityInjector;
import com.sollaren.mobskin.items.TradeUrlDialogInjector;
import com.sollaren.mobskin.items.ItemAdapterInjector;
import com.sollaren.mobskin.items.ItemsAdapter;
import com.sollaren.mobskin.items.ItemsAdapterInjector;
import com.sollaren.mobskin.login.LoginActivity;
import com.sollaren.mobskin.login.LoginActivityInjector;
import com.sollaren.mobskin.login.ValidateActivity;
import com.sollaren.mobskin.login.ValidateActivityInjector;
import com.sollaren.mobskin.roulette.ParticipantAdapter;
import com.sollaren.mobskin.roulette.ParticipantAdapter_MembersInjector;
import com.sollaren.mobskin.roulette.RandomWinnerActivity;
import com.sollaren.mobskin.roulette.RandomWinnerActivity_MembersInjector;
import com.sollaren.mobskin.roulette.RandomWinnerAdapter;
import com.sollaren.mobskin.roulette.RandomWinnerAdapter_MembersInjector;
import com.sollaren.mobskin.roulette.RandomWinnerGamesActivity;
import com.sollaren.mobskin.roulette.RandomWinnerGamesActivity_MembersInjector;
import com.sollaren.mobskin.roulette.RandomWinnerSmallAdapter;
import com.sollaren.mobskin.roulette.RandomWinnerSmallAdapter_MembersInjector;
import com.sollaren.mobskin.settings.SettingsFragment;
import com.sollaren.mobskin.settings.SettingsFragment_MembersInjector;
import com.sollaren.mobskin.transactions.TransactionActivity;
import com.sollaren.mobskin.transactions.TransactionActivity_MembersInjector;
import com.sollaren.mobskin.transactions.TransactionsActivity;
import com.sollaren.mobskin.transactions.TransactionsActivity_MembersInjector;
import com.sollaren.mobskin.user.UserFragment;
import com.sollaren.mobskin.user.UserFragment_MembersInjector;
import com.sollaren.mobskin.user.UserTransactionAdapter_MembersInjector;

public final class AppComponentImpl implements AppComponent {
    /**
     * Application context from AppModule, and the root input for six of the later factories.
     */
    private Provider<Context> context;

    /**
     * One event bus per component, handed to every target that takes rxBus, so they all publish
     * and subscribe on the same instance.
     */
    private Provider<com.sollaren.mobskin.util2.RxBus> rxBus;

    /**
     * The single preferences object that the login, message and holder wrappers are built on;
     * several targets also receive it directly.
     */
    private Provider<SharedPreferences> sharedPreferences;

    private Provider<com.sollaren.mobskin.user.MessagePreference> messagePreference;

    /**
     * Wraps the same preferences as messagePreference; given to LoginActivity, SettingsFragment,
     * ValidateActivity and UserFragment.
     */
    private Provider<com.sollaren.mobskin.user.LoginPreference> loginPreference;

    /**
     * Only feeds userManager; no target receives the database directly.
     */
    private Provider<com.sollaren.mobskin.user.UserDatabase> userDatabase;

    /**
     * The dependency handed to the most targets, so its first get usually happens on the first
     * injection of any kind.
     */
    private Provider<com.sollaren.mobskin.user.UserManager> userManager;

    /**
     * Computed on first get and then reused; ValidateActivity is the only target that receives it.
     */
    private Provider<String> deviceId;

    /**
     * Built from ApiModule and the context; no target gets a second copy, because DoubleCheck
     * caches the first result.
     */
    private Provider<com.sollaren.mobskin.config.ApiService> apiService;

    /**
     * Given to ItemActivity, four adapters, two dialogs and the banner view, all of which
     * therefore share one Picasso.
     */
    private Provider<Picasso> picasso;

    /**
     * Only ItemsFragment receives this holder.
     */
    private Provider<com.sollaren.mobskin.util2.PreferenceHolder> preferenceHolder;

    /**
     * Built from the user module, the context and signInOptions; LoginActivity, SettingsFragment,
     * ValidateActivity and UserFragment share it.
     */
    private Provider<GoogleApiClient> googleApiClient;

    /**
     * Consumed only by the googleApiClient factory; no target receives it directly.
     */
    private Provider<GoogleSignInOptions> signInOptions;

    /**
     * Private, so instances come only from Builder.build, which makes sure all three modules are
     * non-null before initialize runs.
     */
    private AppComponentImpl(AppModule appModuleParam, com.sollaren.mobskin.config.ApiModule apiModuleParam,
                             UserModule userModuleParam) {
        initialize(appModuleParam, apiModuleParam, userModuleParam);
    }

    /**
     * Each call returns a new, empty Builder; MobSkinApplication.onCreate uses it to create the
     * component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is wrapped by DoubleCheck.provider, and the wrapped field is what later lines pass on, so
     * dependants share that wrapped instance. Order matters: a provider must be assigned before
     * any line that passes it in, so moving a line above its inputs hands a null provider to the
     * factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
                            final com.sollaren.mobskin.config.ApiModule apiModuleParam, final UserModule userModuleParam) {
        // Assigned first because six of the factories below take this provider as an input.
        this.context = DoubleCheck.provider(ContextFactory.create(appModuleParam));
        // Must come before googleApiClient, whose factory takes this provider.
        this.signInOptions = DoubleCheck.provider(GoogleSignInOptionsProvider.create(userModuleParam));
        this.googleApiClient = DoubleCheck.provider(GoogleApiClientProvider.create(userModuleParam, context, signInOptions));
        // Feeds loginPreference, messagePreference and preferenceHolder, so it has to be assigned
        // above all three.
        this.sharedPreferences = DoubleCheck.provider(PreferencesFactory.create(appModuleParam, context));
        // loginPreference and messagePreference read from the same sharedPreferences provider, so both
        // see one preferences file.
        this.loginPreference = DoubleCheck.provider(LoginPreferenceFactory.create(appModuleParam, sharedPreferences));
        this.messagePreference = DoubleCheck.provider(UserSettingsFactory.create(appModuleParam, sharedPreferences));
        this.userDatabase = DoubleCheck.provider(UserStorageFactory.create(appModuleParam, context));
        // userManager depends only on userDatabase, so this must stay below that line.
        this.userManager = DoubleCheck.provider(UserManagerFactory.create(appModuleParam, userDatabase));
        // DoubleCheck runs the DeviceId lookup once, so every later get in this component returns
        // the same string.
        this.deviceId = DoubleCheck.provider(DeviceIdFactory.create(appModuleParam, context));
        // apiModuleParam is always a default ApiModule here, since the Builder has no way to pass
        // one in.
        this.apiService = DoubleCheck.provider(ApiModule_ProvideApiServiceFactory.create(apiModuleParam, context));
        // The rxBus field is filled by RxBusFactory from appModuleParam alone.
        this.rxBus = DoubleCheck.provider(RxBusFactory.create(appModuleParam));
        this.preferenceHolder = DoubleCheck.provider(ProvideSettingsFactory.create(appModuleParam, sharedPreferences));
        // Resolved only on its first get, and no injection can run before the component exists; by
        // then MobSkinApplication has already called setSingletonInstance.
        this.picasso = DoubleCheck.provider(PicassoFactory.create(appModuleParam, context));
    }

    @Override
    public void injectTransactionActivity(final com.sollaren.mobskin.transactions.TransactionActivity target) {
        injectTransactionActivity2(target);
    }

    @Override
    public void injectUserTransactionAdapter(final com.sollaren.mobskin.user.UserTransactionAdapter target) {
        injectUserTransactionAdapter2(target);
    }

    @Override
    public void injectSettingsFragment(final com.sollaren.mobskin.settings.SettingsFragment target) {
        injectSettingsFragment2(target);
    }

    @Override
    public void injectItemsFragment(final com.sollaren.mobskin.items.ItemsFragment target) {
        injectItemsFragment2(target);
    }

    @Override
    public void injectActivityFeedFragment(final ActivityFeedFragment target) {
        injectActivityFeedFragment2(target);
    }

    @Override
    public void injectSupportActivity(final SupportActivity target) {
        injectSupportActivity2(target);
    }

    @Override
    public void injectMainActivity(final MainActivity target) {
        injectMainActivity2(target);
    }

    /**
     * Sets no fields, so an EarningsAdapter receives nothing from this component.
     */
    @Override
    public void injectEarningsAdapter(final EarningsAdapter target) {
    }

    @Override
    public void injectRandomWinnerSmallAdapter(final RandomWinnerSmallAdapter target) {
        injectRandomWinnerSmallAdapter2(target);
    }

    @Override
    public void injectGiveawayActivity(final GiveawayActivity target) {
        injectGiveawayActivity2(target);
    }

    @Override
    public void injectGiveawayJoinDialog(final GiveawayJoinDialog target) {
        injectGiveawayJoinDialog2(target);
    }

    @Override
    public void injectParticipantAdapter(final ParticipantAdapter target) {
        injectParticipantAdapter2(target);
    }


    @Override
    public void injectMessageListenerService(final MessageListenerService target) {
        injectMessageListenerService2(target);
    }

    @Override
    public void injectShareFacebookDialog(final ShareFacebookDialog target) {
        injectShareFacebookDialog2(target);
    }

    @Override
    public void injectTransactionsActivity(final TransactionsActivity target) {
        injectTransactionsActivity2(target);
    }

    @Override
    public void injectItemsAdapter(final ItemsAdapter target) {
        injectItemsAdapter2(target);
    }

    @Override
    public void injectItemActivity(final ItemActivity target) {
        injectItemActivity2(target);
    }

    @Override
    public void injectRandomWinnerAdapter(final RandomWinnerAdapter target) {
        injectRandomWinnerAdapter2(target);
    }

    @Override
    public void injectEarningsActivity(final EarningsActivity target) {
        injectEarningsActivity2(target);
    }

    @Override
    public void injectLoginActivity(final LoginActivity target) {
        injectLoginActivity2(target);
    }

    @Override
    public void injectRandomWinnerActivity(final RandomWinnerActivity target) {
        injectRandomWinnerActivity2(target);
    }

    @Override
    public void injectFacebookNativeBannerView(final FacebookNativeBannerView target) {
        injectFacebookNativeBannerView2(target);
    }

    @Override
    public void injectTradeUrlDialog(final com.sollaren.mobskin.items.TradeUrlDialog target) {
        injectTradeUrlDialog2(target);
    }

    @Override
    public void injectEarnRewardsAdapter(final EarnRewardsAdapter target) {
        injectEarnRewardsAdapter2(target);
    }

    @Override
    public void injectEarnFragment(final EarnFragment target) {
        injectEarnFragment2(target);
    }


    @Override
    public void injectUserFragment(final UserFragment target) {
        injectUserFragment2(target);
    }

    @Override
    public void injectValidateActivity(final ValidateActivity target) {
        injectValidateActivity2(target);
    }

    @Override
    public void injectItemAdapter(final com.sollaren.mobskin.items.ItemAdapter target) {
        injectItemAdapter2(target);
    }

    @Override
    public void injectGiveawaysActivity(final GiveawaysActivity target) {
        injectGiveawaysActivity2(target);
    }

    @Override
    public void injectRandomWinnerGamesActivity(final RandomWinnerGamesActivity target) {
        injectRandomWinnerGamesActivity2(target);
    }

    /**
     * Each private injector calls get on every provider it needs, in the order written. For
     * example, the first GiveawaysActivity injected may create the ApiService and then the
     * UserManager, and later targets reuse both.
     */
    private GiveawaysActivity injectGiveawaysActivity2(final GiveawaysActivity instance) {
        GiveawaysActivityInjector.injectApiService(instance, apiService.get());
        GiveawaysActivityInjector.injectUser(instance, userManager.get());
        return instance;
    }

    /**
     * The fragment gets the raw SharedPreferences object beside the user manager, not one of the
     * preference wrappers.
     */
    private EarnFragment injectEarnFragment2(final EarnFragment instance) {
        EarnFragment_MembersInjector.injectRxBus(instance, rxBus.get());
        EarnFragment_MembersInjector.injectUser(instance, userManager.get());
        EarnFragment_MembersInjector.injectPreferences(instance, sharedPreferences.get());
        EarnFragment_MembersInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    /**
     * MainActivity is the only target given messagePreference, so its first injection is where
     * that wrapper is built.
     */
    private MainActivity injectMainActivity2(final MainActivity instance) {
        MainActivity_MembersInjector.injectUserManager(instance, userManager.get());
        MainActivity_MembersInjector.injectApiService(instance, apiService.get());
        MainActivity_MembersInjector.injectRxBus(instance, rxBus.get());
        MainActivity_MembersInjector.injectMessagePreference(instance, messagePreference.get());
        return instance;
    }

    private GiveawayActivity injectGiveawayActivity2(final GiveawayActivity instance) {
        GiveawayActivityInjector.injectUser(instance, userManager.get());
        GiveawayActivityInjector.injectRxBus(instance, rxBus.get());
        GiveawayActivityInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    /**
     * If this is the first use of googleApiClient, this get also builds the context and
     * signInOptions through the wrapped providers.
     */
    private LoginActivity injectLoginActivity2(final LoginActivity instance) {
        LoginActivityInjector.injectGoogleApiClient(instance, googleApiClient.get());
        LoginActivityInjector.injectUserManager(instance, userManager.get());
        LoginActivityInjector.injectLoginPreference(instance, loginPreference.get());
        LoginActivityInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    private TransactionsActivity injectTransactionsActivity2(final TransactionsActivity instance) {
        TransactionsActivity_MembersInjector.injectApiService(instance, apiService.get());
        TransactionsActivity_MembersInjector.injectRxBus(instance, rxBus.get());
        TransactionsActivity_MembersInjector.injectUserManager(instance, userManager.get());
        return instance;
    }

    /**
     * Needs only the API service, so injecting it creates no other dependency.
     */
    private ShareFacebookDialog injectShareFacebookDialog2(final ShareFacebookDialog instance) {
        ShareFacebookDialogInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    private RandomWinnerActivity injectRandomWinnerActivity2(final RandomWinnerActivity instance) {
        RandomWinnerActivity_MembersInjector.injectMUserManager(instance, userManager.get());
        RandomWinnerActivity_MembersInjector.injectRxBus(instance, rxBus.get());
        RandomWinnerActivity_MembersInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    private ActivityFeedFragment injectActivityFeedFragment2(final ActivityFeedFragment instance) {
        ActivityFeedFragment_MembersInjector.injectMApiService(instance, apiService.get());
        ActivityFeedFragment_MembersInjector.injectRxBus(instance, rxBus.get());
        ActivityFeedFragment_MembersInjector.injectMUserManager(instance, userManager.get());
        return instance;
    }

    /**
     * Takes only the API service, unlike TransactionsActivity, which also gets the bus and user
     * manager.
     */
    private TransactionActivity injectTransactionActivity2(final TransactionActivity instance) {
        TransactionActivity_MembersInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    /**
     * Picasso and the user manager are independent, so swapping these two calls changes only which
     * one is created first.
     */
    private ItemActivity injectItemActivity2(final ItemActivity instance) {
        ItemActivityInjector.injectPicasso(instance, picasso.get());
        ItemActivityInjector.injectUser(instance, userManager.get());
        return instance;
    }

    /**
     * Takes only the API service.
     */
    private RandomWinnerGamesActivity injectRandomWinnerGamesActivity2(final RandomWinnerGamesActivity instance) {
        RandomWinnerGamesActivity_MembersInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    /**
     * Matches ValidateActivity's set minus the device id, so both screens share the same Google
     * client and login preference.
     */
    private SettingsFragment injectSettingsFragment2(final SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectApiService(instance, apiService.get());
        SettingsFragment_MembersInjector.injectUserManager(instance, userManager.get());
        SettingsFragment_MembersInjector.injectGoogleApiClient(instance, googleApiClient.get());
        SettingsFragment_MembersInjector.injectLoginPreference(instance, loginPreference.get());
        return instance;
    }

    /**
     * The only injector that calls deviceId.get, which on first use builds the DeviceId from the
     * context.
     */
    private ValidateActivity injectValidateActivity2(final ValidateActivity instance) {
        ValidateActivityInjector.injectApiService(instance, apiService.get());
        ValidateActivityInjector.injectUserManager(instance, userManager.get());
        ValidateActivityInjector.injectGoogleApiClient(instance, googleApiClient.get());
        ValidateActivityInjector.injectLoginPreference(instance, loginPreference.get());
        ValidateActivityInjector.injectDeviceId(instance, deviceId.get());
        return instance;
    }


    /**
     * RandomWinnerSmallAdapter, RandomWinnerAdapter and ParticipantAdapter each receive only the
     * user manager.
     */
    private RandomWinnerSmallAdapter injectRandomWinnerSmallAdapter2(final RandomWinnerSmallAdapter instance) {
        RandomWinnerSmallAdapter_MembersInjector.injectMUserManager(instance, userManager.get());
        return instance;
    }

    /**
     * The PreferenceHolder wraps the very SharedPreferences instance passed beside it, because
     * both come from the same cached provider.
     */
    private com.sollaren.mobskin.items.ItemsFragment injectItemsFragment2(final com.sollaren.mobskin.items.ItemsFragment instance) {
        ItemsFragmentInjector.injectPreferenceHolder(instance, preferenceHolder.get());
        ItemsFragmentInjector.injectApiService(instance, apiService.get());
        ItemsFragmentInjector.injectRxBus(instance, rxBus.get());
        ItemsFragmentInjector.injectUser(instance, userManager.get());
        ItemsFragmentInjector.injectPreferences(instance, sharedPreferences.get());
        return instance;
    }

    private RandomWinnerAdapter injectRandomWinnerAdapter2(final RandomWinnerAdapter instance) {
        RandomWinnerAdapter_MembersInjector.injectMUserManager(instance, userManager.get());
        return instance;
    }

    private com.sollaren.mobskin.items.ItemAdapter injectItemAdapter2(final com.sollaren.mobskin.items.ItemAdapter instance) {
        ItemAdapterInjector.injectPicasso(instance, picasso.get());
        ItemAdapterInjector.injectUser(instance, userManager.get());
        return instance;
    }

    private SupportActivity injectSupportActivity2(final SupportActivity instance) {
        SupportActivityInjector.injectUser(instance, userManager.get());
        return instance;
    }

    /**
     * Gets the same five dependencies as GiveawayJoinDialog, in the same order.
     */
    private com.sollaren.mobskin.items.TradeUrlDialog injectTradeUrlDialog2(final com.sollaren.mobskin.items.TradeUrlDialog instance) {
        TradeUrlDialogInjector.injectPreferences(instance, sharedPreferences.get());
        TradeUrlDialogInjector.injectRxBus(instance, rxBus.get());
        TradeUrlDialogInjector.injectUser(instance, userManager.get());
        TradeUrlDialogInjector.injectPicasso(instance, picasso.get());
        TradeUrlDialogInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    private GiveawayJoinDialog injectGiveawayJoinDialog2(final GiveawayJoinDialog instance) {
        GiveawayJoinDialogInjector.injectPreferences(instance, sharedPreferences.get());
        GiveawayJoinDialogInjector.injectRxBus(instance, rxBus.get());
        GiveawayJoinDialogInjector.injectUser(instance, userManager.get());
        GiveawayJoinDialogInjector.injectPicasso(instance, picasso.get());
        GiveawayJoinDialogInjector.injectApiService(instance, apiService.get());
        return instance;
    }

    /**
     * Same two dependencies as ItemAdapter, through a different injector class.
     */
    private ItemsAdapter injectItemsAdapter2(final ItemsAdapter instance) {
        ItemsAdapterInjector.injectPicasso(instance, picasso.get());
        ItemsAdapterInjector.injectUser(instance, userManager.get());
        return instance;
    }

    private ParticipantAdapter injectParticipantAdapter2(final ParticipantAdapter instance) {
        ParticipantAdapter_MembersInjector.injectMUserManager(instance, userManager.get());
        return instance;
    }


    /**
     * The service's only dependency is the raw preferences object.
     */
    private MessageListenerService injectMessageListenerService2(final MessageListenerService instance) {
        MessageListenerServiceInjector.injectSharedPreferences(instance, sharedPreferences.get());
        return instance;
    }

    /**
     * Receives six dependencies, more than any other target in this class.
     */
    private UserFragment injectUserFragment2(final UserFragment instance) {
        UserFragment_MembersInjector.injectRxBus(instance, rxBus.get());
        UserFragment_MembersInjector.injectUserManager(instance, userManager.get());
        UserFragment_MembersInjector.injectLoginPreferences(instance, loginPreference.get());
        UserFragment_MembersInjector.injectApiService(instance, apiService.get());
        UserFragment_MembersInjector.injectPreferences(instance, sharedPreferences.get());
        UserFragment_MembersInjector.injectGoogleApiClient(instance, googleApiClient.get());
        return instance;
    }

    /**
     * Picasso plus the user manager, the same pair given to ItemActivity and both item adapters.
     */
    private EarnRewardsAdapter injectEarnRewardsAdapter2(final EarnRewardsAdapter instance) {
        EarnRewardsAdapter_MembersInjector.injectPicasso(instance, picasso.get());
        EarnRewardsAdapter_MembersInjector.injectUser(instance, userManager.get());
        return instance;
    }

    private EarningsActivity injectEarningsActivity2(final EarningsActivity instance) {
        EarningsActivity_MembersInjector.injectApiService(instance, apiService.get());
        EarningsActivity_MembersInjector.injectRxBus(instance, rxBus.get());
        EarningsActivity_MembersInjector.injectUserManager(instance, userManager.get());
        return instance;
    }

    /**
     * Picasso is the adapter's only dependency; it gets no user manager.
     */
    private com.sollaren.mobskin.user.UserTransactionAdapter injectUserTransactionAdapter2(final com.sollaren.mobskin.user.UserTransactionAdapter instance) {
        UserTransactionAdapter_MembersInjector.injectPicasso(instance, picasso.get());
        return instance;
    }

    /**
     * The banner view reads the same preferences object as every other target given
     * SharedPreferences.
     */
    private FacebookNativeBannerView injectFacebookNativeBannerView2(final FacebookNativeBannerView instance) {
        FacebookNativeBannerView_MembersInjector.injectPicasso(instance, picasso.get());
        FacebookNativeBannerView_MembersInjector.injectSharedPreferences(instance, sharedPreferences.get());
        return instance;
    }

    /**
     * Collects modules for the component. No setter takes an ApiModule, so
     * apiModule stays null and is defaulted in build.
     */
    public static final class Builder {
        /**
         * Required; build throws if this is still null.
         */
        private AppModule appModule;

        private com.sollaren.mobskin.config.ApiModule apiModule;

        /**
         * Optional; build supplies a new UserModule when none was set.
         */
        private UserModule userModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModuleParam) {
            // Preconditions.checkNotNull rejects a null module with a NullPointerException.
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        /**
         * Optional, but a null argument throws right away instead of falling back to the default,
         * so callers should omit the call rather than pass null.
         */
        public Builder userModule(UserModule userModuleParam) {
            this.userModule = Preconditions.checkNotNull(userModuleParam);
            return this;
        }

        public AppComponent build() {
            // Checks appModule through Preconditions.checkBuilderRequirement with AppModule.class; build cannot proceed without
            // it, while the other two modules get defaults.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);

            // Every build gets a new ApiModule, since no Builder method can set this field.
            if (apiModule == null) {
                this.apiModule = new com.sollaren.mobskin.config.ApiModule();
            }

            if (userModule == null) {
                this.userModule = new UserModule();
            }

            // Each build creates a separate component with its own providers, so the cached
            // instances are shared within one component, not across components.
            return new AppComponentImpl(appModule, apiModule, userModule);
        }
    }
}
