/*
 * Builds the attendees epic that restores state from the cache, passing the provider's Persister
 * to the module's restoreFromCache method each time get() runs.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Attendees_EpicsModule_RestoreFromCacheFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public Attendees_EpicsModule_RestoreFromCacheFactory(Attendees.EpicsModule module, Provider<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {
    // The Persister is looked up on every call, so the injected Provider's scope decides whether
    // epics share one Persister. A null epic throws with this message.
    return Preconditions.checkNotNull(module.restoreFromCache(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(Attendees.EpicsModule module, Provider<Persister> persisterProvider) {
    return new Attendees_EpicsModule_RestoreFromCacheFactory(module, persisterProvider);
  }

  /**
   * Direct call for callers that already hold a Persister; no null check is made.
   */
  public static AppStageEpic proxyRestoreFromCache(Attendees.EpicsModule module,
      Persister persister) {
    return module.restoreFromCache(persister);
  }
}
