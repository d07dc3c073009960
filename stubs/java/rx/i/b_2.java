/*
 * Stand-in for RxJava 1's rx.subscriptions.CompositeSubscription under the short name the app's
 * files use. CompositeSubscription is final, so this wraps one: a(s) is add, c() is clear.
 */
package rx.i;

import rx.Subscription;
import rx.m;
import rx.subscriptions.CompositeSubscription;

public final class b_2 implements m {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** The wrapped CompositeSubscription. */
    public CompositeSubscription composite() {
        return subscriptions;
    }

    public void a(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void c() {
        subscriptions.clear();
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
