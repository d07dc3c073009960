/*
 * Adapts AppSettings actions to an RxJava Func1, turning each HubSettings passed in into the
 * action that updated returns.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Func1;

final class SettingsUpdateCall implements Func1 {

    private final AppSettings.SettingsActions actions;

    private SettingsUpdateCall(AppSettings.SettingsActions actions) {
        this.actions = actions;
    }

    static Func1 create(AppSettings.SettingsActions actions) {
        return new SettingsUpdateCall(actions);
    }

    @Override
    public Object call(Object o) {
        // Because of the raw types, any argument that is not a HubSettings fails here with
        // ClassCastException.
        return actions.updated((HubSettings) o);
    }
}
