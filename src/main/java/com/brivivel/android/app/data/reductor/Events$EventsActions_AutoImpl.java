/*
 * Implements the events action creators by wrapping each call's arguments, in order, into an
 * Action whose type string matches the constants in Events.EventsActions.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.github.andrewoma.dexx.collection.List;
import com.yheriatovych.reductor.Action;

public final class Events$EventsActions_AutoImpl implements Events.EventsActions {

  @Override
  public Action load() {
    return Action.create("EVENTS_LOAD");
  }

  @Override
  public Action dataLoaded(List<Event> events, boolean hasHidden, List<String> featuredOrder) {
    // The values sit at indexes 0, 1 and 2, which is the order saveEvents reads them back in.
    return Action.create("EVENTS_LOADED", events, hasHidden, featuredOrder);
  }

  @Override
  public Action dataLoadFailed(Throwable error) {
    return Action.create("EVENTS_LOAD_FAILED", error);
  }

  @Override
  public Action clear() {
    return Action.create("EVENTS_CLEAR");
  }
}
