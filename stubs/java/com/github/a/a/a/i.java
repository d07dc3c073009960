/*
 * Stand-in for Dexx's com.github.andrewoma.dexx.collection.List under the short name the app's
 * files use: an immutable list that hands on to a Dexx IndexedList.
 */
package com.github.a.a.a;

import com.github.andrewoma.dexx.collection.IndexedList;

import java.util.Iterator;
import java.util.List;

public final class i<E> implements Iterable<E> {
    private final IndexedList<E> list;

    i(IndexedList<E> list) {
        this.list = list;
    }

    /** asList(). */
    public List<E> a() {
        return list.asList();
    }

    /** indexOf(E). */
    public int b(E element) {
        return list.indexOf(element);
    }

    /** isEmpty(). */
    public boolean c() {
        return list.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return list.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i && list.equals(((i<?>) o).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
