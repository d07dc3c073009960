/*
 * Reduces app-config actions into a new AppConfigs.State by switching on the action's type string
 * and handing the action's positional value to a helper of AppConfigs.ConfigReducer. A null
 * incoming state is replaced by initialState() before any case runs, and an unknown action type
 * returns that state unchanged. reduce simply delegates to applyAction.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

class AppConfigsReducer extends AppConfigs.ConfigReducer {

  public AppConfigs.State applyAction(AppConfigs.State state, Action action) {
    AppConfigs.State s = state;
    if(s == null) s = initialState();
    switch(action.type) {
      case "META_ACTION_REHYDRATE":
        // action.getValue(0) is taken as the type each case expects. A value of another type throws
        // ClassCastException.
        Persister persister = action.getValue(0);
        s = restoreCachedConfig(s, persister);
        break;
      case "APP_CONFIG_UPDATED":
        AppStageConfig updated = action.getValue(0);
        s = applyUpdatedConfig(s, updated);
        break;
      case "APP_CONFIG_RELOAD":
        String apiHost = action.getValue(0);
        s = startLoading(s, apiHost);
        break;
      case "APP_CONFIG_NOT_MODIFIED":
        s = markNotModified(s);
        break;
      case "APP_CONFIG_RELOAD_ERROR":
        Throwable error = action.getValue(0);
        s = finishWithError(s, error);
        break;
      case "APP_CONFIG_RESTORE":
        // APP_CONFIG_RESTORE goes through the same applyUpdatedConfig path as APP_CONFIG_UPDATED,
        // so a restored config and a freshly received one change the state in the same way.
        AppStageConfig cached = action.getValue(0);
        s = applyUpdatedConfig(s, cached);
        break;
      default:
    }
    return s;
  }

  @Override
  public AppConfigs.State reduce(AppConfigs.State currentState, Action action) {
    return applyAction(currentState, action);
  }
}
