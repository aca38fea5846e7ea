/*
 * Robolectric tests for the main editor, which renders the picture through a GPUImage filter and
 * layers sticker views over it. start() resets the static selected positions of the filter and
 * light-effect adapters and opens the editor with a 400x200 picture. last() reads the newest
 * filter in the group's chain, and get() reads private filter fields by reflection, so the tests
 * can check the exact values a slider or tap produced. With no effect active the image's filter is
 * expected to be a plain GPUImageFilter, not a group.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import adapters.FilterAdapter;
import adapters.LeakAdapter;
import app.photoeditor.handlers.EditorState;
import jp.co.cyberagent.android.gpuimage.filter.*;
import stickers.StickerView;
import textsticker.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static trending.photo.editor.MoonPhotoFrameEditor.TestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditingActivityTest {
    // the adjust tools in the info panel's order
    static final int[] TOOLS = {R.id.ivchangeexposureLL, R.id.ivchangecontrastLL, R.id.ivchangesharpenLL,
            R.id.ivchangetemperatureLL, R.id.ivchangehighlightLL, R.id.iveditshadowLL, R.id.ivchangevignetteLL};

    static PhotoEditingActivity start() {
        FilterAdapter.selectedPosition = 0;
        LeakAdapter.selectedPosition = 0;
        return startWith(PhotoEditingActivity.class, picture(400, 200));
    }

    static GPUImageFilter last(PhotoEditingActivity a) {
        // The cast to a group throws ClassCastException when only a plain filter is set, so it is
        // called only after an effect has been added.
        List<GPUImageFilter> chain = ((GPUImageFilterGroup) a.mainImage.getGPUImage().filter).getFilters();
        return chain.get(chain.size() - 1);
    }

    /**
     * Reads a private field declared on owner; owner must be the declaring class, which is why
     * some calls name GPUImageTwoInputFilter rather than the blend's own class.
     */
    static Object get(Object o, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void filterTapPutsLookupAndOpacitySetsIntensity() throws Exception {
        PhotoEditingActivity a = start();
        // The 400x200 picture is scaled to the screen width, so its height is half that width.
        assertEquals(a.screenWidth / 2, a.mainImage.getGPUImage().currentBitmap.getHeight());
        // Filter thumbnails fill in only as the looper runs, so the test waits for at least three
        // before tapping the third.
        idleUntil(() -> a.filterRecycler.getChildCount() > 2);
        a.filterRecycler.getChildAt(2).performClick();
        assertNotNull(((GPUImageLookupFilter) last(a)).getBitmap());
        // A newly picked lookup filter starts at full intensity, and the opacity bar maps progress
        // p to p/10, so 4 gives 0.4.
        assertEquals(1f, get(last(a), GPUImageLookupFilter.class, "intensity"));
        a.filterSeekBar.setProgress(4);
        assertEquals(0.4f, (float) get(last(a), GPUImageLookupFilter.class, "intensity"), 1e-6f);
    }

    @Test
    public void eachAdjustToolPutsItsFilterAndNeutralClearsIt() throws Exception {
        PhotoEditingActivity a = start();
        click(a, R.id.Op_adjust);
        // Kinds follow TOOLS order; highlight and shadow both use the highlight-shadow filter.
        Class<?>[] kinds = {GPUImageExposureFilter.class, GPUImageContrastFilter.class, GPUImageSharpenFilter.class,
                GPUImageWhiteBalanceFilter.class, GPUImageHighlightShadowFilter.class,
                GPUImageHighlightShadowFilter.class, GPUImageVignetteFilter.class};
        for (int i = 0; i < TOOLS.length; i++) {
            click(a, TOOLS[i]);
            // Progress 8, or 9 for temperature, moves each tool off neutral: exposure maps 8 to
            // 0.8 and shows 2, and temperature maps 9 to 6200.
            a.adjustSlider.setProgress(i == 3 ? 9 : 8);
            assertEquals(kinds[i], last(a).getClass());
            if (i == 0) {
                assertEquals(0.8f, (float) get(last(a), kinds[i], "exposure"), 1e-5f);
                assertEquals("2", a.sliderValueText.getText().toString());
            }
            if (i == 3) assertEquals(6200f, get(last(a), kinds[i], "temperature"));
            // Returning each slider to neutral, 6 for exposure and temperature and 0 for the rest,
            // removes its filter, so only one adjust filter is ever in the chain here.
            a.adjustSlider.setProgress(i == 0 || i == 3 ? 6 : 0);
            assertEquals(GPUImageFilter.class, a.mainImage.getGPUImage().filter.getClass());
        }
    }

    @Test
    public void lightFxPickAddsBlendThatRotateFlipAndToggleChange() throws Exception {
        PhotoEditingActivity a = start();
        click(a, R.id.Op_lightfx);
        // Light effect thumbnails load as the looper runs; the second one is tapped.
        idleUntil(() -> a.leakRecycler.getChildCount() > 1);
        a.leakRecycler.getChildAt(1).performClick();
        assertNotNull(((GPUImageScreenBlendFilter) last(a)).getBitmap());
        // The blend's second-texture coordinate buffer is captured, and each rotate or flip tap
        // must replace it; the assignment inside the assertion moves the baseline on for the next
        // tap.
        Object coords = get(last(a), GPUImageTwoInputFilter.class, "texture2CoordinatesBuffer");
        for (int id : new int[]{R.id.rotateLeaks, R.id.fliphorizontal, R.id.flipvertical}) {
            click(a, id);
            assertNotEquals(coords, coords = get(last(a), GPUImageTwoInputFilter.class, "texture2CoordinatesBuffer"));
        }
        // The blend type toggle swaps the screen blend for a lighten blend.
        click(a, R.id.blendertype);
        assertEquals(GPUImageLightenBlendFilter.class, last(a).getClass());
    }

    @Test
    public void stickersAddSelectRecolourAndDeselect() {
        PhotoEditingActivity a = start();
        click(a, R.id.Op_sticker);
        idleUntil(() -> a.stickerRecyclerView.getChildCount() > 1);
        // Choosing the second group loads its paths into the grid adapter; two grid taps then add
        // two stickers, and only the newest keeps its border.
        a.stickerRecyclerView.getChildAt(1).performClick();
        assertEquals(a.stickerGroups.get(1), a.stickerAdapter.paths);
        a.stickerGrid.performItemClick(null, 0, 0);
        a.stickerGrid.performItemClick(null, 1, 1);
        StickerView first = (StickerView) a.stickerFrame.getChildAt(0);
        StickerView second = (StickerView) a.stickerFrame.getChildAt(1);
        assertNotNull(second.image.getDrawable());
        assertFalse(first.getBorderVisibility());
        assertTrue(second.getBorderVisibility());
        // Hue and alpha bars act only on the selected sticker; alpha progress 51 gives 51/255 =
        // 0.2.
        a.stickerHueBar.setProgress(90);
        a.stickerAlphaBar.setProgress(51);
        assertNull(first.image.getColorFilter());
        assertNotNull(second.image.getColorFilter());
        assertEquals(1f, first.image.getAlpha(), 0f);
        assertEquals(0.2f, second.image.getAlpha(), 1e-6f);
        // Tapping the photo clears the selection border.
        a.mainImage.performClick();
        assertFalse(second.getBorderVisibility());
    }

    @Test
    public void textResultAddsTextSticker() {
        PhotoEditingActivity a = start();
        click(a, R.id.Op_text);
        Intent started = shadowOf(a).getNextStartedActivity();
        // The result keeps the extras the editor sent and adds the text, its colour and a
        // background drawable value.
        Intent result = new Intent().putExtras(started.getExtras()).putExtra("text", "Hello")
                .putExtra("tColor", Color.RED).putExtra("bgDrawable", "0");
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, result);
        TextStickerView text = (TextStickerView) a.stickerFrame.getChildAt(0);
        assertEquals("Hello", text.textView.getText().toString());
        assertEquals(Color.RED, text.textView.getCurrentTextColor());
        assertPinchFollowsFingersAndDragMoves(a, text);
    }

    @Test
    public void infoShowsValuesAndResetsRestoreOrToast() {
        PhotoEditingActivity a = start();
        idleUntil(() -> a.filterRecycler.getChildCount() > 1);
        // The second filter thumbnail, the third light effect and each adjust tool at 8, 9 or 10
        // by i % 3 give every info row a non-default value.
        a.filterRecycler.getChildAt(1).performClick();
        click(a, R.id.Op_lightfx);
        idleUntil(() -> a.leakRecycler.getChildCount() > 2);
        a.leakRecycler.getChildAt(2).performClick();
        click(a, R.id.Op_adjust);
        for (int i = 0; i < TOOLS.length; i++) {
            click(a, TOOLS[i]);
            a.adjustSlider.setProgress(8 + i % 3);
        }
        click(a, R.id.effectinfo);
        TextView[] values = {a.filterInfoValue, a.lightFxInfoValue, a.exposureInfoValue, a.contrastInfoValue,
                a.sharpnessInfoValue, a.temperatureInfoValue, a.highlightInfoValue, a.shadowInfoValue, a.vignetteInfoValue};
        TextView[] resets = {a.filterResetButton, a.lightFxResetButton, a.exposureResetButton, a.contrastResetButton,
                a.sharpnessResetButton, a.temperatureResetButton, a.highlightResetButton, a.shadowResetButton, a.vignetteResetButton};
        // Filter rows show the tapped child's number; adjust rows show the slider minus its
        // neutral position, so exposure and temperature at 8 read 2, while contrast at 9 and
        // vignette at 8 read 9 and 8.
        String[] shown = {"Effect No 1", "FX No 2", "2", "9", "10", "2", "9", "10", "8"};
        String[] names = {"", "", "Exposer", "Contrast", "Sharpness", "Temperature", "Highlight", "Shadow", "Vignette"};
        // Each reset returns its row to None or 0; afterwards the image has only the plain filter
        // and both adapters are back at position 0.
        for (int i = 0; i < resets.length; i++) {
            assertEquals(shown[i], values[i].getText().toString());
            resets[i].performClick();
            assertEquals(i < 2 ? "None" : "0", values[i].getText().toString());
        }
        assertEquals(GPUImageFilter.class, a.mainImage.getGPUImage().filter.getClass());
        assertEquals(0, FilterAdapter.selectedPosition + LeakAdapter.selectedPosition);
        // A second reset finds nothing to change and toasts instead, naming the tool for the
        // adjust rows.
        for (int i = 0; i < resets.length; i++) {
            resets[i].performClick();
            assertEquals(i < 2 ? "Nothing To Reset !!" : "0 Is The Default Value For " + names[i] + " !!",
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void compareHidesImageWhilePressed() {
        PhotoEditingActivity a = start();
        // A sticker is added first to check that pressing compare also drops its selection border.
        a.stickerGrid.performItemClick(null, 0, 0);
        // While the compare button is held the edited image is fully transparent; releasing shows
        // it again.
        a.flipRealButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0f, a.mainImage.getAlpha(), 0f);
        a.flipRealButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, a.mainImage.getAlpha(), 0f);
        assertFalse(((StickerView) a.stickerFrame.getChildAt(0)).getBorderVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void saveWritesPngOfThePortraitEditWithItsStickerAndOpensPreview() {
        // A portrait 300x400 picture on a fixed 360x640 dp xhdpi screen.
        PhotoEditingActivity a = startWith(PhotoEditingActivity.class, picture(300, 400));
        EditorState.savedPath = null;
        View room = (View) a.mainFrame.getParent();
        // The room's height is taken before any panel opens and compared after each one.
        int height = room.getHeight();
        assertTrue(a.mainImage.getHeight() <= height);
        // the picture keeps its room under every panel; the sticker is added with its own panel open
        for (int panel : new int[]{R.id.Op_adjust, R.id.Op_lightfx, R.id.effectinfo, R.id.Op_sticker}) {
            click(a, panel);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(height, room.getHeight());
        }
        a.stickerGrid.performItemClick(null, 0, 0);
        StickerView sticker = (StickerView) a.stickerFrame.getChildAt(0);
        // The sticker's centre in the frame's coordinates; it must fall inside the image so the
        // saved PNG can be sampled there.
        int x = (int) sticker.getX() + sticker.getLayoutParams().width / 2;
        int y = (int) sticker.getY() + sticker.getLayoutParams().height / 2;
        assertTrue(y > 0 && y < a.mainImage.getHeight());
        Bitmap image = ((BitmapDrawable) sticker.image.getDrawable()).getBitmap();
        // The sticker bitmap's centre colour is the value expected at the same point of the saved
        // file.
        int colour = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        click(a, R.id.saveImage);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), preview.getComponent().getClassName());
        assertBackIconClosesShareScreen(preview);
        File saved = new File(EditorState.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)), saved.getParentFile());
        // The file lands in the app-named folder under a numbered Frame_ name.
        assertTrue(saved.getName().matches("Frame_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The saved PNG keeps the 3:4 portrait shape within a pixel and holds the sticker colour
        // at its on-screen (x, y), so it is at the view's pixel scale, with red near the left edge
        // and blue near the right.
        assertEquals(png.getWidth() * 4 / 3f, png.getHeight(), 1f);
        assertEquals(colour, png.getPixel(x, y));
        assertEquals(Color.RED, png.getPixel(2, png.getHeight() / 2));
        assertEquals(Color.BLUE, png.getPixel(png.getWidth() - 3, png.getHeight() / 2));
        // The editor stays on screen after saving.
        assertTrue(a.mainImage.isShown());
    }

    @Test
    public void saveThatCannotWriteReportsFailureThenSavesOnRetry() throws Exception {
        PhotoEditingActivity a = start();
        // a file stands where the save folder goes
        File folder = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
        // Save reports failure only by toast and starts no preview; once that file is deleted the
        // retry writes the PNG.
        assertTrue(folder.createNewFile());
        click(a, R.id.saveImage);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> ShadowToast.showedToast("Fail On Saving Image Please Clear Catch Data"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(folder.delete());
        click(a, R.id.saveImage);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(new File(EditorState.savedPath).isFile());
    }

    @Test
    public void backClosesPanelFirstThenYesFinishes() {
        PhotoEditingActivity a = start();
        click(a, R.id.effectinfo);
        // Back first closes whichever panel is open, info or sticker, with no dialog; only with no
        // panel open does it ask before finishing.
        a.onBackPressed();
        assertFalse(a.editInfoLayout.isShown());
        click(a, R.id.Op_sticker);
        a.onBackPressed();
        assertFalse(a.stickerPanel.isShown());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.onBackPressed();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        // Starting the editor with no picture makes it toast and finish at once.
        assertTrue(startWith(PhotoEditingActivity.class, null).isFinishing());
        assertEquals("Can Not Handle This Image. There is Something Wrong !", ShadowToast.getTextOfLatestToast());
    }
}
