/*
 * Supplies the attendees cursor to Dagger by mapping the app-stage cursor through the module's
 * attendeesCursor. A null result is rejected.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReductorModule_AttendeesCursorFactory implements Factory<Cursor<Attendees.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_AttendeesCursorFactory(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    // Enforced only when assertions are enabled; otherwise nulls surface later, in get.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Attendees.State> get() {
    // The stage cursor is requested and mapped again on every call; no instance is kept here.
    return Preconditions.checkNotNull(
        module.attendeesCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Attendees.State>> create(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_AttendeesCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#attendeesCursor(Cursor)}. */
  public static Cursor<Attendees.State> proxyAttendeesCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    // Returns the module's result as is, with no null check.
    return instance.attendeesCursor(appStateCursor);
  }
}
