/*
 * Turns a check-state change of a ToggleImageButton into a CameraPresenter.enableFlash call;
 * PhotoCameraFragment installs it on its flash toggle.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.widget.ToggleImageButton;

final class FlashToggleListener implements ToggleImageButton.OnCheckedStateChanged {

    private final CameraPresenter presenter;

    private FlashToggleListener(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory behind the private constructor; the returned listener holds the given presenter for
     * its lifetime.
     */
    static ToggleImageButton.OnCheckedStateChanged create(CameraPresenter presenter) {
        return new FlashToggleListener(presenter);
    }

    @Override
    public void onCheckedStateChanged(boolean state) {
        presenter.enableFlash(state);
    }
}
