/*
 * Reductor replacement: Cursor, a readable state. a() is the current state; subscribe tells the
 * listener of each later state until the returned Runnable cancels it.
 */
package com.f.a;

public interface e_2<S> extends com.yheriatovych.reductor.Cursor<S> {
}
