/* Reductor replacement: Middleware; create wraps the next dispatcher of the chain. */
package com.f.a;

public interface k<S> {
    g create(n<S> store, g next);
}
