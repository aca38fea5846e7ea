/*
 * Tests the square-picture editor, which shows a photo in front of a changeable backdrop and saves
 * the combined result. Each test starts the activity with a generated picture and waits for the
 * backdrop, which is set asynchronously. It then works the option buttons, the item strips and the
 * sliders, and checks drawables, tints and bitmap sizes. The gallery, crop and preview steps are
 * simulated through activity results and the static EditorState fields, and the last tests decode
 * the saved PNG and check its pixels.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.handlers.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static trending.photo.editor.MoonPhotoFrameEditor.TestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class SqurepicActivityTest {

    /**
     * A transparent SRC_ATOP filter is what the activity sets when it clears a backdrop tint;
     * PorterDuffColorFilter compares by colour and mode, so assertEquals can match it.
     */
    private static final PorterDuffColorFilter CLEAR = new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP);

    /**
     * A LayerDrawable, such as a finished fade transition, draws its last layer on top, so that
     * layer is taken as the visible image. A drawable that is not a bitmap gives null.
     */
    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof LayerDrawable) {
            d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        }
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static String size(ImageView view) {
        // Formats the visible bitmap as "WxH". It throws if the view shows no bitmap, so callers
        // first wait for one.
        return shown(view).getWidth() + "x" + shown(view).getHeight();
    }

    private static PorterDuffColorFilter icon(Activity a, int color) {
        // The activity tints option buttons with a MULTIPLY filter of a resolved colour: accent
        // for the selected option and white for the others.
        return new PorterDuffColorFilter(a.getColor(color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * The backdrop is a blurred copy that arrives after onCreate, so tests wait for it before
     * reading or changing it.
     */
    private static SqurepicActivity open() {
        SqurepicActivity a = startWith(SqurepicActivity.class, picture(200, 100));
        idleUntil(() -> a.bgsqureimgview.getDrawable() != null);
        return a;
    }

    private static void tap(View option, RecyclerView strip, int item) {
        option.performClick();
        // Idling the main looper lets the strip's RecyclerView lay out its children; without it,
        // getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle();
        strip.getChildAt(item).performClick();
    }

    @Test
    public void opensWithPhotoInFrontOfBlurredBackdrop() {
        SqurepicActivity a = open();
        // A 200x100 photo is shown at full size, while its blurred backdrop is 80x40, as later
        // tests show.
        assertEquals("200x100", size(a.squreimgview));
        assertEquals(View.VISIBLE, a.blurbg_LL.getVisibility());
        assertEquals("Blur Background", a.title_option.getText().toString());
        // Blur is the option selected on opening, so its button carries the accent tint.
        assertEquals(icon(a, R.color.colorAccent), a.OP_blur.getColorFilter());
    }

    @Test
    public void optionButtonsShowTheirPanel() {
        SqurepicActivity a = open();
        ImageView[] buttons = {a.OP_enhance, a.OP_blur, a.OP_color, a.OP_gradient, a.OP_patturn};
        View[] panels = {a.border_color_LL, a.blurbg_LL, a.color_LL, a.gradient_LL, a.pattern_LL};
        String[] titles = {"Enhance", "Blur Background", "Color Background", "Gradient Background", "Pattern Background"};
        // Tapping each of the five option buttons in turn shows exactly one panel and accent-tints
        // exactly one button, both at that index.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(titles[i], a.title_option.getText().toString());
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
                assertEquals(icon(a, i == j ? R.color.colorAccent : R.color.white), buttons[j].getColorFilter());
            }
        }
    }

    @Test
    public void stripsAndSlidersChangeBackdropOrPhoto() throws Exception {
        SqurepicActivity a = open();
        ImageView bg = a.bgsqureimgview;
        tap(a.OP_color, a.colorHV, 2);
        // Item 2 of the colour strip tints the backdrop with #ff0d00 using SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#ff0d00"), PorterDuff.Mode.SRC_ATOP), bg.getColorFilter());
        tap(a.OP_enhance, a.border_colorHV, 1);
        // Item 1 of the border strip gives the photo view a black background, which the padding
        // below shows as a border.
        assertEquals(Color.BLACK, ((ColorDrawable) a.squreimgview.getBackground()).getColor());
        a.padding_seekbar.setProgress(20);
        // The padding slider's progress becomes the photo's padding in pixels on at least the left
        // and bottom sides.
        assertEquals("20 20", a.squreimgview.getPaddingLeft() + " " + a.squreimgview.getPaddingBottom());
        Drawable blurred = bg.getDrawable();
        tap(a.OP_gradient, a.gradientHV, 0);
        // Choosing a gradient clears the colour tint at once, but the gradient image loads later,
        // so the test waits for a new drawable.
        assertEquals(CLEAR, bg.getColorFilter());
        idleUntil(() -> bg.getDrawable() != blurred && shown(bg) != null);
        // The gradient shown must come from the first asset path in gradientarray, checked by its
        // top-left pixel.
        Bitmap asset = BitmapFactory.decodeStream(a.getAssets().open(a.gradientarray.get(0)));
        assertEquals(asset.getPixel(0, 0), shown(bg).getPixel(0, 0));
        Drawable gradient = bg.getDrawable();
        tap(a.OP_patturn, a.patternHV, 0);
        idleUntil(() -> bg.getDrawable() != gradient && shown(bg) != null);
        // A pattern is drawn at the size of the backdrop view itself and not at the photo's size.
        assertEquals(bg.getWidth() + "x" + bg.getHeight(), size(bg));
        bg.setColorFilter(Color.RED);
        // Moving the blur slider clears any tint and rebuilds the blurred backdrop from the photo,
        // back to 80x40.
        a.blurseekbar.setProgress(1);
        assertEquals(CLEAR, bg.getColorFilter());
        assertEquals("80x40", size(bg));
    }

    @Test
    public void newBackdropFromGalleryViaSquareCropThenOriginal() throws Exception {
        SqurepicActivity a = open();
        a.addbg.performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Adding a backdrop starts a gallery pick with request code 111.
        assertEquals(Intent.ACTION_PICK + " 111", pick.intent.getAction() + " " + pick.requestCode);
        File png = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture(60, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // EditorState fields are static, so isSaving is reset here; the check after the pick
        // result then proves that the pick set it.
        EditorState.isSaving = false;
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // A picked image is decoded into EditorState.previewBitmap, then handed to the square crop
        // activity with request code 246.
        assertEquals(CropImageActivitySqurePic.class.getName() + " 246", crop.intent.getComponent().getClassName() + " " + crop.requestCode);
        assertTrue(EditorState.isSaving);
        assertEquals(60, EditorState.previewBitmap.getWidth());
        // This stands in for the crop's output, since the crop activity never runs here.
        EditorState.previewBitmap = picture(100, 100);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // A 100x100 crop becomes a 40x40 backdrop, and the photo in front is left unchanged.
        assertEquals("40x40", size(a.bgsqureimgview));
        assertEquals("200x100", size(a.squreimgview));
        // The original-image button rebuilds the backdrop from the photo, giving 80x40 again.
        a.original_img_icon.performClick();
        assertEquals("80x40", size(a.bgsqureimgview));
    }

    @Test
    public void widePhotosAreCappedAndUnusableImagesRefused() throws Exception {
        // Without a picture the activity finishes at once.
        assertTrue(startWith(SqurepicActivity.class, null).isFinishing());
        SqurepicActivity a = startWith(SqurepicActivity.class, picture(640, 320));
        // A 640x320 photo is scaled down and shown at 320x160.
        assertEquals("320x160", size(a.squreimgview));
        a.addbg.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // A URI that points at no file cannot be decoded, so a toast is shown and no crop starts.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///gone.png")));
        assertEquals("Can Not Handle This Image Sorry !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        EditorState.previewBitmap = picture(640, 640);
        // A 640x640 crop becomes a 128x128 backdrop; repeating the same result without setting a
        // new preview bitmap is refused with a different toast.
        a.onActivityResult(246, Activity.RESULT_OK, null);
        assertEquals("128x128", size(a.bgsqureimgview));
        a.onActivityResult(246, Activity.RESULT_OK, null);
        assertEquals("Can Not Handle This Image Please Choose another One !!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The screen qualifiers fix the layout size, so the pixel positions checked in the saved PNG
     * stay the same from run to run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void doneSavesTheBorderedPhotoOverItsBackdropAndOpensPreview() {
        // Runs once with a landscape picture and once with a portrait one, so both layouts of the
        // photo inside the square are checked.
        for (int[] size : new int[][]{{480, 240}, {240, 480}}) {
            SqurepicActivity a = startWith(SqurepicActivity.class, picture(size[0], size[1]));
            idleUntil(() -> a.bgsqureimgview.getDrawable() != null);
            tap(a.OP_color, a.colorHV, 2);
            tap(a.OP_enhance, a.border_colorHV, 1);
            a.padding_seekbar.setProgress(20);
            // the backdrop fades in from its first drawing on
            a.squreimgrl.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            // One second of looper time lets the fade finish, so the saved image contains the
            // final backdrop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Cleared first, so reading the path below proves that this press of done wrote it.
            EditorState.savedPath = null;
            a.done.performClick();
            File saved = new File(EditorState.savedPath);
            assertEquals(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)), saved.getParentFile());
            Bitmap png = BitmapFactory.decodeFile(saved.getPath());
            // The saved PNG is as wide as the squreimgrl container, and the photo's bounds are
            // read in that container's coordinates.
            assertEquals(a.squreimgrl.getWidth(), png.getWidth());
            // Both corners show the backdrop colour, so the photo does not reach the image edges
            // in either orientation.
            assertEquals(Color.parseColor("#ff0d00"), png.getPixel(0, 0));
            assertEquals(Color.parseColor("#ff0d00"), png.getPixel(png.getWidth() - 1, png.getHeight() - 1));
            ImageView photo = a.squreimgview;
            int x = (photo.getLeft() + photo.getRight()) / 2;
            int y = (photo.getTop() + photo.getBottom()) / 2;
            // With 20 px padding, pixel 19 from the photo's left edge or bottom edge falls inside
            // the padding and shows the black border.
            assertEquals(Color.BLACK, png.getPixel(photo.getLeft() + 19, y));
            assertEquals(Color.BLACK, png.getPixel(x, photo.getBottom() - 19));
            // Ten pixels either side of the photo's centre the test expects red on the left and
            // blue on the right.
            assertEquals(Color.RED, png.getPixel(x - 10, y));
            assertEquals(Color.BLUE, png.getPixel(x + 10, y));
            IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(ImageviewActivity.class.getName() + " 555", preview.intent.getComponent().getClassName() + " " + preview.requestCode);
            // Returning RESULT_OK from the preview activity, started with request code 555,
            // finishes the editor.
            shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, null);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        SqurepicActivity a = open();
        // Back opens a confirmation dialog: the negative button keeps the editor open and the
        // positive button finishes it.
        a.back.performClick();
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.back.performClick();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
