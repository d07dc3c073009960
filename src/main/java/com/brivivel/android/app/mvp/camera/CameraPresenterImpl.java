/*
 * Owns one CameraDevice and keeps the front-camera, flash and grid choices as fields, so they
 * survive a re-attach. Starting the preview opens the chosen camera and passes its view, the fixed
 * preview ratio and the mirroring to the view, followed by the flash state. A captured photo's URI
 * is delivered on the main thread.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;

import com.brivivel.android.app.mvp.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import standin.camera.CameraDevice;
import timber.log.Timber;

/**
 * Runs the camera for the view: the preview of the chosen camera, its flash and the guide grid.
 * A photo is taken off the main thread.
 */
public class CameraPresenterImpl extends BasePresenter<CameraPresenter.View> implements CameraPresenter {
    private final CameraDevice camera;
    private boolean frontCamera;
    private boolean flash;
    private boolean guideGrid;
    /**
     * The attached view's subscription set, kept so takePhoto can tie its work to that view.
     */
    private CompositeSubscription subscriptions;

    public CameraPresenterImpl(Context context) {
        camera = new CameraDevice(context);
    }

    @Override
    protected void onAttachView(View view, CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
        // Passes front-camera availability and the remembered grid choice to each newly attached
        // view.
        view.onFrontCamera(camera.hasFrontCamera());
        view.onGuideGridEnabled(guideGrid);
    }

    @Override
    public void startCameraPreview() {
        withView(view -> {
            // Mirroring follows frontCamera, so only the front camera's preview is flagged as
            // mirrored.
            view.onCameraViewUpdated(camera.open(frontCamera), CameraDevice.PREVIEW_RATIO, frontCamera);
            showFlashState(view);
        });
    }

    @Override
    public void stopCameraPreview() {
        camera.close();
    }

    @Override
    public void takePhoto() {
        subscriptions.add(Observable.fromCallable(camera::takePicture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> withView(view -> view.onPhotoCaptured(uri)),
                        e -> Timber.e(e, "Can not take a photo")));
    }

    @Override
    public void switchCamera() {
        // The flag flips before startCameraPreview reads it, so the other camera is the one
        // opened.
        frontCamera = !frontCamera;
        camera.close();
        startCameraPreview();
    }

    @Override
    public void enableFlash(boolean enable) {
        flash = enable;
        withView(this::showFlashState);
    }

    @Override
    public void showGuideGrid(boolean show) {
        guideGrid = show;
        withView(view -> view.onGuideGridEnabled(show));
    }

    private void showFlashState(View view) {
        // Without a flash the state is UNAVAILABLE whatever the flag says; otherwise flash true
        // gives IN_USE and false gives AVAILABLE.
        view.onFlashStateUpdated(!camera.hasFlash() ? CameraFlashState.UNAVAILABLE
                : flash ? CameraFlashState.IN_USE : CameraFlashState.AVAILABLE);
    }
}
