package com.brivivel.android.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Permissions and files of the photo screens.
 */
public final class PhotoUtils {
    private PhotoUtils() {
    }

    public static boolean isAbleToTakePhoto(Context context) {
        // A photo needs the camera and a file to be written to.
        return isGranted(context, Manifest.permission.CAMERA) && isAbleToManageFiles(context);
    }

    public static boolean isAbleToManageFiles(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks one image from the gallery or any other app that holds images. */
    public static Intent createPhotoChooserIntent() {
        // CATEGORY_OPENABLE keeps to content the app can open as a stream.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    /** Deletes the photo if it is a file. */
    public static void removePhoto(Uri photo) {
        // Only file: URIs are deleted. Other schemes and null are left alone, and a failed delete
        // is not reported.
        if (photo != null && "file".equals(photo.getScheme())) {
            new File(photo.getPath()).delete();
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
