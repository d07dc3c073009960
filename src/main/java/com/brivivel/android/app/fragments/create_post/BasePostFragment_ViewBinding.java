/*
 * Assigns the post form's views straight onto the fragment's fields and nulls them again in
 * unbind, which may run only once.
 */
package com.brivivel.android.app.fragments.create_post;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/**
 * Binds the post form's text, photo and network checkboxes, and clears them on unbind.
 */
public class BasePostFragment_ViewBinding implements Unbinder {
  private BasePostFragment target;

  public BasePostFragment_ViewBinding(BasePostFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field when the id is missing from
    // the view or has another type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mEditText'", EditText.class);
    target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'mPhotoImageView'", ImageView.class);
    target.deleteImage = Utils.findRequiredView(source, R.id.delete_image, "field 'deleteImage'");
    // The checkbox order here fixes the list order that BasePostFragment relies on.
    target.mSocialCheckboxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.twitter_checkbox, "field 'mSocialCheckboxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.facebook_checkbox, "field 'mSocialCheckboxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.linked_in_checkbox, "field 'mSocialCheckboxes'", CheckBox.class),
        Utils.findRequiredViewAsType(source, R.id.chatter_checkbox, "field 'mSocialCheckboxes'", CheckBox.class));
  }

  @Override
  public void unbind() {
    BasePostFragment target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mPhotoImageView = null;
    target.deleteImage = null;
    target.mSocialCheckboxes = null;
  }
}
