/*
 * Supplies the epic that wipes the stored events snapshot. Each get() takes a Persister from the
 * provider and calls clearEvents on the Events.EventsEpics instance it holds.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Events_EventsEpics_ClearEventsFactory implements Factory<GlobalAppEpic> {
  private final Events.EventsEpics module;

  private final Provider<Persister> persisterProvider;

  public Events_EventsEpics_ClearEventsFactory(Events.EventsEpics module, Provider<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // A new epic is made on every call, and a null result raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.clearEvents(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameter named epics is the same object that is stored as module.
   */
  public static Factory<GlobalAppEpic> create(Events.EventsEpics epics, Provider<Persister> persisterProvider) {
    return new Events_EventsEpics_ClearEventsFactory(epics, persisterProvider);
  }
}
