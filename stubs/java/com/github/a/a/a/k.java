/* Stand-in for Dexx's com.github.andrewoma.dexx.collection.Maps under the short name the app's files use. */
package com.github.a.a.a;

import com.github.andrewoma.dexx.collection.Maps;

public final class k {
    private k() {
    }

    /** Maps.of(). */
    public static <K, V> j<K, V> a() {
        return new j<>(Maps.<K, V>of());
    }
}
