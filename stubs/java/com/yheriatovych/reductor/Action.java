/*
 * Reductor replacement (Reductor is not served): Action, its type and its values. Written from
 * its callers.
 */
package com.yheriatovych.reductor;

import java.util.Arrays;

public final class Action {
    public final String type;
    private final Object[] values;

    private Action(String type, Object[] values) {
        this.type = type;
        this.values = values;
    }

    public static Action create(String type, Object... values) {
        return new Action(type, values == null ? new Object[0] : values);
    }

    /** The value at index, cast to what the caller expects. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(int index) {
        return (T) values[index];
    }

    @Override
    public String toString() {
        return "Action{" + type + ", " + Arrays.toString(values) + "}";
    }
}
