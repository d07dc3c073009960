/*
 * Stand-in for RxJava's rx.subscriptions.Subscriptions under the package name one file imports
 * (rx.i, its short package), with its real member name: create(Action0).
 */
package rx.i;

import rx.functions.Action0;
import rx.m;

public final class Subscriptions {
    private Subscriptions() {
    }

    public static m create(Action0 unsubscribe) {
        return e_2.a(unsubscribe);
    }
}
