package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.f.a.e_2;

/**
 * Factory for the briefcases cursor; despite the provider name, its input is the global state
 * cursor.
 */
public final class ReductorModule_BriefcasesCursorFactory implements d_2<e_2<Briefcases.State>> {
  private final ReductorModule module;

  private final javax.a.a_2<e_2<GlobalAppState>> appStateCursorProvider;

  public ReductorModule_BriefcasesCursorFactory(
      ReductorModule module, javax.a.a_2<e_2<GlobalAppState>> appStateCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public e_2<Briefcases.State> get() {
    // A null cursor from the module fails here with this message.
    return g.a(
        module.briefcasesCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<Briefcases.State>> create(
      ReductorModule module, javax.a.a_2<e_2<GlobalAppState>> appStateCursorProvider) {
    return new ReductorModule_BriefcasesCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#briefcasesCursor(e_2)}. */
  public static e_2<Briefcases.State> proxyBriefcasesCursor(
      ReductorModule instance, e_2<GlobalAppState> metaStateCursor) {
    return instance.briefcasesCursor(metaStateCursor);
  }
}
