/*
 * Supplies the attendees cache epic to Dagger. Each get() takes a Persister from the provider and
 * passes it to the module's cache method, so every call builds a new epic instead of reusing one.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Attendees_EpicsModule_CacheFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public Attendees_EpicsModule_CacheFactory(Attendees.EpicsModule module, Provider<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    // A null from the module fails here with a NullPointerException carrying this message. The
    // constructor asserts only run when the JVM has assertions enabled.
    return Preconditions.checkNotNull(module.cache(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(Attendees.EpicsModule module, Provider<Persister> persisterProvider) {
    return new Attendees_EpicsModule_CacheFactory(module, persisterProvider);
  }

  /**
   * Calls the module directly with a Persister already in hand, without the null check that get()
   * applies.
   */
  public static AppStageEpic proxyCache(Attendees.EpicsModule module, Persister persister) {
    return module.cache(persister);
  }
}
