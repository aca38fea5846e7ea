package trending.photo.editor.MoonPhotoFrameEditor;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Test host fix: Robolectric lists a folder's nested files ("hearts/heart1.png") where a device
 * lists the nested folder ("hearts"); this lists an asset folder as a device does.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class DeviceAssetListing extends ShadowArscAssetManager14 {

    /**
     * Replaces the native listing on SDK 34 and up; older SDKs keep Robolectric's own.
     */
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // The set drops the repeats that several files in one folder produce, and keeps first-seen
        // order.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
            // Keeps only the first path segment, so "hearts/heart1.png" becomes "hearts".
            names.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
        }
        return names.toArray(new String[0]);
    }
}
