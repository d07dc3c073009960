/* Reductor replacement: Reducer; a null state asks the reducer for its initial state. */
package com.f.a;

public interface l<S> {
    S reduce(S state, a_2 action);
}
