/*
 * Stand-in for Timber's timber.log.Timber under the short name the app's files use; each call
 * hands on to the real Timber.
 */
package f.a;

import timber.log.Timber;

public final class a_2 {
    private a_2() {
    }

    /** Timber.d(String, Object...). */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Timber.e(String, Object...). */
    public static void c(String message, Object... args) {
        Timber.e(message, args);
    }

    /** Timber.e(Throwable, String, Object...). */
    public static void b(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** Timber.w(Throwable, String, Object...). */
    public static void a(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }
}
