package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Display size helpers and the sampled decoding of a picked image, so large photos are not loaded
 * at full size.
 */
public class ImageUtils {

    /** Display width in pixels, filled by loadScreenWidth; 0 until then. */
    public static int screenWidth;

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Must run before screenWidth is read.
     */
    public static void loadScreenWidth(Context context) {
        screenWidth = getDisplayWidth(context);
    }

    /**
     * Decodes the image at uri, halving it (inSampleSize 1, 2, 4, ...) while both halves stay at
     * least reqWidth by reqHeight. Throws IOException when the image can't be opened or decoded.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        try (InputStream in = openStream(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // A nonpositive size means the stream held no readable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }

        int sampleSize = 1;
        // E.g. 4000x3000 with 1000x1000 requested: 2000x1500 passes, 1000x750 fails, so sampleSize
        // ends at 2.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        Bitmap bitmap;
        // The bounds pass used up the first stream, so a new one is opened.
        try (InputStream in = openStream(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Can't decode: " + uri);
        }
        return bitmap;
    }

    private static InputStream openStream(Context context, Uri uri) throws IOException {
        // openInputStream may return null; turning that into IOException keeps callers to one
        // failure path.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Can't open: " + uri);
        }
        return in;
    }
}
