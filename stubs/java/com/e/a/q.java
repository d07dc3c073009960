/*
 * Stand-in for Picasso's com.squareup.picasso.MemoryPolicy under its short name.
 */
package com.e.a;

import com.squareup.picasso.MemoryPolicy;

public enum q {
    NO_CACHE(MemoryPolicy.NO_CACHE), NO_STORE(MemoryPolicy.NO_STORE);

    final MemoryPolicy real;

    q(MemoryPolicy real) {
        this.real = real;
    }
}
