/*
 * Checks in init that the image decodes, then has the view show it or report an unsupported
 * format; cropImage asks the view to crop; saveImage writes the view's crop result and reports the
 * path or the error back on the main thread. init must run before saveImage, because write uses
 * the URI and the flag that init stores.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.brivivel.android.app.mvp.BasePresenter;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Shows the image if it can be decoded, and saves its crop as a JPEG off the main thread: over
 * the image when the file is the flow's own, else as a new file in the app's cache.
 */
public class CropperPresenterImpl extends BasePresenter<CropperPresenter.View> implements CropperPresenter {
    /** The crop is scaled down to fit a square of this side. */
    private static final int CROP_SIZE = 800;

    private final Context context;
    /**
     * Stored by init and read by write when the crop is saved.
     */
    private Uri imageUri;
    private boolean replaceFile;
    private CompositeSubscription subscriptions;

    public CropperPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onAttachView(View view, CompositeSubscription subscriptions) {
        // saveImage adds to this set, so it can only run after onAttachView has stored it.
        this.subscriptions = subscriptions;
    }

    @Override
    public void init(Uri imageUri, boolean replaceFile) {
        this.imageUri = imageUri;
        this.replaceFile = replaceFile;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decodes only the header, so the width is known without allocating the pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | RuntimeException e) {
            // An unreadable stream counts as an unsupported format, like an image whose width did
            // not decode.
            bounds.outWidth = -1;
        }
        boolean supported = bounds.outWidth > 0;
        withView(view -> {
            if (supported) {
                view.onImageDisplay(imageUri);
            } else {
                view.onFormatNotSupported();
            }
        });
    }

    @Override
    public void cropImage() {
        withView(view -> view.onImageCrop(CROP_SIZE));
    }

    @Override
    public void saveImage(CropImageView.CropResult result) {
        subscriptions.add(Observable.fromCallable(() -> {
                    // The cropper's own failure is rethrown so it reaches the same error handler
                    // as a failed write.
                    if (result.getError() != null) {
                        throw result.getError();
                    }
                    return write(result.getBitmap());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> withView(view -> view.onImageSaved(path)), e -> {
                    Timber.e(e, "Can not save the photo");
                    withView(View::onImageSaveError);
                }));
    }

    private String write(Bitmap bitmap) throws IOException {
        // With replaceFile the crop overwrites the file at the URI's path; otherwise a new cache
        // file, named crop_ plus the current milliseconds, leaves the source intact.
        File file = replaceFile ? new File(imageUri.getPath())
                : new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false instead of throwing when it cannot encode, so that case is
            // turned into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Can not write " + file);
            }
        }
        return file.getPath();
    }
}
