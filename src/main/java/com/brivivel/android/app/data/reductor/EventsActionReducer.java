/*
 * Reduces events actions by switching on the action type string and passing the action's
 * positional values to the matching helper of Events.EventsReducer. A null state is first replaced
 * with initialState(), and unmatched types return the state unchanged.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.github.andrewoma.dexx.collection.List;
import com.yheriatovych.reductor.Action;

class EventsActionReducer extends Events.EventsReducer {

  public Events.State applyAction(Events.State state, Action action) {
    Events.State s = state;
    if(s == null) s = initialState();

    switch(action.type) {
      case "META_ACTION_REHYDRATE":
        // The Persister is handed to restoreFromCache, whose result replaces the current state.
        Persister persister = action.getValue(0);
        s = restoreFromCache(s, persister);
        break;
      case "EVENTS_LOAD":
        s = startLoading(s);
        break;
      case "EVENTS_LOADED":
        List<Event> events = action.getValue(0);
        // The arguments are positional: events, hasHidden, featuredOrder. A null from action.getValue(1)
        // throws NullPointerException on unboxing.
        boolean hasHidden = action.getValue(1);
        List<String> featuredOrder = action.getValue(2);
        s = dataLoaded(s, events, hasHidden, featuredOrder);
        break;
      case "EVENTS_LOAD_FAILED":
        Throwable error = action.getValue(0);
        s = loadingFailed(s, error);
        break;
      case "EVENTS_CLEAR":
        // EVENTS_CLEAR carries no values; only the current state is passed to clearState.
        s = clearState(s);
        break;
      default:
    }
    return s;
  }

  @Override
  public Events.State reduce(Events.State currentState, Action action) {
    return applyAction(currentState, action);
  }
}
