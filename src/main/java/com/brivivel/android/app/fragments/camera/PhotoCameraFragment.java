/*
 * Runs the camera screen: it hosts the preview view that CameraPresenter supplies, sizes bars so
 * the visible viewfinder is square, and turns button presses into presenter calls. The presenter
 * is attached in onStart and detached in onStop, and the preview runs from onResume to onPause
 * whenever PhotoUtils.isAbleToTakePhoto allows it. Presenter callbacks update the preview
 * container, the flash and grid toggles and the switch-camera button. onPhotoCaptured passes the
 * new photo to CropPhotoFragment through the host PhotoFragmentManager, while a gallery pick is
 * started on the activity, so its result goes there.
 */
package com.brivivel.android.app.fragments.camera;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

/**
 * Fragment displaying camera preview and controls like "Flash mode", "Show grid" etc.
 * The viewfinder is square: top and bottom bars cover the rest of the screen.
 */
public class PhotoCameraFragment extends Fragment implements CameraPresenter.View {

    /**
     * Injected in onAttach; the toggle listeners built in onViewCreated capture this instance.
     */
    @Inject
    CameraPresenter cameraPresenter;

    @BindView(R.id.switch_camera) ImageButton switchCameraButton;
    @BindView(R.id.grid) ToggleImageButton showHideGridToggle;
    @BindView(R.id.flash_mode) ToggleImageButton flashModeToggle;
    @BindView(R.id.camera_grid_view) View guideGridView;
    @BindView(R.id.camera_view_container) AspectFrameLayout cameraViewContainer;
    @BindView(R.id.top_bar) View topBar;
    @BindView(R.id.bottom_bar) View bottomBar;
    @BindView(R.id.progress) MaterialProgressView progressView;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; startCropFragment checks it for
     * null.
     */
    private PhotoFragmentManager fragmentManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement PhotoFragmentManager.
        fragmentManager = (PhotoFragmentManager) getActivity();
        BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_take_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Set after bind so the toggles exist; each listener passes the new checked state to the
        // presenter.
        showHideGridToggle.setCheckStateListener(GuideGridToggleListener.create(cameraPresenter));
        flashModeToggle.setCheckStateListener(FlashToggleListener.create(cameraPresenter));

