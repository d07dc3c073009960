/*
 * Supplies the app-stage cursor to Dagger. On each get it reads the app id, the event id and the
 * global state cursor from three providers, passes them to provideAppStateCursor, and rejects a
 * null result. Most of the other per-stage cursors are mapped from this one.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_ProvideAppStateCursorFactory
    implements Factory<Cursor<AppStageState>> {
  private final ReductorModule module;

  /**
   * Both id providers have the same type, so their order is what separates them: the first is
   * passed as the app id and the second as the event id.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public ReductorModule_ProvideAppStateCursorFactory(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    // Enforced only when assertions are enabled; with them off, nulls are stored and fail later,
    // in get.
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<AppStageState> get() {
    // All three providers are read on every get, so a provider that returns a different id later
    // yields a cursor bound to a different stage.
    return Preconditions.checkNotNull(
        module.provideAppStateCursor(
            appIdProvider.get(), eventIdProvider.get(), metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppStageState>> create(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {
    return new ReductorModule_ProvideAppStateCursorFactory(
        module, appIdProvider, eventIdProvider, metaStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#provideAppStateCursor(String, String, Cursor)}. */
  public static Cursor<AppStageState> proxyProvideAppStateCursor(
      ReductorModule instance,
      String appId,
      String eventId,
      Cursor<GlobalAppState> metaStateCursor) {
    // Calls the module directly, without the null check that get applies.
    return instance.provideAppStateCursor(appId, eventId, metaStateCursor);
  }
}
