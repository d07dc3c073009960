/*
 * Dagger factory that builds EventsListPresenterImpl. It keeps one provider per constructor
 * argument plus a members injector. Each get call asks every provider for a value, constructs a
 * new presenter and then runs members injection on it. create is a static shortcut to the
 * constructor.
 */
package com.brivivel.android.app.mvp.events;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EventsListPresenterImpl_Factory implements Factory<EventsListPresenterImpl> {
  /**
   * Applies field and method injection to each presenter after construction.
   */
  private final MembersInjector<EventsListPresenterImpl> eventsListPresenterImplMembersInjector;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<KeenHelper> keenHelperProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<EventsProvider> eventsProvider;

  public EventsListPresenterImpl_Factory(
      MembersInjector<EventsListPresenterImpl> eventsListPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and surfaces as a NullPointerException on the first get.
    assert eventsListPresenterImplMembersInjector != null;
    this.eventsListPresenterImplMembersInjector = eventsListPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsListPresenterImpl get() {    
    // Every call builds a fresh presenter. Providers are queried in constructor parameter order,
    // so a change to the presenter's constructor signature must be mirrored in this argument list.
    return MembersInjectors.injectMembers(
        eventsListPresenterImplMembersInjector, new EventsListPresenterImpl(
            rpcApiProvider.get(),
            keenHelperProvider.get(),
            appConfigsProvider.get(),
            appColorsCursorProvider.get(),
            eventsProvider.get()));
  }

  /**
   * Returns a new factory built from the same arguments as the constructor, typed as the Factory
   * interface.
   */
  public static Factory<EventsListPresenterImpl> create(
      MembersInjector<EventsListPresenterImpl> eventsListPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider) {  
    return new EventsListPresenterImpl_Factory(
        eventsListPresenterImplMembersInjector,
        rpcApiProvider,
        keenHelperProvider,
        appConfigsProvider,
        appColorsCursorProvider,
        eventsProvider);
  }
}
