/*
 * Forwards the checked state of a ToggleImageButton to CameraPresenter.showGuideGrid;
 * PhotoCameraFragment installs it on its grid toggle.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.widget.ToggleImageButton;

final class GuideGridToggleListener implements ToggleImageButton.OnCheckedStateChanged {

    private final CameraPresenter presenter;

    private GuideGridToggleListener(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Factory behind the private constructor; the returned listener holds the given presenter for
     * its lifetime.
     */
    static ToggleImageButton.OnCheckedStateChanged create(CameraPresenter presenter) {
        return new GuideGridToggleListener(presenter);
    }

    @Override
    public void onCheckedStateChanged(boolean state) {
        presenter.showGuideGrid(state);
    }
}
