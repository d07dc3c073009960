package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.f.a.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the access settings cursor, built from a cursor over the global state.
 */
public final class AppReductorModule_AccessCursorFactory implements Factory<e_2<AccessSettings.State>> {
  private final AppReductorModule module;

  private final Provider<e_2<GlobalAppState>> metaStateCursorProvider;

  public AppReductorModule_AccessCursorFactory(
      AppReductorModule module, Provider<e_2<GlobalAppState>> metaStateCursorProvider) {  
    assert module != null;
    this.module = module;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public e_2<AccessSettings.State> get() {  
    // Null from the module fails here rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.accessSettingsCursor(metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e_2<AccessSettings.State>> create(
      AppReductorModule module, Provider<e_2<GlobalAppState>> metaStateCursorProvider) {  
    // Static entry point used to wire this factory into the component.
    return new AppReductorModule_AccessCursorFactory(module, metaStateCursorProvider);
  }

  /** Proxies {@link AppReductorModule#accessSettingsCursor(e_2)}. */
  public static e_2<AccessSettings.State> proxyAccessCursor(
      AppReductorModule instance, e_2<GlobalAppState> meta) {
    // Calls the module method directly, without the null check that get applies.
    return instance.accessSettingsCursor(meta);
  }
}
