/*
 * Reductor middleware that makes every dispatched action reach the next dispatcher on the Android
 * main thread. Calls already on the main looper pass straight through, and all others are posted
 * to a Handler bound to the main looper.
 */
package com.brivivel.android.app.data.reductor;

import android.os.Handler;
import android.os.Looper;

import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

public class MainThreadMiddleware<T> implements Middleware<T> {
    private final Handler handler;
    private MainThreadMiddleware() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static <T> MainThreadMiddleware<T> create() {
        return new MainThreadMiddleware<T>();
    }

    @Override
    public Dispatcher create(Store<T> store, final Dispatcher next) {
        return action -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                next.dispatch(action);
            } else {
                // Posting makes the dispatch asynchronous, so a caller off the main thread returns
                // before the action reaches the rest of the chain.
                handler.post(() -> next.dispatch(action));
            }
        };
    }

}
