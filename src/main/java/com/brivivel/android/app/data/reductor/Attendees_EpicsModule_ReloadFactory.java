/*
 * Provides the attendees reload epic, made by the module's reload method from the RpcApi that the
 * provider yields on each get() call.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Attendees_EpicsModule_ReloadFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<RpcApi> rpcApiProvider;

  public Attendees_EpicsModule_ReloadFactory(Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // Nothing is cached: every call re-reads the provider and asks the module again. A null epic
    // is turned into a NullPointerException.
    return Preconditions.checkNotNull(module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new Attendees_EpicsModule_ReloadFactory(module, rpcApiProvider);
  }

  /**
   * Bypasses both the provider and the null check.
   */
  public static AppStageEpic proxyReload(Attendees.EpicsModule module, RpcApi api) {
    return module.reload(api);
  }
}
