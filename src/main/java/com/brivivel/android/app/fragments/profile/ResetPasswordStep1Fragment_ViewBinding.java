/*
 * Binds ResetPasswordStep1Fragment's email field, progress layout and reset-code button with
 * ButterKnife, and releases them in unbind. It implements Unbinder directly, so there is no base
 * binding to chain to.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class ResetPasswordStep1Fragment_ViewBinding implements Unbinder {
  private ResetPasswordStep1Fragment target;

  private View requestResetCodeView;

  /**
   * Both fields are bound before the click listener is set. The debouncing listener forwards a
   * click on request_reset_code to onRequestResetCodeClick.
   */
  public ResetPasswordStep1Fragment_ViewBinding(final ResetPasswordStep1Fragment target, View source) {
    this.target = target;

    View view;
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    view = Utils.findRequiredView(source, R.id.request_reset_code, "method 'onRequestResetCodeClick'");
    requestResetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestResetCodeClick();
      }
    });
  }

  /**
   * Nulls target first so that a second unbind throws. It then clears both fragment fields and
   * detaches the listener, so the button no longer calls into the fragment.
   */
  @Override
  public void unbind() {
    ResetPasswordStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mProgressLayout = null;

    requestResetCodeView.setOnClickListener(null);
    requestResetCodeView = null;
  }
}
