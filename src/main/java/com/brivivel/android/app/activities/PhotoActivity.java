/*
 * Sets up a plain content frame and, depending on a launch extra, either starts the system chooser
 * for a gallery image or shows the camera screen. A picked image goes to the crop screen with
 * arguments marked as coming from the gallery. The camera and crop screens move between each other
 * through switchFragment, which makes the crop square when the intent asks for it. A cancelled
 * pick finishes the activity only when no screen is shown.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoFragmentManager;
import com.brivivel.android.app.utils.PhotoUtils;

/**
 * Takes a photo with the camera, or picks one from the gallery, and crops it. The crop screen
 * finishes the activity with the cropped file's path; closing or backing out cancels.
 */
public class PhotoActivity extends AppCompatActivity implements PhotoFragmentManager {
    private static final String EXTRA_SQUARE_CROP = "com.brivivel.android.app.IMAGE_PARAM_SQUARE_CROP";
    private static final String EXTRA_FROM_GALLERY = "com.brivivel.android.app.IMAGE_PICK_FROM_GALLERY";
    /**
     * Request code of the gallery pick, matched in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 62;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // Gives the frame R.id.content so fragment transactions and findFragmentById can target
        // it.
        content.setId(R.id.content);
        setContentView(content);
        // Runs only on first creation; after a recreation the shown fragment is restored instead.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(EXTRA_FROM_GALLERY, false)) {
                startActivityForResult(Intent.createChooser(PhotoUtils.createPhotoChooserIntent(),
                        getString(R.string.select_picture)), REQUEST_PICK_IMAGE);
            } else {
                switchFragment(FragmentType.CAMERA, new Bundle());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code get only the default handling.
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // A pick counts only when it is OK and carries a content URI.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bundle arguments = CropPhotoFragment.createArguments(data.getData(), false);
            CropPhotoFragment.fromGallery(arguments);
            switchFragment(FragmentType.CROP, arguments);
        } else if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            finish();
        }
    }

    @Override
    public void switchFragment(FragmentType type, Bundle arguments) {
        Fragment fragment;
        if (type == FragmentType.CROP) {
            fragment = new CropPhotoFragment();
            // The square-crop flag is written into the arguments before they are set on the
            // fragment.
            if (getIntent().getBooleanExtra(EXTRA_SQUARE_CROP, false)) {
                CropPhotoFragment.needSquareCrop(arguments);
            }
        } else {
            fragment = new PhotoCameraFragment();
        }
        fragment.setArguments(arguments);
        // Allows state loss because this can run from onActivityResult, where the state may
        // already be saved and a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }
}
