package com.brivivel.android.app.data.reductor;

import b.a.d_2;

import com.f.a.g;

/**
 * Factory for the stage dispatcher, which wraps the application dispatcher with this stage's ids.
 */
public final class ReductorModule_ProvideDispatcherFactory implements d_2<g> {
  private final ReductorModule module;

  private final javax.a.a_2<String> appIdProvider;

  private final javax.a.a_2<String> eventIdProvider;

  private final javax.a.a_2<g> dispatcherProvider;

  public ReductorModule_ProvideDispatcherFactory(
      ReductorModule module,
      javax.a.a_2<String> appIdProvider,
      javax.a.a_2<String> eventIdProvider,
      javax.a.a_2<g> dispatcherProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public g get() {
    // Each call builds a new dispatcher, and a null result fails with this message.
    return b.a.g.a(
        module.provideDispatcher(
            appIdProvider.get(), eventIdProvider.get(), dispatcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<g> create(
      ReductorModule module,
      javax.a.a_2<String> appIdProvider,
      javax.a.a_2<String> eventIdProvider,
      javax.a.a_2<g> dispatcherProvider) {
    return new ReductorModule_ProvideDispatcherFactory(
        module, appIdProvider, eventIdProvider, dispatcherProvider);
  }

  /** Proxies {@link ReductorModule#provideDispatcher(String, String, g)}. */
  public static g proxyProvideDispatcher(
      ReductorModule instance, String appId, String eventId, g applicationDispatcher) {
    return instance.provideDispatcher(appId, eventId, applicationDispatcher);
  }
}
