package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.LeaderboardActions;
import com.brivivel.android.app.mvp.BasePresenter;
import com.f.a.e_2;
import com.f.a.g;

import rx.i.b_2;

/**
 * Shows the leaderboard from the store, loading it the first time it is seen.
 */
public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardPresenter.View> implements LeaderboardPresenter {
    private static final LeaderboardActions ACTIONS = com.f.a.b_2.a(LeaderboardActions.class);

    private final g dispatcher;
    private final e_2<Leaderboard.State> leaderboardCursor;

    public LeaderboardPresenterImpl(g dispatcher, e_2<Leaderboard.State> leaderboardCursor) {
        this.dispatcher = dispatcher;
        this.leaderboardCursor = leaderboardCursor;
    }

    @Override
    protected void bindSubscriptions(View view, b_2 subscriptions) {
        if (!leaderboardCursor.a().viewState().isInitialized()) {
            reload();
        }
        subscriptions.a(com.f.a.c.a_2.a(leaderboardCursor)
                .a(rx.a.b.a_2.a())
                .d(this::render));
    }

    private void render(Leaderboard.State state) {
        withView(view -> {
            view.setLoading(state.viewState().isLoading());
            view.showError(state.viewState().error() != null);
            view.showLeaders(state.items());
        });
    }

    @Override
    public void reload() {
        dispatcher.a(ACTIONS.reload());
    }
}
