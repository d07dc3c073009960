/*
 * Reductor replacement: Cursor, a readable state. getState() is the current state; subscribe
 * tells the listener of each later state until the returned Runnable cancels it.
 */
package com.yheriatovych.reductor;

import java.util.function.Consumer;

public interface Cursor<S> {

    S getState();

    Runnable subscribe(Consumer<S> listener);
}
