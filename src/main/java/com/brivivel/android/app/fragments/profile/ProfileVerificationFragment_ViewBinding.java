/*
 * Binds ProfileVerificationFragment's views with ButterKnife on top of the base login bindings. It
 * looks up the progress layout and message text, wires the continue button to onCheckClick, and
 * undoes all of this in unbind.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.ProgressLayout;

public class ProfileVerificationFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private ProfileVerificationFragment target;

  private View continueActionView;

  /**
   * super runs first, so the base login views are bound before this class's own. A missing
   * required id makes the lookup fail with the given field or method description.
   */
  public ProfileVerificationFragment_ViewBinding(final ProfileVerificationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_action, "method 'onCheckClick'");
    continueActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckClick();
      }
    });
  }

  /**
   * Clears this class's references before calling super.unbind, the reverse of binding order. A
   * second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    ProfileVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.messageTV = null;

    continueActionView.setOnClickListener(null);
    continueActionView = null;

    super.unbind();
  }
}
