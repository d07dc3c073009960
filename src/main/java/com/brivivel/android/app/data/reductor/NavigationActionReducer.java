/*
 * Maintains the app navigation state by dispatching on action type. The cases cover rehydration
 * from a Persister, selecting a feature by its String id, and updating the visibility of two
 * navigation items. A null state is replaced by initialState(), and unknown types pass the state
 * through unchanged.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class NavigationActionReducer extends AppNavigation.NavigationReducer {

  public AppNavigation.State applyAction(AppNavigation.State state, Action action) {
    AppNavigation.State s = state;
    if(s == null) s = initialState();
    switch(action.type) {
      case "META_ACTION_REHYDRATE":
        Persister persister = action.getValue(0);
        s = restoreSelection(s, persister);
        break;
      case "APP_NAVIGATION_ITEM_SELECTED":
        // The feature id is read as a String; a value of another type throws ClassCastException.
        String featureId = action.getValue(0);
        s = selectFeature(s, featureId);
        break;
      case "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED":
        // Both flags are unboxed from action.getValue(0) and action.getValue(1), so a null value throws
        // NullPointerException.
        boolean showEventCode = action.getValue(0);
        boolean showContactScan = action.getValue(1);
        s = setVisibility(s, showEventCode, showContactScan);
        break;
      default:
    }
    return s;
  }

  @Override
  public AppNavigation.State reduce(AppNavigation.State currentState, Action action) {
    return applyAction(currentState, action);
  }
}
