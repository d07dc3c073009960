/*
 * Stand-in for Picasso's com.squareup.picasso.RequestCreator, with the short member names the
 * app's files use.
 */
package com.e.a;

import com.squareup.picasso.RequestCreator;

public final class x {
    private final RequestCreator creator;

    x(RequestCreator creator) {
        this.creator = creator;
    }

    /** placeholder(int). */
    public x a(int placeholder) {
        creator.placeholder(placeholder);
        return this;
    }

    /** resizeDimen(int, int). */
    public x a(int width, int height) {
        creator.resizeDimen(width, height);
        return this;
    }

    /** centerCrop(). */
    public x d() {
        creator.centerCrop();
        return this;
    }

    /** memoryPolicy(MemoryPolicy). */
    public x a(q policy) {
        creator.memoryPolicy(policy.real);
        return this;
    }

    /** into(Target). */
    public void a(ad target) {
        creator.into(u.real(target));
    }
}
