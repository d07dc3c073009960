package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.f.a.e_2;

/**
 * Factory for the navigation cursor, built from the app stage state cursor.
 */
public final class ReductorModule_NavigationCursorFactory implements d_2<e_2<AppNavigation.State>> {
  private final ReductorModule module;

  private final javax.a.a_2<e_2<AppStageState>> appStateCursorProvider;

  public ReductorModule_NavigationCursorFactory(
      ReductorModule module, javax.a.a_2<e_2<AppStageState>> appStateCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public e_2<AppNavigation.State> get() {
    // A null cursor from the module fails here with this message.
    return g.a(
        module.navigationCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<AppNavigation.State>> create(
      ReductorModule module, javax.a.a_2<e_2<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_NavigationCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#navigationCursor(e_2)}. */
  public static e_2<AppNavigation.State> proxyNavigationCursor(
      ReductorModule instance, e_2<AppStageState> appStateCursor) {
    return instance.navigationCursor(appStateCursor);
  }
}
