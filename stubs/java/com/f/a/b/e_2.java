/* Reductor replacement: Epics. a(type) is a filter that keeps the actions of that type. */
package com.f.a.b;

import rx.functions.Func1;

public final class e_2 {
    private e_2() {
    }

    public static Func1<com.f.a.a_2, Boolean> a(String type) {
        return action -> type.equals(action.a);
    }
}
