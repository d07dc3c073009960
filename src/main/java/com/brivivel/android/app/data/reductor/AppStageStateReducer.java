/*
 * Reduces a whole stage state by running each of the five slice reducers on its own slice and
 * putting the results back together. An instance can only be made through Builder, which refuses
 * to build until every slice reducer is set. The constructor copies the five references, so later
 * calls on the builder don't reach a reducer that is already built.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

/**
 * Combines the slice reducers of an app stage, the way GlobalAppStateReducer combines the global
 * ones: every slice reducer sees every action, and the state object stays the same when no slice
 * changed.
 */
public final class AppStageStateReducer implements Reducer<AppStageState> {
    private final Reducer<Attendees.State> attendeesReducer;
    private final Reducer<AppSettings.State> settingsReducer;
    private final Reducer<AppConfigs.State> configsReducer;
    private final Reducer<Leaderboard.State> leaderboardReducer;
    private final Reducer<AppNavigation.State> navigationReducer;

    private AppStageStateReducer(Builder builder) {
        this.attendeesReducer = builder.attendeesReducer;
        this.settingsReducer = builder.settingsReducer;
        this.configsReducer = builder.configsReducer;
        this.leaderboardReducer = builder.leaderboardReducer;
        this.navigationReducer = builder.navigationReducer;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null state, as on the first dispatch, hands null to every slice reducer, so each slice
     * reducer decides its own starting value. The slices are reduced in a fixed order, and none of
     * them sees another slice's result.
     */
    @Override
    public AppStageState reduce(AppStageState state, Action action) {
        Attendees.State attendees = attendeesReducer.reduce(state == null ? null : state.attendees(), action);
        AppSettings.State settings = settingsReducer.reduce(state == null ? null : state.settings(), action);
        AppConfigs.State configs = configsReducer.reduce(state == null ? null : state.configs(), action);
        Leaderboard.State leaderboard = leaderboardReducer.reduce(state == null ? null : state.leaderboard(), action);
        AppNavigation.State navigation = navigationReducer.reduce(state == null ? null : state.navigation(), action);

        // The comparison is by reference, so it relies on slice reducers returning their input
        // instance for actions they ignore. For example, an action that no slice handles yields
        // five identical references and the same stage state. One changed slice yields a new stage
        // state that shares the other four slices.
        if (state != null && state.attendees() == attendees && state.settings() == settings
                && state.configs() == configs && state.leaderboard() == leaderboard
                && state.navigation() == navigation) {
            return state;
        }
        return new AppStageState(attendees, settings, configs, leaderboard, navigation);
    }

    public static class Builder {
        private Reducer<Attendees.State> attendeesReducer;
        private Reducer<AppSettings.State> settingsReducer;
        private Reducer<AppConfigs.State> configsReducer;
        private Reducer<Leaderboard.State> leaderboardReducer;
        private Reducer<AppNavigation.State> navigationReducer;

        private Builder() {
        }

        public Builder attendeesReducer(Reducer<Attendees.State> reducer) {
            this.attendeesReducer = reducer;
            return this;
        }

        public Builder settingsReducer(Reducer<AppSettings.State> reducer) {
            this.settingsReducer = reducer;
            return this;
        }

        public Builder configsReducer(Reducer<AppConfigs.State> reducer) {
            this.configsReducer = reducer;
            return this;
        }

        public Builder leaderboardReducer(Reducer<Leaderboard.State> reducer) {
            this.leaderboardReducer = reducer;
            return this;
        }

        public Builder navigationReducer(Reducer<AppNavigation.State> reducer) {
            this.navigationReducer = reducer;
            return this;
        }

        public Reducer<AppStageState> build() {
            // Failing here rather than in reduce means a missing reducer is found when the store
            // is set up, not as a NullPointerException on the first dispatched action.
            if (attendeesReducer == null || settingsReducer == null || configsReducer == null
                    || leaderboardReducer == null || navigationReducer == null) {
                throw new IllegalStateException("every slice reducer must be set");
            }
            return new AppStageStateReducer(this);
        }
    }
}
