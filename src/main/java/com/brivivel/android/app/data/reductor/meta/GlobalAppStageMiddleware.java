package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.f.a.b_2;
import com.f.a.k;
import com.f.a.n;

public class GlobalAppStageMiddleware implements k<GlobalAppState> {

    public static <T> GlobalAppStageMiddleware create() {
        return new GlobalAppStageMiddleware();
    }

    @Override
    public com.f.a.g create(n<GlobalAppState> state, com.f.a.g next) {
        return action -> {
            // The action goes to the rest of the chain first, so the restore below is dispatched
            // only after the rehydrate has been reduced.
            next.a(action);

            if (action instanceof com.f.a.a_2) {

                com.f.a.a_2 action_ = (com.f.a.a_2) action;

                if ("META_ACTION_DISPATCH_TO_APPSTAGE".equals(action_.a)) {
                    String appId = action_.a(0);
                    String eventId = action_.a(1);
                    com.f.a.a_2 childAction = action_.a(2);

                    // Applies only to rehydrating the state that has no event id, and only when
                    // that state has no app config after rehydration.
                    if (eventId == null && "META_ACTION_REHYDRATE".equals(childAction.a)) {

                        AppStageState appStageState =
                                state.a().getAppStageState(appId, eventId);

                        if (appStageState != null && appStageState.configs().appConfig() == null) {

                            // The rehydrate action's first argument must be the Persister.
                            Persister persister = childAction.a(0); //rehydrate action

                            long startedMs = System.currentTimeMillis();

                            AppStageConfig origin = persister.load(StorageKeys.APP_STAGE_CONFIG_ORIGIN);

                            f.a.a_2.a(
                                    "Hub snapshot restored from assets (time: %d ms)",
                                    System.currentTimeMillis() - startedMs
                            );

                            // load gives null when no snapshot can be read; there is then
                            // nothing to restore.
                            if (origin == null) {
                                return;
                            }
                            origin.postParseValidate();

                            com.f.a.a_2 restore = b_2.a(AppConfigs.ConfigActions.class).restoreConfig(origin);

                            // The restore is wrapped in the same appId and eventId so it reaches
                            // the same app stage state.
                            next.a(
                                    b_2.a(GlobalAppActions.class)
                                            .dispatchToAppStage(appId, eventId, restore)
                            );
                        }
                    }
                }
            }
        };
    }
}
