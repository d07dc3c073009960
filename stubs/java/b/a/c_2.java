/* Stand-in for Dagger's dagger.internal.DoubleCheck under the short name the app's files use. */
package b.a;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class c_2 {
    private c_2() {
    }

    /** DoubleCheck.lazy(provider): made once, on the first get(). */
    public static <T> b.a_2<T> b(Provider<T> provider) {
        Lazy<T> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }
}
