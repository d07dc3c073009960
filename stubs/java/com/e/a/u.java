/*
 * Stand-in for Picasso's com.squareup.picasso.Picasso under its short name;
 * it hands on to the real, served library.
 */
package com.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Map;

public final class u {
    /** Picasso keeps its targets weakly, so the real target of each short-named one is kept here. */
    private static final Map<ad, Target> TARGETS = new HashMap<>();

    private final Picasso picasso;

    private u(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.LoadedFrom. */
    public enum d_2 {
        MEMORY, DISK, NETWORK
    }

    /** with(Context). */
    public static u a(Context context) {
        return new u(Picasso.with(context));
    }

    /** load(Uri). */
    public x a(Uri uri) {
        return new x(picasso.load(uri));
    }

    /** cancelRequest(Target). */
    public void a(ad target) {
        Target real = TARGETS.remove(target);
        if (real != null) {
            picasso.cancelRequest(real);
        }
    }

    static Target real(ad target) {
        Target real = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                target.onBitmapLoaded(bitmap, d_2.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                target.onBitmapFailed(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                target.onPrepareLoad(placeHolderDrawable);
            }
        };
        TARGETS.put(target, real);
        return real;
    }
}
