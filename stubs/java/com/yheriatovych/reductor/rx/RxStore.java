/*
 * Reductor replacement: RxStore. asObservable(cursor) emits the cursor's current state on subscription and
 * then each later one; a slow subscriber gets the latest.
 */
package com.yheriatovych.reductor.rx;

import com.yheriatovych.reductor.Cursor;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public final class RxStore {
    private RxStore() {
    }

    public static <S> Observable<S> asObservable(Cursor<S> cursor) {
        return Observable.create((Observable.OnSubscribe<S>) subscriber -> {
            Runnable cancel = cursor.subscribe(subscriber::onNext);
            subscriber.add(Subscriptions.create(cancel::run));
            subscriber.onNext(cursor.getState());
        }).onBackpressureLatest();
    }
}
