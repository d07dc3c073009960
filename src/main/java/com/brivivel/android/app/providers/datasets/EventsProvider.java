package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Events;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g;

import rx.f_2;

/**
 * Wraps the events state cursor and dispatcher so callers can read state, observe it and dispatch
 * load or clear actions.
 */
public class EventsProvider {

    private final g dispatcher;
    private final e_2<Events.State> eventsStateCursor;

    public EventsProvider(g dispatcher,
                          e_2<Events.State> eventsStateCursor) {
        this.dispatcher = dispatcher;
        this.eventsStateCursor = eventsStateCursor;
    }

    public void load() {
        dispatcher.a(Events.actions.load());
    }

    public Events.State getCurrentState() {
        return eventsStateCursor.a();
    }

    /**
     * Reads the cursor once to decide on a refresh, then returns a stream built from the same
     * cursor.
     */
    public rx.f_2<Events.State> getEventsStateUpdates() {
        final Events.State initialState = eventsStateCursor.a();

        // Triggers a load only when the events value reports c() true and no load is already in
        // progress, so repeated subscribers do not dispatch duplicate load actions.
        if (initialState.events().c() && !initialState.viewState().loading()) {
            load(); // refresh data
        }

        return a_2.a(eventsStateCursor);
    }

    public void clear() {
        dispatcher.a(Events.actions.clear());
    }

}
