/*
 * Routes wrapped actions to single app-stage states held in a map keyed by string. Only
 * META_ACTION_DISPATCH_TO_APPSTAGE is acted on; its app id, event id and inner action are handed
 * to reduceAppStage from AppStageMapReducer.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.github.andrewoma.dexx.collection.Map;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

class DispatchAppStageMapReducer extends AppStageMapReducer {

    @Override
    public Map<String, AppStageState> reduce(Map<String, AppStageState> state, Action action) {
        return reduceAppStages(state, action);
    }

    public DispatchAppStageMapReducer(Reducer<AppStageState> singleReducer) {
        super(singleReducer);
    }

    public Map<String, AppStageState> reduceAppStages(Map<String, AppStageState> appStates, Action action) {
        // A null map becomes emptyMap(), so later steps never see null.
        Map<String, AppStageState> nextStates = appStates != null ? appStates : emptyMap();

        // Any other action type returns the incoming map instance unchanged, so a parent that
        // compares by identity sees no change.
        switch (action.type) {
            case "META_ACTION_DISPATCH_TO_APPSTAGE":
                // Value 0 is the app id, 1 the event id and 2 the inner action;
                // GlobalAppStageMiddleware reads the same layout.
                String appId = action.getValue(0);
                String eventId = action.getValue(1);
                Action wrappedAction = action.getValue(2);

                nextStates = reduceAppStage(nextStates, appId, eventId, wrappedAction);
                break;
        }

        return nextStates;
    }
}
