package gpu;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stand-in for GPUImage's OpenGL renderer, which cannot run here (there is no OpenGL under
 * Robolectric). It holds the image and the filter the image view shows; rendering returns a plain
 * copy of the bitmap, with the filter left unapplied.
 */
public class GpuRenderer {
    public Bitmap currentBitmap;
    public GPUImageFilter filter;

    /**
     * Returns a copy of the bitmap; the input is recycled afterwards when recycle is true.
     */
    public Bitmap renderBitmap(Bitmap bitmap, boolean recycle) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }
}
