/*
 * Stand-in for the support library's android.support.v4.content.ContextCompat under its short
 * name: a(context, id) is getDrawable.
 */
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    public static Drawable a(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
