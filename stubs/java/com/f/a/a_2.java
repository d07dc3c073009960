/*
 * Reductor replacement (Reductor is not served): Action, under the short name the app's files
 * use. Field a is the action type; a(i) is the i-th value. Written from its callers.
 */
package com.f.a;

import java.util.Arrays;

public final class a_2 {
    public final String a;
    private final Object[] values;

    private a_2(String type, Object[] values) {
        this.a = type;
        this.values = values;
    }

    /** Action.create(type, values...). */
    public static a_2 a(String type, Object... values) {
        return new a_2(type, values == null ? new Object[0] : values);
    }

    /** The value at index, cast to what the caller expects. */
    @SuppressWarnings("unchecked")
    public <T> T a(int index) {
        return (T) values[index];
    }

    @Override
    public String toString() {
        return "Action{" + a + ", " + Arrays.toString(values) + "}";
    }
}
