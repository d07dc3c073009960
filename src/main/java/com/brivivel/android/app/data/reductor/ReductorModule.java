package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.f.a.e_2;
import com.f.a.f_2;
import com.f.a.g;

public class ReductorModule {

    /**
     * Cursor for the state of one app stage, picked out of the global state by the app id and
     * event id.
     */
    e_2<AppStageState> provideAppStateCursor(@AppId String appId,
                                             @EventId String eventId,
                                             e_2<GlobalAppState> metaStateCursor) {
        return f_2.a(
                metaStateCursor,
                state -> state.getAppStageState(appId, eventId)
        );
    }

    /**
     * Forwards every object to the application dispatcher and additionally
     * dispatches actions wrapped for this app stage.
     */
    g provideDispatcher(@AppId String appId,
                        @EventId String eventId,
                        @ForApplication g applicationDispatcher) {
        // Actions are built once per dispatcher and reused for every dispatch.
        GlobalAppActions actions = com.f.a.b_2.a(GlobalAppActions.class);
        // The raw object always reaches the application dispatcher first; wrapping happens after.
        return action -> {
            applicationDispatcher.a(action);
            // Only action objects get the extra stage dispatch; other objects are forwarded just
            // once.
            if (action instanceof com.f.a.a_2) {
                // Each action is therefore seen twice by the application dispatcher: once plain
                // and once wrapped for this app id and event id.
                applicationDispatcher.a(actions.dispatchToAppStage(appId, eventId, (com.f.a.a_2) action));
            }
        };
    }

    /**
     * The following cursors each derive a narrower view from a parent cursor, so they depend on
     * that parent being provided first.
     */
    e_2<Attendees.State> attendeesCursor(e_2<AppStageState> appStateCursor) {
        return f_2.a(
                appStateCursor,
                AppStageState::attendees
        );
    }

    e_2<AppSettings.State> settingsCursor(e_2<AppStageState> appStateCursor) {
        return f_2.a(
                appStateCursor,
                AppStageState::settings
        );
    }

    /**
     * Chained off the settings cursor rather than the stage cursor, so it tracks settings changes
     * only.
     */
    e_2<HubSettings> hubSettingsCursor(e_2<AppSettings.State> settingsCursor) {
        return f_2.a(
                settingsCursor,
                AppSettings.State::settings
        );
    }

    e_2<AppConfigs.State> appConfigCursor(e_2<AppStageState> appStateCursor) {
        return f_2.a(
                appStateCursor,
                AppStageState::configs
        );
    }

    /**
     * Appearance settings come from the global state, not from one app stage.
     */
    e_2<AppearanceSettings.State> appearanceSettingsCursor(e_2<GlobalAppState> metaStateCursor) {
        return f_2.a(
                metaStateCursor,
                GlobalAppState::appearanceSettings
        );
    }

    e_2<AppearanceSettings.Colors> colorsCursor(e_2<AppearanceSettings.State> appearanceCursor) {
        return f_2.a(
                appearanceCursor,
                AppearanceSettings.State::colors
        );
    }

    e_2<Leaderboard.State> leaderboardCursor(e_2<AppStageState> appStateCursor) {
        return f_2.a(
                appStateCursor,
                AppStageState::leaderboard
        );
    }

    /**
     * Briefcases are also read from the global state, shared by every stage.
     */
    e_2<Briefcases.State> briefcasesCursor(e_2<GlobalAppState> metaStateCursor) {
        return f_2.a(
                metaStateCursor,
                GlobalAppState::briefcases
        );
    }

    e_2<AppNavigation.State> navigationCursor(e_2<AppStageState> appStateCursor) {
        return f_2.a(
                appStateCursor,
                AppStageState::navigation
        );
    }
}
