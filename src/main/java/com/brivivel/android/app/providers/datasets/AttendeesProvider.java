package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Attendees;
import com.f.a.e_2;
import com.f.a.g;

import rx.f_2;

/**
 * The event's attendee list in the store: its updates, and the loads the epics run.
 */
public class AttendeesProvider {
    private final g dispatcher;
    private final e_2<Attendees.State> attendeesCursor;

    public AttendeesProvider(g dispatcher, e_2<Attendees.State> attendeesCursor) {
        this.dispatcher = dispatcher;
        this.attendeesCursor = attendeesCursor;
    }

    public f_2<Attendees.State> updates() {
        return com.f.a.c.a_2.a(attendeesCursor);
    }

    public Attendees.State getCurrentState() {
        return attendeesCursor.a();
    }

    public void reload(Attendees.Selection selection) {
        dispatcher.a(Attendees.actions.reload(selection));
    }

    public void loadMore() {
        dispatcher.a(Attendees.actions.loadMore());
    }

    public void reloadAvailableFilters() {
        dispatcher.a(Attendees.actions.reloadAvailableFilters());
    }
}
