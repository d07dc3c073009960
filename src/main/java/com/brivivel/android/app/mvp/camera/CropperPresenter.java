/*
 * The crop screen's presenter contract: init takes the image and whether the saved crop replaces
 * it, and the View callbacks report display, crop size, the saved path or a failure.
 */
package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Showing an image, cropping it and saving the crop to a file.
 */
public interface CropperPresenter extends Presenter<CropperPresenter.View> {

    void init(Uri imageUri, boolean replaceFile);

    void cropImage();

    void saveImage(CropImageView.CropResult result);

    interface View {
        void onImageDisplay(Uri imagePath);

        void onImageCrop(int reqWidth);

        void onImageSaved(String path);

        void onFormatNotSupported();

        void onImageSaveError();
    }
}
