/*
 * Stand-in for RxJava's rx.observables.ConnectableObservable under a short name: a() is
 * refCount().
 */
package rx.d;

import rx.f_2;
import rx.observables.ConnectableObservable;

public final class b_2<T> {
    private final ConnectableObservable<T> connectable;

    public b_2(ConnectableObservable<T> connectable) {
        this.connectable = connectable;
    }

    public f_2<T> a() {
        return f_2.wrap(connectable.refCount());
    }
}
