/*
 * ButterKnife binding for the notification settings screen: it assigns the push and sound switches
 * from the view by id, each required to be a SwitchCompatFix, and unbind nulls both and refuses a
 * second call.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  private NotificationSettingsFragment target;

  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target, View source) {
    this.target = target;

    target.pushNotificationsSwitch = Utils.findRequiredViewAsType(source, R.id.push_notifications_switch, "field 'pushNotificationsSwitch'", SwitchCompatFix.class);
    target.soundsSwitch = Utils.findRequiredViewAsType(source, R.id.sounds_switch, "field 'soundsSwitch'", SwitchCompatFix.class);
  }

  @Override
  public void unbind() {
    NotificationSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the binding as released, so the check above catches any later
    // unbind.
    this.target = null;

    target.pushNotificationsSwitch = null;
    target.soundsSwitch = null;
  }
}
