/*
 * Reductor replacement: Cursors. map(cursor, fn) is a cursor over fn of the parent's state; its
 * listeners hear of a state only when the mapped value is another object than before.
 */
package com.yheriatovych.reductor;

import java.util.function.Consumer;
import java.util.function.Function;

public final class Cursors {
    private Cursors() {
    }

    public static <S, R> Cursor<R> map(Cursor<S> cursor, Function<S, R> mapper) {
        return new Cursor<R>() {
            @Override
            public R getState() {
                return mapper.apply(cursor.getState());
            }

            @Override
            public Runnable subscribe(Consumer<R> listener) {
                Object[] last = {getState()};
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
