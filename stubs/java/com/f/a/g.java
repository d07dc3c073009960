/* Reductor replacement: Dispatcher; a(action) dispatches. */
package com.f.a;

public interface g {
    void a(Object action);
}
