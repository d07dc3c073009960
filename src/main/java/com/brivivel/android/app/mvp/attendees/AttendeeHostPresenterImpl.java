/*
 * Handles the people screen's favorites action by asking the navigation provider to select the
 * item keyed "favorites". It overrides no attach hook, so it subscribes to nothing and never
 * touches the view.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.NavigationProvider;

/**
 * Opens the favorites for the people screen.
 */
public class AttendeeHostPresenterImpl extends BasePresenter<Object> implements AttendeeHostPresenter {
    private final NavigationProvider navigationProvider;

    public AttendeeHostPresenterImpl(NavigationProvider navigationProvider) {
        this.navigationProvider = navigationProvider;
    }

    @Override
    public void onFavoritesClicked() {
        navigationProvider.selectItem("favorites");
    }
}
