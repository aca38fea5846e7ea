/*
 * Smooth scroller taking 300 divided by densityDpi milliseconds per pixel, e.g. 1.875 ms at 160
 * dpi, so faster on denser screens per pixel.
 */
package app.photoeditor.handlers;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class PixelScaleHelper extends LinearSmoothScroller {
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics metrics) {
        return 300.0f / ((float) metrics.densityDpi);
    }

    /**
     * Only the context is passed to the superclass; the activity argument is dropped.
     */
    public PixelScaleHelper(PhotoEditingActivity photoEditingActivity, Context context) {
        super(context);
    }
}
