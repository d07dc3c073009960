/*
 * Dagger factory for EventsSearchPresenterImpl. It keeps a members injector plus providers for the
 * app id string, the shared preferences and the events provider. Each get call pulls one value
 * from each provider, builds a new presenter and runs members injection on it. create is a static
 * alternative to the constructor.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.EventsProvider;

import javax.inject.Provider;

public final class EventsSearchPresenterImpl_Factory implements Factory<EventsSearchPresenterImpl> {
  private final MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector;
  private final Provider<String> appIdProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<EventsProvider> eventsProvider;

  public EventsSearchPresenterImpl_Factory(
      MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector,
      Provider<String> appIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {  
    // Checked only when Java assertions are enabled. Otherwise a null is stored and fails on the
    // first get.
    assert eventsSearchPresenterImplMembersInjector != null;
    this.eventsSearchPresenterImplMembersInjector = eventsSearchPresenterImplMembersInjector;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsSearchPresenterImpl get() {    
    // A new presenter is built on every call, with arguments in constructor order: app id, shared
    // preferences, events provider.
    return MembersInjectors.injectMembers(
        eventsSearchPresenterImplMembersInjector, new EventsSearchPresenterImpl(
            appIdProvider.get(),
            sharedPreferencesProvider.get(),
            eventsProvider.get()));
  }

  /**
   * Returns a new factory from the same arguments as the constructor, typed as the Factory
   * interface.
   */
  public static Factory<EventsSearchPresenterImpl> create(
      MembersInjector<EventsSearchPresenterImpl> eventsSearchPresenterImplMembersInjector,
      Provider<String> appIdProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventsProvider> eventsProvider) {  
    return new EventsSearchPresenterImpl_Factory(
        eventsSearchPresenterImplMembersInjector,
        appIdProvider,
        sharedPreferencesProvider,
        eventsProvider);
  }
}
