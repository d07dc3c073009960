/*
 * Supplies the appearance settings cursor to Dagger. It takes the global state cursor from its
 * provider, passes it to the module's appearanceSettingsCursor, and rejects a null result.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the appearance settings cursor; its input is the global state cursor.
 */
public final class ReductorModule_AppAppearanceStateFactory implements Factory<Cursor<AppearanceSettings.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public ReductorModule_AppAppearanceStateFactory(
      ReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    // The asserts are checked only when assertions are enabled, so a null module or provider
    // otherwise gets stored and fails only when get runs.
    assert module != null;
    this.module = module;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<AppearanceSettings.State> get() {
    // No caching: every get fetches the parent cursor again and calls the module method again.
    return Preconditions.checkNotNull(
        module.appearanceSettingsCursor(metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppearanceSettings.State>> create(
      ReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    return new ReductorModule_AppAppearanceStateFactory(module, metaStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#appearanceSettingsCursor(Cursor)}. */
  public static Cursor<AppearanceSettings.State> proxyAppAppearanceState(
      ReductorModule instance, Cursor<GlobalAppState> globalAppStateCursor) {
    // Calls the module method directly, without the null check that get applies.
    return instance.appearanceSettingsCursor(globalAppStateCursor);
  }
}
