/*
 * Drives an events list screen by giving each bound view a stream of app colors and a stream of
 * events. The events are filtered by the view's type and the latest search text. Events state from
 * the events provider and search strings from searchBy are joined with combineLatest and filtered
 * on each update. The result is rendered on the main thread, together with empty-state or
 * empty-search flags. refresh reloads app configs and may start an events load, and checkoutEvent
 * calls the RPC API and reloads events on success. One serial subscription holds the checkout in
 * flight and is cleared when the view unbinds.
 */
package com.brivivel.android.app.mvp.events;

import android.text.TextUtils;
import android.util.Pair;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.UtilityFunctions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public class EventsListPresenterImpl extends BasePresenter<EventsListPresenter.View>
        implements EventsListPresenter {

    private final RpcApi rpcApi;
    private final KeenHelper keenHelper;
    private final AppConfigsProvider appConfigsProvider;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final EventsProvider eventsProvider;
    /**
     * Holds at most one checkout call, and setting a new one unsubscribes the previous one.
     */
    private final SerialSubscription subscription;
    /**
     * Carries search text from searchBy into the list pipeline. As a PublishSubject it does not
     * replay, so a bound view sees only text sent after it was bound.
     */
    private final PublishSubject<String> searchSubject = PublishSubject.create();

    public EventsListPresenterImpl(RpcApi rpcApi, KeenHelper keenHelper,
            AppConfigsProvider appConfigsProvider, Cursor<AppearanceSettings.Colors> appColorsCursor,
            EventsProvider eventsProvider) {
        this.rpcApi = rpcApi;
        this.keenHelper = keenHelper;
        this.appConfigsProvider = appConfigsProvider;
        this.appColorsCursor = appColorsCursor;
        this.eventsProvider = eventsProvider;
        this.subscription = new SerialSubscription();
    }

    private void load() {
        eventsProvider.load();
    }

    private Observable<Events.State> getEventsStateUpdates() {
        return eventsProvider.getEventsStateUpdates();
    }

    //region binding
    @Override
    protected void bindSubscriptions(EventsListPresenter.View view, CompositeSubscription subscriptions) {
        // replace any pending checkout call with an empty one when unbound
        subscriptions.add(Subscriptions.create(() -> subscription.set(Subscriptions.empty())));
        // Colors are switched to the main thread before the view receives them.
        subscriptions.add(RxStore.asObservable(appColorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppColorsBinder.create(view)));

        // The view type is read once at bind time and fixes which filter the list uses for this
        // binding.
        final EventsListPresenter.View.Type viewType = view.getViewType();
        // combineLatest emits only after both the events state and searchSubject have emitted, so
        // nothing renders until searchBy has been called at least once. After that, any new state
        // or search reruns the filter over all events.
        subscriptions.add(Observable.combineLatest(getEventsStateUpdates(), searchSubject, (state, search) ->
                        Observable.from(state.events())
                                .filter(filterEvent(viewType, search))
                                .toList()
                                .map(events -> Pair.create(events, search))
                )
                .flatMap(UtilityFunctions.identity()) // flatten the per-update list observables
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventsAndSearch -> withView(
                        v -> {
                            List<Event> events = eventsAndSearch.first;
                            // Example: no matches for the search "jazz" shows the empty-search
                            // view with "jazz". A null search, or a blank one such as "  " that
                            // trims to empty, shows the general empty state instead.
                            if (events.isEmpty()) {
                                if (eventsAndSearch.second != null && !TextUtils.isEmpty(eventsAndSearch.second.trim())) {
                                    v.showEmptySearch(true, eventsAndSearch.second);
                                } else {
                                    v.showEmptyState(true);
                                }
                            } else {
                                // A non-empty result hides both empty views.
                                v.showEmptySearch(false, "");
                                v.showEmptyState(false);
                            }
                            // The list is rendered even when empty, so an earlier list is
                            // replaced.
                            v.renderEvents(events);
                        }), // on next
                        error -> Timber.e(error, "ERROR") // silently log error
                ));

    }

    /**
     * Builds the predicate for one view type, and every case also requires Utils.match between the
     * search text and the event card.
     */
    private Func1<Event, Boolean> filterEvent(EventsListPresenter.View.Type viewType, String search) {
        Func1<Event, Boolean> eventFilter;
        switch (viewType) {
            case ATTENDED:
                eventFilter = e -> e.checkedIn() && Utils.match(search, e.card());
                break;
            case FEATURED:
                eventFilter = e -> e.card().isFeatured() && Utils.match(search, e.card());
                break;
            case PAST:
                // now is taken when the filter is built, which happens once per state or search
                // update. PAST and UPCOMING therefore shift only when a new update arrives.
                DateTime now = DateTime.now();
                // An event with no end date is never past here.
                eventFilter = e -> e.card().endDate() != null && now.isAfter(e.card().endDate()) && Utils.match(search, e.card());
                break;
            case UPCOMING:
                DateTime now1 = DateTime.now();
                // Only events starting strictly after now are upcoming, so one that has started
                // but not ended fits neither PAST nor UPCOMING.
                eventFilter = e -> e.card().startDate() != null && now1.isBefore(e.card().startDate()) && Utils.match(search, e.card());
                break;
            default:
                // A new View.Type value needs a case here. Otherwise this exception reaches the
                // list stream's error handler, is logged, and the list stream stops.
                throw new IllegalArgumentException("Unhandled events list type " + viewType);
        }
        return eventFilter;
    }
    //endregion

    @Override
    public void refresh() {
        // App configs are reloaded on every refresh. Events load only when the provider is not
        // already loading, so repeated refreshes do not start overlapping loads.
        appConfigsProvider.reload();

        final Events.State currentState = eventsProvider.getCurrentState();
        if (!currentState.viewState().loading()) {
            load();
        }
    }

    @Override
    public void checkoutEvent(final Event event) {
        // Replacing the serial subscription cancels any checkout still in flight. onErrorComplete
        // turns a failure into completion after the doOnCompleted step, so a failed call neither
        // reports nor reloads, and the bare subscribe() never gets an unhandled error.
        subscription.set(rpcApi.checkoutEvent(event.id())
                .doOnCompleted(() -> {
                    // Reached only on success: the checkout is reported through keenHelper and
                    // events are reloaded so the checked-in state updates.
                    keenHelper.reportCheckout(event.id());
                    load();
                })
                .onErrorComplete()
                .subscribe());
    }

    @Override
    public void searchBy(String search) {
        // Emitting here reruns the list filter for a bound view. With no subscriber the text is
        // dropped.
        searchSubject.onNext(search);
    }
}
