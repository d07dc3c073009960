package com.brivivel.android.app.data.reductor.meta;

final class BriefcasesReducerImpl extends Briefcases.BriefcasesReducer {

    @Override
    public Briefcases.State reduce(Briefcases.State state, com.f.a.a_2 action) {
        Briefcases.State s = state != null ? state : initialState();
        switch (action.a) {
            case GlobalAppActions.REHYDRATE:
                return restoreFromStorage(s, action.a(0));
            case Briefcases.BriefcasesActions.BRIEFCASES_SYNC:
                return markSyncing(s);
            case Briefcases.BriefcasesActions.BRIEFCASES_SYNC_FAIL:
                return markIdle(s);
            case Briefcases.BriefcasesActions.BRIEFCASES_UPDATED:
                return replaceBriefcases(s, action.a(0));
            case Briefcases.BriefcasesActions.BRIEFCASES_ADD:
                return addOrReplaceBriefcase(s, action.a(0));
            case Briefcases.BriefcasesActions.BRIEFCASES_UPDATE_REV:
                return updateRevision(s, action.a(0), action.a(1));
            default:
                return s;
        }
    }
}
