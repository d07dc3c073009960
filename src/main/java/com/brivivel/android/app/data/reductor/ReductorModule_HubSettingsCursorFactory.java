package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.f.a.e_2;

/**
 * Factory for the hub settings cursor, chained off the app settings cursor.
 */
public final class ReductorModule_HubSettingsCursorFactory implements d_2<e_2<HubSettings>> {
  private final ReductorModule module;

  private final javax.a.a_2<e_2<AppSettings.State>> appSettingsCursorProvider;

  public ReductorModule_HubSettingsCursorFactory(
      ReductorModule module, javax.a.a_2<e_2<AppSettings.State>> appSettingsCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
    assert module != null;
    this.module = module;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
  }

  @Override
  public e_2<HubSettings> get() {
    // A null cursor from the module fails here with this message.
    return g.a(
        module.hubSettingsCursor(appSettingsCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<HubSettings>> create(
      ReductorModule module, javax.a.a_2<e_2<AppSettings.State>> appSettingsCursorProvider) {
    return new ReductorModule_HubSettingsCursorFactory(module, appSettingsCursorProvider);
  }

  /** Proxies {@link ReductorModule#hubSettingsCursor(e_2)}. */
  public static e_2<HubSettings> proxyHubSettingsCursor(
      ReductorModule instance, e_2<AppSettings.State> settingsCursor) {
    return instance.hubSettingsCursor(settingsCursor);
  }
}
