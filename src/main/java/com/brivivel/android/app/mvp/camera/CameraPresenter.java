/*
 * Declares the camera screen's contract. The view starts and stops the preview and toggles camera,
 * flash and grid. The presenter reports back the preview view with its ratio and mirroring, the
 * flash state, the grid state, whether a front camera exists, and the URIs of captured photos.
 */
package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;

/**
 * The camera's preview, flash and guide grid, and taking a photo.
 */
public interface CameraPresenter extends Presenter<CameraPresenter.View> {

    void startCameraPreview();

    void stopCameraPreview();

    void takePhoto();

    void switchCamera();

    void enableFlash(boolean enable);

    void showGuideGrid(boolean show);

    interface View {
        void onCameraViewUpdated(android.view.View view, double ratio, boolean isMirrored);

        void onFlashStateUpdated(CameraFlashState flashState);

        void onGuideGridEnabled(boolean enable);

        void onFrontCamera(boolean isMirrored);

        void onPhotoCaptured(Uri photoUri);
    }

    enum CameraFlashState {
        UNAVAILABLE, IN_USE, AVAILABLE
    }
}
