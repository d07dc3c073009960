package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.f.a.e_2;

/**
 * Factory for the app stage cursor, which needs the app id, the event id and the global state
 * cursor.
 */
public final class ReductorModule_ProvideAppStateCursorFactory
    implements d_2<e_2<AppStageState>> {
  private final ReductorModule module;

  private final javax.a.a_2<String> appIdProvider;

  private final javax.a.a_2<String> eventIdProvider;

  private final javax.a.a_2<e_2<GlobalAppState>> metaStateCursorProvider;

  public ReductorModule_ProvideAppStateCursorFactory(
      ReductorModule module,
      javax.a.a_2<String> appIdProvider,
      javax.a.a_2<String> eventIdProvider,
      javax.a.a_2<e_2<GlobalAppState>> metaStateCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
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
  public e_2<AppStageState> get() {
    // Every provider is read again on each call, so a new cursor is built each time for the
    // current ids.
    return g.a(
        module.provideAppStateCursor(
            appIdProvider.get(), eventIdProvider.get(), metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<AppStageState>> create(
      ReductorModule module,
      javax.a.a_2<String> appIdProvider,
      javax.a.a_2<String> eventIdProvider,
      javax.a.a_2<e_2<GlobalAppState>> metaStateCursorProvider) {
    return new ReductorModule_ProvideAppStateCursorFactory(
        module, appIdProvider, eventIdProvider, metaStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#provideAppStateCursor(String, String, e_2)}. */
  public static e_2<AppStageState> proxyProvideAppStateCursor(
      ReductorModule instance,
      String appId,
      String eventId,
      e_2<GlobalAppState> metaStateCursor) {
    return instance.provideAppStateCursor(appId, eventId, metaStateCursor);
  }
}
