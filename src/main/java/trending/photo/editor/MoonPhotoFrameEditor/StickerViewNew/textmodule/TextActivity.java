/*
 * Lets the user type a piece of text and style it with a font, text color and opacity, a shadow,
 * and a background pattern or color, then hands the finished settings back to the caller as result
 * extras. When it is started with extras under the same keys it writes out, loadData restores that
 * earlier style once the views have been laid out. Four tabs each show one panel below the input.
 * A global layout listener hides the panels while the soft keyboard is up and reopens the last tab
 * when the keyboard closes, using the keyboardRequested flag to tell the two cases apart. Seek
 * bars drive text opacity, shadow radius and background opacity, and color picks go through
 * applyColor.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import trending.photo.editor.MoonPhotoFrameEditor.R;

public class TextActivity extends Activity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private static final String COLOR_PREFIX = "#";
    /**
     * Background opacity on a 0 to 255 scale, because onProgressChanged divides it by 255; 125 is
     * the fallback both here and in loadData.
     */
    public int bg_alpha = 125;
    /**
     * A value of 0 means no background color has been picked, and loadData then leaves the
     * background view alone.
     */
    public int bg_color = 0;
    /**
     * Drawable resource name for the tiled background; the string "0" means none, which both
     * loadData and the "none" button rely on.
     */
    public String bg_drawable = "0";
    /**
     * True while the keyboard has been asked for but has not yet appeared, so the layout listener
     * does not reopen a panel during that gap.
     */
    public boolean keyboardRequested = true;
    public LinearLayout lay_txtfont;
    public LinearLayout lay_txtcolor;
    public LinearLayout lay_txtshadow;
    public LinearLayout lay_txtbg;
    public ImageView backImage;
    public ImageView nextImage;
    public RelativeLayout lay_below;
    public RelativeLayout lay_keyboard;
    public LinearLayout font_grid_rel;
    public RelativeLayout color_rel;
    public RelativeLayout shadow_rel;
    public RelativeLayout bg_rel;
    public ImageView iv_font;
    public ImageView iv_color;
    public ImageView iv_shadow;
    public ImageView iv_bg;
    public TextView tv_font;
    public TextView tv_color;
    public TextView tv_shadow;
    public TextView tv_bg;
    public TextView hint_txt;
    public AutoFitEditText et_input;
    public ImageView iv_textBg;
    public InputMethodManager inputMethodManager;
    public String fontName = "";
    /**
     * Hex digits of the current text and shadow colors without the leading '#'; they stay empty
     * until applyColor sets them.
     */
    public String color1 = "", color2 = "";
    /**
     * Background images listed in the horizontal strip, indexed by the same positions the adapter
     * reports.
     */
    public int[] bgID = new int[]{R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5, R.drawable.btxt6, R.drawable.btxt7, R.drawable.btxt8, R.drawable.btxt9, R.drawable.btxt10, R.drawable.btxt11, R.drawable.btxt12, R.drawable.btxt13, R.drawable.btxt14, R.drawable.btxt15, R.drawable.btxt16, R.drawable.btxt17, R.drawable.btxt18, R.drawable.btxt19, R.drawable.btxt20, R.drawable.btxt21, R.drawable.btxt22, R.drawable.btxt23, R.drawable.btxt24, R.drawable.btxt25, R.drawable.btxt26, R.drawable.btxt27, R.drawable.btxt28, R.drawable.btxt29, R.drawable.btxt30, R.drawable.btxt31, R.drawable.btxt32, R.drawable.btxt33, R.drawable.btxt34, R.drawable.btxt35, R.drawable.btxt36, R.drawable.btxt37, R.drawable.btxt38, R.drawable.btxt39, R.drawable.btxt40, R.drawable.btxt41};
    public GridView gv_font;
    public ImageView ic_keyboard;
    /**
     * One palette shared by the three color lists built in onCreate.
     */
    public String[] colorsStrip = {"#ffffff", "#000000", "#ff0d00", "#ff6600", "#ffdd00", "#aaff00", "#2bff00", "#00ff6f",
            "#00ffe6", "#007bff", "#0048ff", "#e100ff", "#ff0040", "#600202", "#797903", "#4182b6", "#136103",
            "#00645a", "#00035b", "#4a004b", "#460213", "#4149b6", "#7641b6", "#b741a7", "#c54657", "#d1694a",
            "#24352a", "#b8c847", "#67bb43", "#41b691", "#293b2f", "#1c0101", "#420a09", "#b4794b", "#4b86b4",
            "#93b6d2", "#72aa52", "#67aa59", "#fa7916", "#16a1fa", "#165efa", "#1697fa"};
    public int ALPHA_PROGRESS = 100, SHADOW_COLOR = Color.parseColor("#7641b6"), SHADOW_PROGRESS = 5, TEXT_ALPHA = 100, TEXT_COLOR = (Color.parseColor("#4149b6"));
    public String text = "";
    public Bundle extras;
    public SeekBar SB_ALPHA, SB_SHADOW, SB_BGALPHA;
    /**
     * Tab reopened by the layout listener when the keyboard closes; it starts as the font tab.
     */
    public View lastSelected;

    /**
     * Static forwarder to applyColor, where img picks the target: 1 for the text color, 2 for the
     * shadow color.
     */
    public static void applyColorForTarget(TextActivity textActivity, int i, int img) {
        textActivity.applyColor(i, img);
    }

    /**
     * Restores a previous style from the launch intent, using the keys that the OK button writes,
     * and does nothing when there are no extras. It runs from a posted runnable, so et_input
     * already has a size by the time it is used to tile the background.
     */
    public static void loadData(TextActivity activity) {
        activity.extras = activity.getIntent().getExtras();
        Bundle m = activity.extras;
        if (m != null) {
            activity.text = m.getString("text", "");
            activity.fontName = m.getString("fontName", "");
            activity.TEXT_COLOR = m.getInt("tColor", Color.parseColor("#4149b6"));
            activity.TEXT_ALPHA = m.getInt("tAlpha", 100);
            activity.SHADOW_COLOR = m.getInt("shadowColor", Color.parseColor("#7641b6"));
            activity.SHADOW_PROGRESS = m.getInt("shadowProg", 5);
            activity.bg_drawable = m.getString("bgDrawable", "0");
            activity.bg_color = m.getInt("bgColor", 0);
            activity.bg_alpha = m.getInt("bgAlpha", 125);

            activity.et_input.setText(activity.text);
            activity.SB_ALPHA.setProgress(activity.TEXT_ALPHA);
            activity.SB_SHADOW.setProgress(activity.SHADOW_PROGRESS);
            // Color changes go through applyColor so that color1 and color2 are filled in, which
            // the shadow seek bar reads later.
            activity.applyColor(activity.TEXT_COLOR, 1);
            activity.applyColor(activity.SHADOW_COLOR, 2);

            if (!activity.bg_drawable.equals("0")) {
                // Turns the stored drawable name back into a resource id; that id is then tiled to
                // the input's current width and height.
                int id = activity.getResources().getIdentifier(activity.bg_drawable, "drawable", activity.getPackageName());
                // createTiledBitmap needs a width and height above zero, so this relies on the
                // input having been laid out first.
                Bitmap bit = activity.createTiledBitmap(activity, id, activity.et_input.getWidth(), activity.et_input.getHeight());
                activity.iv_textBg.setImageBitmap(bit);
                activity.iv_textBg.setVisibility(View.VISIBLE);
                activity.iv_textBg.postInvalidate();
                activity.iv_textBg.requestLayout();

            }

            // A stored color and a stored pattern can both be applied: the color goes behind the
            // view while the bitmap is its image.
            if (activity.bg_color != 0) {
                activity.iv_textBg.setBackgroundColor(activity.bg_color);
                activity.iv_textBg.setVisibility(View.VISIBLE);
            }

            // Setting this progress calls onProgressChanged, which applies the stored alpha to the
            // background view.
            activity.SB_BGALPHA.setProgress(activity.bg_alpha);
            try {
                Typeface tp = Typeface.createFromAsset(activity.getAssets(), activity.fontName);
                activity.et_input.setTypeface(tp);
            } catch (Exception e) {
                // font could not be loaded: the default typeface stays
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button closes the screen without setting a result.
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            // Blank or whitespace-only text is refused with a toast, and the screen stays open.
            if (et_input.getText().toString().trim().length() > 0) {
                Intent i = new Intent();
                // The incoming extras are reused, so any keys the caller passed in that are not
                // overwritten below go back out unchanged.
                if (extras == null)
                    extras = new Bundle();
                text = et_input.getText().toString().trim();
                // Line breaks become spaces, so "a\nb" is returned as "a b".
                text = text.replace("\n", " ");
                extras.putString("text", text);
                extras.putString("fontName", fontName);
                extras.putInt("tColor", TEXT_COLOR);
                // The opacity values come from the seek bars' current progress rather than the
                // fields, so they match what is on screen.
                extras.putInt("tAlpha", SB_ALPHA.getProgress());
                extras.putInt("shadowColor", SHADOW_COLOR);
                extras.putInt("shadowProg", SB_SHADOW.getProgress());
                extras.putString("bgDrawable", bg_drawable);
                extras.putInt("bgColor", bg_color);
                extras.putInt("bgAlpha", SB_BGALPHA.getProgress());
                i.putExtras(extras);
                setResult(RESULT_OK, i);
                finish();
            } else {
                Toast.makeText(
                        this,
                        getResources().getString(R.string.textlib_warn_text),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.laykeyboard || id == R.id.ic_kb) {
            // Set before asking for the keyboard so the layout listener does not reopen the last
            // panel before the keyboard appears.
            keyboardRequested = true;
            inputMethodManager.showSoftInput(et_input, 0);
        } else if (id == R.id.lay_txtfont) {
            highlightTab(iv_font, tv_font);

            // Recorded so that closing the keyboard brings this panel back through
            // lastSelected.performClick.
            lastSelected = v;
            font_grid_rel.setVisibility(View.VISIBLE);

            color_rel.setVisibility(View.GONE);
            shadow_rel.setVisibility(View.GONE);
            bg_rel.setVisibility(View.GONE);
            lay_below.setVisibility(View.VISIBLE);
            // Hides the keyboard so the panel can be seen; the layout listener then sees no
            // keyboard and leaves lay_below visible.
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                    0);

        } else if (id == R.id.lay_txtcolor) {
            highlightTab(iv_color, tv_color);
            lastSelected = v;
            font_grid_rel.setVisibility(View.GONE);
            color_rel.setVisibility(View.VISIBLE);
            shadow_rel.setVisibility(View.GONE);
            bg_rel.setVisibility(View.GONE);
            lay_below.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                    0);

        } else if (id == R.id.lay_txtshadow) {
            highlightTab(iv_shadow, tv_shadow);
            lastSelected = v;
            font_grid_rel.setVisibility(View.GONE);
            color_rel.setVisibility(View.GONE);
            shadow_rel.setVisibility(View.VISIBLE);
            bg_rel.setVisibility(View.GONE);
            lay_below.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                    0);

        } else if (id == R.id.lay_txtbg) {
            highlightTab(iv_bg, tv_bg);
            lastSelected = v;
            font_grid_rel.setVisibility(View.GONE);
            color_rel.setVisibility(View.GONE);
            shadow_rel.setVisibility(View.GONE);
            bg_rel.setVisibility(View.VISIBLE);
            lay_below.setVisibility(View.VISIBLE);

            // A stored alpha of 0 is shown as 125, so the slider never opens at fully transparent.
            SB_BGALPHA.setProgress(bg_alpha == 0 ? 125 : bg_alpha);
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                    0);
        } else if (id == R.id.txt_bg_none) {
            // Clearing both fields makes the OK result report no background: "0" for the drawable
            // and 0 for the color.
            iv_textBg.setVisibility(View.GONE);
            bg_drawable = "0";
            bg_color = 0;

        }
    }

    /**
     * Lists the asset folder as relative paths, for example "fonts" plus a file name, in the form
     * Typeface.createFromAsset accepts. On an IO failure it shows a toast and returns whatever was
     * collected, possibly an empty list.
     */
    public ArrayList<String> listAssetFiles(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String[] files = getAssets().list(str);
            if (files != null) {
                for (String sb2 : files) {
                    arrayList.add(str + File.separator + sb2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this,
                    "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return arrayList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        // Also used by the tab handlers to hide the keyboard with the window token of the clicked
        // view.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        iv_bg = findViewById(R.id.backgroundimg);
        iv_shadow = findViewById(R.id.shadowimg);
        iv_color = findViewById(R.id.textcolorimg);
        iv_font = findViewById(R.id.fontstyleimg);
        tv_font = findViewById(R.id.fontstyletv);
        tv_color = findViewById(R.id.textcolortv);
        tv_shadow = findViewById(R.id.shadowtv);
        tv_bg = findViewById(R.id.backgroundtv);
        gv_font = findViewById(R.id.font_gridview);
        et_input = findViewById(R.id.auto_fit_edit_text);
        iv_textBg = findViewById(R.id.lay_back_txt);

        backImage = findViewById(R.id.btn_back);
        nextImage = findViewById(R.id.btn_ok);

        hint_txt = findViewById(R.id.hint_txt);

        lay_below = findViewById(R.id.lay_below);

        lay_keyboard = findViewById(R.id.laykeyboard);


        lay_txtfont = findViewById(R.id.lay_txtfont);
        lay_txtcolor = findViewById(R.id.lay_txtcolor);
        lay_txtshadow = findViewById(R.id.lay_txtshadow);
        lay_txtbg = findViewById(R.id.lay_txtbg);
        font_grid_rel = findViewById(R.id.font_grid_rel);
        color_rel = findViewById(R.id.color_rel);
        shadow_rel = findViewById(R.id.shadow_rel);
        bg_rel = findViewById(R.id.bg_rel);
        ic_keyboard = findViewById(R.id.ic_kb);
        // The font tab is the default, so closing the keyboard before any tab is chosen opens the
        // font panel.
        lastSelected = lay_txtfont;
        ic_keyboard.setOnClickListener(this);

        SB_ALPHA = findViewById(R.id.seekBar1);
        SB_SHADOW = findViewById(R.id.seekBar2);
        SB_BGALPHA = findViewById(R.id.seekBar3);
        // ALPHA_PROGRESS starts at 100, so the text begins at full opacity when the bar's maximum
        // is 100.
        SB_ALPHA.setProgress(ALPHA_PROGRESS);

        et_input.addTextChangedListener(new TextChangeWatcher(this));

        findViewById(R.id.txt_bg_none).setOnClickListener(this);

        HorizontalListView hlv = findViewById(R.id.listview);
        TextBackgroundAdapter bgAdapter = new TextBackgroundAdapter(this, bgID);
        hlv.setAdapter(bgAdapter);
        hlv.setOnItemClickListener(new TextBackgroundItemClickListener(this));

        findViewById(R.id.color_picker3).setOnClickListener(
                new TextColorPickerClickListener(this));
        findViewById(R.id.color_picker2).setOnClickListener(new ShadowColorPickerClickListener(this));
        findViewById(R.id.color_picker1).setOnClickListener(new BackgroundColorPickerClickListener(this));

        // The three palettes share colorsStrip but each has its own adapter and click listener,
        // one each for the text, shadow and background targets.
        HorizontalListView hgv = findViewById(R.id.color_listview3);
        ColorListAdapter colorAdapter3 = new ColorListAdapter(this,
                colorsStrip);
        hgv.setAdapter(colorAdapter3);
        hgv.setOnItemClickListener(new ColorStripItemClickListener(this, colorAdapter3));

        GridView gv = findViewById(R.id.color_listview2);
        ColorListAdapter colorAdapter2 = new ColorListAdapter(this,
                colorsStrip);
        gv.setAdapter(colorAdapter2);
        gv.setOnItemClickListener(new ColorGridItemClickListener(this, colorAdapter2));

        GridView gv1 = findViewById(R.id.color_listview1);
        ColorListAdapter colorAdapter1 = new ColorListAdapter(this,
                colorsStrip);
        gv1.setAdapter(colorAdapter1);
        gv1.setOnItemClickListener(new PrimaryColorItemClickListener(this, colorAdapter1));

        backImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        lay_keyboard.setOnClickListener(this);
        lay_txtfont.setOnClickListener(this);
        lay_txtcolor.setOnClickListener(this);
        lay_txtshadow.setOnClickListener(this);
        lay_txtbg.setOnClickListener(this);
        SB_ALPHA.setOnSeekBarChangeListener(this);
        SB_SHADOW.setOnSeekBarChangeListener(this);
        SB_BGALPHA.setOnSeekBarChangeListener(this);
        SB_SHADOW.setProgress(5);
        InputMethodManager inputm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputm.showSoftInput(this.et_input, 0);

        // Font choices are the files under the "fonts" asset folder.
        FontListAdapter ada = new FontListAdapter(this, listAssetFiles("fonts"));
        gv_font.setAdapter(ada);
        gv_font.setOnItemClickListener(new FontItemClickListener(this, ada));

        // Posting defers loadData until after the first layout pass, so et_input has a real size
        // for tiling, and then a keyboard click brings the keyboard back up.
        iv_textBg.post(new Runnable() {
            @Override
            public void run() {
                loadData(TextActivity.this);
                lay_keyboard.performClick();
            }
        });
        et_input.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While the keyboard is up the panels are hidden and the request counts as
                // fulfilled. Once it closes without a new request, the last tab is clicked again,
                // which makes the panel reappear.
                if (isKeyboardShown(et_input.getRootView())) {
                    lay_below.setVisibility(View.INVISIBLE);
                    keyboardRequested = false;
                } else if (!keyboardRequested) {
                    lastSelected.performClick();
                }
            }
        });

        keyboardRequested = true;
        inputMethodManager.showSoftInput(this.et_input, 0);

    }


    /**
     * Fills a w by h bitmap by repeating the decoded resource in both directions through a
     * BitmapShader; for example, a 50x50 tile on a 200x100 canvas repeats 4 times across and 2
     * times down. Bitmap.createBitmap throws if w or h is 0.
     */
    public final Bitmap createTiledBitmap(Context con, int id, int w, int h) {
        Bitmap result = null;
        Rect rect = new Rect(0, 0, w, h);
        Paint p = new Paint();

        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bmp = BitmapFactory.decodeResource(con.getResources(), id, options);
        p.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        c.drawRect(rect, p);
        return result;
    }


    /**
     * For type 1 the color goes to the text; for type 2 it becomes the shadow, using the shadow
     * bar's progress as the radius. Any other type is ignored.
     */
    public final void applyColor(int color, int type) {
        if (type == 1) {
            this.TEXT_COLOR = color;
            // Round trip through hex: 0xFF4149B6 becomes "ff4149b6", and "#ff4149b6" parses back
            // to the same ARGB value.
            this.color1 = Integer.toHexString(color);
            this.et_input.setTextColor(Color.parseColor(COLOR_PREFIX + this.color1));
        } else if (type == 2) {
            this.SHADOW_COLOR = color;
            // Reading the current radius keeps a color change from resetting the shadow size.
            int seekProgress = this.SB_SHADOW.getProgress();
            this.color2 = Integer.toHexString(color);
            this.et_input.setShadowLayer((float) seekProgress, 0.0f, 0.0f,
                    Color.parseColor(COLOR_PREFIX + this.color2));
        }

    }

    /**
     * Resets all four tabs to the unselected look (white tint, dark background), then marks only
     * the given icon and label, so exactly one tab looks selected.
     */
    public void highlightTab(ImageView imageView, TextView textView) {
        this.iv_font.setColorFilter(ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.MULTIPLY);
        this.tv_font.setTextColor(getResources().getColor(R.color.white));
        this.tv_font.setBackgroundColor(getResources().getColor(
                R.color.colorPrimaryDark));
        this.iv_color.setColorFilter(ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.MULTIPLY);
        this.tv_color.setTextColor(getResources().getColor(R.color.white));
        this.tv_color.setBackgroundColor(getResources().getColor(
                R.color.colorPrimaryDark));
        this.iv_shadow.setColorFilter(ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.MULTIPLY);
        this.tv_shadow.setTextColor(getResources().getColor(R.color.white));
        this.tv_shadow.setBackgroundColor(getResources().getColor(
                R.color.colorPrimaryDark));
        this.iv_bg.setColorFilter(ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.MULTIPLY);
        this.tv_bg.setTextColor(getResources().getColor(R.color.white));
        this.tv_bg.setBackgroundColor(getResources().getColor(
                R.color.colorPrimaryDark));
        imageView.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.MULTIPLY);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        textView.setBackgroundResource(R.drawable.textviewbg);
    }

    /**
     * Treats the keyboard as shown when the visible window frame ends more than 128 dp above the
     * root view's bottom. At density 2.0 the cutoff is 256 px, so a root bottom of 1920 with a
     * visible bottom of 1100 gives a difference of 820, which counts as shown.
     */
    public final boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom()
                - r.bottom;
        float dp = 128.0f * rootView.getResources().getDisplayMetrics().density;
        return heightDiff > dp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selected font index is a static on the adapter, so it is cleared here to keep the
        // next screen from starting with a font already marked.
        FontListAdapter.selectedPosition = -1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        this.ALPHA_PROGRESS = progress;
        int id = seekBar.getId();
        // Text opacity is progress over the bar's maximum; for example, 50 of 100 gives 0.5.
        if (id == R.id.seekBar1) {
            this.et_input.setAlpha(((float) seekBar.getProgress())
                    / ((float) seekBar.getMax()));
        } else if (id == R.id.seekBar2) {
            // Progress is used directly as the shadow radius with no offset. Until a shadow color
            // has been picked, SHADOW_COLOR is used instead of color2.
            et_input.setShadowLayer((float) progress, 0.0f, 0.0f,
                    this.color2.equals("") ? SHADOW_COLOR : Color.parseColor("#" + this.color2));
        } else if (id == R.id.seekBar3) {
            // Progress is divided by 255, so 125 gives an alpha of about 0.49, and the value is
            // kept in bg_alpha for the result and for reopening the tab.
            this.iv_textBg.setAlpha(((float) progress) / 255.0f);
            this.bg_alpha = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
