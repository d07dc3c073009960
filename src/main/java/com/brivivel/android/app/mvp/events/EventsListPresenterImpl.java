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
import com.f.a.e_2;

import java.util.List;

import org.a.a.g;

import rx.c.h;
import rx.f_2;
import rx.h.b_2;
import rx.i.d_2;
import rx.internal.util.q;

/**
 * Presenter for one filtered events list; which events appear depends on the view type and the
 * latest search text.
 */
public class EventsListPresenterImpl extends BasePresenter<EventsListPresenter.View>
        implements EventsListPresenter {

    private final RpcApi rpcApi;
    private final KeenHelper keenHelper;
    private final AppConfigsProvider appConfigsProvider;
    private final e_2<AppearanceSettings.Colors> appColorsCursor;
    private final EventsProvider eventsProvider;
    private final d_2 subscription;
    /**
     * Search text feeds the combine below; no list is rendered until searchBy has been called at
     * least once.
     */
    private final b_2<String> searchSubject = b_2.z();

    public EventsListPresenterImpl(RpcApi rpcApi, KeenHelper keenHelper,
            AppConfigsProvider appConfigsProvider, e_2<AppearanceSettings.Colors> appColorsCursor,
            EventsProvider eventsProvider) {
        this.rpcApi = rpcApi;
        this.keenHelper = keenHelper;
        this.appConfigsProvider = appConfigsProvider;
        this.appColorsCursor = appColorsCursor;
        this.eventsProvider = eventsProvider;
        // Holds only the latest checkout call, so starting a new checkout replaces the previous
        // one.
        this.subscription = new d_2();
    }

    private void load() {
        eventsProvider.load();
    }

    private f_2<Events.State> getEventsStateUpdates() {
        return eventsProvider.getEventsStateUpdates();
    }

    //region binding
    @Override
    protected void bindSubscriptions(EventsListPresenter.View view, rx.i.b_2 subscriptions) {
        // replace any pending checkout call with an empty one when unbound
        subscriptions.a(rx.i.e_2.a(() -> subscription.a(rx.i.e_2.a())));
        subscriptions.a(com.f.a.c.a_2.a(appColorsCursor)
                .a(com.b.b.a.a_2.a())
                .d(AppColorsBinder.create(view)));

        final EventsListPresenter.View.Type viewType = view.getViewType();
        // Each events-state update or search change rebuilds the whole filtered list for the
        // current view type and search.
        subscriptions.a(f_2.a(getEventsStateUpdates(), searchSubject, (state, search) ->
                        f_2.b(state.events())
                                .e(filterEvent(viewType, search))
                                .y()
                                .j(e -> Pair.create(e, search))
                )
                .g(q.b()) // flatten the per-update list observables
                .a(rx.a.b.a_2.a())
                .a(viewSearchPair -> withView(
                        view1 -> {
                            // An empty list with a non-blank search shows the empty-search
                            // message; otherwise it shows the general empty state.
                            List events = (List) viewSearchPair.first;
                            if (events.isEmpty()) {
                                // A search of only spaces counts as no search, so the general
                                // empty state is shown instead.
                                if (viewSearchPair.second != null && !TextUtils.isEmpty(((String) viewSearchPair.second).trim())) {
                                    view1.showEmptySearch(true, (String) viewSearchPair.second);
                                } else {
                                    view1.showEmptyState(true);
                                }
                            } else {
                                // Both empty indicators are cleared before rendering a non-empty
                                // list so none stays visible from an earlier update.
                                view1.showEmptySearch(false, "");
                                view1.showEmptyState(false);
                            }
                            view1.renderEvents(events);
                        }), // on next
                        error -> f.a.a_2.b(error, "ERROR") // silently log error
                ));

    }

    /**
     * The current time is taken once per filter build, so the past and upcoming checks use the
     * time of the latest update, not the time of each test.
     */
    private h<Event, Boolean> filterEvent(EventsListPresenter.View.Type viewType, String search) {
        h<Event, Boolean> eventFilter;
        switch (viewType) {
            case ATTENDED:
                eventFilter = e -> e.checkedIn() && Utils.match(search, e.card());
                break;
            case FEATURED:
                eventFilter = e -> e.card().isFeatured() && Utils.match(search, e.card());
                break;
            case PAST:
                g now = g.a();
                // Events without an end date are never listed as past.
                eventFilter = e -> e.card().endDate() != null && now.c(e.card().endDate()) && Utils.match(search, e.card());
                break;
            case UPCOMING:
                g now1 = g.a();
                // Events without a start date are never listed as upcoming.
                eventFilter = e -> e.card().startDate() != null && now1.d(e.card().startDate()) && Utils.match(search, e.card());
                break;
            default:
                // Any new view type must get a case here, or binding fails with this exception.
                throw new IllegalArgumentException("Unhandled events list type " + viewType);
        }
        return eventFilter;
    }
    //endregion

    @Override
    public void refresh() {
        appConfigsProvider.reload();

        final Events.State currentState = eventsProvider.getCurrentState();
        // Skips loading while a load is already running so refreshes do not stack requests; app
        // configs reload either way.
        if (!currentState.viewState().loading()) {
            load();
        }
    }

    @Override
    public void checkoutEvent(final Event event) {
        // On a successful checkout it reports to analytics and reloads events so the checked-in
        // state updates.
        subscription.a(rpcApi.checkoutEvent(event.id())
                .b(() -> {
                    keenHelper.reportCheckout(event.id());
                    load();
                })
                .a()
                .b());
    }

    @Override
    public void searchBy(String search) {
        searchSubject.a(search);
    }
}
