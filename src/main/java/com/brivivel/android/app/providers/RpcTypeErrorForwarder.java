package com.brivivel.android.app.providers;

import rx.c.b_2;

/**
 * Same as RpcErrorForwarder, used for calls made with a reflected response Type.
 */
final class RpcTypeErrorForwarder implements b_2 {
    private final rx.h.b_2 errorSubject;

    private RpcTypeErrorForwarder(rx.h.b_2 subject) {
        this.errorSubject = subject;
    }

    static b_2 create(rx.h.b_2 subject) {
        return new RpcTypeErrorForwarder(subject);
    }

    @Override
    public void call(Object error) {
        // emitted as a value, so the subject itself is not terminated
        errorSubject.a((Object) (Throwable) error);
    }
}
