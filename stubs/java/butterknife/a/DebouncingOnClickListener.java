/*
 * Stand-in for ButterKnife's butterknife.internal.DebouncingOnClickListener under the name the
 * generated view bindings import.
 */
package butterknife.a;

public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
