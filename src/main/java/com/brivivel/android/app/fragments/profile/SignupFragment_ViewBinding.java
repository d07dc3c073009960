/*
 * ButterKnife view binding for SignupFragment, layered on the base login binding. The constructor
 * lets the superclass bind first, then looks up each required view by id. It also wires a
 * debounced click on the log-in action to onLoginClicked and resolves the link colour from the
 * view's context. unbind reverses this, nulling the fields and the listener before calling
 * super.unbind().
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

/**
 * Binds SignupFragment's views, its link colour and its log-in action on top of the base login
 * bindings.
 */
public class SignupFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  /**
   * Cleared on unbind; a null value here marks the binding as already released.
   */
  private SignupFragment target;

  /**
   * Kept only so that unbind can remove the click listener; this view is not stored on the
   * fragment.
   */
  private View logInActionView;

  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    // The superclass binds its own fields before this class assigns the signup-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout without one of these views fails as soon as the binding is
    // built.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mSignupButton = Utils.findRequiredViewAsType(source, R.id.sign_up_action, "field 'mSignupButton'", BrivivelButton.class);
    target.switchActionContainer = Utils.findRequiredView(source, R.id.switch_action_container, "field 'switchActionContainer'");
    target.signUpInfoTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_info_label, "field 'signUpInfoTextView'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", FloatLabelEditText.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password_edit_text, "field 'repeatPasswordEditText'", FloatLabelEditText.class);
    target.accessCodeLayout = Utils.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    target.accessCode = Utils.findRequiredViewAsType(source, R.id.access_code, "field 'accessCode'", FloatLabelEditText.class);
    target.needHelpIV = Utils.findRequiredView(source, R.id.need_help, "field 'needHelpIV'");
    // The description names the target method, so a missing log-in view fails at bind time with a
    // message pointing at onLoginClicked.
    view = Utils.findRequiredView(source, R.id.log_in_action, "method 'onLoginClicked'");
    logInActionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps calls
    // onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });

    Context context = source.getContext();
    // Resolved once here from the source view's context, so the fragment holds a ready colour int
    // rather than a resource id.
    target.linkColor = ContextCompat.getColor(context, R.color.linkColor);
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.appBarLayout = null;
    target.mSignupButton = null;
    target.switchActionContainer = null;
    target.signUpInfoTextView = null;
    target.appIcon = null;
    target.appName = null;
    target.toolbar = null;
    target.passwordEditText = null;
    target.repeatPasswordEditText = null;
    target.accessCodeLayout = null;
    target.accessCode = null;
    target.needHelpIV = null;

    // Removing the listener drops the view's reference to the anonymous class, which captures the
    // fragment.
    logInActionView.setOnClickListener(null);
    logInActionView = null;

    // The superclass is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
