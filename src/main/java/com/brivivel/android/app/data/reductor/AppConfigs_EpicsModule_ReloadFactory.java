/*
 * Dagger factory for the reload epic. Each get() passes the RpcApi its provider returns to the
 * module and returns the resulting new epic.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigs_EpicsModule_ReloadFactory implements Factory<AppStageEpic> {
  private final AppConfigs.EpicsModule module;

  private final Provider<RpcApi> rpcApiProvider;

  public AppConfigs_EpicsModule_ReloadFactory(
      AppConfigs.EpicsModule module, Provider<RpcApi> rpcApiProvider) {  
    // Checked only when JVM assertions are enabled; a null here otherwise surfaces later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {  
    // A null from the module is rejected with this message rather than returned.
    return Preconditions.checkNotNull(
        module.reloadEpic(rpcApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      AppConfigs.EpicsModule module, Provider<RpcApi> rpcApiProvider) {  
    return new AppConfigs_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /** Proxies {@link AppConfigs.EpicsModule#reloadEpic(RpcApi)}. */
  public static AppStageEpic proxyReload(AppConfigs.EpicsModule instance, RpcApi api) {
    // A direct module call that skips the provider and the null check.
    return instance.reloadEpic(api);
  }
}
