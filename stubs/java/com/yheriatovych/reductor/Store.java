/*
 * Reductor replacement: Store. The state starts as the reducer's answer to a null state; each
 * dispatch runs the middleware in the order given, then the reducer, then tells the listeners
 * when the state is another object than before.
 */
package com.yheriatovych.reductor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Store<S> implements Cursor<S>, Dispatcher {
    /** The type of the action that computes the initial state. */
    public static final String INIT = "@@INIT";

    private final Reducer<S> reducer;
    private final List<Consumer<S>> listeners = new CopyOnWriteArrayList<>();
    private final Dispatcher dispatcher;
    private volatile S state;

    private Store(Reducer<S> reducer, Middleware<S>[] middlewares) {
        this.reducer = reducer;
        this.state = reducer.reduce(null, Action.create(INIT));
        Dispatcher next = this::reduce;
        for (int i = middlewares.length - 1; i >= 0; i--) {
            next = middlewares[i].create(this, next);
        }
        this.dispatcher = next;
    }

    @SafeVarargs
    public static <S> Store<S> create(Reducer<S> reducer, Middleware<S>... middlewares) {
        return new Store<>(reducer, middlewares);
    }

    @Override
    public S getState() {
        return state;
    }

    @Override
    public void dispatch(Object action) {
        dispatcher.dispatch(action);
    }

    @Override
    public Runnable subscribe(Consumer<S> listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    private void reduce(Object action) {
        if (!(action instanceof Action)) {
            return;
        }
        S next;
        synchronized (this) {
            S previous = state;
            next = reducer.reduce(previous, (Action) action);
            state = next;
            if (next == previous) {
                return;
            }
        }
        for (Consumer<S> listener : listeners) {
            listener.accept(state);
        }
    }
}
