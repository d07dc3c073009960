/* Stand-in for Dagger's dagger.MembersInjector under the package name some injectors import. */
package b;

public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
