/*
 * Dagger factory for the cache-config epic. Each get() asks the module for a new epic built around
 * the Persister its provider currently returns.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigs_EpicsModule_CacheConfigFactory implements Factory<AppStageEpic> {
  private final AppConfigs.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public AppConfigs_EpicsModule_CacheConfigFactory(
      AppConfigs.EpicsModule module, Provider<Persister> persisterProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and first fails inside get().
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public AppStageEpic get() {  
    // A null epic from the module throws a NullPointerException with this message instead of being
    // handed on.
    return Preconditions.checkNotNull(
        module.cacheConfigEpic(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      AppConfigs.EpicsModule module, Provider<Persister> persisterProvider) {  
    return new AppConfigs_EpicsModule_CacheConfigFactory(module, persisterProvider);
  }

  /** Proxies {@link AppConfigs.EpicsModule#cacheConfigEpic(Persister)}. */
  public static AppStageEpic proxyCacheConfig(
      AppConfigs.EpicsModule instance, Persister persister) {
    // Calls the module directly, with no provider lookup and no null check.
    return instance.cacheConfigEpic(persister);
  }
}
