/* Stand-in for Dagger's dagger.internal.MembersInjectors under the short name the app's files use. */
package b.a;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class f_2 {
    private f_2() {
    }

    /** MembersInjectors.injectMembers(injector, instance). */
    public static <T> T a(MembersInjector<T> injector, T instance) {
        return MembersInjectors.injectMembers(injector, instance);
    }
}
