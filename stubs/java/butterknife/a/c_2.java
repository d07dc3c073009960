/*
 * Stand-in for ButterKnife's butterknife.internal.Utils under the short name the generated view
 * bindings use; it hands on to butterknife.a.Utils.
 */
package butterknife.a;

import android.view.View;

public final class c_2 {
    private c_2() {
    }

    public static View a(View source, int id, String who) {
        return Utils.a(source, id, who);
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.b(source, id, who, cls);
    }

    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return Utils.c(view, id, who, cls);
    }

    /** castParam. */
    public static <T> T a(Object value, String from, int fromPosition, String to, int toPosition) {
        return butterknife.internal.Utils.castParam(value, from, fromPosition, to, toPosition);
    }
}
