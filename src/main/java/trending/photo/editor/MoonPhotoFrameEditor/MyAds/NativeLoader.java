/*
 * Declares five string-returning methods implemented in the "native-lib" library, which the static
 * block loads when the class is first initialized.
 */
package trending.photo.editor.MoonPhotoFrameEditor.MyAds;

public class NativeLoader {

    public static native String getAppid();
    public static native String getMoreAppList();
    public static native String getNewApps();
    public static native String getTrendingApps();
    public static native String getAppData();

    static {
        System.loadLibrary("native-lib");
    }
}
