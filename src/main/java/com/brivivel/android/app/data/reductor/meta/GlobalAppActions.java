package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;

@ActionCreator
public interface GlobalAppActions {
    /**
     * Reducers switch on these strings (BriefcasesReducerImpl matches REHYDRATE). Renaming a value
     * means updating every case that uses it.
     */
    String REHYDRATE = "META_ACTION_REHYDRATE";
    String DISPATCH_TO_APPSTAGE = "META_ACTION_DISPATCH_TO_APPSTAGE";
    String RUN_APP_STAGE_EPICS = "META_ACTION_RUN_APP_STAGE_EPICS";

    /** Every reducer restores its slice from the persister. */
    @ActionCreator.Action(REHYDRATE)
    Action rehydrate(Persister persister);

    /** The action is reduced by the state of that app and event only. */
    @ActionCreator.Action(DISPATCH_TO_APPSTAGE)
    Action dispatchToAppStage(String appId, String eventId, Action action);

    /** Runs the epic on that app stage's actions and state, in place of the one run before. */
    @ActionCreator.Action(RUN_APP_STAGE_EPICS)
    Action runAppStageEpics(String appId, String eventId, AppStageEpic epic);
}
