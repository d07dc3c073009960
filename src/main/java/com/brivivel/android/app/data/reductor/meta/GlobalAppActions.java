package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;

@com.f.a.a.a_2
public interface GlobalAppActions {
    String REHYDRATE = "META_ACTION_REHYDRATE";
    String DISPATCH_TO_APPSTAGE = "META_ACTION_DISPATCH_TO_APPSTAGE";
    String RUN_APP_STAGE_EPICS = "META_ACTION_RUN_APP_STAGE_EPICS";

    /** Every reducer restores its slice from the persister. */
    @com.f.a.a.a_2.a_3(a = REHYDRATE)
    com.f.a.a_2 rehydrate(Persister persister);

    /** The action is reduced by the state of that app and event only. */
    @com.f.a.a.a_2.a_3(a = DISPATCH_TO_APPSTAGE)
    com.f.a.a_2 dispatchToAppStage(String appId, String eventId, com.f.a.a_2 action);

    /** Runs the epic on that app stage's actions and state, in place of the one run before. */
    @com.f.a.a.a_2.a_3(a = RUN_APP_STAGE_EPICS)
    com.f.a.a_2 runAppStageEpics(String appId, String eventId, AppStageEpic epic);
}
