/*
 * Drives the photo activity under Robolectric with native graphics, starting it either on the
 * camera or on a gallery pick, with a square crop asked for through intent extras. start builds
 * and resumes the activity. takePhoto, or a faked picker reply, leads to the crop fragment, and
 * attach confirms the crop and reads back the image file whose path comes in the result intent.
 * Camera and storage permissions are granted before each test. photos lists the files that camera
 * shots leave in the cache directory, so a test can check that a retake removes them.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Taking or picking a profile photo and cropping it square, as ImagePickFragment asks for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    @Before
    public void grantPermissions() {
        // Granted on the shadow application before each test, so the activity's permission checks
        // see both permissions as held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static PhotoActivity start(boolean fromGallery) {
        // The square-crop extra is always true here. The gallery flag decides whether the activity
        // starts a picker for a result or shows the camera screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("com.brivivel.android.app.IMAGE_PARAM_SQUARE_CROP", true)
                .putExtra("com.brivivel.android.app.IMAGE_PICK_FROM_GALLERY", fromGallery);
        // setup() takes the activity through create, start and resume, and idle lets queued work
        // run before the test looks at any views.
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        AppRunner.idle();
        return activity;
    }

    private static void takePhoto(PhotoActivity activity) {
        click(view(activity, R.id.take_photo));
        // The wait is needed because the crop screen replaces the camera screen only after the
        // capture has been handled, not at the moment of the click.
        AppRunner.await(() -> content(activity) instanceof CropPhotoFragment);
    }

    /** Attaches the crop, once shown, and returns the saved image. */
    private static Bitmap attach(PhotoActivity activity) throws IOException {
        // Attach is clicked only once the crop view holds a drawable, which means the image has
        // been loaded into it.
        AppRunner.await(() -> ((ImageView) view(activity, R.id.crop_image_view)).getDrawable() != null);
        click(view(activity, R.id.attach_button));
        // A finishing activity with RESULT_OK and an existing file at the returned path is what
        // callers read. The file is decoded so that the tests can check its size.
        AppRunner.await(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH");
        assertTrue(new File(path).exists());
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static File[] photos(Activity activity) {
        // Camera shots are picked out by their photo_ prefix, so the gallery.png written by the
        // gallery test is not counted.
        return activity.getCacheDir().listFiles((dir, name) -> name.startsWith("photo_"));
    }

    @Test
    public void aGalleryImageIsCroppedToASquareThatFitsTheSize() throws IOException {
        PhotoActivity activity = start(true);
        // The picker is started for a result with request code 62, and its intent is reused below
        // to deliver the reply.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(62, picker.requestCode);
        File image = new File(activity.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(image)) {
            // The source is a blank 1200x1000 PNG. The expected result is 800x800, so the crop is
            // square and smaller than the shorter side of 1000.
            Bitmap.createBitmap(1200, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply carries a file Uri pointing at the image written above, as a picker's reply
        // would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppRunner.await(() -> content(activity) instanceof CropPhotoFragment);
        // When the image came from the gallery, the retake button is labelled Cancel.
        assertEquals("Cancel", ((Button) view(activity, R.id.retake_button)).getText().toString());

        Bitmap saved = attach(activity);
        assertEquals(800, saved.getWidth());
        assertEquals(800, saved.getHeight());
        // The picked source file must still exist after attaching, while a camera shot is deleted
        // by a retake.
        assertTrue("the picked image is kept", image.exists());
    }

    @Test
    public void retakeDeletesThePhotoAndCloseOrAnUnpickedImageCancels() {
        PhotoActivity activity = start(false);
        takePhoto(activity);
        // One shot leaves exactly one photo_ file in the cache directory.
        assertEquals(1, photos(activity).length);

        click(view(activity, R.id.retake_button));
        AppRunner.await(() -> content(activity) instanceof PhotoCameraFragment);
        // Retake returns to the camera screen and removes the shot, so the count drops back to 0.
        assertEquals(0, photos(activity).length);

        // Closing from the camera screen finishes the activity with RESULT_CANCELED.
        click(view(activity, R.id.close));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        PhotoActivity gallery = start(true);
        // A cancelled picker reply with no data intent finishes the gallery activity straight
        // away, without showing the crop screen.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(gallery.isFinishing());
    }
}
