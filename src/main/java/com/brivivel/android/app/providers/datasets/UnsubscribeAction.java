/*
 * Wraps a Subscription as an Action0 whose call unsubscribes it. The dataset base attaches one
 * through doOnUnsubscribe, so unsubscribing from an update stream also unsubscribes the background
 * subscription that drives the load.
 */
package com.brivivel.android.app.providers.datasets;

import rx.Subscription;
import rx.functions.Action0;

/**
 * Unsubscribes the given subscription when called.
 */
final class UnsubscribeAction implements Action0 {
    private final Subscription subscription;

    private UnsubscribeAction(Subscription subscription) {
        this.subscription = subscription;
    }

    static Action0 ofSubscription(Subscription subscription) {
        return new UnsubscribeAction(subscription);
    }

    @Override
    public void call() {
        subscription.unsubscribe();
    }
}
