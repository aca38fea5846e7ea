/*
 * Tests for the share screen that shows the last saved picture and sends it to other apps. Before
 * each test a 40x30 PNG is written to the app-named folder on external storage and its path is put
 * in EditorState.savedPath, which the screen reads on start. Installed apps are simulated by
 * registering activities with the shadow package manager, and each share is checked for its
 * action, its target package and a content URI that the file provider resolves back to the saved
 * file's size.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.photoeditor.handlers.EditorState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageviewActivityTest {
    /**
     * Every shared URI is expected to start with this content authority and the root path
     * external, followed by the saved folder's name and the file name.
     */
    private static final String PROVIDER = "content://trending.photo.editor.MoonPhotoFrameEditor.provider/external/";
    private File saved;

    @Before
    public void savePicture() throws Exception {
        // FileProvider caches its roots statically, but each test has its own external folder
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        File dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        // A fixed file name lets the tests predict the shared URI exactly.
        saved = new File(dir, "Frame_1.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            TestSupport.picture(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorState.savedPath = saved.getPath();
    }

    /**
     * Registers a fake app: an activity with a MAIN/LAUNCHER filter, plus a SEND filter in the
     * default category for each MIME type given.
     */
    private static void install(String pkg, String activity, String... sendTypes) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName c = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(c);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, launcher);
        for (String type : sendTypes) {
            IntentFilter send = new IntentFilter(Intent.ACTION_SEND, type);
            send.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(c, send);
        }
    }

    /**
     * Taps a button and returns the next intent the activity started, or null when it started
     * none.
     */
    private static Intent click(ImageviewActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private void assertShares(Intent sent, String pkg) throws Exception {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // A share may name an explicit component or only set a package, so either is accepted;
        // expecting null means the intent names no app at all.
        assertEquals(pkg, sent.getComponent() != null ? sent.getComponent().getPackageName() : sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Uri.encode turns characters such as spaces in the folder name into percent escapes,
        // matching the provider's URI.
        assertEquals(PROVIDER + Uri.encode(saved.getParentFile().getName()) + "/Frame_1.png", uri.toString());
        // Querying the URI through the content resolver proves the provider maps it back to the
        // saved file: its SIZE column must equal the file's length.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(saved.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void previewSharesTheSavedImageToInstalledApps() throws Exception {
        install("com.whatsapp", "com.whatsapp.Main");
        install("com.facebook.katana", "com.facebook.katana.Login");
        install("com.instagram.android", "com.instagram.android.Main");
        // Only this app gets an image send filter, and its share is expected to name the Composer
        // activity explicitly.
        install("com.twitter.android", "com.twitter.android.Composer", "image/*");
        ImageviewActivity a = Robolectric.buildActivity(ImageviewActivity.class).setup().get();

        ImageView preview = a.findViewById(R.id.imgpreview);
        assertEquals(40, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());
        assertTrue(preview.getHeight() > 0);
        assertShares(click(a, R.id.wa), "com.whatsapp");
        // This button wraps its send intent in a chooser, so the real share is read from
        // EXTRA_INTENT.
        Intent chooser = click(a, R.id.fb);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertShares(chooser.getParcelableExtra(Intent.EXTRA_INTENT), "com.facebook.katana");
        assertShares(click(a, R.id.insta), "com.instagram.android");
        Intent tweet = click(a, R.id.twitter);
        assertShares(tweet, "com.twitter.android");
        assertEquals("com.twitter.android.Composer", tweet.getComponent().getClassName());
        // The More button also uses a chooser, with no package set, so any app may take it.
        chooser = click(a, R.id.more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertShares(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);
    }

    @Test
    public void missingAppsOpenTheStoreAndBusinessWhatsAppIsUsedAlone() throws Exception {
        ImageviewActivity a = Robolectric.buildActivity(ImageviewActivity.class).setup().get();
        int[] ids = {R.id.wa, R.id.fb, R.id.insta, R.id.twitter};
        String[] pkgs = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.twitter.android"};
        for (int i = 0; i < ids.length; i++) {
            Intent store = click(a, ids[i]);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + pkgs[i], store.getDataString());
        }
        // Once the w4b package is installed, the first button shares to it alone instead of
        // opening the store.
        install("com.whatsapp.w4b", "com.whatsapp.w4b.Main");
        assertShares(click(a, R.id.wa), "com.whatsapp.w4b");
    }

    @Test
    public void withoutSavedPathToastsAndFinishes() {
        // With no saved path the screen shows a toast and finishes during setup.
        EditorState.savedPath = null;
        ImageviewActivity a = Robolectric.buildActivity(ImageviewActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(" Can't Find Image, Please Re-Save The Image Or Restart The App "));
        assertTrue(a.isFinishing());
    }
}
