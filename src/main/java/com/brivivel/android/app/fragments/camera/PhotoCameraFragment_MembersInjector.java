/*
 * Supplies PhotoCameraFragment's injected cameraPresenter field from a Provider. Each injection
 * calls get() once, so whether fragments share a presenter depends on how the provider is scoped.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CameraPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhotoCameraFragment_MembersInjector
        implements MembersInjector<PhotoCameraFragment> {
    private final Provider<CameraPresenter> cameraPresenterProvider;

    public PhotoCameraFragment_MembersInjector(
            Provider<CameraPresenter> cameraPresenterProvider) {
        // Checked only when Java assertions are enabled.
        assert cameraPresenterProvider != null;
        this.cameraPresenterProvider = cameraPresenterProvider;
    }

    public static MembersInjector<PhotoCameraFragment> create(
            Provider<CameraPresenter> cameraPresenterProvider) {
        return new PhotoCameraFragment_MembersInjector(cameraPresenterProvider);
    }

    @Override
    public void injectMembers(PhotoCameraFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the field directly, which needs cameraPresenter to be visible within this package
        // rather than private.
        instance.cameraPresenter = cameraPresenterProvider.get();
    }

    /**
     * Same assignment as injectMembers, without the null check on instance.
     */
    public static void injectCameraPresenter(
            PhotoCameraFragment instance, Provider<CameraPresenter> cameraPresenterProvider) {
        instance.cameraPresenter = cameraPresenterProvider.get();
    }
}
