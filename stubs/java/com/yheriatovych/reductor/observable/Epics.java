/* Reductor replacement: Epics. ofType(type) is a filter that keeps the actions of that type. */
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;

import rx.functions.Func1;

public final class Epics {
    private Epics() {
    }

    public static Func1<Action, Boolean> ofType(String type) {
        return action -> type.equals(action.type);
    }
}
