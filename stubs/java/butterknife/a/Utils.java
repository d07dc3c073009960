/*
 * Stand-in for ButterKnife's butterknife.internal.Utils under the name the generated view
 * bindings import: both the real member names and the short ones
 * (a = findRequiredView, b = findRequiredViewAsType, c = castView) hand on to the real class.
 */
package butterknife.a;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }

    @SafeVarargs
    public static <T> java.util.List<T> listOf(T... views) {
        return butterknife.internal.Utils.listOf(views);
    }

    public static View a(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }
}
