/*
 * Looks up CropPhotoFragment's views in the inflated layout, fills its bound fields and wires the
 * retake and attach buttons to onRetakePhoto and onPhotoOk. unbind undoes all of this and may run
 * only once for each binding.
 */
package com.brivivel.android.app.fragments.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropPhotoFragment_ViewBinding implements Unbinder {
  private CropPhotoFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View retakeButton;
  private View attachButton;

  public CropPhotoFragment_ViewBinding(final CropPhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", MaterialProgressView.class);
    view = Utils.findRequiredView(source, R.id.retake_button, "method 'onRetakePhoto'");
    retakeButton = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_button, "method 'onPhotoOk'");
    attachButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoOk();
      }
    });
  }

  @Override
  public void unbind() {
    CropPhotoFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is gone.
    target.cropImageView = null;
    target.progressView = null;

    retakeButton.setOnClickListener(null);
    retakeButton = null;
    attachButton.setOnClickListener(null);
    attachButton = null;
  }
}
