package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.f.a.e_2;

/**
 * Factory for the colors cursor, which depends on the appearance settings cursor being provided.
 */
public final class ReductorModule_AppColorsCursorFactory implements d_2<e_2<AppearanceSettings.Colors>> {
  private final ReductorModule module;

  private final javax.a.a_2<e_2<AppearanceSettings.State>> appearanceCursorProvider;

  public ReductorModule_AppColorsCursorFactory(
      ReductorModule module,
      javax.a.a_2<e_2<AppearanceSettings.State>> appearanceCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught here.
    assert module != null;
    this.module = module;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  @Override
  public e_2<AppearanceSettings.Colors> get() {
    // A null cursor from the module raises an error with the given message.
    return g.a(
        module.colorsCursor(appearanceCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<AppearanceSettings.Colors>> create(
      ReductorModule module,
      javax.a.a_2<e_2<AppearanceSettings.State>> appearanceCursorProvider) {
    return new ReductorModule_AppColorsCursorFactory(module, appearanceCursorProvider);
  }

  /** Proxies {@link ReductorModule#colorsCursor(e_2)}. */
  public static e_2<AppearanceSettings.Colors> proxyAppColorsCursor(
      ReductorModule instance, e_2<AppearanceSettings.State> appearanceCursor) {
    return instance.colorsCursor(appearanceCursor);
  }
}
