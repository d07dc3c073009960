/*
 * Fills the three field dependencies of EventCardPresenterImpl that its constructor does not take:
 * shared preferences, the app colors cursor and the events provider. injectMembers sets all three
 * at once, asking each provider once per call, while the static helpers set one field each from a
 * given provider.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventCardPresenterImpl_MembersInjector implements MembersInjector<EventCardPresenterImpl> {
  private final Provider<SharedPreferences> appSharedPreferencesProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<EventsProvider> eventsProvider;

  public EventCardPresenterImpl_MembersInjector(
      Provider<SharedPreferences> appSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider) {
    // These null checks only take effect when assertions are enabled.
    assert appSharedPreferencesProvider != null;
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  public static MembersInjector<EventCardPresenterImpl> create(
      Provider<SharedPreferences> appSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider) {
    return new EventCardPresenterImpl_MembersInjector(
        appSharedPreferencesProvider, appColorsCursorProvider, eventsProvider);
  }

  @Override
  public void injectMembers(EventCardPresenterImpl instance) {
    // A null instance fails with an explicit NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every injection, so whether presenters share these objects
    // depends on each provider's scope.
    instance.appSharedPreferences = appSharedPreferencesProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  /**
   * Sets only this field and leaves the other two as they were.
   */
  public static void injectAppSharedPreferences(
      EventCardPresenterImpl instance,
      Provider<SharedPreferences> appSharedPreferencesProvider) {
    instance.appSharedPreferences = appSharedPreferencesProvider.get();
  }

  public static void injectAppColorsCursor(
      EventCardPresenterImpl instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectEventsProvider(
      EventCardPresenterImpl instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
