/*
 * Dagger factory for the navigation selection-caching epic. Each get() builds a fresh epic from
 * the module using the Persister its provider returns at that moment.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNavigation_EpicsModule_CacheSelectionFactory implements Factory<AppStageEpic> {
  private final AppNavigation.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public AppNavigation_EpicsModule_CacheSelectionFactory(
      AppNavigation.EpicsModule module, Provider<Persister> persisterProvider) {  
    // Enforced only when JVM assertions are enabled; a null module or provider otherwise fails
    // later inside get().
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {  
    // A null epic from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.cacheSelectionEpic(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      AppNavigation.EpicsModule module, Provider<Persister> persisterProvider) {  
    return new AppNavigation_EpicsModule_CacheSelectionFactory(module, persisterProvider);
  }

  /** Proxies {@link AppNavigation.EpicsModule#cacheSelectionEpic(Persister)}. */
  public static AppStageEpic proxyCacheSelection(
      AppNavigation.EpicsModule instance, Persister persister) {
    // Bypasses the provider and the null check, calling the module directly with the given
    // persister.
    return instance.cacheSelectionEpic(persister);
  }
}
