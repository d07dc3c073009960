/*
 * Supplies the navigation cursor to Dagger by mapping the app-stage cursor through the module's
 * navigationCursor. A null result is rejected.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_NavigationCursorFactory implements Factory<Cursor<AppNavigation.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_NavigationCursorFactory(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    // Enforced only when assertions are enabled; otherwise nulls surface later, in get.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppNavigation.State> get() {
    // Requests the stage cursor and calls the module again on each get; nothing is cached in this
    // factory.
    return Preconditions.checkNotNull(
        module.navigationCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppNavigation.State>> create(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_NavigationCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#navigationCursor(Cursor)}. */
  public static Cursor<AppNavigation.State> proxyNavigationCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    // Returns the module's result as is, with no null check.
    return instance.navigationCursor(appStateCursor);
  }
}
