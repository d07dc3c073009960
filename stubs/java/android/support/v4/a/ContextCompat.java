/*
 * Stand-in for the support library's android.support.v4.content.ContextCompat under the package
 * name the generated bindings import: a is getDrawable, b getColorStateList and c getColor. b_2
 * is the same class under its short name.
 */
package android.support.v4.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable a(Context context, int id) {
        return android.support.v4.content.ContextCompat.getDrawable(context, id);
    }

    public static ColorStateList b(Context context, int id) {
        return android.support.v4.content.ContextCompat.getColorStateList(context, id);
    }

    public static int c(Context context, int id) {
        return android.support.v4.content.ContextCompat.getColor(context, id);
    }
}
