/*
 * Produces the epic that reloads the attendees' available filters. get() fetches an RpcApi from
 * the provider and hands it to the module's reloadAvailableFilters method.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Attendees_EpicsModule_ReloadAvailableFiltersFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<RpcApi> rpcApiProvider;

  /**
   * Both arguments must be non-null. The asserts catch a null only when the JVM runs with
   * assertions enabled; otherwise the failure surfaces later, in get().
   */
  public Attendees_EpicsModule_ReloadAvailableFiltersFactory(Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    return Preconditions.checkNotNull(module.reloadAvailableFilters(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new Attendees_EpicsModule_ReloadAvailableFiltersFactory(module, rpcApiProvider);
  }

  /**
   * Unlike get(), returns whatever the module yields, null included.
   */
  public static AppStageEpic proxyReloadAvailableFilters(Attendees.EpicsModule module,
      RpcApi api) {
    return module.reloadAvailableFilters(api);
  }
}
