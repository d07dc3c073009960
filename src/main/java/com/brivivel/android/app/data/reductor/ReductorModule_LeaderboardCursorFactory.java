/*
 * Supplies the leaderboard cursor to Dagger by mapping the app-stage cursor through the module's
 * leaderboardCursor. A null result is rejected.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_LeaderboardCursorFactory implements Factory<Cursor<Leaderboard.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_LeaderboardCursorFactory(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    // Enforced only when assertions are enabled; otherwise nulls surface later, in get.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Leaderboard.State> get() {
    // Requests the stage cursor and calls the module again on each get; nothing is cached in this
    // factory.
    return Preconditions.checkNotNull(
        module.leaderboardCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Leaderboard.State>> create(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_LeaderboardCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#leaderboardCursor(Cursor)}. */
  public static Cursor<Leaderboard.State> proxyLeaderboardCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    // Returns the module's result as is, with no null check.
    return instance.leaderboardCursor(appStateCursor);
  }
}
