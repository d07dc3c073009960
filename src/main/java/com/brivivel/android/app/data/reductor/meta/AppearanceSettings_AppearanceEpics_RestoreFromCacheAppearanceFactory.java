/*
 * Supplies the appearance-restore epic to dependency injection by calling
 * AppearanceEpics.restoreFromCacheEpic with a Context taken from its provider. The static create
 * builds the factory, and the proxy method calls the module directly with a Context the caller
 * already holds.
 */
package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory implements Factory<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;
  private final Provider<Context> contextProvider;

  public AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory(
      AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // Each call asks the provider again and builds a new epic; a null result fails here with the
    // given message.
    return Preconditions.checkNotNull(
        module.restoreFromCacheEpic(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    return new AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory(module, contextProvider);
  }

  public static GlobalAppEpic proxyRestoreFromCacheAppearance(
      AppearanceSettings.AppearanceEpics instance, Context context) {
    return instance.restoreFromCacheEpic(context);
  }
}
