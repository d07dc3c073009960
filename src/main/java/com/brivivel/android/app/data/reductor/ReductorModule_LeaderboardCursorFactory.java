package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.f.a.e_2;

/**
 * Factory for the leaderboard cursor, built from the app stage state cursor.
 */
public final class ReductorModule_LeaderboardCursorFactory implements d_2<e_2<Leaderboard.State>> {
  private final ReductorModule module;

  private final javax.a.a_2<e_2<AppStageState>> appStateCursorProvider;

  public ReductorModule_LeaderboardCursorFactory(
      ReductorModule module, javax.a.a_2<e_2<AppStageState>> appStateCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public e_2<Leaderboard.State> get() {
    // A null cursor from the module fails here with this message.
    return g.a(
        module.leaderboardCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<Leaderboard.State>> create(
      ReductorModule module, javax.a.a_2<e_2<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_LeaderboardCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#leaderboardCursor(e_2)}. */
  public static e_2<Leaderboard.State> proxyLeaderboardCursor(
      ReductorModule instance, e_2<AppStageState> appStateCursor) {
    return instance.leaderboardCursor(appStateCursor);
  }
}
