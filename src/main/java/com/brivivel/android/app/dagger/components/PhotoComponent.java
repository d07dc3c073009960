package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;

/**
 * The graph of the photo screens (camera and crop).
 */
public interface PhotoComponent {

    /**
     * Fills the fragment's injected fields; call it before the fragment uses its presenter.
     */
    void inject(PhotoCameraFragment fragment);

    void inject(CropPhotoFragment fragment);
}
