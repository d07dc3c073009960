/*
 * Shows four event sections fed by the presenter: featured, the user's, upcoming and past. It also
 * has pull-to-refresh, an empty text and alerts. The three arrays are parallel: index i pairs a
 * section container, its title and the list type that title opens, and showSection relies on each
 * setter passing the matching index. The presenter is attached in onStart and detached in onStop.
 * Tapping a card goes back to the presenter, which can answer through openEvent,
 * openEventCardScreen or showAccessAlert.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

/**
 * The events overview: a section each for featured, the user's, upcoming and past events; each
 * section opens its full list.
 */
public class EventsFragment extends BaseAppFragment implements EventsPresenter.View, AppStageInjectable {
    /**
     * SECTIONS, TITLES and TYPES must keep the same order and length. For example, index 1 is the
     * user's events, shown under your_title, and it opens the ATTENDED list.
     */
    private static final int[] SECTIONS = {R.id.featured_events, R.id.your_events, R.id.upcoming_events, R.id.past_events};
    private static final int[] TITLES = {R.id.featured_title, R.id.your_title, R.id.upcoming_title, R.id.past_title};
    private static final EventsListPresenter.View.Type[] TYPES = {EventsListPresenter.View.Type.FEATURED,
            EventsListPresenter.View.Type.ATTENDED, EventsListPresenter.View.Type.UPCOMING, EventsListPresenter.View.Type.PAST};

    EventsPresenter presenter;
    String appId;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events_overview;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.feature_home);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        // Pull-to-refresh only notifies the presenter; the spinner itself is driven by
        // setReloading.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.onRefreshed());
        for (int i = 0; i < TITLES.length; i++) {
            // Copied to a local so each lambda captures its own type, since the loop index i is
            // not effectively final.
            EventsListPresenter.View.Type type = TYPES[i];
            // Tapping a title opens the full list of that type as an inner fragment. The four
            // trailing arguments are all 0.
            view.findViewById(TITLES[i]).setOnClickListener(v -> getBaseActivity().switchInnerFragment(
                    ContentSwitcherCompat.asFragment(EventsListParams.create(type), EventsListFragment.class), 0, 0, 0, 0));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    private void showSection(int index, List<Event> events) {
        // Each call clears the section and refills it, so repeated updates don't stack cards.
        ViewGroup section = (ViewGroup) getView().findViewById(SECTIONS[index]);
        section.removeAllViews();
        // An empty list hides the title, so that section has no header and its full list cannot be
        // opened from this screen.
        getView().findViewById(TITLES[index]).setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Event event : events) {
            // The card takes its layout params from the section without being attached to it; it
            // is added once, at the end of the loop.
            View card = inflater.inflate(R.layout.item_event_card, section, false);
            ListEventCardAdapter.bindCard(card, event);
            // The leave control is always hidden here. The joined badge shows only for checked-in
            // events.
            card.findViewById(R.id.event_leave).setVisibility(View.GONE);
            card.findViewById(R.id.event_joined).setVisibility(event.checkedIn() ? View.VISIBLE : View.GONE);
            // A click hands the event to the presenter instead of opening anything directly.
            card.setOnClickListener(v -> presenter.onEventClicked(event));
            section.addView(card);
        }
    }

    @Override
    public void setFeaturedEvents(List<Event> events) {
        // Index 0 matches the featured entries of the three arrays; the next three setters use 1
        // to 3 in the same way.
        showSection(0, events);
    }

    @Override
    public void setYourEvents(List<Event> events) {
        showSection(1, events);
    }

    @Override
    public void setUpcomingEvents(List<Event> events) {
        showSection(2, events);
    }

    @Override
    public void setPastEvents(List<Event> events) {
        showSection(3, events);
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        getView().findViewById(R.id.empty_text).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReloading(boolean reloading) {
        // swipeRefreshLayout is assigned in onViewCreated, so this must not be called before the
        // view exists.
        swipeRefreshLayout.setRefreshing(reloading);
    }

    @Override
    public void showError() {
        Utils.showAlert(getActivity(), getString(R.string.can_not_load_events));
    }

    @Override
    public void setAppearance(Appearance appearance, AppearanceSettings.Colors colors) {
        // Only the four section titles are recolored, and they use the background color.
        for (int title : TITLES) {
            ((TextView) getView().findViewById(title)).setTextColor(colors.background());
        }
    }

    @Override
    public void openEvent(Event event) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // putArgs puts the event's id into the intent together with this app's id.
        BaseAppActivity.putArgs(intent, appId, event.id());
        startActivity(intent);
    }

    @Override
    public void showAccessAlert() {
        Utils.showAlert(getActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void openEventCardScreen(Event event) {
        // Replaces this content with the card screen, using params that forSimpleEvent builds from
        // the event.
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        presenter = component.eventsPresenter();
        // appId comes from the hosting activity, so injection must run while the fragment is
        // attached to it.
        appId = getBaseActivity().appId;
    }
}
