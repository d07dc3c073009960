/*
 * Builds per-stage views of the app state, plus a per-stage dispatcher, from global objects. Each
 * cursor maps its parent cursor through one accessor, which forms a tree. The global state cursor
 * feeds the app-stage cursor, which is chosen by app and event id, and also the appearance and
 * briefcases cursors. The app-stage cursor feeds attendees, settings, configs, leaderboard and
 * navigation. Settings feeds hub settings, and appearance feeds colors.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Cursors;
import com.yheriatovych.reductor.Dispatcher;

public class ReductorModule {

    /**
     * The app and event ids are captured by the lambda, so the returned cursor always selects that
     * one stage from whatever global state the parent holds.
     */
    Cursor<AppStageState> provideAppStateCursor(@AppId String appId,
                                             @EventId String eventId,
                                             Cursor<GlobalAppState> metaStateCursor) {
        return Cursors.map(
                metaStateCursor,
                state -> state.getAppStageState(appId, eventId)
        );
    }

    /**
     * Forwards every object to the application dispatcher and additionally
     * dispatches actions wrapped for this app stage.
     */
    Dispatcher provideDispatcher(@AppId String appId,
                        @EventId String eventId,
                        @ForApplication Dispatcher applicationDispatcher) {
        // Made once per dispatcher and reused by every dispatch through it.
        GlobalAppActions actions = Actions.from(GlobalAppActions.class);
        return action -> {
            // Every object goes to the application dispatcher unchanged first. Only Action
            // instances are then sent a second time, wrapped with the app and event ids, so each
            // Action is dispatched twice in all.
            applicationDispatcher.dispatch(action);
            if (action instanceof Action) {
                applicationDispatcher.dispatch(actions.dispatchToAppStage(appId, eventId, (Action) action));
            }
        };
    }

    Cursor<Attendees.State> attendeesCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(
                appStateCursor,
                AppStageState::attendees
        );
    }

    Cursor<AppSettings.State> settingsCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(
                appStateCursor,
                AppStageState::settings
        );
    }

    /**
     * Chains from the settings cursor, not the stage cursor, so hub settings sit two mapping steps
     * below the stage state.
     */
    Cursor<HubSettings> hubSettingsCursor(Cursor<AppSettings.State> settingsCursor) {
        return Cursors.map(
                settingsCursor,
                AppSettings.State::settings
        );
    }

    Cursor<AppConfigs.State> appConfigCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(
                appStateCursor,
                AppStageState::configs
        );
    }

    /**
     * Reads from the global state cursor, so appearance does not depend on the app or event id.
     */
    Cursor<AppearanceSettings.State> appearanceSettingsCursor(Cursor<GlobalAppState> metaStateCursor) {
        return Cursors.map(
                metaStateCursor,
                GlobalAppState::appearanceSettings
        );
    }

    Cursor<AppearanceSettings.Colors> colorsCursor(Cursor<AppearanceSettings.State> appearanceCursor) {
        return Cursors.map(
                appearanceCursor,
                AppearanceSettings.State::colors
        );
    }

    Cursor<Leaderboard.State> leaderboardCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(
                appStateCursor,
                AppStageState::leaderboard
        );
    }

    /**
     * Like appearance, briefcases come from the global state and not from the selected stage.
     */
    Cursor<Briefcases.State> briefcasesCursor(Cursor<GlobalAppState> metaStateCursor) {
        return Cursors.map(
                metaStateCursor,
                GlobalAppState::briefcases
        );
    }

    Cursor<AppNavigation.State> navigationCursor(Cursor<AppStageState> appStateCursor) {
        return Cursors.map(
                appStateCursor,
                AppStageState::navigation
        );
    }
}
