package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

final class AccessSettingsReducerImpl extends AccessSettings.AccessSettingsReducer {

    AccessSettingsReducerImpl(Persister persister) {
        super(persister);
    }

    @Override
    public AccessSettings.State reduce(AccessSettings.State state, com.f.a.a_2 action) {
        AccessSettings.State s = state != null ? state : initialState();
        switch (action.a) {
            case AccessSettings.SettingsActions.SET_ACCESS_HASH:
                return withAccessHash(s, action.a(0));
            case AccessSettings.SettingsActions.ACCESS_DENIED:
                return denyAccess(s);
            case AccessSettings.SettingsActions.ACCESS_GRANTED:
                return grantAccess(s);
            default:
                return s;
        }
    }
}
