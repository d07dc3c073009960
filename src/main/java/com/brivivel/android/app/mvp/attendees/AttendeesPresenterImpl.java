/*
 * Drives the attendee list from the attendees provider's store. On attach it starts a first load
 * if the state has neither data nor a load running. It then combines store updates, hub settings
 * and signed-in state, so any change re-renders on the main thread. Paging, refresh and sorting
 * all go back to the provider, and the view only reads state.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Triple;

import java.util.Arrays;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows the attendee list from the store, loading it the first time and page by page; the list
 * hides company and position as the hub settings say.
 */
public class AttendeesPresenterImpl extends BasePresenter<AttendeesPresenter.View> implements AttendeesPresenter {
    private final AttendeesProvider attendeesProvider;
    private final AppSettingsProvider settingsProvider;
    private final FlowUtils flowUtils;

    public AttendeesPresenterImpl(AttendeesProvider attendeesProvider, AppSettingsProvider settingsProvider,
                                  FlowUtils flowUtils) {
        this.attendeesProvider = attendeesProvider;
        this.settingsProvider = settingsProvider;
        this.flowUtils = flowUtils;
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription subscriptions) {
        // Checking both flags stops a re-attach from restarting a load that is already running or
        // already done.
        Attendees.State current = attendeesProvider.getCurrentState();
        if (!current.viewState().hasData() && !current.viewState().loading()) {
            attendeesProvider.reload(current.viewState().selection());
        }
        // combineLatest first emits once each of the three streams has emitted, then again on
        // every change to any of them. Triple::create packs the latest values for render.
        subscriptions.add(Observable.combineLatest(attendeesProvider.updates(), settingsProvider.hubSettingsUpdates(),
                flowUtils.loginedStateUpdates(), Triple::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render));
    }

    /**
     * Signed out, the list can't load: the sign-up prompt shows, without the error. Signed in, a
     * failed load shows the error alone.
     */
    private void render(Triple<Attendees.State, HubSettings, Boolean> stateSettingsAndSignedIn) {
        Attendees.State state = stateSettingsAndSignedIn.first;
        HubSettings settings = stateSettingsAndSignedIn.second;
        boolean signedIn = stateSettingsAndSignedIn.third;
        withView(view -> {
            // With no data, the reload indicator is told to block the screen; a reload over a list
            // already shown doesn't block it.
            boolean empty = !state.viewState().hasData();
            view.setReloading(state.viewState().loading(), empty);
            view.setLoadingMore(state.viewState().loadingMore());
            // Example: signed in, error set and no data gives failed true, so the error shows and
            // showSignUp gets (false, true). When signed out, failed is always false.
            boolean failed = signedIn && state.viewState().error() != null && empty;
            view.showSignUp(!signedIn, failed);
            view.showError(failed);
            view.showAttendeeList(state.items(), state.viewState().selection().sorting,
                    !settings.hideProfileCompany, !settings.hideProfilePosition);
        });
    }

    @Override
    public void onListEndReached() {
        Attendees.State state = attendeesProvider.getCurrentState();
        // Skips the call while any load is running or no next page exists, so repeated end-of-list
        // events don't fire duplicate loads.
        if (state.hasNext() && !state.viewState().loading() && !state.viewState().loadingMore()) {
            attendeesProvider.loadMore();
        }
    }

    @Override
    public void refresh() {
        // Reloads with the current selection, keeping both sorting and filter.
        attendeesProvider.reload(attendeesProvider.getCurrentState().viewState().selection());
    }

    @Override
    public void sortByClicked() {
        withView(view -> view.showSortByDialog(Arrays.asList(AttendeeSorting.values()),
                attendeesProvider.getCurrentState().viewState().selection().sorting));
    }

    @Override
    public void onAttendeeSortingChanged(AttendeeSorting sorting) {
        Attendees.Selection selection = attendeesProvider.getCurrentState().viewState().selection();
        // Only the sorting changes; the current filter carries into the new selection.
        attendeesProvider.reload(new Attendees.Selection(sorting, selection.filter));
    }

    @Override
    public void onSignupClicked() {
        // The result reaches the view only if one is attached when it arrives, through withView.
        flowUtils.loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> withView(view -> view.handleLoginAction(action)));
    }
}
