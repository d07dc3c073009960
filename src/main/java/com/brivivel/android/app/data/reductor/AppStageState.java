/*
 * Holds one app stage's five slice states as an immutable value with plain getters. Only code in
 * this package can build one, because the constructor is package-private. AppStageStateReducer
 * builds them and compares each getter's result by reference to decide whether a new instance is
 * needed.
 */
package com.brivivel.android.app.data.reductor;

/**
 * The state of one app stage (an app, or one event of it): one value per slice.
 */
public final class AppStageState {
    private final Attendees.State attendees;
    private final AppSettings.State settings;
    private final AppConfigs.State configs;
    private final Leaderboard.State leaderboard;
    private final AppNavigation.State navigation;

    /**
     * Takes the five slices as given, without null checks, so the instance shares each slice
     * object with the reducer that produced it.
     */
    AppStageState(Attendees.State attendees, AppSettings.State settings, AppConfigs.State configs,
                  Leaderboard.State leaderboard, AppNavigation.State navigation) {
        this.attendees = attendees;
        this.settings = settings;
        this.configs = configs;
        this.leaderboard = leaderboard;
        this.navigation = navigation;
    }

    public Attendees.State attendees() {
        return attendees;
    }

    public AppSettings.State settings() {
        return settings;
    }

    public AppConfigs.State configs() {
        return configs;
    }

    public Leaderboard.State leaderboard() {
        return leaderboard;
    }

    public AppNavigation.State navigation() {
        return navigation;
    }

    @Override
    public String toString() {
        return "AppStageState{attendees=" + attendees + ", settings=" + settings + ", configs=" + configs
                + ", leaderboard=" + leaderboard + ", navigation=" + navigation + "}";
    }
}
