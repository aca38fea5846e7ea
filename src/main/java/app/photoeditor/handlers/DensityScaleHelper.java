package app.photoeditor.handlers;

import android.content.Context;
import android.util.DisplayMetrics;

import n0.m_2;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

/**
 * Scale factor from screen density, e.g. 300 / 480 dpi = 0.625.
 */
public class DensityScaleHelper extends m_2 {
    @Override
    public float a(DisplayMetrics metrics) {
        // A densityDpi of 0 yields infinity.
        return 300.0f / ((float) metrics.densityDpi);
    }

    public DensityScaleHelper(PhotoEditingActivity photoEditingActivity, Context context) {
        super(context);
    }
}
