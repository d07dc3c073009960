/*
 * Wraps one event in an RxJava Func0 whose call returns that event's checkedIn result, asking the
 * event again each time it is called.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func0;

final class CheckedInSupplier implements Func0 {
    private final Event event;

    private CheckedInSupplier(Event event) {
        this.event = event;
    }

    static Func0 create(Event event) {
        return new CheckedInSupplier(event);
    }

    @Override
    public Object call() {
        return event.checkedIn();
    }
}
