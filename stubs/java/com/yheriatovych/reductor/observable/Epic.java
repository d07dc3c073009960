/*
 * Reductor replacement: Epic. run(actions, store) turns the stream of dispatched actions into
 * objects that are dispatched back to the store.
 */
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Store;

import rx.Observable;

public interface Epic<T> {
    Observable<Object> run(Observable<Action> actions, Store<T> store);
}
