/*
 * Shows one kind of event list (attended, featured, upcoming or past), chosen by the fragment's
 * arguments, and fills it from EventsListPresenter. The presenter is attached in onStart and
 * detached in onStop. Between those calls, search queries from searchObs go to the presenter, and
 * the presenter calls back renderEvents, showEmptyState and showEmptySearch. onViewCreated builds
 * the adapter with a checkout handler and an item-click handler. A click launches MainActivity for
 * a checked-in event with access, shows an alert when access is denied, or otherwise switches to
 * the event card.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.EventsComparator;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsListFragment extends AbstractSearchableFragment<SearchView>
        implements EventsListPresenter.View, ParametrizedFragment<EventsListParams>,
        AppStageInjectable {

    /**
     * An attended list with 9 events gets SearchType.NONE, and one with 10 gets MENU.
     */
    private static final int MIN_EVENTS_FOR_ENABLING_SEARCH = 10;
    @Inject @AppId
    String appId;
    @Inject
    EventsListPresenter eventsListPresenter;
    @Inject @ForApplication
    SharedPreferences mGlobalPrefs;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_text)
    TextView emptyTextView;
    @BindView(R.id.search_events)
    View searchEvents;
    @BindView(R.id.search_events_moto)
    View searchEventsMoto;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindDrawable(R.drawable.ic_events_empty)
    Drawable emptyEvents;
    @BindDrawable(R.drawable.ic_search_empty)
    Drawable emptySearch;

    private Drawable navigationIcon;

    private ListEventCardAdapter eventsAdapter;

    /**
     * Holds the single live search subscription, since set() unsubscribes whatever it held before.
     */
    private SerialSubscription serialSubscription = new SerialSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from a count of 0, so an attended list opens without search until renderEvents
        // reports enough events. It reads the arguments, so they must be set before onCreate.
        updateSearchViewType(0);
    }

    // The attended list shows search only once it holds enough events
    private void updateSearchViewType(int numEvents) {
        // Every other view type always gets MENU, whatever the count.
        if (getViewType() == EventsListPresenter.View.Type.ATTENDED
                && numEvents < MIN_EVENTS_FOR_ENABLING_SEARCH) {
            setSearchType(SearchType.NONE);
        } else {
            setSearchType(SearchType.MENU);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventsListPresenter.attachView(this);
        Subscription searchSubscription = searchObs.subscribe((query) -> {
            eventsListPresenter.searchBy(query);
        });
        // The presenter is attached before queries start flowing, so each searchBy reaches an
        // attached presenter.
        serialSubscription.set(searchSubscription);
    }

    @Override
    public void onStop() {
        // Swapping in an empty subscription unsubscribes the search stream before the presenter is
        // detached, so no query arrives after detachView.
        serialSubscription.set(Subscriptions.empty());
        eventsListPresenter.detachView();
        super.onStop();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_events;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupToolbar caches navigationIcon, which setAppColors tints later, so colors can only
        // be applied after this runs.
        getBaseActivity().setSupportActionBar(toolbar);
        setupToolbar();

        // The wheel stays visible until the first renderEvents hides it.
        progressView.show();

        // The second flag is true only for the attended list; the search screen passes false, true
        // instead.
        eventsAdapter = new ListEventCardAdapter(getActivity(),
                getViewType() == EventsListPresenter.View.Type.ATTENDED, false);
        eventsAdapter.setCheckoutAction((event) -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.leaving_confirmation_question,
                    event.card().name()));
            builder.setNegativeButton(android.R.string.cancel, null);
            // Without a network it only shows an alert. Otherwise the refresh indicator turns on
            // and stays on until renderEvents clears it after the presenter reloads.
            builder.setPositiveButton(R.string.leave, (dlg, which) -> {
                if (!Utils.isNetworkAvailable(getActivity())) {
                    Utils.showAlert(getActivity(),
                            getString(R.string.alert),
                            getString(R.string.no_internet_connection));
                } else {
                    swipeRefreshLayout.setRefreshing(true);
                    eventsListPresenter.checkoutEvent(event);
                }
            });

            builder.create().show();
        });

        eventsAdapter.setOnItemClickListener((event) -> {

            // A missing attendee counts as not checked in, because nullSafe falls back to false.
            boolean isCheckedIn = Utils.nullSafe(() -> event.attendee().checkedIn, false);

            // Checked in with access opens the event. No access shows the denial alert, whatever
            // the check-in state. Access without check-in shows the event card.
            if (isCheckedIn && event.access()) {
                Intent launchIntent = new Intent(getActivity(), MainActivity.class);
                // Records the opened event id in the global preferences before MainActivity is
                // started with the app id and event id.
                Utils.eventOpened(event.id(), mGlobalPrefs);
                BaseAppActivity.putArgs(launchIntent, appId, event.id());
                startActivity(launchIntent);
            } else {
                if (!event.access()) {
                    Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
                    return;
                }

                contentSwitcher().switchContent(
                        ContentTypes.EVENT_CARD,
                        EventCardParams.forSimpleEvent(event)
                );
            }

        });

        recyclerView.setAdapter(eventsAdapter);
        // Decorates the list with two divider drawables and the count 1, passed as given to
        // TwoWayDividerDecoration.
        RecyclerView.ItemDecoration itemDecoration = new TwoWayDividerDecoration(
                getActivity(), R.drawable.divider_guide_section_header, 1,
                R.drawable.divider_guide_list);
        recyclerView.addItemDecoration(itemDecoration);

        setupSwipeToRefresh(swipeRefreshLayout);
    }

    private void setupToolbar() {
        navigationIcon = Utils.getNavigationDrawerIcon(getContext());
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setTitle(getTitle(getContext()));
    }

    private void setupSwipeToRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // A pull asks the presenter to refresh; the spinner stops in renderEvents.
        swipeRefreshLayout.setOnRefreshListener(() -> eventsListPresenter.refresh());
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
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
    public String getTitle(Context context) {
        // A view type not listed here falls through to an empty title.
        switch (getViewType()) {
            case ATTENDED: return context.getString(R.string.your_events);
            case FEATURED: return context.getString(R.string.featured_events);
            case UPCOMING: return context.getString(R.string.upcoming);
            case PAST: return context.getString(R.string.past_events);
        }

        return "";
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void showEmptySearch(boolean show, String search) {
        // A search with no results hides both "search events" prompts whatever show is, and puts
        // the query into the message.
        searchEvents.setVisibility(View.GONE);
        searchEventsMoto.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, emptySearch, null, null);
        emptyTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyTextView.setText(getString(R.string.no_results_found_for_s, search));
    }

    @Override
    public void showEmptyState(boolean show) {
        // Uses the events drawable here, so the empty text shows the icon of whichever empty state
        // was shown last.
        swipeRefreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, emptyEvents, null, null);
        emptyTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyTextView.setText(R.string.no_events);

        // Only the attended list offers the search prompts, and only while it is empty.
        if (getViewType() != EventsListPresenter.View.Type.ATTENDED) {
            searchEvents.setVisibility(View.GONE);
            searchEventsMoto.setVisibility(View.GONE);
        } else {
            searchEvents.setVisibility(show ? View.VISIBLE : View.GONE);
            searchEventsMoto.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Wired to the search_events view by the binding class; it opens the standalone search screen.
     */
    @OnClick(R.id.search_events)
    public void searchEvents() {
        contentSwitcher().switchContent(ContentTypes.EVENTS_SEARCH, Empty.create()
        );
    }

    @Override
    public void renderEvents(List<Event> events) {
        // Clears both loading indicators, whether the load came from the first show, a pull to
        // refresh or a checkout.
        progressView.hide();
        swipeRefreshLayout.setRefreshing(false);
        // Rechecks the search type with the new count; 12 attended events switch search to MENU.
        updateSearchViewType(events.size());
        if (getViewType() == EventsListPresenter.View.Type.ATTENDED) {
            // Attended events go through DataUtils.sort into SortedData. The other types are
            // sorted in place, so the caller's list is reordered.
            DataUtils.SortedData<Event> sortedData = DataUtils.sort(getActivity(), events);
            eventsAdapter.setItems(sortedData);
        } else {
            Collections.sort(events, EventsComparator.forDate(DateTime.now()));
            eventsAdapter.setItems(events);
        }
    }

    @Override
    public EventsListPresenter.View.Type getViewType() {
        // Read from the arguments on every call, so the type stays fixed for the fragment's
        // lifetime.
        return getArgs(this).type();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // Tints the icon cached by setupToolbar and recolors the toolbar with the given background
        // and text colors.
        DrawableCompat.setTint(navigationIcon, colors.foreground());
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.text());
    }
}
