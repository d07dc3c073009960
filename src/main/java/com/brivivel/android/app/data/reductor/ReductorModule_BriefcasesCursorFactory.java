package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the briefcases cursor; despite the provider name, its input is the global state
 * cursor.
 */
public final class ReductorModule_BriefcasesCursorFactory implements Factory<Cursor<Briefcases.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<GlobalAppState>> appStateCursorProvider;

  public ReductorModule_BriefcasesCursorFactory(
      ReductorModule module, Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Briefcases.State> get() {
    // A null cursor from the module fails here with this message.
    return Preconditions.checkNotNull(
        module.briefcasesCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Briefcases.State>> create(
      ReductorModule module, Provider<Cursor<GlobalAppState>> appStateCursorProvider) {
    return new ReductorModule_BriefcasesCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#briefcasesCursor(Cursor)}. */
  public static Cursor<Briefcases.State> proxyBriefcasesCursor(
      ReductorModule instance, Cursor<GlobalAppState> metaStateCursor) {
    return instance.briefcasesCursor(metaStateCursor);
  }
}
