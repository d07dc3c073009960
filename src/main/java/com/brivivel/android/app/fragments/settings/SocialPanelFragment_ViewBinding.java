/*
 * Binds SocialPanelFragment's views from a root view and clears them again: the constructor looks
 * up the button container and five buttons, and unbind nulls both fields once, throwing if called
 * a second time.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SocialPanelFragment_ViewBinding implements Unbinder {
  private SocialPanelFragment target;

  public SocialPanelFragment_ViewBinding(SocialPanelFragment target, View source) {
    this.target = target;

    target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.social_panel_container, "field 'mButtonsLayout'", ViewGroup.class);
    // The list order is fixed by these calls: index 0 is twitter_btn, then facebook_btn,
    // google_btn, linkedin_btn, and index 4 is chatter_btn; each lookup throws if its view is
    // missing or not a Button.
    target.mSocialSwitches = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.twitter_btn, "field 'mSocialSwitches'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.facebook_btn, "field 'mSocialSwitches'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.google_btn, "field 'mSocialSwitches'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.linkedin_btn, "field 'mSocialSwitches'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.chatter_btn, "field 'mSocialSwitches'", Button.class)
      );
  }

  @Override
  public void unbind() {
    SocialPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonsLayout = null;
    target.mSocialSwitches = null;
  }
}