        createSquareViewFinder();
    }

    /**
     * Create top/bottom UI panels for square viewfinder
     */
    private void createSquareViewFinder() {
        // Worked case, a 1080x1920 screen: preview side min = 1080, each bar (1920 - 1080) / 2 =
        // 420, and 420 + 1080 + 420 fills the height; min and abs give the same numbers in
        // landscape.
        Point screenSize = Utils.getScreenSize(getActivity());
        int cameraPreviewSize = Math.min(screenSize.x, screenSize.y);
        int barsHeight = Math.abs(screenSize.x - screenSize.y) / 2;
        Utils.setViewHeight(topBar, barsHeight);
        Utils.setViewHeight(bottomBar, barsHeight);
        // The grid overlay takes the preview side as its height so it covers only the square.
        Utils.setViewHeight(guideGridView, cameraPreviewSize);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached before onResume starts the preview, so presenter callbacks reach this view.
        cameraPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so the preview starts on the next resume once access is granted.
        if (PhotoUtils.isAbleToTakePhoto(getContext())) {
            cameraPresenter.startCameraPreview();
        } else {
            requestPermissions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview runs only while the fragment is resumed.
        cameraPresenter.stopCameraPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        cameraPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentManager = null;
    }

    @Override
    public void onCameraViewUpdated(final View view, final double ratio, final boolean isMirrored) {
        // When a flip is due, the preview is swapped only after the 500 ms animation ends;
        // otherwise it is swapped at once.
        if (needCameraButtonSwitch(isMirrored)) {
            Animator animator = AnimationUtils.flip(switchCameraButton, !isMirrored)
                    .setDuration(500);
            animator.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    switchCameraView(view, ratio, isMirrored);
                }
            });
            animator.start();
        } else {
            switchCameraView(view, ratio, isMirrored);
        }
    }

    /**
     * True only when a preview is already shown and the button's Y rotation disagrees with
     * isMirrored: mirrored at rotation 0, or not mirrored at any other rotation. The first preview
     * never animates because the container is empty.
     */
    private boolean needCameraButtonSwitch(boolean isMirrored) {
        return cameraViewContainer.getChildCount() != 0 &&
                ((isMirrored && switchCameraButton.getRotationY() == 0f) ||
                        (!isMirrored && switchCameraButton.getRotationY() != 0f));
    }

    private void switchCameraView(View view, double ratio, boolean isMirrored) {
        // Removing first keeps a single preview child; the ratio lets AspectFrameLayout size it.
        cameraViewContainer.removeAllViews();
        cameraViewContainer.addView(view);
        cameraViewContainer.setAspectRatio(ratio);
        // A first preview that is mirrored gets its button turned here without animation, since
        // needCameraButtonSwitch was false for the empty container.
        if (isMirrored) {
            switchCameraButton.setRotationY(180f);
        }
    }

    @Override
    public void onFlashStateUpdated(CameraPresenter.CameraFlashState flashState) {
        // IN_USE and AVAILABLE set the checked state before showing; any other value only shows
        // the toggle and keeps its state.
        switch (flashState) {
            case UNAVAILABLE:
                flashModeToggle.hide();
                break;
            case IN_USE:
                flashModeToggle.setChecked(true);
                flashModeToggle.show();
                break;
            case AVAILABLE:
                flashModeToggle.setChecked(false);
                flashModeToggle.show();
                break;
            default:
                flashModeToggle.show();
                break;
        }
    }

    @Override
    public void onGuideGridEnabled(boolean enable) {
        // INVISIBLE rather than GONE keeps the grid's layout space; setChecked keeps the toggle
        // matching what the presenter reports.
        guideGridView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        showHideGridToggle.setChecked(enable);
    }

    @Override
    public void onFrontCamera(boolean isMirrored) {
        switchCameraButton.setVisibility(isMirrored ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPhotoCaptured(Uri photoUri) {
        // Hides the spinner that onTakePhoto showed, then opens the crop screen with replaceFile
        // true, so retaking there deletes this photo.
        progressView.hide();
        startCropFragment(photoUri, true);
    }

    private void startCropFragment(Uri photoUri, boolean replaceFile) {
        // Null after onDetach, so a capture that finishes late changes no screen.
        if (fragmentManager != null) {
            fragmentManager.switchFragment(
                    PhotoFragmentManager.FragmentType.CROP,
                    CropPhotoFragment.createArguments(photoUri, replaceFile)
            );
        }
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        getActivity().finish();
    }

    @OnClick(R.id.take_photo)
    public void onTakePhoto() {
        // The spinner shows only when a capture is requested; without access, permission is asked,
        // nothing is captured and the user must tap again.
        if (PhotoUtils.isAbleToTakePhoto(getContext())) {
            cameraPresenter.takePhoto();
            progressView.show();
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        // When isAtLeastM() is false nothing is requested, so the shutter and onResume have no
        // further effect.
        if (Utils.isAtLeastM()) {
            // If a rationale is due for either permission, an explanation dialog comes first; Not
            // now cancels it, and the cancel listener shows the permission error, so back or
            // outside taps show it too.
            if (shouldShowRationale()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.permissions_rationale_take_photo_title);
                builder.setOnCancelListener(di -> Utils.showPermissionError(getActivity()));
                builder.setNegativeButton(R.string.not_now, (di, which) -> di.cancel());
                // The message gives each permission name followed by its reason, one item per
                // line.
                builder.setMessage(String.format(
                        "%s\n%s\n%s\n%s",
                        getString(R.string.camera),
                        getString(R.string.permissions_rationale_camera),
                        getString(R.string.storage),
                        getString(R.string.permissions_rationale_storage)
                ));
                builder.setPositiveButton(R.string.allow, (dialog, which) -> requestCameraAndStoragePermissions());
                builder.show();
            } else {
                requestCameraAndStoragePermissions();
            }
        }
    }

    private void requestCameraAndStoragePermissions() {
        // Request code 1 is matched in onRequestPermissionsResult.
        requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }, 1);
    }

    /**
     * TargetApi only silences the lint warning; the only caller is guarded by isAtLeastM.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean shouldShowRationale() {
        return shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.switch_camera)
    public void onSwitchCameraClick() {
        cameraPresenter.switchCamera();
    }

    @OnClick(R.id.pick_photo)
    public void onPickPhotoClick() {
        startImagePicker();
    }

    private void startImagePicker() {
        Intent chooserIntent = PhotoUtils.createPhotoChooserIntent();
        // Started on the activity, not the fragment, so the result with code 62 goes to the
        // activity's onActivityResult.
        getActivity().startActivityForResult(
                Intent.createChooser(chooserIntent, getActivity().getString(R.string.select_picture)),
                62);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant needs no action here; the preview starts from onResume.
        if (requestCode == 1) {
            if (!PhotoUtils.isAbleToTakePhoto(getContext())) {
                Utils.showPermissionError(getContext());
            }
        }
    }
}
