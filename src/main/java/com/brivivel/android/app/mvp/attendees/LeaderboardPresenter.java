/*
 * Declares what the leaderboard screen can ask for, a reload, and what its view shows: the
 * leaders, a loading flag and an error flag.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * The event's top attendees by points.
 */
public interface LeaderboardPresenter extends Presenter<LeaderboardPresenter.View> {

    void reload();

    interface View {
        void showLeaders(List<LeaderboardAttendee> leaders);

        void setLoading(boolean loading);

        void showError(boolean show);
    }
}
