/*
 * A view state whose withLoading copy keeps hasData and lastNotModifiedCheck and replaces only the
 * loading flag.
 */
package com.brivivel.android.app.data.reductor;

final class AppConfigsViewStateImpl extends AppConfigsViewStateValue {

    AppConfigsViewStateImpl(boolean hasData, boolean loading, long lastNotModifiedCheck) {
        super(hasData, loading, lastNotModifiedCheck);
    }

    @Override
    public AppConfigs.ViewState withLoading(boolean jobRunning) {
        return new AppConfigsViewStateImpl(hasData(), jobRunning, lastNotModifiedCheck());
    }
}
