package com.brivivel.android.app.data.reductor;

import com.f.a.l;

/**
 * Combines the slice reducers of an app stage, the way GlobalAppStateReducer combines the global
 * ones: every slice reducer sees every action, and the state object stays the same when no slice
 * changed.
 */
public final class AppStageStateReducer implements l<AppStageState> {
    private final l<Attendees.State> attendeesReducer;
    private final l<AppSettings.State> settingsReducer;
    private final l<AppConfigs.State> configsReducer;
    private final l<Leaderboard.State> leaderboardReducer;
    private final l<AppNavigation.State> navigationReducer;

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

    @Override
    public AppStageState reduce(AppStageState state, com.f.a.a_2 action) {
        Attendees.State attendees = attendeesReducer.reduce(state == null ? null : state.attendees(), action);
        AppSettings.State settings = settingsReducer.reduce(state == null ? null : state.settings(), action);
        AppConfigs.State configs = configsReducer.reduce(state == null ? null : state.configs(), action);
        Leaderboard.State leaderboard = leaderboardReducer.reduce(state == null ? null : state.leaderboard(), action);
        AppNavigation.State navigation = navigationReducer.reduce(state == null ? null : state.navigation(), action);

        if (state != null && state.attendees() == attendees && state.settings() == settings
                && state.configs() == configs && state.leaderboard() == leaderboard
                && state.navigation() == navigation) {
            return state;
        }
        return new AppStageState(attendees, settings, configs, leaderboard, navigation);
    }

    public static class Builder {
        private l<Attendees.State> attendeesReducer;
        private l<AppSettings.State> settingsReducer;
        private l<AppConfigs.State> configsReducer;
        private l<Leaderboard.State> leaderboardReducer;
        private l<AppNavigation.State> navigationReducer;

        private Builder() {
        }

        public Builder attendeesReducer(l<Attendees.State> reducer) {
            this.attendeesReducer = reducer;
            return this;
        }

        public Builder settingsReducer(l<AppSettings.State> reducer) {
            this.settingsReducer = reducer;
            return this;
        }

        public Builder configsReducer(l<AppConfigs.State> reducer) {
            this.configsReducer = reducer;
            return this;
        }

        public Builder leaderboardReducer(l<Leaderboard.State> reducer) {
            this.leaderboardReducer = reducer;
            return this;
        }

        public Builder navigationReducer(l<AppNavigation.State> reducer) {
            this.navigationReducer = reducer;
            return this;
        }

        public l<AppStageState> build() {
            if (attendeesReducer == null || settingsReducer == null || configsReducer == null
                    || leaderboardReducer == null || navigationReducer == null) {
                throw new IllegalStateException("every slice reducer must be set");
            }
            return new AppStageStateReducer(this);
        }
    }
}
