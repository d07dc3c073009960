/*
 * Dagger factory for the access-settings cursor. Each get() takes the global state cursor from its
 * provider and returns the module's projection of it onto AccessSettings.State.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppReductorModule_AccessCursorFactory implements Factory<Cursor<AccessSettings.State>> {
  private final AppReductorModule module;

  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public AppReductorModule_AccessCursorFactory(
      AppReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {  
    // Checked only when JVM assertions are enabled; a null module or provider otherwise first
    // fails with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<AccessSettings.State> get() {  
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null cursor never reaches the caller.
    return Preconditions.checkNotNull(
        module.accessSettingsCursor(metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AccessSettings.State>> create(
      AppReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {  
    return new AppReductorModule_AccessCursorFactory(module, metaStateCursorProvider);
  }

  /** Proxies {@link AppReductorModule#accessSettingsCursor(Cursor)}. */
  public static Cursor<AccessSettings.State> proxyAccessCursor(
      AppReductorModule instance, Cursor<GlobalAppState> meta) {
    // Calls the module directly with the supplied cursor, skipping the provider and the null
    // check.
    return instance.accessSettingsCursor(meta);
  }
}
