/*
 * Action creators for the leaderboard: RELOAD carries no values, LOADED carries the attendee list
 * as value 0, and LOADING_FAILED carries the Throwable as value 0.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;

import java.util.List;

@ActionCreator
public interface LeaderboardActions {
    String RELOAD = "LEADERBOARD_RELOAD";
    String LOADED = "LEADERBOARD_LOADED";
    String LOADING_FAILED = "LEADERBOARD_LOADING_FAILED";

    @ActionCreator.Action(RELOAD)
    Action reload();

    @ActionCreator.Action(LOADED)
    Action loaded(List<LeaderboardAttendee> items);

    @ActionCreator.Action(LOADING_FAILED)
    Action loadingFailed(Throwable error);
}
