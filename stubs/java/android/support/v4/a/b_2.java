/*
 * Stand-in for the support library's android.support.v4.content.ContextCompat under its short
 * name; the members are in ContextCompat, the same class under the name the bindings import.
 */
package android.support.v4.a;

public final class b_2 extends ContextCompat {
    private b_2() {
    }
}
