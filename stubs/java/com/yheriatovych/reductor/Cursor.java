/*
 * Reductor replacement: Cursor under the library's own name, as one injector imports it; the
 * short-named com.f.a.e_2 is this type.
 */
package com.yheriatovych.reductor;

import java.util.function.Consumer;

public interface Cursor<S> {

    /** getState. */
    S a();

    Runnable subscribe(Consumer<S> listener);
}
