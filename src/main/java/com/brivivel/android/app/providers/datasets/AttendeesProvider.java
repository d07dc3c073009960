/*
 * Gives read access to the attendee state, either as a stream of its changes or as the current
 * snapshot. Changes are requested only by dispatching actions: a reload for a selection, a further
 * page, or a refresh of the available filters.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Attendees;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;

/**
 * The event's attendee list in the store: its updates, and the loads the epics run.
 */
public class AttendeesProvider {
    private final Dispatcher dispatcher;
    private final Cursor<Attendees.State> attendeesCursor;

    public AttendeesProvider(Dispatcher dispatcher, Cursor<Attendees.State> attendeesCursor) {
        this.dispatcher = dispatcher;
        this.attendeesCursor = attendeesCursor;
    }

    public Observable<Attendees.State> updates() {
        // Every state is passed on with no filtering of repeats, so subscribers must compare
        // states themselves if they need only changes.
        return RxStore.asObservable(attendeesCursor);
    }

    public Attendees.State getCurrentState() {
        return attendeesCursor.getState();
    }

    public void reload(Attendees.Selection selection) {
        dispatcher.dispatch(Attendees.actions.reload(selection));
    }

    public void loadMore() {
        dispatcher.dispatch(Attendees.actions.loadMore());
    }

    public void reloadAvailableFilters() {
        dispatcher.dispatch(Attendees.actions.reloadAvailableFilters());
    }
}
