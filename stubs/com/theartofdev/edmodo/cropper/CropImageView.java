package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Android-Image-Cropper's crop view: the library can't be had here. It shows the
 * image, rotates it, and crops it to the largest centred window of the aspect ratio when the
 * ratio is fixed (there is no draggable crop window).
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;

    public enum ScaleType { CENTER_INSIDE }

    public enum Guidelines { ON }

    public enum CropShape { RECTANGLE }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    /** No overlay, guidelines or crop shape is drawn: the crop window is not draggable here. */
    public void setShowCropOverlay(boolean showCropOverlay) {
    }

    public void setGuidelines(Guidelines guidelines) {
    }

    public void setCropShape(CropShape cropShape) {
    }

    /** Sets the aspect ratio x:y of the crop window. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // The library's setAspectRatio also fixes the ratio; this one needs
        // setFixedAspectRatio(true).
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** Turns the image left (counter-clockwise) by the given degrees. */
    public void rotateLeft(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(-degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** Turns the image right (clockwise) by 90 degrees. */
    public void rotateRight() {
        rotateLeft(-90);
    }

    /**
     * Returns a new bitmap: the rotated image cut to the largest centred window of the aspect
     * ratio when the ratio is fixed, else the whole rotated image.
     */
    public Bitmap getCroppedImage() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!fixedAspectRatio) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        int cropWidth = width;
        // No user window as in the library: 400x300 at 1:1 cuts 300x300 at (50, 0).
        int cropHeight = width * aspectRatioY / aspectRatioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectRatioX / aspectRatioY;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
