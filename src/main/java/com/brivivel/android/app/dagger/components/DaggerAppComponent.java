/*
 * Builds the application's dependency graph by hand in the style of Dagger-generated code: every
 * binding is a Provider field wired once in initialize(), with scoped bindings memoized through
 * DoubleCheck and unscoped ones recomputed on every get. The outer component owns app-wide objects
 * such as preferences, the HTTP and RPC clients, the persister, the briefcase helper and the
 * global meta store, whose epics come from a multibound set. plus(AppStageModule) creates an inner
 * stage component that reuses those outer providers and adds its own bindings keyed by the
 * module's app and event ids: a dispatcher, a stage state cursor, a SocialProvider, reactive
 * datasets, presenters and the stage epic set. Activities and fragments receive their members
 * through the stage's inject overloads, each of which builds a members injector from these
 * providers at call time.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.LikesListFragment_MembersInjector;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.RatingFragment_MembersInjector;
import com.brivivel.android.app.fragments.PhotoDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment_MembersInjector;
import com.brivivel.android.app.fragments.TimeLineFragment_MembersInjector;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment_MembersInjector;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment_MembersInjector;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl_Factory;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper_MembersInjector;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset_Factory;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.ReductorModule_AttendeesCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_LeaderboardCursorFactory;
import com.brivivel.android.app.fragments.attendees.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment_MembersInjector;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.MentionsFragment_MembersInjector;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.EventsListFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment_MembersInjector;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.mvp.events.EventFeaturePresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl_Factory;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.SocialButtonsFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment_MembersInjector;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset_MembersInjector;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.LogoutActivity_MembersInjector;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.MainActivity_MembersInjector;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.GuideActivity_MembersInjector;
import com.brivivel.android.app.dagger.modules.AppModule;
import com.brivivel.android.app.dagger.modules.AppStageModule;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppConfigs_EpicsModule_CacheConfigFactory;
import com.brivivel.android.app.data.reductor.AppConfigs_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.data.reductor.AppNavigation_EpicsModule_CacheSelectionFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule;
import com.brivivel.android.app.data.reductor.AppReductorModule_AccessCursorFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_EventsStateCursorFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_MetaEpicFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_ProvideMetaStoreFactory;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_CacheFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_LoadMoreFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_ReloadAvailableFiltersFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_RestoreFromCacheFactory;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.Events_EventsEpics_ClearEventsFactory;
import com.brivivel.android.app.data.reductor.Events_EventsEpics_SaveEventsFactory;
import com.brivivel.android.app.data.reductor.Leaderboard_LeaderboardEpics_ReloadFactory;
import com.brivivel.android.app.data.reductor.ReductorModule;
import com.brivivel.android.app.data.reductor.ReductorModule_AppAppearanceStateFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AppColorsCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AppConfigCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_BriefcasesCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_NavigationCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_ProvideAppStateCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_ProvideDispatcherFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_SettingsCursorFactory;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessDeniedFactory;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessGrantedFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_CacheAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_CacheBriefcasesFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_SyncFactory;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.BadgePanelFragment;
import com.brivivel.android.app.fragments.settings.BadgePanelFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.SocialPanelFragment;
import com.brivivel.android.app.fragments.settings.SocialPanelFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment_MembersInjector;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl;
import com.brivivel.android.app.data.reductor.ReductorModule_HubSettingsCursorFactory;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.SocialProvider_Factory;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider_Factory;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset_Factory;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset_MembersInjector;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider_Factory;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset_MembersInjector;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Cursors;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

import javax.inject.Provider;

import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * The application's graph, written the way Dagger generates a component: a provider per
 * binding, scoped ones held once, and the app stage graph as an inner subcomponent.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies most outer bindings; the two reductor modules below are created here with no-arg
   * constructors, so a caller of the constructor only has to pass the AppModule.
   */
  private final AppModule appModule;
  private final AppReductorModule appReductorModule = new AppReductorModule();
  private final ReductorModule reductorModule = new ReductorModule();

  /**
   * Every Provider field is assigned only inside initialize() and stays null until then; lambdas
   * read the fields when get runs, not when they're built, which lets one provider depend on a
   * field assigned later in initialize().
   */
  private Provider<Context> contextProvider;
  private Provider<SharedPreferences> appPreferencesProvider;
  private Provider<ObjectMapper> objectMapperProvider;
  private Provider<OkHttpClient> httpClientProvider;
  private Provider<RpcApiClient> rpcApiClientProvider;
  private Provider<Persister> persisterProvider;
  private Provider<Handler> writeHandlerProvider;
  private Provider<KeenHelper> keenHelperProvider;
  /**
   * Single Store for GlobalAppState. The cursor and dispatcher providers below both resolve to
   * this same object, since the code assigns a Store where a Cursor and a Dispatcher are expected.
   */
  private Provider<Store<GlobalAppState>> metaStoreProvider;
  private Provider<Cursor<GlobalAppState>> metaStateCursorProvider;
  private Provider<Dispatcher> appDispatcherProvider;
  private Provider<Cursor<AccessSettings.State>> accessCursorProvider;
  private Provider<Cursor<Events.State>> eventsStateCursorProvider;
  private Provider<Cursor<Briefcases.State>> briefcasesCursorProvider;
  private Provider<Cursor<AppearanceSettings.State>> appearanceStateCursorProvider;
  private Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;
  private Provider<BriefcaseHelper> briefcaseHelperProvider;
  private Provider<SocialProvider> appSocialProvider;
  private Provider<RpcApi> appRpcApiProvider;
  /**
   * Assigned last in initialize(), so the meta store factory reaches it only through a lambda that
   * reads the field on demand.
   */
  private Provider<Set<GlobalAppEpic>> globalAppEpicsProvider;

  /**
   * Wires every provider but creates no instances; objects come into being only when a provider's
   * get runs, for example through metaStore() or a stage component.
   */
  public DaggerAppComponent(AppModule appModule) {
    this.appModule = appModule;
    initialize();
  }

  /**
   * DoubleCheck runs the wrapped provider's get at most once per returned wrapper and caches the
   * result under a lock. The method reference hides the DoubleCheck type, so callers see a plain
   * Provider. Two separate scoped(...) calls over the same source give two independent caches, so
   * each binding is wrapped once here.
   */
  private static <T> Provider<T> scoped(Provider<T> provider) {
    Provider<T> once = DoubleCheck.provider(provider);
    return once::get;
  }

  /**
   * Adds no caching: every get is forwarded to the source, so a factory that builds objects yields
   * a fresh one each time. It only turns the factory's type into a plain Provider.
   */
  private static <T> Provider<T> unscoped(Provider<T> provider) {
    return provider::get;
  }

  /**
   * Order matters only where a field is passed by value to a factory: such a field must already be
   * assigned, or the factory would receive null. A field read inside a lambda may be assigned
   * later in this method.
   */
  private void initialize() {
    // Unscoped method reference, so provideContext is asked again on each get; every later binding
    // that needs a Context goes through here.
    contextProvider = appModule::provideContext;
    // App-wide preferences built once from the context. The stage component's profile and
    // notification datasets and several fragments read these, while event-level data goes to the
    // stage's separate event preferences.
    appPreferencesProvider = scoped(() -> appModule.provideAppPreferences(contextProvider.get()));
    objectMapperProvider = scoped(appModule::provideObjectMapper);
    httpClientProvider = scoped(appModule::provideHttpClient);
    // Resolving the RPC client forces the context, HTTP client and object mapper; the last two are
    // scoped, so the client shares them with every other consumer.
    rpcApiClientProvider = scoped(() -> appModule.provideRpcApiClient(
        contextProvider.get(), httpClientProvider.get(), objectMapperProvider.get()));
    // App-wide persister over the app preferences; the stage's persister() entry point returns its
    // separate event persister instead.
    persisterProvider = scoped(() -> appModule.providePersister(
        contextProvider.get(), appPreferencesProvider.get(), objectMapperProvider.get()));
    // One Handler shared by every reactive dataset the stage components build.
    writeHandlerProvider = scoped(appModule::provideWriteHandler);
    keenHelperProvider = scoped(() -> appModule.provideKeenHelper(contextProvider.get()));
    // globalAppEpicsProvider is still null when this line runs, so it goes in as a lambda that
    // reads the field when called; passing the field itself would hand the factory null. Because
    // the store is scoped, the factory's get, and any use it makes of the epic set and persister,
    // happens at most once.
    metaStoreProvider = scoped(AppReductorModule_ProvideMetaStoreFactory.create(
        appReductorModule, () -> globalAppEpicsProvider.get(), persisterProvider));
    // Both lambdas resolve through the scoped store provider, so they add no caching of their own
    // yet always return the one store instance.
    metaStateCursorProvider = () -> metaStoreProvider.get();
    appDispatcherProvider = () -> metaStoreProvider.get();
    // Unscoped: each get asks the factory again and derives a cursor from the meta state cursor.
    // Consumers holding the Provider re-derive; consumers that received a value keep that one
    // cursor.
    accessCursorProvider = unscoped(
        AppReductorModule_AccessCursorFactory.create(appReductorModule, metaStateCursorProvider));
    eventsStateCursorProvider = unscoped(
        AppReductorModule_EventsStateCursorFactory.create(appReductorModule, metaStateCursorProvider));
    // Left as the raw factories, so each get derives a fresh cursor; the colors cursor below is in
    // turn derived from whatever appearance cursor that provider returns.
    briefcasesCursorProvider = ReductorModule_BriefcasesCursorFactory.create(reductorModule, metaStateCursorProvider);
    appearanceStateCursorProvider =
        ReductorModule_AppAppearanceStateFactory.create(reductorModule, metaStateCursorProvider);
    colorsCursorProvider = ReductorModule_AppColorsCursorFactory.create(reductorModule, appearanceStateCursorProvider);
    // One briefcase helper for the whole app, pairing the meta store's dispatcher with a briefcase
    // cursor; every stage component reuses this instance for activities, reminders and presenters.
    briefcaseHelperProvider = scoped(() -> appModule.provideBriefcaseHelper(
        appDispatcherProvider.get(), briefcasesCursorProvider.get()));
    // App-level SocialProvider: the app id is read from a string resource, the event id supplier
    // always returns null and the single-app flag comes from a boolean resource. The stage
    // component's SocialProvider takes both ids from AppStageModule instead, so the two are
    // separate objects.
    appSocialProvider = scoped(SocialProvider_Factory.create(
        () -> contextProvider.get().getString(com.brivivel.android.app.R.string.app_id), () -> null,
        () -> contextProvider.get().getResources().getBoolean(com.brivivel.android.app.R.bool.is_single),
        rpcApiClientProvider, persisterProvider, accessCursorProvider));
    // RPC API bound to the app-level SocialProvider; only the global epics below use it, while
    // stage code uses the stage's own rpcApiProvider.
    appRpcApiProvider = scoped(() -> appModule.provideRpcApi(appSocialProvider.get()));

    // Each epic module is created once here and shared by all factories that take it; they're
    // locals because nothing outside this method refers to them.
    Events.EventsEpics eventsEpics = new Events.EventsEpics();
    AccessSettings.EpicsModule accessEpics = new AccessSettings.EpicsModule();
    AppearanceSettings.AppearanceEpics appearanceEpics = new AppearanceSettings.AppearanceEpics();
    Briefcases.BriefcasesEpics briefcasesEpics = new Briefcases.BriefcasesEpics();
    // Unscoped set: every get builds a new Set and calls get on each listed provider, so unscoped
    // epic factories yield new epic objects each time. Within this component only the meta store
    // factory reads it. The load-events epic is bound through a lambda, which resolves the app RPC
    // API, and through it the SocialProvider and RPC client, when the set is built.
    globalAppEpicsProvider = unscoped(SetFactory.<GlobalAppEpic>builder(13, 0)
        .addProvider(AppReductorModule_MetaEpicFactory.create(appReductorModule))
        .addProvider(Events_EventsEpics_SaveEventsFactory.create(eventsEpics, persisterProvider))
        .addProvider(Events_EventsEpics_ClearEventsFactory.create(eventsEpics, persisterProvider))
        .addProvider(() -> appModule.provideLoadEventsEpic(appRpcApiProvider.get()))
        .addProvider(AccessSettings_EpicsModule_AccessGrantedFactory.create(accessEpics, persisterProvider))
        .addProvider(AccessSettings_EpicsModule_AccessDeniedFactory.create(accessEpics, persisterProvider))
        .addProvider(AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory.create(appearanceEpics, contextProvider))
        .addProvider(AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory.create(
            appearanceEpics, contextProvider))
        .addProvider(AppearanceSettings_AppearanceEpics_CacheAppearanceFactory.create(appearanceEpics, persisterProvider))
        .addProvider(Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory.create(briefcasesEpics, appRpcApiProvider))
        .addProvider(Briefcases_BriefcasesEpics_SyncFactory.create(briefcasesEpics, appRpcApiProvider))
        .addProvider(Briefcases_BriefcasesEpics_CacheBriefcasesFactory.create(briefcasesEpics, persisterProvider))
        .build());
  }

  /**
   * Returns a new stage component on every call, so stage-scoped objects such as event
   * preferences, the stage SocialProvider, datasets and presenters belong to that instance, while
   * everything taken from the outer fields is shared by all stages. Two calls with the same module
   * still give two independent graphs.
   */
  @Override
  public AppStageComponent plus(AppStageModule module) {
    return new AppStageComponentImpl(module);
  }

  /**
   * First call builds the store through its factory, passing the epic set and persister providers;
   * later calls return the cached store.
   */
  @Override
  public Store<GlobalAppState> metaStore() {
    return metaStoreProvider.get();
  }

  /**
   * Inner, non-static class, so its lambdas read the outer component's provider fields directly;
   * those are all assigned, because an instance can only be made through plus() after the outer
   * constructor has run.
   */
  private final class AppStageComponentImpl implements AppStageComponent {
    private final AppStageModule module;

    /**
     * As in the outer class, each field is set once in initialize() and read lazily by the lambdas
     * that depend on it.
     */
    private Provider<String> appIdProvider;
    private Provider<String> eventIdProvider;
    private Provider<Boolean> isSingleProvider;
    private Provider<SharedPreferences> eventPreferencesProvider;
    private Provider<Persister> eventPersisterProvider;
    private Provider<Dispatcher> dispatcherProvider;
    private Provider<Cursor<AppStageState>> appStateCursorProvider;
    private Provider<Cursor<AppNavigation.State>> navigationCursorProvider;
    private Provider<Cursor<AppSettings.State>> settingsCursorProvider;
    private Provider<Cursor<AppConfigs.State>> appConfigCursorProvider;
    private Provider<SocialProvider> socialProvider;
    private Provider<RpcApi> rpcApiProvider;
    private Provider<AppMetadataHelper> appMetadataHelperProvider;
    private Provider<HoustonProvider> houstonProvider;
    private Provider<AppConfigsProvider> appConfigsProvider;
    private Provider<AppSettingsProvider> appSettingsProvider;
    private Provider<NavigationProvider> navigationProvider;
    private Provider<EventsProvider> eventsProvider;
    private Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
    private Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
    private Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;
    private Provider<MenuNavigationPresenterImpl> menuNavigationPresenterProvider;
    private Provider<NotificationsPresenter> notificationsPresenterProvider;
    private Provider<AppStageEpic> appStageEpicProvider;
    private Provider<FlowUtils> flowUtilsProvider;
    private Provider<AttendeesProvider> attendeesProvider;
    private Provider<FollowBookmarkController> bookmarkControllerProvider;
    private Provider<BadgeTagsReactiveDataset> badgeTagsDatasetProvider;
    private Provider<TimelineReactiveDataset> timelineDatasetProvider;
    private Provider<TimeLineAgregator> agregatorProvider;
    private Provider<LocalTimelineManager> localTimelineManagerProvider;
    private Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;
    private Provider<ReminderHelper> reminderHelperProvider;

    private AppStageComponentImpl(AppStageModule module) {
      this.module = module;
      initialize();
    }

    private void initialize() {
      // Unscoped: provideAppId and provideEventId are called on every get, so the ids always come
      // straight from the module.
      appIdProvider = module::provideAppId;
      eventIdProvider = module::provideEventId;
      // Also unscoped and recomputed from the context on each get; its only consumer is the stage
      // SocialProvider, which is scoped and so reads it once.
      isSingleProvider = () -> module.provideIsSingle(contextProvider.get());
      // Per-stage event preferences, separate from the outer app preferences; they back the event
      // persister, the event-level datasets and activity injection.
      eventPreferencesProvider = scoped(() -> module.provideEventPreferences(contextProvider.get()));
      eventPersisterProvider = scoped(() -> module.provideEventPersister(
          contextProvider.get(), eventPreferencesProvider.get(), objectMapperProvider.get()));
      // Stage dispatcher derived from the app id, event id and the outer meta store dispatcher;
      // scoped, so every stage consumer dispatches through one instance.
      dispatcherProvider = scoped(ReductorModule_ProvideDispatcherFactory.create(
          reductorModule, appIdProvider, eventIdProvider, appDispatcherProvider));
      // Scoped stage state cursor derived from the meta state cursor by app and event id; the
      // navigation, settings, config, attendee, leaderboard and hub settings cursors are all
      // projected from it.
      appStateCursorProvider = scoped(ReductorModule_ProvideAppStateCursorFactory.create(
          reductorModule, appIdProvider, eventIdProvider, metaStateCursorProvider));
      // These three stay raw factories, so every get projects a new cursor from the same scoped
      // stage cursor.
      navigationCursorProvider = ReductorModule_NavigationCursorFactory.create(reductorModule, appStateCursorProvider);
      settingsCursorProvider = ReductorModule_SettingsCursorFactory.create(reductorModule, appStateCursorProvider);
      appConfigCursorProvider = ReductorModule_AppConfigCursorFactory.create(reductorModule, appStateCursorProvider);
      // Stage SocialProvider: it shares the outer RPC client, persister and access cursor but
      // takes this stage's ids and single flag. Most datasets and presenters below depend on it,
      // so they all share this instance within the stage.
      socialProvider = scoped(SocialProvider_Factory.create(appIdProvider, eventIdProvider, isSingleProvider,
          rpcApiClientProvider, persisterProvider, accessCursorProvider));
      // RPC API bound to the stage SocialProvider; the stage epics, password reset, mentions,
      // filtered lists and several presenters use this one, not the outer appRpcApiProvider.
      rpcApiProvider = scoped(() -> module.provideRpcApi(socialProvider.get()));
      appMetadataHelperProvider = scoped(() -> module.provideAppMetadataHelper(contextProvider.get()));
      // Reads the outer colors cursor; since this binding is scoped, that unscoped cursor provider
      // is asked only once per stage for it.
      houstonProvider = scoped(() -> module.provideHoustonProvider(colorsCursorProvider.get()));
      // Resolves the context, the stage dispatcher and one config cursor on first use, then keeps
      // the resulting provider for the life of the stage.
      appConfigsProvider = scoped(() -> module.provideAppConfigsProvider(
          contextProvider.get(), dispatcherProvider.get(), appConfigCursorProvider.get()));
      appSettingsProvider = scoped(() -> module.provideAppSettingsProvider(
          dispatcherProvider.get(), settingsCursorProvider.get()));
      // The factory receives Provider objects rather than values, including the two scoped config
      // and settings providers above, so their instances are shared with other consumers.
      navigationProvider = scoped(NavigationProvider_Factory.create(contextProvider, dispatcherProvider,
          navigationCursorProvider, appConfigsProvider, appSettingsProvider));
      // Unscoped: every get builds a new EventsProvider over the stage dispatcher and the outer
      // events cursor, so each caller that resolves it receives its own instance.
      eventsProvider = unscoped(EventsProvider_Factory.create(dispatcherProvider, eventsStateCursorProvider));
      // Stored in the app preferences rather than the event ones, yet still scoped to the stage;
      // after construction its members injector sets the stage SocialProvider.
      profileReactiveDatasetProvider = scoped(ProfileReactiveDataset_Factory.create(
          ProfileReactiveDataset_MembersInjector.create(socialProvider),
          appPreferencesProvider, objectMapperProvider, writeHandlerProvider));
      // Same pattern as the profile dataset but backed by event preferences, with the
      // SocialProvider again set by members injection.
      myAttendeeDatasetProvider = scoped(MyAttendeeDataset_Factory.create(
          MyAttendeeDataset_MembersInjector.create(socialProvider),
          eventPreferencesProvider, objectMapperProvider, writeHandlerProvider));
      // The lambda is an empty members injector, so nothing is set after construction; the
      // SocialProvider is a constructor argument instead. The same empty injector recurs in the
      // factories further down.
      notificationsReactiveDatasetProvider = scoped(NotificationsReactiveDataset_Factory.create(
          instance -> { },
          appPreferencesProvider, objectMapperProvider, writeHandlerProvider, socialProvider));
      // One presenter per stage: the factory passes settings, metadata, profile and navigation
      // providers to the constructor, then its members injector sets the ids, app preferences and
      // events cursor.
      menuNavigationPresenterProvider = scoped(MenuNavigationPresenterImpl_Factory.create(
          MenuNavigationPresenterImpl_MembersInjector.create(appIdProvider, eventIdProvider,
              appPreferencesProvider, eventsStateCursorProvider),
          appSettingsProvider, appMetadataHelperProvider, profileReactiveDatasetProvider, navigationProvider));
      flowUtilsProvider = scoped(() -> module.provideFlowUtils(socialProvider.get()));
      // Local provider captured only by the attendees lambda below; each get projects a new
      // attendees cursor from the stage cursor.
      Provider<Cursor<Attendees.State>> attendeesCursorProvider =
          ReductorModule_AttendeesCursorFactory.create(reductorModule, appStateCursorProvider);
      attendeesProvider = scoped(() -> new AttendeesProvider(dispatcherProvider.get(), attendeesCursorProvider.get()));
      // One bookmark controller per stage, shared by the attendee, leaderboard, likes and
      // filtered-list fragments.
      bookmarkControllerProvider = scoped(FollowBookmarkController::new);
      // Shared by the aggregator and the local timeline manager below, which therefore work on the
      // same timeline dataset instance.
      timelineDatasetProvider = scoped(TimelineReactiveDataset_Factory.create(instance -> { }, socialProvider,
          eventPreferencesProvider, objectMapperProvider, writeHandlerProvider));
      // The polls and ads datasets are locals captured only by the aggregator lambda, so no other
      // binding or injection can reach them.
      Provider<TimelinePollsReactiveDataset> pollsDatasetProvider = scoped(TimelinePollsReactiveDataset_Factory.create(
          instance -> { }, eventPreferencesProvider, objectMapperProvider, writeHandlerProvider, socialProvider));
      Provider<SponsorAdsReactiveDataset> adsDatasetProvider = scoped(SponsorAdsReactiveDataset_Factory.create(
          instance -> { }, eventPreferencesProvider, objectMapperProvider, writeHandlerProvider, socialProvider));
      agregatorProvider = scoped(() -> new TimeLineAgregator(timelineDatasetProvider.get(), pollsDatasetProvider.get(),
          adsDatasetProvider.get()));
      localTimelineManagerProvider = scoped(() -> new LocalTimelineManager(socialProvider.get(),
          timelineDatasetProvider.get()));
      // Badge tags dataset over event preferences; scoped, so the filter and badge panel fragments
      // see the same instance.
      badgeTagsDatasetProvider = scoped(() -> new BadgeTagsReactiveDataset(eventPreferencesProvider.get(),
          objectMapperProvider.get(), writeHandlerProvider.get(), socialProvider.get()));
      // Constructor gets event preferences and the scoped app settings provider; the
      // SocialProvider is set afterwards by the members injector.
      hubSettingsReactiveDatasetProvider = scoped(HubSettingsReactiveDataset_Factory.create(
          HubSettingsReactiveDataset_MembersInjector.create(socialProvider),
          eventPreferencesProvider, objectMapperProvider, writeHandlerProvider, appSettingsProvider));
      // Unscoped: each get constructs a new ReminderHelper from the stage's notifications dataset
      // and metadata helper plus the outer, app-wide briefcase helper.
      reminderHelperProvider = () -> new ReminderHelper(contextProvider.get(),
          notificationsReactiveDatasetProvider.get(), briefcaseHelperProvider.get(), appMetadataHelperProvider.get());
      // Also unscoped, so each resolution yields a new notifications presenter over the shared
      // notifications dataset and briefcase helper.
      notificationsPresenterProvider = () -> module.provideNotificationsPresenter(
          notificationsReactiveDatasetProvider.get(), briefcaseHelperProvider.get());

      // Module instances shared by the epic factories that take them; the navigation and
      // leaderboard modules are created inline because each has a single factory.
      AppConfigs.EpicsModule configEpics = new AppConfigs.EpicsModule();
      Attendees.EpicsModule attendeesEpics = new Attendees.EpicsModule();
      // Ten individual providers and no collection providers, matching the builder's sizes. Each
      // epic gets either the stage RPC API or the event persister, except the hub settings epic,
      // which the module builds from the RPC API. The set is unscoped, but only the scoped lambda
      // below reads it.
      Provider<Set<AppStageEpic>> epics = SetFactory.<AppStageEpic>builder(10, 0)
          .addProvider(AppConfigs_EpicsModule_ReloadFactory.create(configEpics, rpcApiProvider))
          .addProvider(AppConfigs_EpicsModule_CacheConfigFactory.create(configEpics, eventPersisterProvider))
          .addProvider(AppNavigation_EpicsModule_CacheSelectionFactory.create(
              new AppNavigation.EpicsModule(), eventPersisterProvider))
          .addProvider(Attendees_EpicsModule_ReloadFactory.create(attendeesEpics, rpcApiProvider))
          .addProvider(Attendees_EpicsModule_LoadMoreFactory.create(attendeesEpics, rpcApiProvider))
          .addProvider(Attendees_EpicsModule_ReloadAvailableFiltersFactory.create(attendeesEpics, rpcApiProvider))
          .addProvider(Attendees_EpicsModule_CacheFactory.create(attendeesEpics, eventPersisterProvider))
          .addProvider(Attendees_EpicsModule_RestoreFromCacheFactory.create(attendeesEpics, eventPersisterProvider))
          .addProvider(Leaderboard_LeaderboardEpics_ReloadFactory.create(
              new Leaderboard.LeaderboardEpics(), rpcApiProvider))
          .addProvider(() -> module.provideHubSettingsEpic(rpcApiProvider.get()))
          .build();
      // Captures the local epics provider; because this binding is scoped, the set is built and
      // handed to the module once per stage.
      appStageEpicProvider = scoped(() -> module.provideAppStageEpic(epics.get()));
    }

    /**
     * Each inject call builds a new members injector from the current providers and applies it at
     * once; nothing is kept between calls, though scoped providers still return their cached
     * objects.
     */
    @Override
    public void inject(MainActivity activity) {
      MainActivity_MembersInjector.create(appIdProvider, eventIdProvider, appMetadataHelperProvider, houstonProvider,
          appConfigsProvider, briefcaseHelperProvider, colorsCursorProvider, keenHelperProvider,
          eventPreferencesProvider, appPreferencesProvider, socialProvider, profileReactiveDatasetProvider,
          settingsCursorProvider, accessCursorProvider, navigationProvider).injectMembers(activity);
    }

    /**
     * Same base activity dependencies as MainActivity, plus the outer app-wide persister and the
     * unscoped eventsProvider.
     */
    @Override
    public void inject(LogoutActivity activity) {
      LogoutActivity_MembersInjector.create(appIdProvider, eventIdProvider, appMetadataHelperProvider, houstonProvider,
          appConfigsProvider, briefcaseHelperProvider, colorsCursorProvider, keenHelperProvider,
          eventPreferencesProvider, appPreferencesProvider, persisterProvider, eventsProvider).injectMembers(activity);
    }

    /**
     * The three method references all go through the same scoped presenter, so the fragment's
     * three dependencies are one object; the fourth yields a new notifications presenter on each
     * get.
     */
    @Override
    public void inject(NavigationFragment fragment) {
      NavigationFragment_MembersInjector.create(menuNavigationPresenterProvider::get,
          menuNavigationPresenterProvider::get, menuNavigationPresenterProvider::get,
          notificationsPresenterProvider::get).injectMembers(fragment);
    }

    /**
     * Shared by ModalActivity and AccessCodeActivity. The ids and metadata helper are resolved now
     * and assigned as values, while the remaining members are handed to the static per-field
     * injectors as Provider objects.
     */
    private void injectBase(BaseAppActivity activity) {
      activity.appId = appIdProvider.get();
      activity.eventId = eventIdProvider.get();
      activity.mAppMetadataHelper = appMetadataHelperProvider.get();
      BaseAppActivity_MembersInjector.injectMHoustonProvider(activity, houstonProvider);
      BaseAppActivity_MembersInjector.injectAppConfigsProvider(activity, appConfigsProvider);
      BaseAppActivity_MembersInjector.injectMBriefcaseHelper(activity, briefcaseHelperProvider);
      BaseAppActivity_MembersInjector.injectAppColorsCursor(activity, colorsCursorProvider);
      BaseAppActivity_MembersInjector.injectMKeenHelper(activity, keenHelperProvider);
      BaseAppActivity_MembersInjector.injectMEventSharedPreferences(activity, eventPreferencesProvider);
      BaseAppActivity_MembersInjector.injectMAppSharedPreferences(activity, appPreferencesProvider);
    }

    @Override
    public void inject(ModalActivity activity) {
      injectBase(activity);
    }

    /**
     * After the base members, assigns the resolved app settings provider and one access cursor
     * derived at injection time.
     */
    @Override
    public void inject(AccessCodeActivity activity) {
      injectBase(activity);
      activity.settingsProvider = appSettingsProvider.get();
      activity.accessCursor = accessCursorProvider.get();
    }

    /**
     * Login and Signup take the same ten providers in the same order; ProfileVerification takes
     * that list without the colors cursor.
     */
    @Override
    public void inject(LoginFragment fragment) {
      LoginFragment_MembersInjector.create(socialProvider, appSettingsProvider, accessCursorProvider,
          profileReactiveDatasetProvider, myAttendeeDatasetProvider, appMetadataHelperProvider, appIdProvider,
          flowUtilsProvider, dispatcherProvider, colorsCursorProvider).injectMembers(fragment);
    }

    @Override
    public void inject(SignupFragment fragment) {
      SignupFragment_MembersInjector.create(socialProvider, appSettingsProvider, accessCursorProvider,
          profileReactiveDatasetProvider, myAttendeeDatasetProvider, appMetadataHelperProvider, appIdProvider,
          flowUtilsProvider, dispatcherProvider, colorsCursorProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ProfileVerificationFragment fragment) {
      ProfileVerificationFragment_MembersInjector.create(socialProvider, appSettingsProvider, accessCursorProvider,
          profileReactiveDatasetProvider, myAttendeeDatasetProvider, appMetadataHelperProvider, appIdProvider,
          flowUtilsProvider, dispatcherProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ResetPasswordStep1Fragment fragment) {
      // Needs only the stage RPC API.
      ResetPasswordStep1Fragment_MembersInjector.create(rpcApiProvider).injectMembers(fragment);
    }

    @Override
    public void inject(SocialButtonsFragment fragment) {
      // Receives the stage's scoped hub settings dataset, the same instance the timeline,
      // messaging and settings fragments use.
      SocialButtonsFragment_MembersInjector.create(hubSettingsReactiveDatasetProvider).injectMembers(fragment);
    }

    @Override
    public void inject(EventsListFragment fragment) {
      // The presenter lambda creates a new factory and a new presenter on every get; its members
      // injector is empty.
      EventsListFragment_MembersInjector.create(appIdProvider,
          () -> EventsListPresenterImpl_Factory.create(instance -> { }, rpcApiProvider, keenHelperProvider,
              appConfigsProvider, colorsCursorProvider, eventsProvider).get(),
          appPreferencesProvider).injectMembers(fragment);
    }

    @Override
    public void inject(EventsSearchFragment fragment) {
      // Same pattern: a fresh search presenter per get, built over the unscoped events provider.
      EventsSearchFragment_MembersInjector.create(() -> EventsSearchPresenterImpl_Factory.create(instance -> { },
          appIdProvider, appPreferencesProvider, eventsProvider).get()).injectMembers(fragment);
    }

    /**
     * Unscoped binding, so every call returns a new EventsProvider.
     */
    @Override
    public EventsProvider eventsProvider() {
      return eventsProvider.get();
    }

    /**
     * New presenter on every call; among its providers is the outer appearance state cursor rather
     * than a stage one.
     */
    @Override
    public EventsPresenter eventsPresenter() {
      return EventsPresenterImpl_Factory.create(instance -> { }, eventsProvider, appSettingsProvider,
          appConfigsProvider, appearanceStateCursorProvider).get();
    }

    @Override
    public EventCardPresenter eventCardPresenter() {
      // The members injector gets the app preferences, colors cursor and eventsProvider::get,
      // which still resolves a new EventsProvider on each call; the constructor side gets context,
      // RPC API, profile dataset and flow utils.
      return EventCardPresenterImpl_Factory.create(EventCardPresenterImpl_MembersInjector.create(
          appPreferencesProvider, colorsCursorProvider, eventsProvider::get),
          contextProvider, rpcApiProvider, profileReactiveDatasetProvider, flowUtilsProvider).get();
    }

    @Override
    public EventFeaturePresenter eventFeaturePresenter() {
      // New presenter per call, depending only on the colors cursor.
      return EventFeaturePresenterImpl_Factory.create(instance -> { }, colorsCursorProvider).get();
    }

    @Override
    public void inject(AttendeesHostFragment fragment) {
      // Each get of the host presenter builds a new AttendeeHostPresenterImpl around the scoped
      // navigation provider, while the attendees provider is the one scoped instance for the
      // stage.
      AttendeesHostFragment_MembersInjector.create(
          () -> new AttendeeHostPresenterImpl(navigationProvider.get()),
          notificationsPresenterProvider::get, attendeesProvider::get).injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeFragment fragment) {
      // The presenter lambda builds a new AttendeesPresenterImpl per get from the scoped attendees
      // provider, app settings provider and flow utils.
      AttendeeFragment_MembersInjector.create(bookmarkControllerProvider::get,
          () -> new AttendeesPresenterImpl(attendeesProvider.get(), appSettingsProvider.get(), flowUtilsProvider.get()))
          .injectMembers(fragment);
    }

    @Override
    public void inject(LeaderboardFragment fragment) {
      // This cursor provider is made anew for each injection and projects from the scoped stage
      // cursor; the presenter lambda pairs one such cursor with the stage dispatcher.
      Provider<Cursor<Leaderboard.State>> leaderboardCursor =
          ReductorModule_LeaderboardCursorFactory.create(reductorModule, appStateCursorProvider);
      LeaderboardFragment_MembersInjector.create(
          () -> new LeaderboardPresenterImpl(dispatcherProvider.get(), leaderboardCursor.get()),
          bookmarkControllerProvider::get).injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeFilterFragment fragment) {
      // Gets the scoped badge tags dataset through a method reference.
      AttendeeFilterFragment_MembersInjector.create(badgeTagsDatasetProvider::get).injectMembers(fragment);
    }

    @Override
    public void inject(MentionsFragment fragment) {
      // Each get builds a mentions presenter from the stage RPC API and app settings provider.
      MentionsFragment_MembersInjector.create(
          () -> new MentionAttendeesPresenterImpl(rpcApiProvider.get(), appSettingsProvider.get())).injectMembers(fragment);
    }

    @Override
    public void inject(TimeLineFragment fragment) {
      // The aggregator and local timeline manager passed here share one timeline dataset, so posts
      // created locally and those loaded through the aggregator pass through the same instance.
      TimeLineFragment_MembersInjector.create(agregatorProvider, houstonProvider, appConfigsProvider,
          hubSettingsReactiveDatasetProvider, myAttendeeDatasetProvider, profileReactiveDatasetProvider,
          keenHelperProvider, flowUtilsProvider, localTimelineManagerProvider, appPreferencesProvider,
          appearanceStateCursorProvider).injectMembers(fragment);
    }

    @Override
    public void inject(SendMessageFragment fragment) {
      // Gets the same local timeline manager as TimeLineFragment along with the scoped profile and
      // hub settings datasets.
      SendMessageFragment_MembersInjector.create(colorsCursorProvider, profileReactiveDatasetProvider, socialProvider,
          objectMapperProvider, flowUtilsProvider, localTimelineManagerProvider, hubSettingsReactiveDatasetProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(LikesListFragment fragment) {
      // Shares the stage bookmark controller and scoped datasets with the other attendee-related
      // fragments.
      LikesListFragment_MembersInjector.create(myAttendeeDatasetProvider, hubSettingsReactiveDatasetProvider,
          bookmarkControllerProvider, socialProvider, flowUtilsProvider).injectMembers(fragment);
    }

    @Override
    public void inject(SocialActionHelper helper) {
      // The action presenter lambda builds a new factory and presenter on each get, combining the
      // stage SocialProvider and metadata helper with the outer briefcase helper.
      SocialActionHelper_MembersInjector.create(flowUtilsProvider, () -> PostActionPresenterImpl_Factory.create(
          instance -> { }, contextProvider, socialProvider, appMetadataHelperProvider, briefcaseHelperProvider).get())
          .injectMembers(helper);
    }

    @Override
    public void inject(PhotoDetailsFragment fragment) {
      // The settings cursor goes in as a method reference, so each get projects a new cursor from
      // the stage cursor.
      PhotoDetailsFragment_MembersInjector.create(keenHelperProvider, socialProvider, myAttendeeDatasetProvider,
          settingsCursorProvider::get, localTimelineManagerProvider).injectMembers(fragment);
    }

    @Override
    public void inject(SessionPollsFragment fragment) {
      // Uses the stage SocialProvider, analytics helper and hub settings dataset.
      SessionPollsFragment_MembersInjector.create(socialProvider, keenHelperProvider, hubSettingsReactiveDatasetProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(RatingFragment fragment) {
      // Cursors.map yields a cursor that applies AppSettings.State::settings to the settings
      // cursor's state, so the fragment sees only that nested value; the lambda builds this mapped
      // cursor on each get.
      RatingFragment_MembersInjector.create(socialProvider, houstonProvider,
          () -> Cursors.map(settingsCursorProvider.get(), AppSettings.State::settings), eventIdProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(AppSettingsFragment fragment) {
      // App settings and device management take the same three providers: app id, stage
      // SocialProvider and profile dataset.
      AppSettingsFragment_MembersInjector.create(appIdProvider, socialProvider, profileReactiveDatasetProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(DevicesManageFragment fragment) {
      DevicesManageFragment_MembersInjector.create(appIdProvider, socialProvider, profileReactiveDatasetProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(NotificationSettingsFragment fragment) {
      // Adds the app preferences to the social and profile providers.
      NotificationSettingsFragment_MembersInjector.create(socialProvider, profileReactiveDatasetProvider,
          appPreferencesProvider).injectMembers(fragment);
    }

    @Override
    public void inject(ProfileSettingsFragment fragment) {
      // Receives both the event-backed my-attendee dataset and the app-backed profile dataset.
      ProfileSettingsFragment_MembersInjector.create(eventIdProvider, objectMapperProvider, socialProvider,
          myAttendeeDatasetProvider, profileReactiveDatasetProvider, appPreferencesProvider, houstonProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(BadgePanelFragment fragment) {
      // The only injection here that receives the outer HTTP client directly.
      BadgePanelFragment_MembersInjector.create(socialProvider, houstonProvider, httpClientProvider,
          profileReactiveDatasetProvider, badgeTagsDatasetProvider, hubSettingsReactiveDatasetProvider)
          .injectMembers(fragment);
    }

    @Override
    public void inject(SocialPanelFragment fragment) {
      // Every dependency is passed as a method reference over a scoped provider, so each get
      // yields the stage's cached instance.
      SocialPanelFragment_MembersInjector.create(profileReactiveDatasetProvider::get,
          hubSettingsReactiveDatasetProvider::get, objectMapperProvider::get, socialProvider::get).injectMembers(fragment);
    }

    @Override
    public void inject(ConversationsFragment fragment) {
      // Each get builds a new conversation list presenter from the stage SocialProvider, profile
      // dataset, flow utils and one colors cursor.
      ConversationsFragment_MembersInjector.create(() -> new ConversationListPresenterImpl(socialProvider.get(),
          profileReactiveDatasetProvider.get(), flowUtilsProvider.get(), colorsCursorProvider.get()))
          .injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeFilteredListFragment fragment) {
      // Assigns resolved values straight to the fields, with no members injector.
      fragment.rpcApi = rpcApiProvider.get();
      fragment.bookmarkController = bookmarkControllerProvider.get();
    }

    @Override
    public CredentialsModificationPresenter credentialsModificationPresenter() {
      // New presenter on each call, with an empty members injector.
      return CredentialsModificationPresenterImpl_Factory.create(instance -> { }, colorsCursorProvider,
          rpcApiProvider, profileReactiveDatasetProvider, socialProvider).get();
    }

    @Override
    public void inject(SearchFragment fragment) {
      // A hub settings cursor factory is made per injection and derived from the settings cursor;
      // the global search presenter is rebuilt on every get.
      SearchFragment_MembersInjector.create(() -> new GlobalSearchPresenterImpl(colorsCursorProvider.get()),
          keenHelperProvider::get, ReductorModule_HubSettingsCursorFactory.create(reductorModule, settingsCursorProvider)::get)
          .injectMembers(fragment);
    }

    @Override
    public void inject(GuideActivity activity) {
      // Same members as MainActivity in the same order, plus the unscoped reminder helper, the app
      // settings provider and the outer appearance cursor.
      GuideActivity_MembersInjector.create(appIdProvider, eventIdProvider, appMetadataHelperProvider, houstonProvider,
          appConfigsProvider, briefcaseHelperProvider, colorsCursorProvider, keenHelperProvider,
          eventPreferencesProvider, appPreferencesProvider, socialProvider, profileReactiveDatasetProvider,
          settingsCursorProvider, accessCursorProvider, navigationProvider,
          reminderHelperProvider,
          appSettingsProvider, appearanceStateCursorProvider).injectMembers(activity);
    }

    /**
     * Scoped, so every call returns the stage's single config provider.
     */
    @Override
    public AppConfigsProvider appConfigsProvider() {
      return appConfigsProvider.get();
    }

    @Override
    public NotificationsListPresenter notificationsListPresenter() {
      // New presenter on each call; the reminder helper is passed as a Provider, so each
      // resolution inside the presenter yields a new ReminderHelper.
      return NotificationsListPresenterImpl_Factory.create(instance -> { }, contextProvider, colorsCursorProvider,
          reminderHelperProvider,
          briefcaseHelperProvider, appMetadataHelperProvider, notificationsReactiveDatasetProvider, flowUtilsProvider,
          eventsStateCursorProvider).get();
    }

    @Override
    public SocialProvider socialProvider() {
      // Returns the stage SocialProvider, not the outer app-level one.
      return socialProvider.get();
    }

    @Override
    public FlowUtils flowUtils() {
      return flowUtilsProvider.get();
    }

    @Override
    public MyAttendeeDataset myAttendeeDataset() {
      return myAttendeeDatasetProvider.get();
    }

    @Override
    public Persister persister() {
      // Returns the stage's event persister, backed by event preferences, rather than the outer
      // app-wide persister.
      return eventPersisterProvider.get();
    }

    @Override
    public AppStageEpic appStageEpic() {
      // First call builds the ten-epic set and combines it through the module; later calls on this
      // stage return the same epic.
      return appStageEpicProvider.get();
    }
  }
}
