/*
 * A library helper that the shrunk build names only by its short name.
 * Its callers hand its result to observeOn before a view subscriber, so it is the scheduler of
 * the main thread.
 */
package com.b.b.a;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
