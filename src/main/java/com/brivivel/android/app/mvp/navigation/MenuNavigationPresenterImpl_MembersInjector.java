/*
 * Fills the four injectable fields of MenuNavigationPresenterImpl from providers. injectMembers
 * assigns all of them in one pass after the presenter exists, while each static inject method sets
 * a single field. The fields are written directly, so they must stay reachable from this package.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.Events;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class MenuNavigationPresenterImpl_MembersInjector
    implements MembersInjector<MenuNavigationPresenterImpl> {
  /**
   * appId and eventId share the type Provider<String>, so only their position in the constructor
   * and in create tells them apart. Swapping the two still compiles and exchanges the values.
   */
  private final Provider<String> appIdProvider;
  private final Provider<String> eventIdProvider;
  private final Provider<SharedPreferences> globalPreferencesProvider;
  private final Provider<Cursor<Events.State>> eventsStateCursorProvider;

  public MenuNavigationPresenterImpl_MembersInjector(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<SharedPreferences> globalPreferencesProvider,
      Provider<Cursor<Events.State>> eventsStateCursorProvider) {
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert globalPreferencesProvider != null;
    this.globalPreferencesProvider = globalPreferencesProvider;
    assert eventsStateCursorProvider != null;
    this.eventsStateCursorProvider = eventsStateCursorProvider;
  }

  public static MembersInjector<MenuNavigationPresenterImpl> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<SharedPreferences> globalPreferencesProvider,
      Provider<Cursor<Events.State>> eventsStateCursorProvider) {
    return new MenuNavigationPresenterImpl_MembersInjector(
        appIdProvider, eventIdProvider, globalPreferencesProvider, eventsStateCursorProvider);
  }

  @Override
  public void injectMembers(MenuNavigationPresenterImpl instance) {
    // A null instance fails here with a message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, in field order.
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    instance.globalPreferences = globalPreferencesProvider.get();
    instance.eventsStateCursor = eventsStateCursorProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field helpers do no null check, so a null instance throws at
   * the assignment.
   */
  public static void injectAppId(MenuNavigationPresenterImpl instance,
      Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectEventId(MenuNavigationPresenterImpl instance,
      Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectGlobalPreferences(MenuNavigationPresenterImpl instance,
      Provider<SharedPreferences> globalPreferencesProvider) {
    instance.globalPreferences = globalPreferencesProvider.get();
  }

  public static void injectEventsStateCursor(MenuNavigationPresenterImpl instance,
      Provider<Cursor<Events.State>> eventsStateCursorProvider) {
    instance.eventsStateCursor = eventsStateCursorProvider.get();
  }
}
