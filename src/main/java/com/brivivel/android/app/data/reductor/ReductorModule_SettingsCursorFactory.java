/*
 * Supplies the app settings cursor to Dagger by mapping the app-stage cursor through the module's
 * settingsCursor. A null result is rejected.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_SettingsCursorFactory
    implements Factory<Cursor<AppSettings.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_SettingsCursorFactory(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    // Enforced only when assertions are enabled; otherwise nulls surface later, in get.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppSettings.State> get() {
    // The stage cursor is requested and mapped again on every call; the hub settings cursor is
    // built on top of this result.
    return Preconditions.checkNotNull(
        module.settingsCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppSettings.State>> create(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_SettingsCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#settingsCursor(Cursor)}. */
  public static Cursor<AppSettings.State> proxySettingsCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    // Returns the module's result with no null check.
    return instance.settingsCursor(appStateCursor);
  }
}
