/*
 * Sets the single injected field of EventsSearchFragment, the presenter, from a provider.
 * injectMembers rejects a null fragment and then calls get() once. The static
 * injectEventsSearchPresenter does the same without the null check, and create wraps the
 * constructor.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.events.EventsSearchPresenter;

import javax.inject.Provider;

public final class EventsSearchFragment_MembersInjector implements MembersInjector<EventsSearchFragment> {
  private final Provider<EventsSearchPresenter> eventsSearchPresenterProvider;

  public EventsSearchFragment_MembersInjector(
      Provider<EventsSearchPresenter> eventsSearchPresenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later at get().
    assert eventsSearchPresenterProvider != null;
    this.eventsSearchPresenterProvider = eventsSearchPresenterProvider;
  }

  public static MembersInjector<EventsSearchFragment> create(
      Provider<EventsSearchPresenter> eventsSearchPresenterProvider) {
    return new EventsSearchFragment_MembersInjector(eventsSearchPresenterProvider);
  }

  @Override
  public void injectMembers(EventsSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventsSearchPresenter = eventsSearchPresenterProvider.get();
  }

  public static void injectEventsSearchPresenter(EventsSearchFragment instance, Provider<EventsSearchPresenter> eventsSearchPresenterProvider) {
    instance.eventsSearchPresenter = eventsSearchPresenterProvider.get();
  }
}
