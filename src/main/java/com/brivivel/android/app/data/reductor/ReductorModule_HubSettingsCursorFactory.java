/*
 * Supplies the hub settings cursor to Dagger by passing the app settings cursor to the module's
 * hubSettingsCursor. That input is itself mapped from the app-stage cursor, so hub settings sit
 * two steps below the stage.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_HubSettingsCursorFactory implements Factory<Cursor<HubSettings>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  public ReductorModule_HubSettingsCursorFactory(
      ReductorModule module, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    // Enforced only when assertions are enabled; otherwise nulls surface later, in get.
    assert module != null;
    this.module = module;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
  }

  @Override
  public Cursor<HubSettings> get() {
    // Re-fetches the settings cursor and calls the module on every get; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.hubSettingsCursor(appSettingsCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<HubSettings>> create(
      ReductorModule module, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    return new ReductorModule_HubSettingsCursorFactory(module, appSettingsCursorProvider);
  }

  /** Proxies {@link ReductorModule#hubSettingsCursor(Cursor)}. */
  public static Cursor<HubSettings> proxyHubSettingsCursor(
      ReductorModule instance, Cursor<AppSettings.State> settingsCursor) {
    // Returns the module's result without the null check in get.
    return instance.hubSettingsCursor(settingsCursor);
  }
}
