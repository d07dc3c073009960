/*
 * Stand-in for RxJava's rx.subscriptions.Subscriptions under its short name: a(Action0) is
 * create(Action0), a() is empty().
 */
package rx.i;

import rx.functions.Action0;
import rx.m;
import rx.subscriptions.Subscriptions;

public final class e_2 {
    private e_2() {
    }

    public static m a() {
        return m.of(Subscriptions.empty());
    }

    public static m a(Action0 unsubscribe) {
        return m.of(Subscriptions.create(unsubscribe));
    }
}
