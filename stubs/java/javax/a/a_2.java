/* Stand-in for javax.inject.Provider under the short name the app's files use. */
package javax.a;

import javax.inject.Provider;

public interface a_2<T> extends Provider<T> {
}
