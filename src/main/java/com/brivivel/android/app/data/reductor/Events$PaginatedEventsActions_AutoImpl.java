/*
 * Turns each paginated events action-creator call into an Action tagged with the type string
 * declared for it in Events.PaginatedEventsActions. Any argument is stored as the action's single
 * value.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.yheriatovych.reductor.Action;

public final class Events$PaginatedEventsActions_AutoImpl implements Events.PaginatedEventsActions {

  @Override
  public Action reload() {
    return Action.create("PAGINATED_EVENTS_RELOAD");
  }

  @Override
  public Action loadMore(String cursor) {
    // The cursor travels as value 0 for whichever epic handles load-more.
    return Action.create("PAGINATED_EVENTS_LOAD_MORE", cursor);
  }

  @Override
  public Action dataLoaded(StreamResponse<Event> response) {
    return Action.create("PAGINATED_EVENTS_LOADED", response);
  }

  @Override
  public Action dataLoadingFailed(Throwable error) {
    return Action.create("PAGINATED_EVENTS_LOAD_FAILED", error);
  }

  @Override
  public Action clear() {
    return Action.create("PAGINATED_EVENTS_CLEAR");
  }
}
