/*
 * Appearance reducer: a null state becomes initialState, and the global REHYDRATE restores from
 * the cache in value 0. SET_COLORS_AND_APPEARANCE applies colors from value 0 and appearance from
 * value 1. Any other action returns the state unchanged.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.Action;

final class AppearanceReducerImpl extends AppearanceSettings.AppearanceReducer {

    @Override
    public AppearanceSettings.State reduce(AppearanceSettings.State state, Action action) {
        AppearanceSettings.State s = state != null ? state : initialState();
        switch (action.type) {
            case GlobalAppActions.REHYDRATE:
                return restoreFromCache(s, action.getValue(0));
            case AppearanceSettings.AppearanceActions.SET_COLORS_AND_APPEARANCE:
                return withColorsAndAppearance(s, action.getValue(0), action.getValue(1));
            default:
                return s;
        }
    }
}
