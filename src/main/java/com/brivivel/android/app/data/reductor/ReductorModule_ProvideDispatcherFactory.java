/*
 * Supplies the per-stage dispatcher to Dagger. It passes the app id, the event id and the
 * application dispatcher to provideDispatcher, and the result forwards every object to that
 * dispatcher and also sends Actions wrapped for the stage. A null result is rejected.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  private final ReductorModule module;

  /**
   * The app id and event id providers share a type; the constructor's argument order decides which
   * is which.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  /**
   * Provides the application dispatcher that the returned dispatcher forwards to.
   */
  private final Provider<Dispatcher> dispatcherProvider;

  public ReductorModule_ProvideDispatcherFactory(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Dispatcher> dispatcherProvider) {
    // Enforced only when assertions are enabled; otherwise nulls surface later, in get.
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
  public Dispatcher get() {
    // Builds a new forwarding dispatcher on every get from freshly read ids and a freshly read
    // application dispatcher; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDispatcher(
            appIdProvider.get(), eventIdProvider.get(), dispatcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dispatcher> create(
      ReductorModule module,
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Dispatcher> dispatcherProvider) {
    return new ReductorModule_ProvideDispatcherFactory(
        module, appIdProvider, eventIdProvider, dispatcherProvider);
  }

  /** Proxies {@link ReductorModule#provideDispatcher(String, String, Dispatcher)}. */
  public static Dispatcher proxyProvideDispatcher(
      ReductorModule instance, String appId, String eventId, Dispatcher applicationDispatcher) {
    // Returns the module's dispatcher unchecked.
    return instance.provideDispatcher(appId, eventId, applicationDispatcher);
  }
}
