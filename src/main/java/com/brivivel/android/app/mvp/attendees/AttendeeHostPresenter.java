package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.Presenter;

/**
 * The people screen around the attendee list and the leaderboard.
 */
public interface AttendeeHostPresenter extends Presenter<Object> {

    /** The user's favorites are their own navigation item. */
    void onFavoritesClicked();
}
