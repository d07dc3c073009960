/*
 * Looks up the like, comment and more views of a post row inside the source view and stores them
 * on the SocialActionHelper's fields, and unbind sets those fields back to null. A binding can be
 * cleared once, since a second unbind throws.
 */
package com.brivivel.android.app.mvp.timeline;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/**
 * Binds a post row's like, comment and more buttons to its SocialActionHelper.
 */
public class SocialActionHelper_ViewBinding implements Unbinder {
  private SocialActionHelper target;

  public SocialActionHelper_ViewBinding(SocialActionHelper target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists, and the two typed lookups also throw if
    // the view is not a CheckedTextView.
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", CheckedTextView.class);
    // The field named replyButton gets the view whose id is commentButton.
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.commentButton, "field 'replyButton'", CheckedTextView.class);
    target.moreButton = Utils.findRequiredView(source, R.id.moreButton, "field 'moreButton'");
  }

  @Override
  public void unbind() {
    SocialActionHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeButton = null;
    target.replyButton = null;
    target.moreButton = null;
  }
}
