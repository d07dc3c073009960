/*
 * Hosts the people screen with its own toolbar, a sliding panel opened from the title, and one
 * child fragment in attendee_content that is either the attendee list or the leaderboard. showTab
 * swaps that child and sets which toolbar buttons show; the sort button talks to the child, so it
 * works only while the people tab is shown. The search button waits until the attendee filters are
 * loaded, then opens the filter screen for a result, and onActivityResult reloads the attendees
 * with the chosen filter while keeping the current sorting.
 */
package com.brivivel.android.app.fragments.attendees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The people screen: its title opens a panel to choose between the attendee list and the
 * leaderboard. The list can be sorted and filtered; the leaderboard explains its points.
 */
public class AttendeesHostFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * Request code that picks out the filter screen's result in onActivityResult.
     */
    private static final int FILTER_REQUEST = 51;

    AttendeeHostPresenter presenter;
    NotificationsPresenter notificationsPresenter;
    AttendeesProvider attendeesProvider;

    Toolbar toolbar;
    FrameLayout frameLayout;
    TextView titleView;
    CheckedTextView peopleView;
    CheckedTextView leaderboardView;
    ViewGroup titleLayout;
    ImageView titleArrow;
    SlidingUpPanelLayout slidingUpPanelLayout;
    FloatingActionButton mFab;
    ImageView sortByView;
    ImageView leaderboardInfo;
    ImageView searchView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendees_host;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.feature_attendees);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the screen's own toolbar, with the drawer button; title_text_view is its only title, as
        // the action bar keeps a title that the toolbar already has, here an empty one
        toolbar.setTitle("");
        toolbar.setNavigationIcon(Utils.getNavigationDrawerIcon(getContext()));
        // Set as the activity's action bar only after its empty title and the drawer icon are in
        // place.
        getBaseActivity().setSupportActionBar(toolbar);
        // Tapping the title toggles the panel: when expanded it collapses, and from any other
        // state it expands.
        titleLayout.setOnClickListener(v -> slidingUpPanelLayout.setPanelState(
                slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                        ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.EXPANDED));
        // The cast to AttendeeFragment holds only on the people tab; showTab hides this button on
        // the leaderboard tab.
        sortByView.setOnClickListener(v -> ((AttendeeFragment) getChildFragmentManager()
                .findFragmentById(R.id.attendee_content)).sortButtonClicked());
        leaderboardInfo.setOnClickListener(v -> Utils.showAlert(getActivity(), getString(R.string.leaderboard_info)));
        // Only on a first creation; after a restore the child fragment manager brings back the
        // child that was shown.
        if (savedInstanceState == null) {
            onPeopleClicked();
        }
    }

    private void showTab(boolean people) {
        peopleView.setChecked(people);
        leaderboardView.setChecked(!people);
        titleView.setText(people ? R.string.people : R.string.leaderboard);
        sortByView.setVisibility(people ? View.VISIBLE : View.GONE);
        searchView.setVisibility(people ? View.VISIBLE : View.GONE);
        leaderboardInfo.setVisibility(people ? View.GONE : View.VISIBLE);
        // commitNow runs the swap at once, so the new child is in attendee_content before the
        // panel is collapsed and the method returns.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.attendee_content, people ? AttendeeFragment.newInstance() : new LeaderboardFragment())
                .commitNow();
        // The panel closes once a tab is chosen.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    void onPeopleClicked() {
        showTab(true);
    }

    void onLeaderboardClicked() {
        showTab(false);
    }

    void onSpaceClicked() {
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    void onFavoritesClick() {
        presenter.onFavoritesClicked();
    }

    /** The search is by the attendees' interests and networks; it opens once they are loaded. */
    void onSearchClick() {
        // The filters are requested only when none are loaded yet; either way the code below waits
        // on updates for a state that has them.
        if (attendeesProvider.getCurrentState().availableFilters() == null) {
            attendeesProvider.reloadAvailableFilters();
        }
        // first() takes the first state that has filters and then completes, so one tap opens the
        // filter screen only once; the subscription is handed to addOnPauseSubscription.
        addOnPauseSubscription(attendeesProvider.updates()
                .filter(state -> state.availableFilters() != null)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // The filter screen opens with the current selection's filter and the
                    // available filters, and FILTER_REQUEST tags its result.
                    contentSwitcher().switchContentForResult(ContentTypes.ATTENDEE_FILTER,
                            AttendeeFilterParams.create(state.viewState().selection().filter, state.availableFilters()),
                            FILTER_REQUEST);
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILTER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The current selection's sorting is kept and only the filter is replaced; a
                // cancelled filter screen changes nothing.
                AttendeeFilter filter = (AttendeeFilter) data.getSerializableExtra(AttendeeFilterFragment.RESULT_FILTER);
                attendeesProvider.reload(new Attendees.Selection(
                        attendeesProvider.getCurrentState().viewState().selection().sorting, filter));
            }
        } else {
            // Results for any other request code go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
