/*
 * Supplies CropPhotoFragment's injected cropperPresenter field from a Provider. Each injection
 * calls get() once, so whether fragments share a presenter depends on how the provider is scoped.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CropperPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CropPhotoFragment_MembersInjector
        implements MembersInjector<CropPhotoFragment> {
    private final Provider<CropperPresenter> cropperPresenterProvider;

    public CropPhotoFragment_MembersInjector(
            Provider<CropperPresenter> cropperPresenterProvider) {
        // Checked only when Java assertions are enabled.
        assert cropperPresenterProvider != null;
        this.cropperPresenterProvider = cropperPresenterProvider;
    }

    public static MembersInjector<CropPhotoFragment> create(
            Provider<CropperPresenter> cropperPresenterProvider) {
        return new CropPhotoFragment_MembersInjector(cropperPresenterProvider);
    }

    @Override
    public void injectMembers(CropPhotoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the field directly, which needs cropperPresenter to be visible within this
        // package rather than private.
        instance.cropperPresenter = cropperPresenterProvider.get();
    }

    /**
     * Same assignment as injectMembers, without the null check on instance.
     */
    public static void injectCropperPresenter(
            CropPhotoFragment instance, Provider<CropperPresenter> cropperPresenterProvider) {
        instance.cropperPresenter = cropperPresenterProvider.get();
    }
}
