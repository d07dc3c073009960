/*
 * Connects LoginFragment's view fields to views in the inflated layout by id, after the base class
 * binds its own, and attaches click handlers that call loginWithEmail and showSignupFragment. It
 * also reads the margin_tiny dimension in pixels into forgotPasswordMargin. unbind undoes the
 * work: it nulls each field, detaches both listeners, then lets the base class clear its part. A
 * second call throws.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class LoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private LoginFragment target;

  private View loginButtonView;

  private View switchActionContainerView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", FloatLabelEditText.class);
    target.forgotPasswordTV = Utils.findRequiredViewAsType(source, R.id.forgot_password_text_view, "field 'forgotPasswordTV'", TextView.class);
    // Looked up once and kept in loginButtonView so unbind can detach the listener after the field
    // is nulled.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginWithEmail'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", BrivivelButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it just handled, so a
    // quick double tap calls loginWithEmail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithEmail();
      }
    });
    target.accessCode = Utils.findRequiredViewAsType(source, R.id.access_code, "field 'accessCode'", FloatLabelEditText.class);
    target.accessCodeLayout = Utils.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    view = Utils.findRequiredView(source, R.id.switch_action_container, "field 'switchActionContainer' and method 'showSignupFragment'");
    target.switchActionContainer = view;
    switchActionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSignupFragment();
      }
    });
    target.needHelpIV = Utils.findRequiredView(source, R.id.need_help, "field 'needHelpIV'");
    Context context = source.getContext();
    // getDimensionPixelSize rounds to whole pixels, giving at least 1 for a non-zero dimension.
    target.forgotPasswordMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_tiny);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A null target means unbind already ran; clearing target first makes any further call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.mProgressLayout = null;
    target.passwordEditText = null;
    target.forgotPasswordTV = null;
    target.loginButton = null;
    target.accessCode = null;
    target.accessCodeLayout = null;
    target.switchActionContainer = null;
    target.needHelpIV = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    switchActionContainerView.setOnClickListener(null);
    switchActionContainerView = null;

    super.unbind();
  }
}
