package com.brivivel.android.app.data.reductor;

import b.a.d_2;
import b.a.g;

import com.f.a.e_2;

/**
 * Factory for the attendees cursor, built from the app stage state cursor.
 */
public final class ReductorModule_AttendeesCursorFactory implements d_2<e_2<Attendees.State>> {
  private final ReductorModule module;

  private final javax.a.a_2<e_2<AppStageState>> appStateCursorProvider;

  public ReductorModule_AttendeesCursorFactory(
      ReductorModule module, javax.a.a_2<e_2<AppStageState>> appStateCursorProvider) {
    // Asserts only run with assertions enabled, so null arguments are not always caught.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public e_2<Attendees.State> get() {
    // A null cursor from the module fails here with this message.
    return g.a(
        module.attendeesCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<e_2<Attendees.State>> create(
      ReductorModule module, javax.a.a_2<e_2<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_AttendeesCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#attendeesCursor(e_2)}. */
  public static e_2<Attendees.State> proxyAttendeesCursor(
      ReductorModule instance, e_2<AppStageState> appStateCursor) {
    return instance.attendeesCursor(appStateCursor);
  }
}
