/* Stand-in for Dagger's dagger.internal.Factory under the short name the app's files use. */
package b.a;

import dagger.internal.Factory;

public interface d_2<T> extends Factory<T>, javax.a.a_2<T> {
}
