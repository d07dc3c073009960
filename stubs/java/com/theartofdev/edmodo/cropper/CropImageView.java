/*
 * A small working replacement for android-image-cropper's CropImageView, which no registry here
 * serves: it shows the image with its crop rectangle (the largest centred one of the aspect ratio
 * when the ratio is fixed, otherwise the whole image), and crops the image to that rectangle off
 * the main thread, then tells the listener.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** This view has no progress bar of its own. */
    public void setShowProgressBar(boolean show) {
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    /** Decodes the image off the main thread, then shows it. */
    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            Bitmap loaded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // an image that cannot be read leaves nothing to crop
            }
            Bitmap image = loaded;
            post(() -> {
                bitmap = image;
                setImageBitmap(image);
            });
        }).start();
    }

    /** Crops off the main thread; RESIZE_INSIDE then scales the crop down, keeping its ratio, to fit the size. */
    public void getCroppedImageAsync(int reqWidth, int reqHeight, RequestSizeOptions options) {
        Bitmap source = bitmap;
        Rect rect = cropRect(source);
        new Thread(() -> {
            CropResult result;
            try {
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                float scale = Math.min((float) reqWidth / rect.width(), (float) reqHeight / rect.height());
                if (options == RequestSizeOptions.RESIZE_INSIDE && scale < 1) {
                    cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(rect.width() * scale)),
                            Math.max(1, Math.round(rect.height() * scale)), true);
                }
                result = new CropResult(cropped, null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            CropResult done = result;
            post(() -> {
                if (cropListener != null) {
                    cropListener.onCropImageComplete(this, done);
                }
            });
        }).start();
    }

    private Rect cropRect(Bitmap image) {
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (fixedAspectRatio) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = height * aspectRatioX / aspectRatioY;
            } else {
                height = width * aspectRatioY / aspectRatioX;
            }
        }
        int left = (image.getWidth() - width) / 2;
        int top = (image.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF(cropRect(bitmap));
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }

    /**
     * Only RESIZE_INSIDE exists in this stub; the library's enum also has NONE, SAMPLING,
     * RESIZE_FIT and RESIZE_EXACT.
     */
    public enum RequestSizeOptions {
        RESIZE_INSIDE
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped bitmap, or the error that stopped the crop. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }
}
