/*
 * Supplies the briefcases cursor to Dagger by passing the global state cursor to the module's
 * briefcasesCursor. Because its input is global rather than per stage, the result does not depend
 * on the app or event id.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the briefcases cursor; its input is the global state cursor.
 */
public final class ReductorModule_BriefcasesCursorFactory implements Factory<Cursor<Briefcases.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public ReductorModule_BriefcasesCursorFactory(
      ReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    // Enforced only when assertions are enabled; with them off, a null is stored and fails later,
    // in get.
    assert module != null;
    this.module = module;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<Briefcases.State> get() {
    // Fetches the global cursor and calls the module on every get; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.briefcasesCursor(metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Briefcases.State>> create(
      ReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    return new ReductorModule_BriefcasesCursorFactory(module, metaStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#briefcasesCursor(Cursor)}. */
  public static Cursor<Briefcases.State> proxyBriefcasesCursor(
      ReductorModule instance, Cursor<GlobalAppState> metaStateCursor) {
    // Calls the module directly and returns its result unchecked.
    return instance.briefcasesCursor(metaStateCursor);
  }
}
