/*
 * Stand-in for RxJava's rx.observables.BlockingObservable (a final class) under a short name:
 * a() is first(), b() is single().
 */
package rx.d;

import rx.observables.BlockingObservable;

public final class a_2<T> {
    private final BlockingObservable<T> blocking;

    public a_2(BlockingObservable<T> blocking) {
        this.blocking = blocking;
    }

    public T a() {
        return blocking.first();
    }

    public T b() {
        return blocking.single();
    }
}
