/*
 * Supplies the appearance-caching epic to dependency injection by calling
 * AppearanceEpics.cacheAppearanceEpic with a Persister taken from its provider. The static create
 * builds the factory, and the proxy method calls the module directly with a Persister the caller
 * already holds.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppearanceSettings_AppearanceEpics_CacheAppearanceFactory implements Factory<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;
  private final Provider<Persister> persisterProvider;

  public AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(
      AppearanceSettings.AppearanceEpics module, Provider<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // Each call asks the provider again and builds a new epic; a null result fails here with the
    // given message.
    return Preconditions.checkNotNull(
        module.cacheAppearanceEpic(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      AppearanceSettings.AppearanceEpics module, Provider<Persister> persisterProvider) {
    return new AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(module, persisterProvider);
  }

  public static GlobalAppEpic proxyCacheAppearance(
      AppearanceSettings.AppearanceEpics instance, Persister persister) {
    return instance.cacheAppearanceEpic(persister);
  }
}
