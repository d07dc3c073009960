/*
 * Stand-in for ButterKnife's butterknife.internal.DebouncingOnClickListener under the short name
 * the generated view bindings use: a(View) is doClick.
 */
package butterknife.a;

import android.view.View;

public abstract class a_2 extends butterknife.internal.DebouncingOnClickListener {

    public abstract void a(View view);

    @Override
    public void doClick(View view) {
        a(view);
    }
}
