package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;

/**
 * Builds the paginated events actions; each type string must equal the matching constant in
 * PaginatedEventsActions.
 */
public final class Events$PaginatedEventsActions_AutoImpl implements Events.PaginatedEventsActions {

  @Override
  public com.f.a.a_2 reload() {
    return com.f.a.a_2.a("PAGINATED_EVENTS_RELOAD");
  }

  @Override
  public com.f.a.a_2 loadMore(String cursor) {
    // The cursor is the only payload value, so a null cursor is passed along unchanged.
    return com.f.a.a_2.a("PAGINATED_EVENTS_LOAD_MORE", cursor);
  }

  @Override
  public com.f.a.a_2 dataLoaded(StreamResponse<Event> response) {
    return com.f.a.a_2.a("PAGINATED_EVENTS_LOADED", response);
  }

  @Override
  public com.f.a.a_2 dataLoadingFailed(Throwable error) {
    return com.f.a.a_2.a("PAGINATED_EVENTS_LOAD_FAILED", error);
  }

  @Override
  public com.f.a.a_2 clear() {
    return com.f.a.a_2.a("PAGINATED_EVENTS_CLEAR");
  }
}
