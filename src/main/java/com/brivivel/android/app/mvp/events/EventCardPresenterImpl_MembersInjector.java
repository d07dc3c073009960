package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import b.b_2;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.f.a.e_2;

/**
 * Fills the package-visible fields of EventCardPresenterImpl that the constructor does not take.
 */
public final class EventCardPresenterImpl_MembersInjector implements b_2<EventCardPresenterImpl> {
  private final javax.a.a_2<SharedPreferences> appSharedPreferencesProvider;

  private final javax.a.a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final javax.a.a_2<EventsProvider> eventsProvider;

  public EventCardPresenterImpl_MembersInjector(
      javax.a.a_2<SharedPreferences> appSharedPreferencesProvider,
      javax.a.a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider,
      javax.a.a_2<EventsProvider> eventsProvider) {
    // Asserts hold only when assertions are enabled; otherwise a null provider fails at injection.
    assert appSharedPreferencesProvider != null;
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  public static b_2<EventCardPresenterImpl> create(
      javax.a.a_2<SharedPreferences> appSharedPreferencesProvider,
      javax.a.a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider,
      javax.a.a_2<EventsProvider> eventsProvider) {
    return new EventCardPresenterImpl_MembersInjector(
        appSharedPreferencesProvider, appColorsCursorProvider, eventsProvider);
  }

  @Override
  public void injectMembers(EventCardPresenterImpl instance) {
    // A null instance is rejected at once instead of failing on the first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called on every injection, so each instance receives whatever its provider
    // returns at that time.
    instance.appSharedPreferences = appSharedPreferencesProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  /**
   * These static helpers set one field each, for callers that inject fields separately.
   */
  public static void injectAppSharedPreferences(
      EventCardPresenterImpl instance,
      javax.a.a_2<SharedPreferences> appSharedPreferencesProvider) {
    instance.appSharedPreferences = appSharedPreferencesProvider.get();
  }

  public static void injectAppColorsCursor(
      EventCardPresenterImpl instance,
      javax.a.a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectEventsProvider(
      EventCardPresenterImpl instance, javax.a.a_2<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
