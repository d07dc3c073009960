package com.brivivel.android.app.data.reductor.meta;

import b.a.d_2;

import com.brivivel.android.app.persistance.Persister;

/**
 * Provider for the appearance-caching epic. It resolves a Persister each time get is called and
 * rejects a null epic.
 */
public final class AppearanceSettings_AppearanceEpics_CacheAppearanceFactory implements d_2<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;
  private final javax.a.a_2<Persister> persisterProvider;

  public AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(
      AppearanceSettings.AppearanceEpics module, javax.a.a_2<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    return b.a.g.a(
        module.cacheAppearanceEpic(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<GlobalAppEpic> create(
      AppearanceSettings.AppearanceEpics module, javax.a.a_2<Persister> persisterProvider) {
    return new AppearanceSettings_AppearanceEpics_CacheAppearanceFactory(module, persisterProvider);
  }

  /**
   * Builds the caching epic directly from an existing module and Persister, without any provider
   * involved.
   */
  public static GlobalAppEpic proxyCacheAppearance(
      AppearanceSettings.AppearanceEpics instance, Persister persister) {
    return instance.cacheAppearanceEpic(persister);
  }
}
