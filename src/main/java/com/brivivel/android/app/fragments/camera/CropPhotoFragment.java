/*
 * Shows a captured or picked image in a crop view, lets the user crop it, and returns the saved
 * file path to the calling activity. Callers build the arguments with createArguments, may add
 * flags with fromGallery and needSquareCrop, and the host PhotoFragmentManager shows the fragment.
 * The attach button calls CropperPresenter.cropImage; the presenter answers through onImageCrop,
 * which starts an async crop in the crop view. onCropImageComplete then passes the result to
 * saveImage, and onImageSaved closes the activity with the path. The presenter is attached only
 * between onStart and onStop, and crop results are heard only between onResume and onPause.
 */
package com.brivivel.android.app.fragments.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Fragment responsible crop and store image. It sets 1:1 HW ratio, if {@value ARG_SQUARE_CROP}
 * was true.
 */
public class CropPhotoFragment extends Fragment implements CropperPresenter.View, CropImageView.OnCropImageCompleteListener {

    /**
     * Argument keys for the fragment's Bundle; the two boolean flags read later default to false
     * when absent.
     */
    private static final String ARG_IMAGE_URI = "com.brivivel.android.app.fragments.camera.image_uri";
    private static final String ARG_REPLACE_FILE = "com.brivivel.android.app.fragments.camera.image_replace_file";
    private static final String ARG_SQUARE_CROP = "com.brivivel.android.app.fragments.camera.image_crop_square";
    private static final String ARG_FROM_GALLERY = "com.brivivel.android.app.fragments.camera.image_from_gallery";

    /**
     * Host activity, cast in onAttach and cleared in onDetach, so navigation code checks it for
     * null first.
     */
    private PhotoFragmentManager fragmentManager;

    /**
     * Set by the photo component's inject call in onAttach, before any lifecycle step that uses
     * it.
     */
    @Inject
    CropperPresenter cropperPresenter;

    @BindView(R.id.crop_image_view)
    CropImageView cropImageView;
    @BindView(R.id.progress)
    MaterialProgressView progressView;

    /**
     * Starts the argument Bundle; replaceFile true means onRetakePhoto deletes the image at uri
     * before returning to the camera.
     */
    public static Bundle createArguments(Uri uri, boolean replaceFile) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_IMAGE_URI, uri);
        bundle.putBoolean(ARG_REPLACE_FILE, replaceFile);
        return bundle;
    }

    /**
     * Marks the bundle so onViewCreated relabels the retake button as cancel.
     */
    public static void fromGallery(Bundle bundle) {
        bundle.putBoolean(ARG_FROM_GALLERY, true);
    }

    /**
     * Marks the bundle so setupImageCropping locks the crop window to 1:1.
     */
    public static void needSquareCrop(Bundle bundle) {
        bundle.putBoolean(ARG_SQUARE_CROP, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement PhotoFragmentManager.
        fragmentManager = (PhotoFragmentManager) getActivity();
        BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_cropping, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the BindView fields and wires the OnClick handlers for this view.
        ButterKnife.bind(this, view);

        // Top padding equal to the status bar height keeps the content below it.
        int statusBarHeight = Utils.getStatusBarHeight(getActivity());
        view.setPadding(0, statusBarHeight, 0, 0);

        setupImageCropping();

        // Defaults to false, so bundles built only by createArguments keep the retake label.
        boolean fromGallery = getArguments().getBoolean(ARG_FROM_GALLERY, false);
        if (fromGallery) {
            BrivivelButton retakeButton = (BrivivelButton) view.findViewById(R.id.retake_button);
            retakeButton.setText(getString(android.R.string.cancel));
        }
    }

    private void setupImageCropping() {
        // The fragment shows its own progressView during a crop instead of the crop view's
        // built-in bar.
        cropImageView.setShowProgressBar(false);
        // Defaults to false, so the crop window stays free-form unless needSquareCrop was called.
        boolean squareCrop = getArguments().getBoolean(ARG_SQUARE_CROP);
        if (squareCrop) {
            cropImageView.setAspectRatio(1, 1);
            cropImageView.setFixedAspectRatio(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached before init so any view callback made during init has a target.
        cropperPresenter.attachView(this);
        cropperPresenter.init(getArguments().getParcelable(ARG_IMAGE_URI),
                getArguments().getBoolean(ARG_REPLACE_FILE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause; a crop that finishes after onPause is not forwarded
        // to the presenter.
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        cropImageView.setOnCropImageCompleteListener(null);
        // Hides the spinner because a pending crop result can no longer reach this fragment.
        progressView.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        cropperPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentManager = null;
    }

    @OnClick(R.id.retake_button)
    public void onRetakePhoto() {
        // Only an image the fragment was told to replace is deleted; with replaceFile false the
        // file stays.
        if (getArguments().getBoolean(ARG_REPLACE_FILE)) {
            PhotoUtils.removePhoto(getArguments().getParcelable(ARG_IMAGE_URI));
        }
        showCameraFragment();
    }

    private void showCameraFragment() {
        if (fragmentManager != null) {
            fragmentManager.switchFragment(PhotoFragmentManager.FragmentType.CAMERA, new Bundle());
        }
    }

    @OnClick(R.id.attach_button)
    public void onPhotoOk() {
        // Without file access no crop starts; when Utils.isAtLeastM() holds, storage permission is
        // requested with code 65, and after a grant the user must tap again.
        if (PhotoUtils.isAbleToManageFiles(getContext())) {
            cropperPresenter.cropImage();
        } else {
            if (Utils.isAtLeastM()) {
                Utils.requestStoragePermission(this, 65);
            }
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        cropperPresenter.saveImage(result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant does not resume the crop; only a still-missing access produces the error.
        if (requestCode == 65) {
            if (!PhotoUtils.isAbleToManageFiles(getContext())) {
                Utils.showPermissionError(getContext());
            }
        }
    }

    @Override
    public void onImageDisplay(Uri imagePath) {
        cropImageView.setImageUriAsync(imagePath);
    }

    @Override
    public void onImageCrop(int reqWidth) {
        // Skipped unless resumed, because the completion listener exists only while resumed and
        // the result would otherwise be lost.
        if (isResumed()) {
            progressView.show();
            // Both limits are reqWidth, so RESIZE_INSIDE fits the output in a reqWidth square and
            // keeps its ratio: reqWidth 1024 turns a 2000x1500 crop into 1024x768.
            cropImageView.getCroppedImageAsync(
                    reqWidth,
                    reqWidth,
                    CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        }
    }

    @Override
    public void onImageSaved(String path) {
        progressView.hide();
        Intent intent = new Intent();
        // The saved path goes back to the caller under this extra with RESULT_OK, then the
        // activity closes.
        intent.putExtra("com.brivivel.android.app.RESULT_IMAGE_PATH", path);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onFormatNotSupported() {
        // The callback given here sends the user back to the camera screen.
        Utils.showAlert(
                getActivity(),
                getString(R.string.error),
                getString(R.string.error_unsupported_image_format),
                di -> showCameraFragment()
        );
    }

    @Override
    public void onImageSaveError() {
        // Unlike onFormatNotSupported, the user stays on the crop screen after this alert.
        Utils.showAlert(
                getActivity(),
                getString(R.string.error),
                getString(R.string.error_cant_save_photo));
    }
}
