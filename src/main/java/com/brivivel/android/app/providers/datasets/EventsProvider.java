package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Events;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;

/**
 * Wraps the events state cursor and dispatcher so callers can read state, observe it and dispatch
 * load or clear actions.
 */
public class EventsProvider {

    private final Dispatcher dispatcher;
    private final Cursor<Events.State> eventsStateCursor;

    public EventsProvider(Dispatcher dispatcher,
                          Cursor<Events.State> eventsStateCursor) {
        this.dispatcher = dispatcher;
        this.eventsStateCursor = eventsStateCursor;
    }

    public void load() {
        dispatcher.dispatch(Events.actions.load());
    }

    public Events.State getCurrentState() {
        return eventsStateCursor.getState();
    }

    /**
     * Reads the cursor once to decide on a refresh, then returns a stream built from the same
     * cursor.
     */
    public Observable<Events.State> getEventsStateUpdates() {
        final Events.State initialState = eventsStateCursor.getState();

        // Triggers a load only when there are no events yet and no load is already in progress,
        // so repeated subscribers do not dispatch duplicate load actions.
        if (initialState.events().isEmpty() && !initialState.viewState().loading()) {
            load(); // refresh data
        }

        return RxStore.asObservable(eventsStateCursor);
    }

    public void clear() {
        dispatcher.dispatch(Events.actions.clear());
    }

}
