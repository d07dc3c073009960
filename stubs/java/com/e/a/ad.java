/*
 * Stand-in for Picasso's com.squareup.picasso.Target, with the short-named LoadedFrom.
 */
package com.e.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ad {
    void onBitmapLoaded(Bitmap bitmap, u.d_2 from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
