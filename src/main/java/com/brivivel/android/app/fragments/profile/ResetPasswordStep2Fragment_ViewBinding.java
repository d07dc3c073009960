/*
 * Binds ResetPasswordStep2Fragment's message text and continue button, sends debounced clicks to
 * onContinueClick, and releases both in unbind.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ResetPasswordStep2Fragment_ViewBinding implements Unbinder {
  private ResetPasswordStep2Fragment target;

  private View continueActionView;

  /**
   * Both lookups use the required-view helpers, so a layout missing message or continue_action
   * fails here instead of leaving a null field.
   */
  public ResetPasswordStep2Fragment_ViewBinding(final ResetPasswordStep2Fragment target, View source) {
    this.target = target;

    View view;
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_action, "method 'onContinueClick'");
    continueActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  /**
   * A second call throws because target is already null. The listener is removed before the view
   * reference is dropped.
   */
  @Override
  public void unbind() {
    ResetPasswordStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTV = null;

    continueActionView.setOnClickListener(null);
    continueActionView = null;
  }
}
