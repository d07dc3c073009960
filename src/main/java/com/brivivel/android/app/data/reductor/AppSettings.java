/*
 * Defines the hub settings actions, the State that holds the settings, a reducer and a reload
 * epic. A RELOAD action makes the epic fetch the settings through RpcApi, and each result goes
 * through SettingsUpdateCall's mapper. An UPDATED action makes the reducer replace the State with
 * one holding the new settings.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;

import rx.Observable;
import timber.log.Timber;

/**
 * Settings slice of each app stage state: the hub settings, null until they are loaded.
 */
public interface AppSettings {

    @ActionCreator
    interface SettingsActions {
        String RELOAD = "HUB_SETTINGS_RELOAD";
        String UPDATED = "HUB_SETTINGS_UPDATED";

        @ActionCreator.Action(RELOAD)
        Action reload();

        @ActionCreator.Action(UPDATED)
        Action updated(HubSettings settings);
    }

    /**
     * Actions.from builds an implementation of the interface whose methods create Actions of the
     * annotated types.
     */
    SettingsActions actions = Actions.from(SettingsActions.class);

    final class State {
        private final HubSettings settings;

        /**
         * Private, so only the reducer inside this interface builds State objects.
         */
        private State(HubSettings settings) {
            this.settings = settings;
        }

        public HubSettings settings() {
            return settings;
        }
    }

    class AppSettingsReducer implements Reducer<State> {
        private AppSettingsReducer() {
        }

        public static AppSettingsReducer create() {
            return new AppSettingsReducer();
        }

        @Override
        public State reduce(State state, Action action) {
            if (SettingsActions.UPDATED.equals(action.type)) {
                // getValue(0) is the settings argument of updated(settings); a null argument
                // yields a State with null settings.
                return new State(action.getValue(0));
            }
            // Every other action, RELOAD included, keeps the current state, and the first call
            // with null state returns State(null), so the slice is never null.
            return state != null ? state : new State(null);
        }
    }

    class EpicsModule {
        /**
         * Each RELOAD fetches the hub settings; a failed fetch keeps the settings there are.
         */
        public AppStageEpic reloadEpic(RpcApi api) {
            // switchMap drops a fetch still in flight when a newer RELOAD arrives, so only the
            // latest reload's result is emitted.
            return (actionStream, stateStore) -> actionStream
                    .filter(Epics.ofType(SettingsActions.RELOAD))
                    .switchMap(action -> api.hubSettings()
                            .toObservable()
                            .onErrorResumeNext(error -> {
                                Timber.e(error, "failed to fetch hub settings");
                                // The error is swallowed inside the per-reload stream, so one
                                // failed fetch completes empty and later RELOADs are still
                                // handled.
                                return Observable.empty();
                            })
                            .map(SettingsUpdateCall.create(actions)));
        }
    }
}
