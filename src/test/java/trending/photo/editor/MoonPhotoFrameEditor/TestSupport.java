package trending.photo.editor.MoonPhotoFrameEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import app.photoeditor.handlers.EditorState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps: start a screen with a picture in EditorState, wait for work that ends on the
 * main looper, answer the latest dialog.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** A picture with a red left half and a blue right half, so crops and rotations show. */
    public static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // width / 2 rounds down, so an odd width leaves the middle column blue: width 5 gives red
        // columns 0 and 1.
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    public static <T extends Activity> T startWith(Class<T> screen, Bitmap bitmap) {
        // Set before setup(), which runs onCreate; it is static, so it also stays set for screens
        // started later.
        EditorState.previewBitmap = bitmap;
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper, letting background threads deliver, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms looper time and a 20 ms real sleep, which lets background
        // threads post.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the latest dialog. */
    public static void answerDialog(int which) {
        // A dialog must have been shown; with none this is null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        // The button's listener and the dismissal arrive as main-looper messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the share screen that the intent starts and taps its back icon, which must close it. */
    public static void assertBackIconClosesShareScreen(Intent preview) {
        ImageviewActivity share = Robolectric.buildActivity(ImageviewActivity.class, preview).setup().get();
        share.findViewById(R.id.back).performClick();
        assertTrue(share.isFinishing());
    }

    /**
     * Through the window, as a screen delivers them: two fingers on the view's centre spread from
     * 80 to 160 px and back in small steps, then one finger drags it by (10, 20).
     */
    public static void assertPinchFollowsFingersAndDragMoves(Activity a, View view) {
        // Finishes layout before the view's size and place are read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * view.getScaleX() / 2;
        float y = at[1] + view.getHeight() * view.getScaleY() / 2;
        float scale = view.getScaleX();
        touch(a, MotionEvent.ACTION_DOWN, x - 40, y);
        // Pointer index 1 goes down 40 px right of centre, 80 px from the first finger.
        touch(a, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 40, y, x + 40, y);
        // 160 / 80 = 2, so the scale must double, within 10%.
        for (int gap = 90; gap <= 160; gap += 10) {
            touch(a, MotionEvent.ACTION_MOVE, x - gap / 2f, y, x + gap / 2f, y);
        }
        assertEquals(2 * scale, view.getScaleX(), 0.1 * scale);
        for (int gap = 150; gap >= 80; gap -= 10) {
            touch(a, MotionEvent.ACTION_MOVE, x - gap / 2f, y, x + gap / 2f, y);
        }
        assertEquals(scale, view.getScaleX(), 0.01f);
        // Both fingers lift, so the drag starts as a new one-finger gesture.
        touch(a, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 40, y, x + 40, y);
        touch(a, MotionEvent.ACTION_UP, x - 40, y);
        float left = view.getTranslationX(), top = view.getTranslationY();
        touch(a, MotionEvent.ACTION_DOWN, x, y);
        touch(a, MotionEvent.ACTION_MOVE, x + 10, y + 20);
        touch(a, MotionEvent.ACTION_UP, x + 10, y + 20);
        assertEquals(left + 10, view.getTranslationX(), 0.01f);
        assertEquals(top + 20, view.getTranslationY(), 0.01f);
    }

    /** Sends one event with a finger at each (x, y) pair to the activity's window. */
    private static void touch(Activity a, int action, float... xy) {
        // An odd count of values leaves the last one unused.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Ids equal indexes, which the pointer-index actions rely on.
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }
}
