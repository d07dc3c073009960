package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.f.a.e_2;

/**
 * Factory for the appearance settings cursor; despite the provider name, its input is the global
 * state cursor.
 */
public final class ReductorModule_AppAppearanceStateFactory implements d_2<e_2<AppearanceSettings.State>> {
  private final ReductorModule module;

  private final javax.a.a_2<e_2<GlobalAppState>> appStateCursorProvider;

  public ReductorModule_AppAppearanceStateFactory(
      ReductorModule module, javax.a.a_2<e_2<GlobalAppState>> appStateCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught here.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public e_2<AppearanceSettings.State> get() {
    // A null cursor from the module raises an error with this message instead of being returned.
    return g.a(
        module.appearanceSettingsCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<AppearanceSettings.State>> create(
      ReductorModule module, javax.a.a_2<e_2<GlobalAppState>> appStateCursorProvider) {
    return new ReductorModule_AppAppearanceStateFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#appearanceSettingsCursor(e_2)}. */
  public static e_2<AppearanceSettings.State> proxyAppAppearanceState(
      ReductorModule instance, e_2<GlobalAppState> globalAppStateCursor) {
    return instance.appearanceSettingsCursor(globalAppStateCursor);
  }
}
