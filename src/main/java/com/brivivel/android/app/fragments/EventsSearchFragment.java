/*
 * Standalone event search, driven by EventsSearchPresenter. onStart attaches the presenter and
 * forwards each query to searchBy; onStop reverses both steps in the opposite order. Clicks go to
 * the presenter, which answers with openEvent, showAccessDenied or showEventCard. Scrolling near
 * the end calls loadMore, and a pull calls reload. setLoadingMore and setReloading drive the swipe
 * spinner and the progress wheel in return. An "enter event code" prompt switches to the
 * find-event screen.
 */
package com.brivivel.android.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.BetweenItemsDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsSearchFragment extends AbstractSearchableFragment<SearchView>
        implements EventsSearchPresenter.View, ParametrizedFragment<Empty>,
        AppStageInjectable {

    /**
     * Distance in items from the end of the list at which the next page is requested.
     */
    private static final int LOAD_MORE_THRESHOLD = 5;

    @BindView(R.id.search_toolbar)Toolbar toolbar;
    @BindView(R.id.recycler_view)RecyclerView recyclerView;
    @BindView(R.id.empty_text)TextView emptyText;
    @BindView(R.id.progress_wheel)MaterialProgressView progressWheel;
    @BindView(R.id.enter_event_code)View enterEventCode;
    @BindView(R.id.swipe_layout)SwipeRefreshLayout swipeRefreshLayout;

    @Inject EventsSearchPresenter eventsSearchPresenter;

    private ListEventCardAdapter eventCardAdapter;
    private SerialSubscription serialSubscription = new SerialSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the search view is already standalone when the base class builds it.
        setSearchType(SearchType.STANDALONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);

        // Click handling is left to the presenter, unlike the list fragment, which decides in the
        // view.
        eventCardAdapter = new ListEventCardAdapter(getActivity(), false, true);
        eventCardAdapter.setOnItemClickListener(
                (event) -> eventsSearchPresenter.onEventClick(event)
        );
        swipeRefreshLayout.setOnRefreshListener(() -> eventsSearchPresenter.reload());
        enterEventCode.setOnClickListener((v) -> contentSwitcher().switchContent(
                ContentTypes.FIND_EVENT,
                Empty.create()
        ));
        recyclerView.setAdapter(eventCardAdapter);
        recyclerView.addItemDecoration(
                new BetweenItemsDecoration(Utils.dipToPixels(getActivity(), 16))
        );

        // Request the next page when the list is scrolled close to its end
        final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Runs on every scroll callback, so loadMore can be requested repeatedly while the end
        // stays within reach.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getItemCount();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // With 40 items and item 36 the last one visible, 40 - 36 = 4 < 5 and loadMore is
                // called; at item 35 the gap is 5 and nothing happens.
                if (visibleItemCount - lastItem < LOAD_MORE_THRESHOLD) {
                    eventsSearchPresenter.loadMore();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        eventsSearchPresenter.attachView(this);

        // Same order as the list fragment: attach first, then subscribe, so searchBy never reaches
        // a detached presenter.
        serialSubscription.set(searchObs.subscribe((query) -> {
            eventsSearchPresenter.searchBy(query);
        }));
    }

    @Override
    public void onStop() {
        // Dropping the subscription before detachView stops queries from reaching a detached
        // presenter.
        serialSubscription.set(Subscriptions.empty());
        eventsSearchPresenter.detachView();
        super.onStop();
    }

    @Override
    public void setReloading(boolean reloading) {
        // A full reload shows the wheel instead of the swipe spinner, so the spinner is stopped
        // either way.
        swipeRefreshLayout.setRefreshing(false);

        if (reloading) {
            progressWheel.show();
        } else {
            progressWheel.hide();
        }
    }

    @Override
    public void setLoadingMore(boolean loading) {
        // Paging reuses the swipe spinner as its indicator.
        swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void renderEvents(List<Event> events) {
        // Items are shown in the presenter's order; no sorting happens here.
        eventCardAdapter.setItems(events);
    }

    @Override
    public void openEvent(String orgId, String eventId) {
        Intent launchIntent = new Intent(getActivity(), MainActivity.class);
        // The org id takes the slot where the list fragment passes its injected app id.
        BaseAppActivity.putArgs(launchIntent, orgId, eventId);
        startActivity(launchIntent);
    }

    @Override
    public void showAccessDenied() {
        Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void showEventCard(Event event) {
        contentSwitcher().switchContent(
                ContentTypes.EVENT_CARD,
                EventCardParams.forSimpleEvent(event)
        );
    }

    @Override
    public void showEventCodePrompt(boolean show) {
        // Whether the prompt appears is entirely up to the presenter.
        enterEventCode.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptySearch(boolean empty, String query) {
        emptyText.setText(getString(R.string.no_results_found_for_s, query));
        // The text is updated even while hidden. It shows only for an empty result with a
        // non-empty query, so a blank query with no results hides the list and shows no message.
        emptyText.setVisibility(empty && !TextUtils.isEmpty(query) ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setupSearchView(SearchView searchView) {
        super.setupSearchView(searchView);
        searchView.setHint(getString(R.string.search_events));
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_events_search;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
