/*
 * Stand-in for RxJava's rx.subscriptions.SerialSubscription (a final class) under its short name:
 * a(Subscription) is set(Subscription).
 */
package rx.i;

import rx.Subscription;
import rx.m;
import rx.subscriptions.SerialSubscription;

public final class d_2 implements m {
    private final SerialSubscription serial = new SerialSubscription();

    public void a(Subscription subscription) {
        serial.set(subscription);
    }

    @Override
    public void unsubscribe() {
        serial.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return serial.isUnsubscribed();
    }
}
