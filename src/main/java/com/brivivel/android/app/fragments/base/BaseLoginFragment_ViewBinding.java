/*
 * Connects clicks on the help view to BaseLoginFragment.showHelpDialog, and undoes that connection
 * on unbind.
 */
package com.brivivel.android.app.fragments.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivel.android.app.R;

public class BaseLoginFragment_ViewBinding implements Unbinder {
  private BaseLoginFragment target;

  private View view2131296716;

  public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.need_help);
    // The view is optional: layouts without R.id.need_help still bind, and unbind then has no
    // listener to clear.
    if (view != null) {
      view2131296716 = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps opens a single
      // dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showHelpDialog();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (view2131296716 != null) {
      view2131296716.setOnClickListener(null);
      view2131296716 = null;
    }
  }
}
