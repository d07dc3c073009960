package com.brivivel.android.app.mvp;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the subscriptions made for it, which end when the view detaches.
 * Subclasses start their work in one of the attach hooks.
 */
public abstract class BasePresenter<V> implements Presenter<V> {
    private V view;
    private CompositeSubscription viewSubscriptions;

    @Override
    public void attachView(V view) {
        this.view = view;
        // A fresh set on every attach, because the previous set was unsubscribed on detach and
        // would cancel anything added to it at once.
        viewSubscriptions = new CompositeSubscription();
        // The three hooks always run in this order, each given the same view and subscriptions.
        bindSubscriptions(view, viewSubscriptions);
        onViewAttached(view, viewSubscriptions);
        onAttachView(view, viewSubscriptions);
    }

    @Override
    public void detachView() {
        // Null before the first attach, so detaching before any attach only clears the view.
        if (viewSubscriptions != null) {
            viewSubscriptions.unsubscribe();
        }
        view = null;
    }

    protected void bindSubscriptions(V view, CompositeSubscription subscriptions) {
    }

    protected void onViewAttached(V view, CompositeSubscription subscriptions) {
    }

    protected void onAttachView(V view, CompositeSubscription subscriptions) {
    }

    /** Runs the action on the view, if one is attached. */
    protected void withView(Action1<V> action) {
        if (view != null) {
            action.call(view);
        }
    }
}
