package com.brivivel.android.app.mvp.navigation;

/**
 * The drawer's way back from an event to the app's list of events.
 */
public interface MenuNavigationEventsPresenter {
    /**
     * The view is told at once whether the back entry shows.
     */
    void attachEventsView(View view);

    void onBackToHomeScreen();

    interface View {
        /** Shown only inside an event. */
        void showBackToEvents(boolean visible);

        void openAppHome();
    }
}
