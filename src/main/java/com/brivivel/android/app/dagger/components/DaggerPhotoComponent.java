/*
 * Builds the camera and crop screens' object graph by hand, holding one presenter factory per
 * screen and handing it to that fragment's members injector on each inject call. Both factories
 * capture the Context passed to the constructor, and nothing caches what they build, so every
 * get() creates a new presenter.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;

import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment_MembersInjector;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment_MembersInjector;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl;

import javax.inject.Provider;

/**
 * The photo screens' graph, written the way Dagger generates a component: unscoped providers, so
 * each screen gets a presenter of its own.
 */
public final class DaggerPhotoComponent implements PhotoComponent {
  private final Provider<CameraPresenter> cameraPresenterProvider;
  private final Provider<CropperPresenter> cropperPresenterProvider;

  public DaggerPhotoComponent(Context context) {
    // The lambda captures the constructor's context, so every presenter built by either factory
    // shares that one Context.
    cameraPresenterProvider = () -> new CameraPresenterImpl(context);
    cropperPresenterProvider = () -> new CropperPresenterImpl(context);
  }

  @Override
  public void inject(PhotoCameraFragment fragment) {
    // A new injector is created on every call, but it is always given the same provider, which
    // fills the fragment's injected presenter field.
    PhotoCameraFragment_MembersInjector.create(cameraPresenterProvider).injectMembers(fragment);
  }

  @Override
  public void inject(CropPhotoFragment fragment) {
    CropPhotoFragment_MembersInjector.create(cropperPresenterProvider).injectMembers(fragment);
  }
}
