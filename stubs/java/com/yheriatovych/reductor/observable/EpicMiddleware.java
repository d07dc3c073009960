/*
 * Reductor replacement: EpicMiddleware. Runs the epic once, when the store builds its chain:
 * each action reaches the rest of the chain first and then the epic, and whatever the epic
 * emits is dispatched to the store.
 */
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

import rx.subjects.PublishSubject;

public final class EpicMiddleware<T> implements Middleware<T> {
    private final Epic<T> epic;

    private EpicMiddleware(Epic<T> epic) {
        this.epic = epic;
    }

    public static <T> EpicMiddleware<T> create(Epic<T> epic) {
        return new EpicMiddleware<>(epic);
    }

    @Override
    public Dispatcher create(Store<T> store, Dispatcher next) {
        PublishSubject<Action> actions = PublishSubject.create();
        epic.run(actions, store).subscribe(store::dispatch);
        return action -> {
            next.dispatch(action);
            if (action instanceof Action) {
                actions.onNext((Action) action);
            }
        };
    }
}
