/*
 * Combines five part reducers into one reducer for GlobalAppState. Each action goes to every part
 * reducer along with its current part, or null when there is no state yet. A new
 * ImmutableGlobalAppState is built only when some part reducer returns a different object;
 * otherwise the old state comes back. The Builder collects the five reducers, and build() refuses
 * any that is missing.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.data.reductor.Events;
import com.github.andrewoma.dexx.collection.Map;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

public final class GlobalAppStateReducer implements Reducer<GlobalAppState> {
    private final Reducer<Map<String, AppStageState>> appStatesReducer;
    private final Reducer<AccessSettings.State> accessSettingsReducer;
    private final Reducer<Briefcases.State> briefcasesReducer;
    private final Reducer<AppearanceSettings.State> appearanceSettingsReducer;
    private final Reducer<Events.State> eventsReducer;

    private GlobalAppStateReducer(Reducer<Map<String, AppStageState>> appStatesReducer,
                                  Reducer<AccessSettings.State> accessSettingsReducer,
                                  Reducer<Briefcases.State> briefcasesReducer,
                                  Reducer<AppearanceSettings.State> appearanceSettingsReducer,
                                  Reducer<Events.State> eventsReducer) {
        this.appStatesReducer = appStatesReducer;
        this.accessSettingsReducer = accessSettingsReducer;
        this.briefcasesReducer = briefcasesReducer;
        this.appearanceSettingsReducer = appearanceSettingsReducer;
        this.eventsReducer = eventsReducer;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public GlobalAppState reduce(GlobalAppState state, Action action) {
        // The nulls stand for parts before the first reduce. Each part reducer must then return a
        // non-null initial part, because ImmutableGlobalAppState rejects nulls.
        Map<String, AppStageState> appStates = null;
        AccessSettings.State accessSettings = null;
        Briefcases.State briefcases = null;
        AppearanceSettings.State appearanceSettings = null;
        Events.State events = null;

        if (state != null) {
            appStates = state.appStates();
            accessSettings = state.accessSettings();
            briefcases = state.briefcases();
            appearanceSettings = state.appearanceSettings();
            events = state.events();
        }

        // Every reducer runs on every action, in this order, whether or not it handles that type.
        Map<String, AppStageState> nextAppStates =
                appStatesReducer.reduce(appStates, action);

        AccessSettings.State nextAccessSettings = accessSettingsReducer.reduce(accessSettings, action);
        Briefcases.State nextBriefcases = briefcasesReducer.reduce(briefcases, action);
        AppearanceSettings.State nextAppearanceSettings = appearanceSettingsReducer.reduce(appearanceSettings, action);
        Events.State nextEvents = eventsReducer.reduce(events, action);

        // Parts are compared by reference, not by equals. A part reducer that returns an equal but
        // new object still forces a new root, while one that returns its input keeps it. Example:
        // when state is non-null and all five return their input, state itself is returned.
        if (state == null ||
                appStates != nextAppStates ||
                accessSettings != nextAccessSettings ||
                briefcases != nextBriefcases ||
                appearanceSettings != nextAppearanceSettings ||
                events != nextEvents) {
            // The constructor throws if any next part is null.
            return new ImmutableGlobalAppState(
                    nextAppStates,
                    nextAccessSettings,
                    nextBriefcases,
                    nextAppearanceSettings,
                    nextEvents
            );
        } else {
            // Returning the same instance lets callers detect an action that changed nothing by
            // identity alone.
            return state;
        }
    }

    /**
     * Setters may be called in any order, and a later call overwrites an earlier one; only build()
     * checks them.
     */
    public static class Builder {
        private Reducer<AccessSettings.State> accessSettingsReducer;
        private Reducer<Map<String, AppStageState>> appStatesReducer;
        private Reducer<AppearanceSettings.State> appearanceSettingsReducer;
        private Reducer<Briefcases.State> briefcasesReducer;
        private Reducer<Events.State> eventsReducer;

        private Builder() {
        }

        public Builder appStatesReducer(Reducer<Map<String, AppStageState>> reducer) {
            this.appStatesReducer = reducer;
            return this;
        }

        public Builder accessSettingsReducer(Reducer<AccessSettings.State> reducer) {
            this.accessSettingsReducer = reducer;
            return this;
        }

        public Builder briefcasesReducer(Reducer<Briefcases.State> reducer) {
            this.briefcasesReducer = reducer;
            return this;
        }

        public Builder appearanceSettingsReducer(Reducer<AppearanceSettings.State> reducer) {
            this.appearanceSettingsReducer = reducer;
            return this;
        }

        public Builder eventsReducer(Reducer<Events.State> reducer) {
            this.eventsReducer = reducer;
            return this;
        }

        /**
         * Checks run in the order appStates, accessSettings, briefcases, appearanceSettings,
         * events, and throw IllegalStateException at the first missing reducer.
         */
        public GlobalAppStateReducer build() {

            if (appStatesReducer == null) {
                throw new IllegalStateException("appStatesReducer should not be null");
            }

            if (accessSettingsReducer == null) {
                throw new IllegalStateException("accessSettingsReducer should not be null");
            }

            if (briefcasesReducer == null) {
                throw new IllegalStateException("briefcasesReducer should not be null");
            }

            if (appearanceSettingsReducer == null) {
                throw new IllegalStateException("appearanceSettingsReducer should not be null");
            }

            if (eventsReducer == null) {
                throw new IllegalStateException("eventsReducer should not be null");
            }

            return new GlobalAppStateReducer(appStatesReducer, accessSettingsReducer, briefcasesReducer,
                    appearanceSettingsReducer, eventsReducer);
        }
    }
}
