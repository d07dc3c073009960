/*
 * Concrete GlobalAppState that holds the five parts in final fields. The constructor rejects any
 * null part, so the accessors never return null. equals and hashCode both use all five fields, and
 * equals compares against any GlobalAppState through its accessors.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.data.reductor.Events;
import com.github.andrewoma.dexx.collection.Map;

final class ImmutableGlobalAppState extends GlobalAppState {

    private final Map<String, AppStageState> appStates;
    private final AccessSettings.State accessSettings;
    private final Briefcases.State briefcases;
    private final AppearanceSettings.State appearanceSettings;
    private final Events.State events;

    ImmutableGlobalAppState(
            Map<String, AppStageState> appStates,
            AccessSettings.State accessSettings,
            Briefcases.State briefcases,
            AppearanceSettings.State appearanceSettings,
            Events.State events
    ) {
        // The null checks run in field order, so the exception names the first null argument.
        if (appStates == null) {
            throw new NullPointerException("Null appStates");
        }
        this.appStates = appStates;
        if (accessSettings == null) {
            throw new NullPointerException("Null accessSettings");
        }
        this.accessSettings = accessSettings;
        if (briefcases == null) {
            throw new NullPointerException("Null briefcases");
        }
        this.briefcases = briefcases;
        if (appearanceSettings == null) {
            throw new NullPointerException("Null appearanceSettings");
        }
        this.appearanceSettings = appearanceSettings;
        if (events == null) {
            throw new NullPointerException("Null events");
        }
        this.events = events;
    }

    @Override
    Map<String, AppStageState> appStates() {
        return appStates;
    }

    @Override
    public AccessSettings.State accessSettings() {
        return accessSettings;
    }

    @Override
    public Briefcases.State briefcases() {
        return briefcases;
    }

    @Override
    public AppearanceSettings.State appearanceSettings() {
        return appearanceSettings;
    }

    @Override
    public Events.State events() {
        return events;
    }

    @Override
    public String toString() {
        // Shows every part through its own toString, so the output can be long.
        return "GlobalAppState{appStates=" + appStates + ", accessSettings=" + accessSettings
                + ", briefcases=" + briefcases + ", appearanceSettings=" + appearanceSettings
                + ", events=" + events + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test uses GlobalAppState rather than this class, so a state of another
        // subclass with equal parts compares equal. appStates() is reachable here because it is
        // package-private in the same package.
        if (o instanceof GlobalAppState) {
            GlobalAppState that = (GlobalAppState) o;
            return appStates.equals(that.appStates())
                    && accessSettings.equals(that.accessSettings())
                    && briefcases.equals(that.briefcases())
                    && appearanceSettings.equals(that.appearanceSettings())
                    && events.equals(that.events());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from appStates' hash XOR 1000003, then for each later field multiplies by 1000003
        // and XORs that field's hash, in field order, with int overflow wrapping. For example, if
        // appStates hashes to 0, the first step gives 1000003. Equal states hash alike because the
        // same five fields feed equals.
        return ((((appStates.hashCode() ^ 1000003) * 1000003 ^ accessSettings.hashCode()) * 1000003
                ^ briefcases.hashCode()) * 1000003 ^ appearanceSettings.hashCode()) * 1000003
                ^ events.hashCode();
    }
}
