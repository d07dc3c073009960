/* Reductor replacement: Reducer; a null state asks the reducer for its initial state. */
package com.yheriatovych.reductor;

public interface Reducer<S> {
    S reduce(S state, Action action);
}
