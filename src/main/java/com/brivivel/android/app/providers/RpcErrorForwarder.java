package com.brivivel.android.app.providers;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Puts each RPC failure onto the shared error subject.
 */
final class RpcErrorForwarder implements Action1 {
    private final PublishSubject errorSubject;

    private RpcErrorForwarder(PublishSubject subject) {
        this.errorSubject = subject;
    }

    static Action1 create(PublishSubject subject) {
        return new RpcErrorForwarder(subject);
    }

    @Override
    public void call(Object error) {
        // emitted as a value, so the subject itself is not terminated
        errorSubject.onNext(error);
    }
}
