/*
 * Supplies the app configs cursor to Dagger by mapping the app-stage cursor through the module's
 * appConfigCursor. A null result is rejected.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_AppConfigCursorFactory implements Factory<Cursor<AppConfigs.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_AppConfigCursorFactory(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    // Enforced only when assertions are enabled; otherwise nulls surface later, in get.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppConfigs.State> get() {
    // The stage cursor is requested and mapped anew on each call; nothing is kept between calls.
    return Preconditions.checkNotNull(
        module.appConfigCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppConfigs.State>> create(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_AppConfigCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#appConfigCursor(Cursor)}. */
  public static Cursor<AppConfigs.State> proxyAppConfigCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    // Returns whatever the module gives, with no null check.
    return instance.appConfigCursor(appStateCursor);
  }
}
