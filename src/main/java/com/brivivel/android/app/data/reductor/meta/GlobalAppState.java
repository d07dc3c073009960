/*
 * Root store state: four parts reached through public accessors, plus a package-private map of
 * per-app-stage states; ImmutableGlobalAppState is the concrete form.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;

public abstract class GlobalAppState {

    public abstract AccessSettings.State accessSettings();

    public abstract Briefcases.State briefcases();

    public abstract AppearanceSettings.State appearanceSettings();

    public abstract Events.State events();

    public AppStageState getAppStageState(String appId, String eventId) {
        // The key comes from Utils.extractAppEventKey, so callers pass the same app id and event
        // id pair, including a null event id, that the stage was stored under.
        String key = Utils.extractAppEventKey(appId, eventId);
        return appStates().get(key);
    }

    abstract Map<String, AppStageState> appStates();
}
