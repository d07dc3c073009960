package com.brivivel.android.app.data.reductor.meta;

final class AppearanceReducerImpl extends AppearanceSettings.AppearanceReducer {

    @Override
    public AppearanceSettings.State reduce(AppearanceSettings.State state, com.f.a.a_2 action) {
        AppearanceSettings.State s = state != null ? state : initialState();
        switch (action.a) {
            case GlobalAppActions.REHYDRATE:
                return restoreFromCache(s, action.a(0));
            case AppearanceSettings.AppearanceActions.SET_COLORS_AND_APPEARANCE:
                return withColorsAndAppearance(s, action.a(0), action.a(1));
            default:
                return s;
        }
    }
}
