/*
 * Hands Dagger the attendees load-more epic, built on each get() by passing the provider's RpcApi
 * to the module's loadMore method.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Attendees_EpicsModule_LoadMoreFactory implements Factory<AppStageEpic> {
  private final Attendees.EpicsModule module;

  private final Provider<RpcApi> rpcApiProvider;

  public Attendees_EpicsModule_LoadMoreFactory(Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // The provider is read on every call, so each get() yields a fresh epic. A null result throws
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(module.loadMore(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(Attendees.EpicsModule module, Provider<RpcApi> rpcApiProvider) {
    return new Attendees_EpicsModule_LoadMoreFactory(module, rpcApiProvider);
  }

  /**
   * Makes the same call with an api already in hand, and with no null check.
   */
  public static AppStageEpic proxyLoadMore(Attendees.EpicsModule module, RpcApi api) {
    return module.loadMore(api);
  }
}
