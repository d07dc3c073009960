/* Stand-in for Dagger's dagger.MembersInjector under the short name the app's files use. */
package b;

import dagger.MembersInjector;

public interface b_2<T> extends MembersInjector<T> {
}
