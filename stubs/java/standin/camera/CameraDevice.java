/*
 * A plain stand-in for the camera device, which is not rebuilt: there is a back camera with a
 * flash and a front one without, the preview is a plain dark view, and a picture is a small
 * generated bitmap in portrait (3:4), written as a JPEG to the app's cache.
 */
package standin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CameraDevice {
    /** The preview's width over its height. */
    public static final double PREVIEW_RATIO = 3 / 4.0;

    private final Context context;
    private boolean front;

    public CameraDevice(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean hasFrontCamera() {
        return true;
    }

    public boolean hasFlash() {
        return !front;
    }

    /** Opens the camera that faces the user or the one that faces away; the view shows its preview. */
    public View open(boolean front) {
        this.front = front;
        View preview = new View(context);
        preview.setBackgroundColor(front ? 0xFF37474F : 0xFF263238);
        return preview;
    }

    public void close() {
    }

    public Uri takePicture() throws IOException {
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(front ? Color.CYAN : Color.YELLOW);
        new Canvas(picture).drawCircle(240, 320, 160, paint);
        File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
