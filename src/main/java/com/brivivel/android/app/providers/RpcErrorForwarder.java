package com.brivivel.android.app.providers;

import rx.c.b_2;

/**
 * Puts each RPC failure onto the shared error subject.
 */
final class RpcErrorForwarder implements b_2 {
    private final rx.h.b_2 errorSubject;

    private RpcErrorForwarder(rx.h.b_2 subject) {
        this.errorSubject = subject;
    }

    static b_2 create(rx.h.b_2 subject) {
        return new RpcErrorForwarder(subject);
    }

    @Override
    public void call(Object error) {
        // emitted as a value, so the subject itself is not terminated
        errorSubject.a((Object) (Throwable) error);
    }
}
