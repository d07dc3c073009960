package com.brivivel.android.app.utils;

import com.brivivel.android.app.dagger.components.AppStageComponent;

/**
 * A class that takes its members from the app stage's graph.
 */
public interface AppStageInjectable {
    /**
     * Given the stage's component so the implementer can fill in its own fields from it.
     */
    void injectMembers(AppStageComponent component);
}
