/*
 * Reductor replacement: RxStore. a(cursor) emits the cursor's current state on subscription and
 * then each later one; a slow subscriber gets the latest.
 */
package com.f.a.c;

import com.f.a.e_2;

import rx.f_2;
import rx.subscriptions.Subscriptions;

public final class a_2 {
    private a_2() {
    }

    public static <S> f_2<S> a(e_2<S> cursor) {
        return f_2.wrap(f_2.a((f_2.a_2<S>) subscriber -> {
            Runnable cancel = cursor.subscribe(subscriber::onNext);
            subscriber.add(Subscriptions.create(cancel::run));
            subscriber.onNext(cursor.a());
        }).onBackpressureLatest());
    }
}
