/*
 * Connects an AppSettingsFragment to its inflated layout. The constructor looks up each required
 * view in source, stores the ones the fragment keeps as fields, and attaches debounced click
 * listeners that call the matching fragment methods. Views with listeners are also held here so
 * that unbind can detach every listener and drop every reference. The logout color is resolved
 * once from the source view's context.
 */
package com.brivivel.android.app.fragments.settings;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class AppSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private AppSettingsFragment target;

  /**
   * Each of these eight fields keeps a clicked view only so unbind can clear its listener.
   */
  private View view2131296650;

  private View view2131296802;

  private View view2131296801;

  private View view2131296796;

  private View view2131296965;

  private View view2131296800;

  private View view2131296486;

  private View view2131296744;

  public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field and method in that error. A layout that drops a view therefore fails here rather than
    // on the first tap.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogoutClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view2131296650 = view;
    // DebouncingOnClickListener ignores further taps, on this or any other debounced view, until
    // its reset posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    // The switch is bound as a field only; its change listener is set by the fragment.
    target.privateMessagesSwitch = Utils.findRequiredViewAsType(source, R.id.private_messages_switch, "field 'privateMessagesSwitch'", SwitchCompatFix.class);
    view = Utils.findRequiredView(source, R.id.profile_password_edit_settings, "field 'changePassword' and method 'changePassword'");
    target.changePassword = Utils.castView(view, R.id.profile_password_edit_settings, "field 'changePassword'", TextView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_email_edit_settings, "field 'changeEmail' and method 'changeEmail'");
    target.changeEmail = Utils.castView(view, R.id.profile_email_edit_settings, "field 'changeEmail'", TextView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the tapped view to the TextView that changeEmail takes, so the handler
        // can read the label it shows.
        target.changeEmail(Utils.castParam(p0, "doClick", 0, "changeEmail", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_services, "method 'openTermsOfServices'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsOfServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_settings, "method 'onEditProfile'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage, "method 'manageDevices'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications_settings, "method 'onEditNotifications'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNotifications();
      }
    });
    // Read once here, so logoutColor is a plain int with no link back to the resource.
    target.logoutColor = ContextCompat.getColor(source.getContext(), R.color.settings_logout_color);
  }

  @Override
  public void unbind() {
    AppSettingsFragment target = this.target;
    // Clearing target before the other fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logout = null;
    target.privateMessagesSwitch = null;
    target.changePassword = null;
    target.changeEmail = null;

    // Listeners are removed through the stored views rather than by looking the views up again in
    // the layout.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
