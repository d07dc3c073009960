package com.brivivel.android.app.mvp;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the subscriptions made for it, which end when the view detaches.
 * Subclasses start their work in one of the attach hooks.
 */
public abstract class BasePresenter<V> implements Presenter<V> {
    private V view;
    private rx.i.b_2 viewSubscriptions;

    @Override
    public void attachView(V view) {
        this.view = view;
        viewSubscriptions = new rx.i.b_2();
        bindSubscriptions(view, viewSubscriptions);
        onViewAttached(view, viewSubscriptions.composite());
        onAttachView(view, viewSubscriptions.composite());
    }

    @Override
    public void detachView() {
        if (viewSubscriptions != null) {
            viewSubscriptions.e_();
        }
        view = null;
    }

    protected void bindSubscriptions(V view, rx.i.b_2 subscriptions) {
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
