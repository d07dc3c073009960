package com.brivivel.android.app.providers;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Same as RpcErrorForwarder, used for calls made with a reflected response Type.
 */
final class RpcTypeErrorForwarder implements Action1 {
    private final PublishSubject errorSubject;

    private RpcTypeErrorForwarder(PublishSubject subject) {
        this.errorSubject = subject;
    }

    static Action1 create(PublishSubject subject) {
        return new RpcTypeErrorForwarder(subject);
    }

    @Override
    public void call(Object error) {
        // emitted as a value, so the subject itself is not terminated
        errorSubject.onNext(error);
    }
}
