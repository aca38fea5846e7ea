/*
 * Robolectric tests that drive the text styling screen through its tabs, item lists, seek bars,
 * colour dialog and OK button, and check both the live preview on et_input and iv_textBg and the
 * extras handed back as the result. Most tests start the screen through open(), which clears the
 * static font selection and idles the main looper before returning. The tap() helper switches to a
 * tab and then clicks an item of that tab's list, so the panel is shown before its list is read.
 * Each test asserts in the order the user would act, since later steps read state set by earlier
 * ones.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule.FontListAdapter;
import trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule.TextActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private static TextActivity open(Bundle extras) {
        // The static selection outlives a single screen, so it is reset before each launch;
        // otherwise a font picked in an earlier test could carry into this one.
        FontListAdapter.selectedPosition = -1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtras(extras);
        TextActivity a = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        // Runs work queued on the main looper during setup, so views and lists are ready before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // the extras the editor's text tab sends (defaults left out)
    private static Bundle editorExtras() {
        Bundle b = new Bundle();
        b.putInt("X", 60);
        b.putInt("tColor", Color.WHITE);
        b.putInt("shadowColor", Color.BLACK);
        b.putInt("bgDrawable", 0);
        b.putInt("bgColor", Color.BLACK);
        b.putInt("bgAlpha", 0);
        return b;
    }

    private static void tap(TextActivity a, int tabId, int listId, int position) {
        // Idling after the tab click lets the newly shown panel's list lay out its children before
        // one is looked up.
        a.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = a.findViewById(listId);
        // getChildAt counts only visible rows, so the adapter position is offset by the first
        // visible one: position 9 with row 4 first visible is child 5; the null check fails when
        // the item is scrolled out of view.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull(item);
        list.performItemClick(item, position, position);
    }

    @Test
    public void okReturnsTheChosenStyle() {
        TextActivity a = open(editorExtras());
        // The newline here comes back as a space in the result, as the "a b" check below shows.
        a.et_input.setText("a\nb");
        tap(a, R.id.lay_txtfont, R.id.font_gridview, 0);
        tap(a, R.id.lay_txtcolor, R.id.color_listview3, 2);
        ((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(60);
        tap(a, R.id.lay_txtshadow, R.id.color_listview2, 9);
        tap(a, R.id.lay_txtbg, R.id.listview, 3);
        tap(a, R.id.lay_txtbg, R.id.color_listview1, 4);
        assertSame(Typeface.createFromAsset(a.getAssets(), "fonts/DejaVuSans.ttf"), a.et_input.getTypeface());
        assertEquals(0xffff0d00, a.et_input.getCurrentTextColor());
        assertEquals(0xff007bff, a.et_input.getShadowColor());
        assertEquals(View.VISIBLE, a.iv_textBg.getVisibility());
        // The background image is sized to the text box, so its bitmap width must equal the
        // input's width.
        assertEquals(a.et_input.getWidth(), ((BitmapDrawable) a.iv_textBg.getDrawable()).getBitmap().getWidth());
        assertEquals(0xffffdd00, ((ColorDrawable) a.iv_textBg.getBackground()).getColor());

        a.findViewById(R.id.btn_ok).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bundle r = shadowOf(a).getResultIntent().getExtras();
        // Besides the chosen style, X comes back unchanged from the start extras.
        assertEquals("a b", r.getString("text"));
        assertEquals("fonts/DejaVuSans.ttf", r.getString("fontName"));
        assertEquals(0xffff0d00, r.getInt("tColor"));
        assertEquals(60, r.getInt("tAlpha"));
        assertEquals(0xff007bff, r.getInt("shadowColor"));
        // Background item 3 is returned by name as "btxt3".
        assertEquals("btxt3", r.getString("bgDrawable"));
        assertEquals(0xffffdd00, r.getInt("bgColor"));
        assertEquals(60, r.getInt("X"));
    }

    @Test
    public void blankTextIsRefusedAndHintFollowsTheText() {
        // The hint is shown while the text is empty and hidden once any text is typed.
        TextActivity a = open(editorExtras());
        assertEquals(View.VISIBLE, a.hint_txt.getVisibility());
        a.et_input.setText("x");
        assertEquals(View.GONE, a.hint_txt.getVisibility());
        // Whitespace and newlines alone count as blank: OK shows the warning toast and the screen
        // stays open.
        a.et_input.setText(" \n ");
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(a.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.et_input.setText("");
        assertEquals(View.VISIBLE, a.hint_txt.getVisibility());
    }

    @Test
    public void startExtrasAreRestoredAndNoneClearsTheBackground() {
        Bundle b = editorExtras();
        b.putString("text", "Hello");
        b.putString("fontName", "fonts/DejaVuSans.ttf");
        b.putInt("tColor", Color.RED);
        b.putInt("tAlpha", 40);
        b.putInt("shadowColor", Color.BLUE);
        b.putInt("shadowProg", 7);
        b.putString("bgDrawable", "btxt3");
        b.putInt("bgColor", Color.GREEN);
        b.putInt("bgAlpha", 200);
        TextActivity a = open(b);
        assertEquals("Hello", a.et_input.getText().toString());
        assertEquals(Color.RED, a.et_input.getCurrentTextColor());
        assertEquals(Color.BLUE, a.et_input.getShadowColor());
        assertEquals(7f, a.et_input.getShadowRadius(), 0f);
        assertSame(Typeface.createFromAsset(a.getAssets(), "fonts/DejaVuSans.ttf"), a.et_input.getTypeface());
        assertEquals(40, a.SB_ALPHA.getProgress());
        assertEquals(200, a.SB_BGALPHA.getProgress());
        assertEquals(View.VISIBLE, a.iv_textBg.getVisibility());
        assertEquals(a.et_input.getHeight(), ((BitmapDrawable) a.iv_textBg.getDrawable()).getBitmap().getHeight());
        assertEquals(Color.GREEN, ((ColorDrawable) a.iv_textBg.getBackground()).getColor());

        a.findViewById(R.id.lay_txtbg).performClick();
        a.findViewById(R.id.txt_bg_none).performClick();
        assertEquals(View.GONE, a.iv_textBg.getVisibility());
        a.findViewById(R.id.btn_ok).performClick();
        Bundle r = shadowOf(a).getResultIntent().getExtras();
        assertEquals("fonts/DejaVuSans.ttf", r.getString("fontName"));
        // With no background the result carries "0" and colour 0, while the font from the start
        // extras is kept.
        assertEquals("0", r.getString("bgDrawable"));
        assertEquals(0, r.getInt("bgColor"));
    }

    @Test
    public void shownShadowAndBackgroundAlphaAreTheOnesReturned() {
        // Started with no extras, so the screen's own defaults are in effect; the shadow colour
        // shown must be the one returned.
        TextActivity a = Robolectric.buildActivity(TextActivity.class).setup().get();
        a.et_input.setText("x");
        assertEquals(a.SHADOW_COLOR, a.et_input.getShadowColor());
        a.findViewById(R.id.lay_txtbg).performClick();
        a.SB_BGALPHA.setProgress(40);
        // Reopening the background tab must keep the alpha set while it was open, and that 40 is
        // what OK returns.
        a.findViewById(R.id.lay_txtbg).performClick();
        assertEquals(40, a.SB_BGALPHA.getProgress());
        a.findViewById(R.id.btn_ok).performClick();
        Bundle r = shadowOf(a).getResultIntent().getExtras();
        assertEquals(a.et_input.getShadowColor(), r.getInt("shadowColor"));
        assertEquals(40, r.getInt("bgAlpha"));
    }

    @Test
    public void eachTabShowsOnlyItsPanel() {
        // Covers every ordered pair of previous tab and target tab, 4 by 4 = 16 cases.
        TextActivity a = open(editorExtras());
        int[] tabs = {R.id.lay_txtfont, R.id.lay_txtcolor, R.id.lay_txtshadow, R.id.lay_txtbg};
        int[] panels = {R.id.font_grid_rel, R.id.color_rel, R.id.shadow_rel, R.id.bg_rel};
        for (int t = 0; t < tabs.length; t++) {
            for (int before : tabs) {
                a.findViewById(before).performClick();
                // Hiding the lower area before each click checks that a tab click always brings it
                // back.
                a.lay_below.setVisibility(View.INVISIBLE); // as while the keyboard is up
                a.findViewById(tabs[t]).performClick();
                assertEquals(View.VISIBLE, a.lay_below.getVisibility());
                for (int p = 0; p < panels.length; p++) {
                    assertEquals(p == t ? View.VISIBLE : View.GONE, a.findViewById(panels[p]).getVisibility());
                }
            }
        }
    }

    @Test
    public void colourPickerAppliesThePickedTextColour() {
        TextActivity a = open(editorExtras());
        // The text colour starts white, so the dialog's red bar opens at 255.
        a.findViewById(R.id.color_picker3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar red = dialog.findViewById(R.id.seek_red);
        assertEquals(255, red.getProgress());
        red.setProgress(10);
        ((SeekBar) dialog.findViewById(R.id.seek_green)).setProgress(20);
        ((SeekBar) dialog.findViewById(R.id.seek_blue)).setProgress(30);
        // The positive button applies the bars' values; the helper idles the looper so the change
        // reaches the input before the check.
        TestSupport.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.rgb(10, 20, 30), a.et_input.getCurrentTextColor());
    }
}
