/*
 * Reductor replacement: Cursors. a(cursor, fn) is a cursor over fn of the parent's state; its
 * listeners hear of a state only when the mapped value is another object than before.
 */
package com.f.a;

import java.util.function.Consumer;
import java.util.function.Function;

public final class f_2 {
    private f_2() {
    }

    public static <S, R> e_2<R> a(e_2<S> cursor, Function<S, R> mapper) {
        return new e_2<R>() {
            @Override
            public R a() {
                return mapper.apply(cursor.a());
            }

            @Override
            public Runnable subscribe(Consumer<R> listener) {
                Object[] last = {a()};
                return cursor.subscribe(state -> {
                    R mapped = mapper.apply(state);
                    if (mapped != last[0]) {
                        last[0] = mapped;
                        listener.accept(mapped);
                    }
                });
            }
        };
    }
}
