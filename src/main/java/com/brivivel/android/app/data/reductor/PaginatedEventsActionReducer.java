/*
 * Drives the paginated events state through reload, load-more, loaded, failed and clear actions by
 * mapping each type string to a helper of Events.PaginatedEventsReducer. A null state is swapped
 * for initialState() first, and unknown types return it unchanged.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.StreamResponse;
import com.yheriatovych.reductor.Action;

class PaginatedEventsActionReducer extends Events.PaginatedEventsReducer {

  public Events.PaginatedEventsState applyAction(Events.PaginatedEventsState state, Action action) {
    Events.PaginatedEventsState s = state;
    if(s == null) s = initialState();

    switch(action.type) {
      case "PAGINATED_EVENTS_RELOAD":
        s = startReloading(s);
        break;
      case "PAGINATED_EVENTS_LOAD_MORE":
        s = startLoading(s);
        break;
      case "PAGINATED_EVENTS_LOADED":
        // The loaded page arrives as a single StreamResponse, which dataLoaded turns into the next
        // state.
        StreamResponse response = action.getValue(0);
        s = dataLoaded(s, response);
        break;
      case "PAGINATED_EVENTS_LOAD_FAILED":
        Throwable error = action.getValue(0);
        s = loadingFailed(s, error);
        break;
      case "PAGINATED_EVENTS_CLEAR":
        s = clearState(s);
        break;
      default:
    }
    return s;
  }

  @Override
  public Events.PaginatedEventsState reduce(Events.PaginatedEventsState currentState, Action action) {
    return applyAction(currentState, action);
  }
}
