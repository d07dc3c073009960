/*
 * Leaderboard slice: a list of top attendees plus a view state holding loading, initialized and
 * error fields. The LEADERBOARD_RELOAD epic calls the RpcApi for top attendees and answers with a
 * loaded or loading-failed action. The reducer helpers turn those actions into new states by
 * copying through toBuilder. The initialized flag stays false until the first answer of either
 * kind arrives.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.observable.Epics;

import java.util.Collections;
import java.util.List;

public interface Leaderboard {

    /**
     * Every helper below edits this through toBuilder, so any field not named in a step keeps its
     * earlier value.
     */
    abstract class ViewState {
        public abstract boolean isLoading();

        public abstract boolean isInitialized();

        public abstract Throwable error();

        public static Builder builder() {
            return new AutoLeaderboardViewState.AutoLeaderboardViewStateBuilder();
        }

        abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder isLoading(boolean isLoading);

            public abstract Builder isInitialized(boolean isInitialized);

            public abstract Builder error(Throwable error);

            public abstract ViewState build();
        }
    }

    abstract class State {
        public abstract List<LeaderboardAttendee> items();

        public abstract ViewState viewState();

        static Builder builder() {
            return new AutoLeaderboardState.AutoLeaderboardStateBuilder();
        }

        abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder items(List<LeaderboardAttendee> items);

            public abstract Builder viewState(ViewState viewState);

            public abstract State build();
        }
    }

    abstract class LeaderboardReducer implements Reducer<State> {
        /**
         * Starts empty, not loading and not initialized; error is left unset until a result sets
         * it.
         */
        static State initialState() {
            return State.builder()
                    .items(Collections.emptyList())
                    .viewState(ViewState.builder()
                            .isLoading(false)
                            .isInitialized(false)
                            .build())
                    .build();
        }

        /**
         * Turns loading on but keeps the items and any earlier error, so a previous failure is
         * still visible while a retry runs.
         */
        State startLoading(State state) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .isLoading(true)
                            .build())
                    .build();
        }

        /**
         * Success replaces the items wholesale and clears any earlier error to null.
         */
        State dataLoaded(State state, List<LeaderboardAttendee> items) {
            return state.toBuilder()
                    .items(items)
                    .viewState(state.viewState().toBuilder()
                            .isLoading(false)
                            .isInitialized(true)
                            .error(null)
                            .build())
                    .build();
        }

        /**
         * Failure keeps the items from the last success, stores the throwable and still marks the
         * slice initialized. This lets a first failed load be told apart from not having loaded
         * yet.
         */
        State loadingFailed(State state, Throwable throwable) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .isLoading(false)
                            .isInitialized(true)
                            .error(throwable)
                            .build())
                    .build();
        }

        public static LeaderboardReducer create() {
            return new LeaderboardActionReducer();
        }
    }

    class LeaderboardEpics {
        /**
         * Creator instance that reload uses to emit loaded and loadingFailed actions.
         */
        LeaderboardActions actions = Actions.from(LeaderboardActions.class);

        public AppStageEpic reload(RpcApi api) {
            // switchMap cancels an older request when a new reload action comes in. Errors become
            // a failure action inside the inner stream, so the epic keeps listening.
            return (actions$, state$) -> actions$.filter(Epics.ofType("LEADERBOARD_RELOAD"))
                    .switchMap(action -> api.fetchTopAttendees()
                            .map(response -> actions.loaded(response.items))
                            .onErrorReturn(error -> actions.loadingFailed(error))
                            .toObservable()
                    );
        }
    }
}
