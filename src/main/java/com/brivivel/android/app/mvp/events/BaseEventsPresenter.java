/*
 * Drives an events list screen from the events provider's state stream. Binding first marks the
 * view empty and then keeps two subscriptions: one mirrors the loading flag into the view's
 * reloading indicator, and one passes each change of the event list to the subclass's renderState.
 * A pull to refresh starts a provider load only when none is running. A click routes the event to
 * opening, an access alert or its card, depending on check-in and access.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseEventsPresenter extends BasePresenter<EventsPresenter.View>
        implements EventsPresenter {

    private final EventsProvider eventsProvider;

    BaseEventsPresenter(EventsProvider eventsProvider) {
        this.eventsProvider = eventsProvider;
    }

    private void load() {
        eventsProvider.load();
    }

    private Observable<Events.State> getEventsStateUpdates() {
        return eventsProvider.getEventsStateUpdates();
    }

    @Override
    protected void bindSubscriptions(EventsPresenter.View view, CompositeSubscription subscriptions) {
        view.setIsEmpty(true);

        // react only when the loading flag changes
        subscriptions.add(getEventsStateUpdates()
                        .distinctUntilChanged((Events.State state) -> state.viewState().loading())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(state -> { withView(v -> v.setReloading(state.viewState().loading())); })
        );

        // Successive states are compared by their events value, so a change to the loading flag
        // alone does not reach renderState; a stream error goes to showError instead.
        subscriptions.add(getEventsStateUpdates()
                        .distinctUntilChanged(Events.State::events)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::renderState,
                                e -> withView(EventsPresenter.View::showError))
        );
    }

    protected abstract void renderState(Events.State state);

    @Override
    public void onRefreshed() {
        // Reads the provider's current state directly rather than the last rendered one, so a
        // second pull during a running load does nothing.
        if (!eventsProvider.getCurrentState().viewState().loading()) {
            withView(view -> view.setReloading(true));
            load();
        }
    }

    @Override
    public void onEventClicked(Event event) {
        withView(view -> {
            // Example: with access true and checked in, the event opens; with access false, the
            // alert shows whatever the check-in; with access true and not checked in, the card
            // screen opens. nullSafe is given false as its fallback value.
            boolean checkedIn = Utils.nullSafe(() -> event.attendee().checkedIn, false);
            if (checkedIn && event.access()) {
                view.openEvent(event);
            } else if (!event.access()) {
                view.showAccessAlert();
            } else {
                view.openEventCardScreen(event);
            }
        });
    }
}
