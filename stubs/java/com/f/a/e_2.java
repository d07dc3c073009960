/*
 * Reductor replacement: Cursor, a readable state. a() is the current state; subscribe tells the
 * listener of each later state until the returned Runnable cancels it.
 */
package com.f.a;

import java.util.function.Consumer;

public interface e_2<S> {

    S a();

    Runnable subscribe(Consumer<S> listener);
}
