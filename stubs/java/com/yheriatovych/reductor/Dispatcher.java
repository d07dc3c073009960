/* Reductor replacement: Dispatcher. */
package com.yheriatovych.reductor;

public interface Dispatcher {
    void dispatch(Object action);
}
