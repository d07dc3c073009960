/*
 * Stand-in for the support library's android.support.v4.graphics.drawable.DrawableCompat under
 * its short name: a(drawable, color) is setTint.
 */
package android.support.v4.b.a;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class a_2 {
    private a_2() {
    }

    public static void a(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
