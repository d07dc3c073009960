/*
 * Connects the leaderboard view to the reductor store. reload dispatches a reload action, and the
 * leaderboard state, read through the cursor, is rendered on the main thread on each change.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.LeaderboardActions;
import com.brivivel.android.app.mvp.BasePresenter;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows the leaderboard from the store, loading it the first time it is seen.
 */
public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardPresenter.View> implements LeaderboardPresenter {
    /**
     * An action creator built once from the LeaderboardActions interface and shared by all
     * instances.
     */
    private static final LeaderboardActions ACTIONS = Actions.from(LeaderboardActions.class);

    private final Dispatcher dispatcher;
    private final Cursor<Leaderboard.State> leaderboardCursor;

    public LeaderboardPresenterImpl(Dispatcher dispatcher, Cursor<Leaderboard.State> leaderboardCursor) {
        this.dispatcher = dispatcher;
        this.leaderboardCursor = leaderboardCursor;
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription subscriptions) {
        // A first attach with an uninitialized state dispatches a reload; later attaches only
        // subscribe to the state already held.
        if (!leaderboardCursor.getState().viewState().isInitialized()) {
            reload();
        }
        subscriptions.add(RxStore.asObservable(leaderboardCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render));
    }

    /**
     * A non-null error turns the error flag on. The items are passed whatever the error or loading
     * state.
     */
    private void render(Leaderboard.State state) {
        withView(view -> {
            view.setLoading(state.viewState().isLoading());
            view.showError(state.viewState().error() != null);
            view.showLeaders(state.items());
        });
    }

    @Override
    public void reload() {
        dispatcher.dispatch(ACTIONS.reload());
    }
}
