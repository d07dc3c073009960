/*
 * Holds three values of any types in public final fields; instances come only from create, which
 * lets the compiler infer the type arguments.
 */
package com.brivivel.android.app.utils;

/**
 * Three values together.
 */
public class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    private Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Triple<A, B, C> create(A first, B second, C third) {
        return new Triple<>(first, second, third);
    }
}
