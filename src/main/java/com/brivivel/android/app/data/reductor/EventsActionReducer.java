package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.github.a.a.a.i;

class EventsActionReducer extends Events.EventsReducer {

  /**
   * A null state starts from initialState(). Unmatched action types return the state as is.
   */
  public Events.State applyAction(Events.State state, com.f.a.a_2 action) {
    Events.State s = state;
    if(s == null) s = initialState();

    switch(action.a) {
      case "META_ACTION_REHYDRATE":
        Persister persister = (Persister) action.a(0);
        s = restoreFromCache(s, persister);
        break;
      case "EVENTS_LOAD":
        s = startLoading(s);
        break;
      case "EVENTS_LOADED":
        i<Event> events = (i<Event>) action.a(0);
        // The arguments are positional: events, showHidden, featured. A null from action.a(1)
        // throws NullPointerException on unboxing.
        boolean showHidden = (Boolean) action.a(1);
        i<String> featured = (i<String>) action.a(2);
        s = dataLoaded(s, events, showHidden, featured);
        break;
      case "EVENTS_LOAD_FAILED":
        Throwable error = (Throwable) action.a(0);
        s = loadingFailed(s, error);
        break;
      case "EVENTS_CLEAR":
        s = clearState(s);
        break;
      default:
    }
    return s;
  }

  @Override
  public Events.State reduce(Events.State currentState, com.f.a.a_2 action) {
    return applyAction((Events.State) currentState, action);
  }
}
