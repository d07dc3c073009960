package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.f.a.l;
import com.github.a.a.a.j;

class DispatchAppStageMapReducer extends AppStageMapReducer {

    @Override
    public j<String, AppStageState> reduce(j<String, AppStageState> state, com.f.a.a_2 action) {
        return reduceAppStages(state, action);
    }

    public DispatchAppStageMapReducer(l<AppStageState> singleReducer) {
        super(singleReducer);
    }

    /**
     * A null map becomes an empty one. Only META_ACTION_DISPATCH_TO_APPSTAGE is applied, sending
     * its wrapped action to the stage keyed by appId and eventId; any other action returns the
     * same map instance.
     */
    public j<String, AppStageState> reduceAppStages(j<String, AppStageState> appStates, com.f.a.a_2 action) {
        j<String, AppStageState> nextStates = appStates != null ? appStates : emptyMap();

        switch (action.a) {
            case "META_ACTION_DISPATCH_TO_APPSTAGE":
                String appId = action.a(0);
                String eventId = action.a(1);
                com.f.a.a_2 _action = action.a(2);

                nextStates = reduceAppStage(nextStates, appId, eventId, _action);
                break;
        }

        return nextStates;
    }
}
