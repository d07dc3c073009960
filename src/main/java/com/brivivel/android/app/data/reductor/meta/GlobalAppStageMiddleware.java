/*
 * Fills in a missing app config from storage after a rehydrate reaches the app stage with no event
 * id. Each action first goes down the chain; only then does the middleware check the resulting
 * state. If needed, it loads the origin config snapshot, validates it and dispatches restoreConfig
 * wrapped for the same app stage. Every other action passes through with no extra work.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

import timber.log.Timber;

public class GlobalAppStageMiddleware implements Middleware<GlobalAppState> {

    public static <T> GlobalAppStageMiddleware create() {
        return new GlobalAppStageMiddleware();
    }

    @Override
    public Dispatcher create(Store<GlobalAppState> state, Dispatcher next) {
        return action -> {
            // Dispatching first means the rehydrate has already been reduced, so the config check
            // below sees the state that follows it.
            next.dispatch(action);

            if (action instanceof Action) {

                Action dispatched = (Action) action;

                if ("META_ACTION_DISPATCH_TO_APPSTAGE".equals(dispatched.type)) {
                    String appId = dispatched.getValue(0);
                    String eventId = dispatched.getValue(1);
                    Action childAction = dispatched.getValue(2);

                    // Only the rehydrate for the stage with a null event id is handled; other
                    // stages and other inner actions pass through untouched.
                    if (eventId == null && "META_ACTION_REHYDRATE".equals(childAction.type)) {

                        AppStageState appStageState =
                                state.getState().getAppStageState(appId, eventId);

                        // A stage that is missing, or that already has an app config after
                        // rehydrating, needs no snapshot.
                        if (appStageState != null && appStageState.configs().appConfig() == null) {

                            // The rehydrate action carries the Persister as its value 0.
                            Persister persister = childAction.getValue(0); //rehydrate action

                            // The timing covers only the load call, for the debug log.
                            long startedMs = System.currentTimeMillis();

                            AppStageConfig origin = persister.load(StorageKeys.APP_STAGE_CONFIG_ORIGIN);

                            Timber.d(
                                    "Hub snapshot restored from assets (time: %d ms)",
                                    System.currentTimeMillis() - startedMs
                            );

                            // load gives null when no snapshot can be read; there is then
                            // nothing to restore.
                            if (origin == null) {
                                return;
                            }
                            // Validation runs before the config reaches the store.
                            origin.postParseValidate();

                            Action restore = Actions.from(AppConfigs.ConfigActions.class).restoreConfig(origin);

                            // Sent through next rather than through the store, so this middleware
                            // does not see the restore action again. The action is wrapped with
                            // the same appId and eventId, so it goes down the chain to the same
                            // app stage.
                            next.dispatch(
                                    Actions.from(GlobalAppActions.class)
                                            .dispatchToAppStage(appId, eventId, restore)
                            );
                        }
                    }
                }
            }
        };
    }
}
