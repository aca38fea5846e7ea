/*
 * Process-wide static state shared by the editor screens; the static initializer seeds an empty
 * sticker path list, frame 1 and showAds true, while the rest start null or false.
 */
package app.photoeditor.handlers;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class EditorState {
    public static ArrayList<String> stickerPaths;
    public static int selectedFrame;
    public static Uri imageUri;
    public static Bitmap previewBitmap;
    /**
     * SaveImageTask sets this to the full path of the last PNG it names.
     */
    public static String savedPath;
    public static boolean showAds;
    public static boolean isSaving;

    static {
        EditorState.stickerPaths = new ArrayList<String>();
        EditorState.selectedFrame = 1;
        EditorState.showAds = true;
    }
}
