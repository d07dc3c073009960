/*
 * Fills the three injected fields of EventsListFragment from providers. create wraps the
 * constructor. injectMembers rejects a null fragment, then takes one value from each provider in
 * the order app id, presenter, preferences. Whether each value is shared is up to the provider.
 * The static inject methods set a single field each.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.events.EventsListPresenter;

import javax.inject.Provider;

public final class EventsListFragment_MembersInjector implements MembersInjector<EventsListFragment> {
  private final Provider<String> appIdProvider;
  private final Provider<EventsListPresenter> eventsListPresenterProvider;
  private final Provider<SharedPreferences> mGlobalPrefsProvider;

  public EventsListFragment_MembersInjector(Provider<String> appIdProvider,
      Provider<EventsListPresenter> eventsListPresenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at get() in injectMembers.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventsListPresenterProvider != null;
    this.eventsListPresenterProvider = eventsListPresenterProvider;
    assert mGlobalPrefsProvider != null;
    this.mGlobalPrefsProvider = mGlobalPrefsProvider;
  }

  public static MembersInjector<EventsListFragment> create(Provider<String> appIdProvider,
      Provider<EventsListPresenter> eventsListPresenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider) {
    return new EventsListFragment_MembersInjector(
        appIdProvider, eventsListPresenterProvider, mGlobalPrefsProvider);
  }

  @Override
  public void injectMembers(EventsListFragment instance) {
    // The check comes before any provider is touched, so a null fragment consumes no values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventsListPresenter = eventsListPresenterProvider.get();
    instance.mGlobalPrefs = mGlobalPrefsProvider.get();
  }

  /**
   * Sets one field from its provider without the null check that injectMembers does.
   */
  public static void injectAppId(EventsListFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectEventsListPresenter(EventsListFragment instance, Provider<EventsListPresenter> eventsListPresenterProvider) {
    instance.eventsListPresenter = eventsListPresenterProvider.get();
  }

  public static void injectMGlobalPrefs(EventsListFragment instance, Provider<SharedPreferences> mGlobalPrefsProvider) {
    instance.mGlobalPrefs = mGlobalPrefsProvider.get();
  }
}
