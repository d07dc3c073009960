/*
 * Stand-in for RxJava's rx.internal.util.UtilityFunctions under its short name: b() is identity().
 */
package rx.internal.util;

import rx.functions.Func1;

public final class q {
    private q() {
    }

    public static <T> Func1<T, T> b() {
        return UtilityFunctions.identity();
    }
}
