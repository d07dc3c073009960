/*
 * Stand-in for the support library's android.support.v4.util.SparseArrayCompat under its short
 * name: c(key, value) is put and a(key) is get.
 */
package android.support.v4.g;

import android.support.v4.util.SparseArrayCompat;

public class o<E> extends SparseArrayCompat<E> {

    public void c(int key, E value) {
        put(key, value);
    }

    public E a(int key) {
        return get(key);
    }
}
