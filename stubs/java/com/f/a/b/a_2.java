/*
 * Reductor replacement: Epic. a(actions, store) turns the stream of dispatched actions into
 * objects that are dispatched back to the store.
 */
package com.f.a.b;

import com.f.a.n;

import rx.f_2;

public interface a_2<T> {
    f_2<Object> a(f_2<com.f.a.a_2> actions, n<T> store);
}
