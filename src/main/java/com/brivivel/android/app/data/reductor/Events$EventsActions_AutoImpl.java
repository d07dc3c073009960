package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.github.a.a.a.i;

/**
 * Builds the Events actions; the type strings and payload order must match the interface and the
 * epics.
 */
public final class Events$EventsActions_AutoImpl implements Events.EventsActions {

  @Override
  public com.f.a.a_2 load() {
    return com.f.a.a_2.a("EVENTS_LOAD");
  }

  @Override
  public com.f.a.a_2 dataLoaded(i<Event> events, boolean hasHidden, i<String> featuredOrder) {
    // The payload order is events, hasHidden, featuredOrder; saveEvents reads the values by index
    // 0, 1 and 2.
    return com.f.a.a_2.a("EVENTS_LOADED", events, hasHidden, featuredOrder);
  }

  @Override
  public com.f.a.a_2 dataLoadFailed(Throwable error) {
    return com.f.a.a_2.a("EVENTS_LOAD_FAILED", error);
  }

  @Override
  public com.f.a.a_2 clear() {
    return com.f.a.a_2.a("EVENTS_CLEAR");
  }
}
