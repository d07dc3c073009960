/*
 * Routes each action to the inherited helper for its type and passes that helper the current state
 * and the action's payload values. An unknown type returns the state unchanged.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.Action;

final class BriefcasesReducerImpl extends Briefcases.BriefcasesReducer {

    @Override
    public Briefcases.State reduce(Briefcases.State state, Action action) {
        // A null state is replaced by initialState() before any case runs, so the helpers never
        // receive null.
        Briefcases.State s = state != null ? state : initialState();
        switch (action.type) {
            case GlobalAppActions.REHYDRATE:
                return restoreFromStorage(s, action.getValue(0));
            case Briefcases.BriefcasesActions.BRIEFCASES_SYNC:
                return markSyncing(s);
            case Briefcases.BriefcasesActions.BRIEFCASES_SYNC_FAIL:
                return markIdle(s);
            case Briefcases.BriefcasesActions.BRIEFCASES_UPDATED:
                return replaceBriefcases(s, action.getValue(0));
            case Briefcases.BriefcasesActions.BRIEFCASES_ADD:
                return addOrReplaceBriefcase(s, action.getValue(0));
            case Briefcases.BriefcasesActions.BRIEFCASES_UPDATE_REV:
                // This is the only case that reads two payload values, the action's first and
                // second arguments in that order.
                return updateRevision(s, action.getValue(0), action.getValue(1));
            default:
                return s;
        }
    }
}
