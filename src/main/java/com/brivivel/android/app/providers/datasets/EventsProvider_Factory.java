package com.brivivel.android.app.providers.datasets;

import b.a.d_2;

import com.brivivel.android.app.data.reductor.Events;
import com.f.a.e_2;
import com.f.a.g;

import javax.a.a_2;

/**
 * Creates EventsProvider instances for dependency injection.
 */
public final class EventsProvider_Factory implements d_2<EventsProvider> {
  private final a_2<g> dispatcherProvider;

  private final a_2<e_2<Events.State>> eventsStateCursorProvider;

  /**
   * Both providers must be non-null; the asserts only check this when assertions are enabled,
   * otherwise a null fails later in get().
   */
  public EventsProvider_Factory(a_2<g> dispatcherProvider, a_2<e_2<Events.State>> eventsStateCursorProvider) {  
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert eventsStateCursorProvider != null;
    this.eventsStateCursorProvider = eventsStateCursorProvider;
  }

  @Override
  public EventsProvider get() {  
    // Each call builds a new EventsProvider from the dispatcher and cursor currently supplied by
    // the two providers.
    return new EventsProvider(
        dispatcherProvider.get(), eventsStateCursorProvider.get());
  }

  public static d_2<EventsProvider> create(a_2<g> dispatcherProvider, a_2<e_2<Events.State>> eventsStateCursorProvider) {  
    return new EventsProvider_Factory(dispatcherProvider, eventsStateCursorProvider);
  }
}
