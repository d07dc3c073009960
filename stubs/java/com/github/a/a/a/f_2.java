/* Stand-in for Dexx's com.github.andrewoma.dexx.collection.IndexedLists under the short name the app's files use. */
package com.github.a.a.a;

import com.github.andrewoma.dexx.collection.IndexedLists;

public final class f_2 {
    private f_2() {
    }

    /** IndexedLists.of(). */
    public static <E> i<E> a() {
        return new i<>(IndexedLists.<E>of());
    }

    /** IndexedLists.copyOf(Iterable). */
    public static <E> i<E> a(Iterable<E> elements) {
        return new i<>(IndexedLists.copyOf(elements));
    }
}
