/*
 * Supplies the leaderboard reload epic to Dagger. Each get takes an RpcApi from its provider,
 * passes it to the module's reload method and rejects a null result.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Leaderboard_LeaderboardEpics_ReloadFactory implements Factory<AppStageEpic> {
  private final Leaderboard.LeaderboardEpics module;

  private final Provider<RpcApi> rpcApiProvider;

  public Leaderboard_LeaderboardEpics_ReloadFactory(
      Leaderboard.LeaderboardEpics module, Provider<RpcApi> rpcApiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, in get.
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // Nothing is cached, so each get asks for an RpcApi and calls reload again; a null epic raises
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      Leaderboard.LeaderboardEpics module, Provider<RpcApi> rpcApiProvider) {
    return new Leaderboard_LeaderboardEpics_ReloadFactory(module, rpcApiProvider);
  }
}
