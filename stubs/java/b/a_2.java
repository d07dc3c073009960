/* Stand-in for Dagger's dagger.Lazy under the short name the app's files use. */
package b;

import dagger.Lazy;

public interface a_2<T> extends Lazy<T> {
}
