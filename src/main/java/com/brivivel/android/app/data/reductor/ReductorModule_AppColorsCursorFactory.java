/*
 * Supplies the colors cursor to Dagger by passing the appearance cursor to the module's
 * colorsCursor. That input itself derives from the global state cursor, so resolving colors walks
 * two levels of the cursor tree.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_AppColorsCursorFactory implements Factory<Cursor<AppearanceSettings.Colors>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public ReductorModule_AppColorsCursorFactory(
      ReductorModule module,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  @Override
  public Cursor<AppearanceSettings.Colors> get() {
    // Fetches the appearance cursor and calls the module on every get; a null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.colorsCursor(appearanceCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppearanceSettings.Colors>> create(
      ReductorModule module,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new ReductorModule_AppColorsCursorFactory(module, appearanceCursorProvider);
  }

  /** Proxies {@link ReductorModule#colorsCursor(Cursor)}. */
  public static Cursor<AppearanceSettings.Colors> proxyAppColorsCursor(
      ReductorModule instance, Cursor<AppearanceSettings.State> appearanceCursor) {
    // Skips the null check that get performs.
    return instance.colorsCursor(appearanceCursor);
  }
}
