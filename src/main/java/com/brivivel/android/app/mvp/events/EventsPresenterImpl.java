/*
 * Splits the current events state into four lists for one view: featured, checked-in, past and
 * upcoming, each sorted its own way. It pushes them to the view with a flag for when all are
 * empty. It overrides the base presenter's renderState and binding. Binding adds an appearance
 * subscription on top of the base subscriptions. Refreshing also reloads app settings and configs
 * after the base refresh.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.EventsComparator;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class EventsPresenterImpl extends BaseEventsPresenter {

    private final AppSettingsProvider settingsProvider;
    private final AppConfigsProvider appConfigsProvider;
    private final Cursor<AppearanceSettings.State> appearanceCursor;

    EventsPresenterImpl(EventsProvider eventsProvider,
            AppSettingsProvider settingsProvider,
            AppConfigsProvider appConfigsProvider,
            Cursor<AppearanceSettings.State> appearanceCursor) {
        super(eventsProvider);

        this.appConfigsProvider = appConfigsProvider;
        this.appearanceCursor = appearanceCursor;
        this.settingsProvider = settingsProvider;
    }

    //region binding
    @Override
    protected void bindSubscriptions(EventsPresenter.View view, CompositeSubscription subscriptions) {
        // The base bindings are kept, and appearance updates join the same composite so they end
        // with them.
        super.bindSubscriptions(view, subscriptions);

        // There is no observeOn here, so setAppearance runs on whatever thread the cursor emits
        // on.
        subscriptions.add(RxStore.asObservable(appearanceCursor)
                .subscribe(state -> {
                    view.setAppearance(
                            state.appearance(),
                            state.colors());
                }));
    }

    @Override
    protected void renderState(Events.State state) {
        // Copies the events into a list that every filter below reads.
        List<Event> events = new ArrayList<>(state.events().asList());

        final List<Event> featuredEvents = filter(e -> e.card().isFeatured(), events);
        // Featured events are ordered by the position of their id in the state's featuredOrder.
        Collections.sort(featuredEvents, Utils.compareBy(e -> {
            return state.featuredOrder().indexOf(e.id());
        }));

        // One instant is shared by every bucket, so an event cannot count as both past and
        // upcoming.
        DateTime now = DateTime.now();
        final List<Event> yourEvents = filter(Event::checkedIn, events);
        Collections.sort(yourEvents, EventsComparator.forDate(now));

        final List<Event> pastEvents = filter(e -> isPastEvent(now, e), events);
        Collections.sort(pastEvents, EventsComparator.past());
        // Past and upcoming split every event between them, and an event with no end date counts
        // as upcoming. Featured and checked-in overlap these, so one event can appear in up to
        // three lists.
        final List<Event> upcomingEvents = filter(e -> !isPastEvent(now, e), events);
        Collections.sort(upcomingEvents, EventsComparator.future());

        withView(view -> {
            view.setFeaturedEvents(featuredEvents);
            view.setYourEvents(yourEvents);
            view.setUpcomingEvents(upcomingEvents);
            view.setPastEvents(pastEvents);

            // Because past and upcoming together hold every event, this is true exactly when the
            // state has no events. For example, a single event that ended yesterday makes
            // pastEvents non-empty and the flag false.
            view.setIsEmpty(
                    featuredEvents.isEmpty() &&
                    yourEvents.isEmpty() &&
                    upcomingEvents.isEmpty() &&
                    pastEvents.isEmpty()
            );
        });
    }

    /**
     * Past means an end date strictly before now.
     */
    private Boolean isPastEvent(final DateTime now, final Event e) {
        DateTime endDate = e.card().endDate();
        return endDate != null && endDate.isBefore(now);
    }

    private List<Event> filter(final Func1<Event, Boolean> check,
            final List<Event> events) {
        // Observable.from over a list emits synchronously, so toBlocking returns at once with a
        // new list, which the caller then sorts in place.
        return Observable.from(events)
                .filter(check)
                .toList()
                .toBlocking().single();
    }
    //endregion

    @Override
    public void onRefreshed() {
        // The base refresh runs first, then settings and configs reload.
        super.onRefreshed();

        settingsProvider.reload();
        appConfigsProvider.reload();
    }
}
