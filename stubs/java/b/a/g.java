/* Stand-in for Dagger's dagger.internal.Preconditions under the short name the app's files use. */
package b.a;

import dagger.internal.Preconditions;

public final class g {
    private g() {
    }

    /** Preconditions.checkNotNull(T, String). */
    public static <T> T a(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
