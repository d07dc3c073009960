/*
 * Turns leaderboard actions into new Leaderboard.State values: a reload, a loaded item list and a
 * load failure each go to their own helper of Leaderboard.LeaderboardReducer. A null state becomes
 * initialState() first, and other action types leave it as is.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;

import java.util.List;

class LeaderboardActionReducer extends Leaderboard.LeaderboardReducer {

  public Leaderboard.State applyAction(Leaderboard.State state, Action action) {
    Leaderboard.State s = state;
    if(s == null) s = initialState();

    switch(action.type) {
      case "LEADERBOARD_RELOAD":
        // LEADERBOARD_RELOAD reads no action values.
        s = startLoading(s);
        break;
      case "LEADERBOARD_LOADED":
        // The list is taken unchecked, so its element types are not verified here.
        List<LeaderboardAttendee> items = action.getValue(0);
        s = dataLoaded(s, items);
        break;
      case "LEADERBOARD_LOADING_FAILED":
        Throwable error = action.getValue(0);
        s = loadingFailed(s, error);
        break;
      default:
    }
    return s;
  }

  @Override
  public Leaderboard.State reduce(Leaderboard.State currentState, Action action) {
    return applyAction(currentState, action);
  }
}
