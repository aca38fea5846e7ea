/*
 * Tests for the home screen: start-up cleanup and the one-time auto-start prompt, the three editor
 * buttons that pick an image and pass a downsampled copy to the crop screen, the saved creations
 * list and the exit dialog. start() builds the activity and runs two seconds of main-looper time
 * before the checks; png() writes test pictures to disk. Results pass between screens through
 * static EditorState fields, which the tests read directly.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.handlers.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of main-looper time lets start-up work queued on the main thread run, so the
        // tests see the screen after it settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Writes a w x h test picture as a lossless PNG under dir, creating dir first, and returns the
     * file.
     */
    private static File png(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            TestSupport.picture(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void startClearsOverlayAndHandlesAutoStart() {
        MainActivity activity = start();
        // After start the loading overlay is hidden and the window no longer carries the flag that
        // blocks touches.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        SharedPreferences prefs = activity.preferences;
        // A device brand with no prompt shows no dialog, yet the auto-start flag is still recorded
        // as done.
        assertTrue(prefs.getBoolean("autostartdone", false));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With preferences cleared and the brand faked, the next start shows the auto-start
        // dialog; the flag stays false until the positive answer, which then opens that brand's
        // permission manager package.
        prefs.edit().clear().commit();
        String brand = Build.BRAND;
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
        // Build.BRAND is a static final field changed by reflection, so the finally block restores
        // it for later tests in the same run.
        try {
            activity = start();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertFalse(prefs.getBoolean("autostartdone", false));
            TestSupport.answerDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals("com.vivo.permissionmanager",
                    shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
            assertTrue(prefs.getBoolean("autostartdone", false));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }

    @Test
    public void editorButtonsDecodePickedImageAndOpenCrop() throws Exception {
        MainActivity activity = start();
        // A 1300x1900 picture, large enough that decoding samples it down.
        File image = png(activity.getCacheDir(), "pick.png", 1300, 1900);
        int[] buttons = {R.id.photoFrame, R.id.photoEditor, R.id.squarePhoto};
        for (int i = 0; i < 3; i++) {
            // Cleared each round, so the width check proves this pick decoded a new bitmap.
            EditorState.previewBitmap = null;
            activity.findViewById(buttons[i]).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            assertEquals("image/*", pick.getType());
            // Answers the pick request with a file URI, as a gallery app would return it.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            assertEquals(CropImageActivitySqurePic.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Each button stores its index plus one as selectedFrame, the value the crop screen
            // routes by.
            assertEquals(i + 1, EditorState.selectedFrame);
            // the 320x470 screen samples it down by 4
            assertEquals(325, EditorState.previewBitmap.getWidth());
            assertEquals(Uri.fromFile(image), EditorState.imageUri);
        }

        // A file that was never written: decoding fails, so no crop screen starts and a toast says
        // the image cannot be handled.
        File junk = new File(activity.getCacheDir(), "missing.png");
        activity.findViewById(R.id.photoEditor).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(junk)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Can Not Handle This Image Sorry !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myCreationsListsSavedImagesAndOpensOne() throws Exception {
        MainActivity activity = start();
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        File a = png(dir, "Frame_1.png", 40, 30);
        File b = png(dir, "Frame_2.png", 40, 30);
        // Opening My Creations is expected to collect the absolute path of each saved file into
        // EditorState.stickerPaths before starting the collection screen.
        activity.findViewById(R.id.myCreations).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCollection.class.getName(), open.getComponent().getClassName());
        assertEquals(2, EditorState.stickerPaths.size());
        assertTrue(EditorState.stickerPaths.contains(a.getAbsolutePath()));

        MyCollection collection = Robolectric.buildActivity(MyCollection.class, open).setup().get();
        RecyclerView grid = collection.rv_mycreation;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(grid.getHeight() > 0);
        assertEquals(2, grid.getChildCount());
        // The adapter position of the tapped child decides which path the preview must receive.
        int tapped = grid.getChildAdapterPosition(grid.getChildAt(1));
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(collection).getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(EditorState.stickerPaths.get(tapped), EditorState.savedPath);
        // TestSupport checks that the share screen opened with this intent closes from its back
        // icon.
        TestSupport.assertBackIconClosesShareScreen(preview);

        // With both files deleted, the collection shows its empty layout with a real height and
        // hides the grid.
        assertTrue(a.delete() && b.delete());
        activity.findViewById(R.id.myCreations).performClick();
        collection = Robolectric.buildActivity(MyCollection.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, collection.noLayout.getVisibility());
        assertTrue(collection.noLayout.getHeight() > 0);
        assertEquals(View.GONE, collection.rv_mycreation.getVisibility());
    }

    @Test
    public void backThenYesFinishes() {
        MainActivity activity = start();
        // Back shows the exit dialog instead of finishing; its Yes button dismisses the dialog and
        // finishes the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.exitYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
