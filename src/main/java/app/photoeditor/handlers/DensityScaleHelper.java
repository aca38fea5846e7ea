/*
 * Smooth scroller whose speed is 300 divided by the screen density in milliseconds per pixel, e.g.
 * 0.75 ms at 400 dpi, so physical scroll speed matches across screens.
 */
package app.photoeditor.handlers;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class DensityScaleHelper extends LinearSmoothScroller {
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics metrics) {
        return 300.0f / ((float) metrics.densityDpi);
    }

    /**
     * The activity argument is not stored; only the context reaches the superclass.
     */
    public DensityScaleHelper(PhotoEditingActivity photoEditingActivity, Context context) {
        super(context);
    }
}
