/*
 * Dagger factory for EventsPresenterImpl. It holds a members injector and one provider for each of
 * the four constructor arguments. Every get call pulls fresh values from those providers,
 * constructs a new presenter and applies members injection before returning it. create builds the
 * factory through a static method with the same arguments as the constructor.
 */
package com.brivivel.android.app.mvp.events;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EventsPresenterImpl_Factory implements Factory<EventsPresenterImpl> {
  /**
   * Injects fields and methods into each presenter after its constructor runs.
   */
  private final MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector;
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<AppSettingsProvider> settingsProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public EventsPresenterImpl_Factory(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {  
    // These checks run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException on the first get.
    assert eventsPresenterImplMembersInjector != null;
    this.eventsPresenterImplMembersInjector = eventsPresenterImplMembersInjector;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  @Override
  public EventsPresenterImpl get() {    
    // Arguments follow the presenter constructor's order: events provider, settings provider,
    // configs provider, appearance cursor. Any change to that constructor must be matched here.
    return MembersInjectors.injectMembers(
        eventsPresenterImplMembersInjector, new EventsPresenterImpl(
            eventsProvider.get(),
            settingsProvider.get(),
            appConfigsProvider.get(),
            appearanceCursorProvider.get()));
  }

  /**
   * Equivalent to the constructor, exposed as the Factory interface type.
   */
  public static Factory<EventsPresenterImpl> create(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {  
    return new EventsPresenterImpl_Factory(
        eventsPresenterImplMembersInjector,
        eventsProvider,
        settingsProvider,
        appConfigsProvider,
        appearanceCursorProvider);
  }
}
