/* Reductor replacement: Middleware; create wraps the next dispatcher of the chain. */
package com.yheriatovych.reductor;

public interface Middleware<S> {
    Dispatcher create(Store<S> store, Dispatcher next);
}
