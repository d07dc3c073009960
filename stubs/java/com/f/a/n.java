/*
 * Reductor replacement: Store. The state starts as the reducer's answer to a null state; each
 * dispatch runs the middleware in the order given, then the reducer, then tells the listeners
 * when the state is another object than before.
 */
package com.f.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class n<S> implements e_2<S>, g {
    /** The type of the action that computes the initial state. */
    public static final String INIT = "@@INIT";

    private final l<S> reducer;
    private final List<Consumer<S>> listeners = new CopyOnWriteArrayList<>();
    private final g dispatcher;
    private volatile S state;

    private n(l<S> reducer, k<S>[] middlewares) {
        this.reducer = reducer;
        this.state = reducer.reduce(null, a_2.a(INIT));
        g next = this::reduce;
        for (int i = middlewares.length - 1; i >= 0; i--) {
            next = middlewares[i].create(this, next);
        }
        this.dispatcher = next;
    }

    /** Store.create(reducer, middlewares...). */
    @SafeVarargs
    public static <S> n<S> a(l<S> reducer, k<S>... middlewares) {
        return new n<>(reducer, middlewares);
    }

    /** getState(). */
    @Override
    public S a() {
        return state;
    }

    /** dispatch(action). */
    @Override
    public void a(Object action) {
        dispatcher.a(action);
    }

    @Override
    public Runnable subscribe(Consumer<S> listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    private void reduce(Object action) {
        if (!(action instanceof a_2)) {
            return;
        }
        S next;
        synchronized (this) {
            S previous = state;
            next = reducer.reduce(previous, (a_2) action);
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
