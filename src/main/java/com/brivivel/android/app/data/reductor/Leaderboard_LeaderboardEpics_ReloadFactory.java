package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.brivivel.android.app.providers.retroapi.RpcApi;

/**
 * Factory that builds the reload epic from the module and the RpcApi provider on every get call.
 */
public final class Leaderboard_LeaderboardEpics_ReloadFactory implements d_2<AppStageEpic> {
  private final Leaderboard.LeaderboardEpics module;

  private final javax.a.a_2<RpcApi> rpcApiProvider;

  public Leaderboard_LeaderboardEpics_ReloadFactory(
      Leaderboard.LeaderboardEpics module, javax.a.a_2<RpcApi> rpcApiProvider) {
    // These asserts only run when assertions are enabled, so a null argument may otherwise pass
    // through here.
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // A null epic from the module fails here with the given message.
    return g.a(
        module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<AppStageEpic> create(
      Leaderboard.LeaderboardEpics module, javax.a.a_2<RpcApi> rpcApiProvider) {
    return new Leaderboard_LeaderboardEpics_ReloadFactory(module, rpcApiProvider);
  }
}
