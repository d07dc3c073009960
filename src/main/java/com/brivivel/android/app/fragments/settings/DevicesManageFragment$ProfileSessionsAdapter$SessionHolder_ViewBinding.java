/*
 * ButterKnife binding for a device-session row holder. The constructor fills the device-name,
 * last-active and logout fields from the row view, throwing if any id is missing or has the wrong
 * type. unbind nulls them once and throws on a second call.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DevicesManageFragment$ProfileSessionsAdapter$SessionHolder_ViewBinding implements Unbinder {
  private DevicesManageFragment.ProfileSessionsAdapter.SessionHolder target;

  public DevicesManageFragment$ProfileSessionsAdapter$SessionHolder_ViewBinding(
      DevicesManageFragment.ProfileSessionsAdapter.SessionHolder target, View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'mDeviceName'", TextView.class);
    target.mLastActive = Utils.findRequiredViewAsType(source, R.id.last_active, "field 'mLastActive'", TextView.class);
    // The logout view is looked up as a plain View with no type check, so any view type with that
    // id binds.
    target.mLogout = Utils.findRequiredView(source, R.id.logout, "field 'mLogout'");
  }

  @Override
  public void unbind() {
    DevicesManageFragment.ProfileSessionsAdapter.SessionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind reaches the exception above
    // instead of running again.
    this.target = null;

    target.mDeviceName = null;
    target.mLastActive = null;
    target.mLogout = null;
  }
}
