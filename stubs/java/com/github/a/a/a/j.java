/*
 * Stand-in for Dexx's com.github.andrewoma.dexx.collection.Map under the short name the app's
 * files use: an immutable map that hands on to a Dexx Map.
 */
package com.github.a.a.a;

import com.github.andrewoma.dexx.collection.Map;

public final class j<K, V> {
    private final Map<K, V> map;

    j(Map<K, V> map) {
        this.map = map;
    }

    /** get(K). */
    public V b(K key) {
        return map.get(key);
    }

    /** put(K, V): a new map; this one is left as it was. */
    public j<K, V> b(K key, V value) {
        return new j<>(map.put(key, value));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j && map.equals(((j<?, ?>) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
