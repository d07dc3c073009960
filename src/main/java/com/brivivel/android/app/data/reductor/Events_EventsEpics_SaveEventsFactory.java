/*
 * Supplies the epic that writes loaded events to storage, built on each get() by passing the
 * provider's Persister to saveEvents on the held Events.EventsEpics.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Events_EventsEpics_SaveEventsFactory implements Factory<GlobalAppEpic> {
  private final Events.EventsEpics module;

  private final Provider<Persister> persisterProvider;

  /**
   * The constructor's null checks are asserts, active only when the JVM enables assertions.
   */
  public Events_EventsEpics_SaveEventsFactory(Events.EventsEpics module, Provider<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // Each call builds a separate epic with its own five-second debounce, so epics from separate
    // calls debounce independently.
    return Preconditions.checkNotNull(module.saveEvents(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(Events.EventsEpics epics, Provider<Persister> persisterProvider) {
    return new Events_EventsEpics_SaveEventsFactory(epics, persisterProvider);
  }
}
