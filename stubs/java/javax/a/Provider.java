/* Stand-in for javax.inject.Provider under the package name some injectors import. */
package javax.a;

public interface Provider<T> extends javax.inject.Provider<T> {
}
