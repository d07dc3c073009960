/*
 * Access settings reducer that starts from initialState when the state is null and passes the
 * three access actions to the superclass helpers, with the hash taken from value 0. Any other
 * action returns the state unchanged.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

final class AccessSettingsReducerImpl extends AccessSettings.AccessSettingsReducer {

    AccessSettingsReducerImpl(Persister persister) {
        super(persister);
    }

    @Override
    public AccessSettings.State reduce(AccessSettings.State state, Action action) {
        AccessSettings.State s = state != null ? state : initialState();
        switch (action.type) {
            case AccessSettings.SettingsActions.SET_ACCESS_HASH:
                return withAccessHash(s, action.getValue(0));
            case AccessSettings.SettingsActions.ACCESS_DENIED:
                return denyAccess(s);
            case AccessSettings.SettingsActions.ACCESS_GRANTED:
                return grantAccess(s);
            default:
                return s;
        }
    }
}
