/*
 * Looks up PhotoCameraFragment's views in the inflated layout, fills its eight bound fields and
 * wires four buttons to their click handlers. The switch-camera button serves as both a field and
 * a click target, while close, take-photo and pick-photo exist here only as click targets. unbind
 * clears the fields and listeners and may run only once for each binding.
 */
package com.brivivel.android.app.fragments.camera;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

public class PhotoCameraFragment_ViewBinding implements Unbinder {
  private PhotoCameraFragment target;

  /**
   * Views with click listeners, kept only so unbind can remove those listeners.
   */
  private View switchCameraView;
  private View closeView;
  private View takePhotoView;
  private View pickPhotoView;

  public PhotoCameraFragment_ViewBinding(final PhotoCameraFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once because the view is both a field and a click target; castView then throws,
    // naming the field, if it is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCameraButton' and method 'onSwitchCameraClick'");
    target.switchCameraButton = Utils.castView(view, R.id.switch_camera, "field 'switchCameraButton'", ImageButton.class);
    switchCameraView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCameraClick();
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.showHideGridToggle = Utils.findRequiredViewAsType(source, R.id.grid, "field 'showHideGridToggle'", ToggleImageButton.class);
    target.flashModeToggle = Utils.findRequiredViewAsType(source, R.id.flash_mode, "field 'flashModeToggle'", ToggleImageButton.class);
    // guideGridView, topBar and bottomBar are plain Views with no cast, since the fragment only
    // changes their height and visibility.
    target.guideGridView = Utils.findRequiredView(source, R.id.camera_grid_view, "field 'guideGridView'");
    target.cameraViewContainer = Utils.findRequiredViewAsType(source, R.id.camera_view_container, "field 'cameraViewContainer'", AspectFrameLayout.class);
    target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", MaterialProgressView.class);
    // The close, take-photo and pick-photo views have no fragment field; only this binding keeps
    // them, for unbind.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onTakePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_photo, "method 'onPickPhotoClick'");
    pickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickPhotoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCameraFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is gone.
    target.switchCameraButton = null;
    target.showHideGridToggle = null;
    target.flashModeToggle = null;
    target.guideGridView = null;
    target.cameraViewContainer = null;
    target.topBar = null;
    target.bottomBar = null;
    target.progressView = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // fragment.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    pickPhotoView.setOnClickListener(null);
    pickPhotoView = null;
  }
}
