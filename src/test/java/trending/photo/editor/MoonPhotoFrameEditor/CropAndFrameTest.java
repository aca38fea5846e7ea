/*
 * Robolectric tests for the crop screen and the frame screen, driven through static EditorState
 * fields. The crop helpers set the selected frame and saving flag, start the crop activity with a
 * test picture, tap Done and advance the main looper; the tests then read the started intent and
 * the bitmap left in EditorState. The frame tests wait on the looper until the frame overlay, the
 * swapped frame and the saved capture appear. Starting activities, test pictures, dialog answers
 * and the gesture check come from TestSupport.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.photoeditor.handlers.EditorState;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static trending.photo.editor.MoonPhotoFrameEditor.TestSupport.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CropAndFrameTest {

    /**
     * Sets the two static EditorState values the crop screen reads, then starts it with a 200x100
     * picture; each test sets them again, so the tests do not depend on the order they run in.
     */
    private static CropImageActivitySqurePic crop(int frame, boolean saving) {
        EditorState.selectedFrame = frame;
        EditorState.isSaving = saving;
        return startWith(CropImageActivitySqurePic.class, picture(200, 100));
    }

    private static void done(CropImageActivitySqurePic activity) {
        activity.findViewById(R.id.buttonDone).performClick();
        // Advances the main looper by 1100 ms so that anything Done queues within that time has
        // run before the test reads results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static void touch(View view, int action) {
        // A single pointer event at (10, 10) with down time 0 and no meta state; the assertions
        // depend only on the action.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void cropDoneRoutesBySelectedFrame() {
        // Indexed by frame - 1: frame 1 goes to the frame screen, 2 to the photo editor and 3 to
        // the square picture screen when not saving.
        Class<?>[] next = {FrameActivity.class, PhotoEditingActivity.class, SqurepicActivity.class};
        for (int frame = 1; frame <= 3; frame++) {
            CropImageActivitySqurePic activity = crop(frame, false);
            Bitmap original = EditorState.previewBitmap;
            done(activity);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(next[frame - 1].getName(), started.getComponent().getClassName());
            // Done must store a new bitmap object with the same size and pixels, so an untouched
            // crop of the 200x100 picture is the whole picture.
            assertNotSame(original, EditorState.previewBitmap);
            assertTrue(EditorState.previewBitmap.sameAs(original));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cropForCallerReturnsSquareResult() {
        // Frame 3 with isSaving set returns to the caller instead: RESULT_OK, nothing started, the
        // flag cleared and a square crop, 100x100 from the 200x100 picture.
        CropImageActivitySqurePic activity = crop(3, true);
        done(activity);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertNull(shadow.getNextStartedActivity());
        assertFalse(EditorState.isSaving);
        assertEquals(100, EditorState.previewBitmap.getWidth());
        assertEquals(100, EditorState.previewBitmap.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropOutOfMemoryToastsAndLetsTheUserRetry() {
        CropImageActivitySqurePic activity = crop(1, false);
        // A crop view whose getCroppedImage throws OutOfMemoryError drives the recovery path: the
        // progress dialog is dismissed, a toast is shown, nothing starts and the screen stays
        // open.
        activity.mCropImageView = new CropImageView(activity, null) {
            @Override
            public Bitmap getCroppedImage() {
                throw new OutOfMemoryError();
            }
        };
        done(activity);
        assertEquals("Something Went Wrong Please Try Again !!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.mPd.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cropRotatesHidesButtonsWhileTouchedAndCloses() {
        EditorState.selectedFrame = 1;
        CropImageActivitySqurePic activity = startWith(CropImageActivitySqurePic.class, picture(300, 500));
        View cropView = activity.findViewById(R.id.cropImageView);
        assertTrue(cropView.getWidth() > 0 && cropView.getHeight() > 0);
        // After one left rotation the 300x500 picture comes out 500x300, and the pixel checks pin
        // the direction: red on the bottom row and blue on the top row at x 250.
        activity.btnRotateLeft.performClick();
        done(activity);
        Bitmap turned = EditorState.previewBitmap;
        assertEquals(500, turned.getWidth());
        assertEquals(300, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(250, 299));
        assertEquals(Color.BLUE, turned.getPixel(250, 0));

        activity = startWith(CropImageActivitySqurePic.class, picture(300, 500));
        // A right rotation is expected to put red on the top row instead, the mirror of the left
        // case.
        activity.btnRotateRight.performClick();
        cropView = activity.findViewById(R.id.cropImageView);
        // While a finger is down on the crop view both rotate buttons are fully transparent;
        // lifting it makes them opaque again.
        touch(cropView, MotionEvent.ACTION_DOWN);
        assertEquals(0f, activity.btnRotateLeft.getAlpha(), 0f);
        assertEquals(0f, activity.btnRotateRight.getAlpha(), 0f);
        touch(cropView, MotionEvent.ACTION_UP);
        assertEquals(1f, activity.btnRotateLeft.getAlpha(), 0f);
        assertEquals(1f, activity.btnRotateRight.getAlpha(), 0f);
        done(activity);
        assertEquals(300, EditorState.previewBitmap.getHeight());
        assertEquals(Color.RED, EditorState.previewBitmap.getPixel(250, 0));

        activity = crop(1, false);
        // The close button finishes the crop screen without Done being pressed.
        activity.findViewById(R.id.buttonclose).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the bitmap the frame overlay shows: a LayerDrawable is reduced to its last, topmost
     * layer, and anything that is not a BitmapDrawable gives null, which the tests treat as not
     * shown yet.
     */
    private static Bitmap shown(FrameActivity activity) {
        Drawable drawable = activity.frameImage.getDrawable();
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void frameShowsSwapsFadesAndSaves() {
        FrameActivity activity = startWith(FrameActivity.class, picture(200, 100));
        // The frame appears only after the looper runs, so the test idles until one is shown and
        // keeps it to compare with after the swap.
        idleUntil(() -> shown(activity) != null);
        Bitmap first = shown(activity);

        // Tapping the second thumbnail is expected to start a smooth scroll and then show a frame
        // whose pixels differ from the first.
        View thumb = activity.frameRecyclerView.getChildAt(1);
        thumb.performClick();
        assertTrue(activity.smoothScroller.isRunning());
        idleUntil(() -> shown(activity) != null && !shown(activity).sameAs(first));

        // Pressing the photo dims the frame overlay to half opacity, and releasing restores full
        // opacity.
        touch(activity.mainImage, MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, activity.frameImage.getAlpha(), 0f);
        touch(activity.mainImage, MotionEvent.ACTION_UP);
        assertEquals(1f, activity.frameImage.getAlpha(), 0f);
        assertPinchFollowsFingersAndDragMoves(activity, activity.mainImage);

        // No preview bitmap is expected before Save, so the bitmap checked after Save comes from
        // the capture.
        assertNull(EditorState.previewBitmap);
        activity.saveButton.performClick();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PhotoEditingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The capture is the screen width wide and three quarters of it tall: at xhdpi the 360dp
        // screen is 720 px, giving 720 x 540.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, EditorState.previewBitmap.getWidth());
        assertEquals(width - width / 4, EditorState.previewBitmap.getHeight());
    }

    @Test
    public void frameThatCannotBeCapturedReportsFailureThenSavesOnRetry() {
        FrameActivity activity = startWith(FrameActivity.class, picture(200, 100));
        // a frame of no height has no drawing cache to capture
        int height = activity.frameLayout.getLayoutParams().height;
        // The original height is kept so the retry can restore it and check that the saved bitmap
        // has exactly that height.
        activity.frameLayout.getLayoutParams().height = 0;
        activity.frameLayout.requestLayout();
        activity.saveButton.performClick();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // Failure is reported only by a toast and no activity starts, so Save can be tapped again.
        idleUntil(() -> ShadowToast.showedToast("Fail On Saving Image Please Clear Catch Data !!"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.frameLayout.getLayoutParams().height = height;
        activity.frameLayout.requestLayout();
        activity.saveButton.performClick();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // With the height restored the retry saves, and the capture is as tall as the frame
        // layout's requested height.
        assertEquals(height, EditorState.previewBitmap.getHeight());
    }

    @Test
    public void frameBackAsksThenFinishes() {
        FrameActivity activity = startWith(FrameActivity.class, picture(200, 100));
        // Back only opens a confirmation dialog; the activity finishes once its positive button is
        // pressed.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
