/*
 * Keeps one AppStageState per app/event pair in a persistent dexx map and routes an action to that
 * pair's entry. reduceAppStage looks up the combined key, passes the current entry to the
 * per-stage reducer and returns a new map holding the result. create returns
 * DispatchAppStageMapReducer.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Maps;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

public abstract class AppStageMapReducer implements Reducer<Map<String, AppStageState>> {

    private final Reducer<AppStageState> appStateReducer;

    AppStageMapReducer(Reducer<AppStageState> appStateReducer) {
        this.appStateReducer = appStateReducer;
    }

    static Map<String, AppStageState> emptyMap() {
        return Maps.of();
    }

    Map<String, AppStageState> reduceAppStage(Map<String, AppStageState> states,
                                                   String appId,
                                                   String eventId,
                                                   Action action) {

        // appId and eventId are combined into one key, so the same pair always maps to the same
        // entry.
        String key = Utils.extractAppEventKey(appId, eventId);
        // On the first action for a key the lookup yields null, so appStateReducer receives null
        // as its starting state.
        AppStageState state = states.get(key);
        state = appStateReducer.reduce(state, action);
        // put returns a new map with the entry replaced and does not change states, so callers
        // must keep the returned map.
        return states.put(key, state);
    }


    public static AppStageMapReducer create(Reducer<AppStageState> appStateReducer) {
        return new DispatchAppStageMapReducer(appStateReducer);
    }

}
