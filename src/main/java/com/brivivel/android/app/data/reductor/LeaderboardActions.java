package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

import java.util.List;

@com.f.a.a.a_2
public interface LeaderboardActions {
    String RELOAD = "LEADERBOARD_RELOAD";
    String LOADED = "LEADERBOARD_LOADED";
    String LOADING_FAILED = "LEADERBOARD_LOADING_FAILED";

    @com.f.a.a.a_2.a_3(a = RELOAD)
    com.f.a.a_2 reload();

    @com.f.a.a.a_2.a_3(a = LOADED)
    com.f.a.a_2 loaded(List<LeaderboardAttendee> items);

    @com.f.a.a.a_2.a_3(a = LOADING_FAILED)
    com.f.a.a_2 loadingFailed(Throwable error);
}
