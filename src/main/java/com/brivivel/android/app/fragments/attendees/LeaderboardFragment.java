/*
 * Shows a ranked list of attendees and their points, filled in by a presenter that is attached in
 * onStart and detached in onStop and calls back showLeaders, setLoading and showError. Leaders are
 * copied into the fragment's own list, which the inline adapter reads for both the count and the
 * rows. Pull to refresh and retry both ask the presenter to reload. The loading state covers the
 * screen with progress only while no leaders are shown yet.
 */
package com.brivivel.android.app.fragments.attendees;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's top attendees with their points; a failed load shows the error with retry.
 */
public class LeaderboardFragment extends BaseAppFragment implements LeaderboardPresenter.View, AppStageInjectable {

    LeaderboardPresenter presenter;
    FollowBookmarkController bookmarkController;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    ViewGroup errorLayout;
    ProgressLayout progressLayout;

    /**
     * Owned by the fragment and replaced as a whole by showLeaders; the adapter reads from it, so
     * it must only change together with a notify call.
     */
    private final List<LeaderboardAttendee> leaders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reload());
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_leader, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Row views are looked up on every bind; points go through String.valueOf because
                // TextView.setText with a bare int would treat it as a string resource id.
                LeaderboardAttendee leader = leaders.get(position);
                ((TextView) holder.itemView.findViewById(R.id.leader_name)).setText(leader.name);
                ((TextView) holder.itemView.findViewById(R.id.leader_points)).setText(String.valueOf(leader.points));
            }

            @Override
            public int getItemCount() {
                return leaders.size();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching in onStart and detaching in onStop limits presenter callbacks to the time the
        // views exist and are visible.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showLeaders(List<LeaderboardAttendee> leaders) {
        // Clearing and then adding copies the given items, so later changes to the caller's list
        // don't reach the adapter.
        this.leaders.clear();
        this.leaders.addAll(leaders);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        // The swipe spinner stops on every call; full progress shows only while loading with an
        // empty list, so a pull to refresh over 10 shown leaders keeps the content in place.
        swipeRefreshLayout.setRefreshing(false);
        progressLayout.switchState(loading && leaders.isEmpty() ? ProgressLayout.State.PROGRESS : ProgressLayout.State.CONTENT);
    }

    @Override
    public void showError(boolean show) {
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Same reload as pull to refresh; hiding errorLayout is left to the presenter's next showError
     * call.
     */
    void onRetry() {
        presenter.reload();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
