/*
 * Dagger factory that builds an EventsProvider from a dispatcher provider and an events-state
 * cursor provider. Each get() constructs a new EventsProvider and pulls both dependencies from
 * their providers at that moment.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Events;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates EventsProvider instances for dependency injection.
 */
public final class EventsProvider_Factory implements Factory<EventsProvider> {
  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<Events.State>> eventsStateCursorProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null is
   * not caught until get() dereferences it.
   */
  public EventsProvider_Factory(Provider<Dispatcher> dispatcherProvider, Provider<Cursor<Events.State>> eventsStateCursorProvider) {  
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert eventsStateCursorProvider != null;
    this.eventsStateCursorProvider = eventsStateCursorProvider;
  }

  @Override
  public EventsProvider get() {  
    return new EventsProvider(
        dispatcherProvider.get(), eventsStateCursorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it does no caching.
   */
  public static Factory<EventsProvider> create(Provider<Dispatcher> dispatcherProvider, Provider<Cursor<Events.State>> eventsStateCursorProvider) {  
    return new EventsProvider_Factory(dispatcherProvider, eventsStateCursorProvider);
  }
}
