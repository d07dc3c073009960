package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.utils.Utils;
import com.f.a.l;
import com.github.a.a.a.j;
import com.github.a.a.a.k;

/**
 * Holds one AppStageState per app event key and delegates each action to a single per-key reducer.
 */
public abstract class AppStageMapReducer implements l<j<String, AppStageState>> {

    private final l<AppStageState> appStateReducer;

    AppStageMapReducer(l<AppStageState> appStateReducer) {
        this.appStateReducer = appStateReducer;
    }

    static j<String, AppStageState> emptyMap() {
        return k.a();
    }

    j<String, AppStageState> reduceAppStage(j<String, AppStageState> states,
                                                   String domain,
                                                   String appId,
                                                   com.f.a.a_2 action) {

        // domain and appId are combined into one key, so the same pair always maps to the same
        // entry.
        String key = Utils.extractAppEventKey(domain, appId);
        // An absent key gives the inner reducer whatever value the map returns for it, so that
        // reducer must handle a state that was never initialised.
        AppStageState state = states.b(key);
        state = appStateReducer.reduce(state, action);
        // Returns an updated map; the input map is left as it was.
        return states.b(key, state);
    }


    public static AppStageMapReducer create(l<AppStageState> appStateReducer) {
        return new DispatchAppStageMapReducer(appStateReducer);
    }

}
