/*
 * Builds a square photo composition: the photo sits inside a screen-wide square frame on top of a
 * background layer, which can be a blurred copy of the photo, a flat tint, an asset gradient, a
 * tiled pattern or a blurred gallery image. The photo arrives through the static
 * EditorState.previewBitmap, which onCreate takes, scales down to display width and clears. Every
 * blurred background is derived from the field bitmap through blurBitmap. Option buttons and
 * RecyclerView adapters call back into the overriding selection methods, which change either
 * bgsqureimgview or squreimgview. A new background runs pick (111), decode into
 * EditorState.previewBitmap, crop (246), then reads the crop result back from the same static.
 */
package trending.photo.editor.MoonPhotoFrameEditor.InstaSquare;

import base.AppDialog;
import compat.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.handlers.EditorState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import adapters.ColorAdapter;
import adapters.BorderColorAdapter;
import adapters.GradientAdapter;
import adapters.PatternAdapter;

import listeners.AdListener;
import listeners.BackClickListener;
import listeners.BlurClickListener;
import listeners.ColorClickListener;
import listeners.DoneClickListener;
import listeners.EnhanceClickListener;
import listeners.ExitConfirmListener;
import listeners.GradientClickListener;
import listeners.OptionSelectListener;
import listeners.PatternClickListener;
import listeners.StayListener;

import config.AdConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import touch.ZoomTouchListener;

import androidx.core.content.ContextCompat;

import imaging.ImageUtils;

import trending.photo.editor.MoonPhotoFrameEditor.CropImageActivitySqurePic;
import trending.photo.editor.MoonPhotoFrameEditor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The overriding callbacks below are what the tint, color, gradient and pattern strips call with
 * the tapped position.
 */
public class SqurepicActivity extends BaseActivity implements ZoomTouchListener.TintListener, OptionSelectListener {

    /**
     * Background layer behind the photo; every background choice replaces its image or its color
     * filter.
     */
    public ImageView bgsqureimgview;
    /**
     * Foreground photo; its padding comes from padding_seekbar and its own background color from
     * onBackgroundColorSelected.
     */
    public ImageView squreimgview;
    public FrameLayout squreimgrl;
    /**
     * Source for every blur of the background; replaced by a cropped pick in onActivityResult and
     * reset to previewBitmap_temp by original_img_icon.
     */
    public Bitmap bitmap;
    /**
     * The photo as loaded and scaled in onCreate, kept so the original blurred background can be
     * restored after another image was picked.
     */
    public Bitmap previewBitmap_temp;
    public RecyclerView colorHV, gradientHV, patternHV, border_colorHV;
    /**
     * Shared by ColorAdapter and BorderColorAdapter, so their positions index this array in
     * onTintSelected and onBackgroundColorSelected; there are 42 entries, and a position outside
     * 0..41 throws ArrayIndexOutOfBoundsException.
     */
    public String[] colorCodes = {"#ffffff", "#000000", "#ff0d00", "#ff6600", "#ffdd00", "#aaff00", "#2bff00", "#00ff6f", "#00ffe6", "#007bff", "#0048ff", "#e100ff",
            "#ff0040", "#600202", "#797903", "#4182b6", "#136103", "#00645a", "#00035b", "#4a004b", "#460213", "#4149b6", "#7641b6", "#b741a7",
            "#c54657", "#d1694a", "#24352a", "#b8c847", "#67bb43", "#41b691", "#293b2f", "#1c0101", "#420a09", "#b4794b", "#4b86b4", "#93b6d2",
            "#72aa52", "#67aa59", "#fa7916", "#16a1fa", "#165efa", "#1697fa"};
    public TextView BL2, BL4, BL6, BL8, BL10, title_option, cancelback, discardcanges;
    public ImageView back, done, OP_enhance, OP_blur, OP_color, OP_patturn, OP_gradient;
    public ImageView addbg, original_img_icon;
    public SeekBar padding_seekbar, blurseekbar;
    public LinearLayout blurbg_LL, color_LL, gradient_LL, pattern_LL, border_color_LL;
    public ArrayList<String> gradientarray = new ArrayList<>();
    /**
     * Filled by the constructor with 42 drawable ids; PatternAdapter positions index it in
     * onPatternSelected.
     */
    public int[] patternarray;
    public RelativeLayout optionLL;
    public LinearLayout main_optionLL;
    /**
     * Used as both sides of the square frame.
     */
    public int widthPixels;
    public InterstitialAd interstitial;
    public RelativeLayout discardchangesrl;
    /**
     * Copied from ImageUtils.screenWidth and passed as the second size bound when a picked image
     * is decoded.
     */
    public int screenWidth;
    public boolean touch;
    /**
     * Maximum width the working bitmap is allowed; wider photos are scaled down to it.
     */
    public int screenWidth2;

    /**
     * ImageView.setColorFilter(int) uses SRC_ATOP, so the background keeps its shape but turns a
     * flat color; the five BL labels are then reset to their unselected look. Every other
     * background choice clears this filter with setColorFilter(0).
     */
    @Override
    public void onTintSelected(int color) {
        bgsqureimgview.setColorFilter(Color.parseColor(colorCodes[color]));
        BL2.setTextColor(getResources().getColor(R.color.colorPrimary));
        BL4.setTextColor(getResources().getColor(R.color.colorPrimary));
        BL6.setTextColor(getResources().getColor(R.color.colorPrimary));
        BL8.setTextColor(getResources().getColor(R.color.colorPrimary));
        BL10.setTextColor(getResources().getColor(R.color.colorPrimary));
        BL2.setBackgroundResource(R.drawable.round_light_bg);
        BL4.setBackgroundResource(R.drawable.round_light_bg);
        BL6.setBackgroundResource(R.drawable.round_light_bg);
        BL8.setBackgroundResource(R.drawable.round_light_bg);
        BL10.setBackgroundResource(R.drawable.round_light_bg);
    }

    @Override
    public void onBackPressed() {
        // The dialog is configured by writing straight into the builder's
        // AlertController.AlertParams instead of through builder setters; the two listeners handle
        // the answer.
        AppDialog.Builder builder = new AppDialog.Builder(SqurepicActivity.this);
        builder.params.mTitle = "Are You Sure ?";
        builder.params.mMessage = "Do You Wanna EXIT Without Saving Your Editing ?";
        AlertController.AlertParams p = builder.params;
        ExitConfirmListener onClickListener = new ExitConfirmListener(this, 0);
        p.mPositiveButtonText = "Yes";
        p.mPositiveButtonListener = onClickListener;
        StayListener stayListener = new StayListener(this);
        p.mNegativeButtonText = "No";
        p.mNegativeButtonListener = stayListener;
        builder.show();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squrepic);
        // Loaded up front so it can already be ready when discardcanges is tapped.
        interstitial = new InterstitialAd(SqurepicActivity.this);
        interstitial.setAdUnitId(AdConfig.bannerAd);
        interstitial.setAdListener(new AdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        if (interstitial != null) {
            interstitial.loadAd(adRequest);
        }
        discardchangesrl = (RelativeLayout) findViewById(R.id.backpressLL);
        discardcanges = (TextView) findViewById(R.id.discardcanges);
        cancelback = (TextView) findViewById(R.id.cancelback);
        final ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progress_bar);
        blurbg_LL = (LinearLayout) findViewById(R.id.blurbg_LL);
        color_LL = (LinearLayout) findViewById(R.id.color_LL);
        gradient_LL = (LinearLayout) findViewById(R.id.gradient_LL);
        pattern_LL = (LinearLayout) findViewById(R.id.pattern_LL);
        border_color_LL = (LinearLayout) findViewById(R.id.border_color_LL);
        padding_seekbar = (SeekBar) findViewById(R.id.padding_seekbar);
        blurseekbar = (SeekBar) findViewById(R.id.blurseekbar);
        optionLL = (RelativeLayout) findViewById(R.id.optionLL);
        main_optionLL = (LinearLayout) findViewById(R.id.main_optionLL);
        addbg = (ImageView) findViewById(R.id.addbg);
        // setClipToOutline exists only from API 21; it clips the thumbnail to its background
        // outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addbg.setClipToOutline(true);
        }
        addbg.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                pickImage();
            }
        });
        original_img_icon = (ImageView) findViewById(R.id.original_img_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            original_img_icon.setClipToOutline(true);
        }
        // Restores the original blurred-photo background: clears any tint and points bitmap back
        // at previewBitmap_temp, undoing a picked background. setProgress may fire the blur
        // seekbar listener, so the direct blur at radius 25 comes last and is what stays on
        // screen.
        original_img_icon.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                bgsqureimgview.setColorFilter(0);
                bitmap = previewBitmap_temp;
                blurseekbar.setProgress(5);
                bgsqureimgview.setImageBitmap(blurBitmap(bitmap, 25));
            }
        });
        title_option = (TextView) findViewById(R.id.title_option);
        OP_enhance = (ImageView) findViewById(R.id.OP_enhance);
        OP_blur = (ImageView) findViewById(R.id.OP_blur);
        OP_color = (ImageView) findViewById(R.id.OP_color);
        OP_gradient = (ImageView) findViewById(R.id.OP_gradient);
        OP_patturn = (ImageView) findViewById(R.id.OP_patturn);
        BL2 = (TextView) findViewById(R.id.BL2);
        BL4 = (TextView) findViewById(R.id.BL4);
        BL6 = (TextView) findViewById(R.id.BL6);
        BL8 = (TextView) findViewById(R.id.BL8);
        BL10 = (TextView) findViewById(R.id.BL10);
        final FrameLayout mainRL = (FrameLayout) findViewById(R.id.mainLL);
        back = (ImageView) findViewById(R.id.back);
        done = (ImageView) findViewById(R.id.done);
        colorHV = (RecyclerView) findViewById(R.id.colorHV);
        border_colorHV = (RecyclerView) findViewById(R.id.border_colorHV);
        gradientHV = (RecyclerView) findViewById(R.id.gradientHV);
        patternHV = (RecyclerView) findViewById(R.id.patternHV);
        squreimgrl = (FrameLayout) findViewById(R.id.squrepicRL);
        widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // The frame is made a square of screen width on each side, centred.
        squreimgrl.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels, Gravity.CENTER));
        bgsqureimgview = (ImageView) findViewById(R.id.bgsqureimgview);
        squreimgview = (ImageView) findViewById(R.id.squreimgview);
        // Touch on the foreground photo is handled by ZoomTouchListener.
        squreimgview.setOnTouchListener(new ZoomTouchListener());
        try {
            // The previous screen hands the photo over through this static field.
            bitmap = EditorState.previewBitmap;
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Without a photo nothing below can work, so the screen closes before any view depends on
        // bitmap.
        if (bitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        screenWidth2 = ImageUtils.getDisplayWidth(this);
        // ImageUtils.screenWidth is loaded lazily; 0 means it has not been read yet.
        if (ImageUtils.screenWidth == 0) {
            ImageUtils.loadScreenWidth(this);
        }
        screenWidth = ImageUtils.screenWidth;
        // Keeps the aspect ratio while capping the width, e.g. 2160x2880 with screenWidth2 1080
        // gives 1080 x (2880*1080/2160) = 1080x1440; multiplying before dividing keeps integer
        // precision.
        if (bitmap.getWidth() > screenWidth2) {
            this.bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth2, bitmap.getHeight() * screenWidth2 / bitmap.getWidth(), true);
        }

        previewBitmap_temp = bitmap;
        squreimgview.setImageBitmap(previewBitmap_temp);
        // Clearing the static releases the handover and lets onActivityResult treat a null there
        // as a failed crop.
        EditorState.previewBitmap = null;
        System.gc();
        // Each listener is handed this activity so it can reach its views and methods.
        back.setOnClickListener(new BackClickListener(this));
        done.setOnClickListener(new DoneClickListener(this));
        OP_enhance.setOnClickListener(new EnhanceClickListener(this));
        OP_blur.setOnClickListener(new BlurClickListener(this));
        OP_color.setOnClickListener(new ColorClickListener(this));
        OP_gradient.setOnClickListener(new GradientClickListener(this));
        OP_patturn.setOnClickListener(new PatternClickListener(this));
        colorHV.setHasFixedSize(true);
        // Every option strip scrolls sideways.
        colorHV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorHV.setAdapter(new ColorAdapter(this, colorCodes));
        // The progress value is used directly as pixels of padding on all four sides, shrinking
        // the photo inside its view and exposing the view's own background color.
        padding_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                squreimgview.setPadding(i, i, i, i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        border_colorHV.setHasFixedSize(true);
        border_colorHV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        border_colorHV.setAdapter(new BorderColorAdapter(this, colorCodes));
        gradientHV.setHasFixedSize(true);
        gradientHV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gradientarray = listAssetPaths("gradient_bg");
        // The strip shows as many gradients as the asset folder holds; an empty or unreadable
        // folder gives an empty strip.
        gradientHV.setAdapter(new GradientAdapter(this, gradientarray));
        patternHV.setHasFixedSize(true);
        patternHV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listAssetPaths("gradient");
        patternHV.setAdapter(new PatternAdapter(this, patternarray));
        // Radius is (progress + 1) * 5, so progress 0 gives 5 and progress 4 gives 25; the +1
        // keeps the radius above zero. Each change runs a full blur on the UI thread and clears
        // any tint.
        blurseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                bgsqureimgview.setColorFilter(0);
                bgsqureimgview.setImageBitmap(blurBitmap(bitmap, (progress + 1) * 5));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Bitmap icon;
        try {
            // Initial background: the photo blurred at radius 25; a failure here closes the
            // screen.
            icon = blurBitmap(bitmap, 25);
        } catch (Exception e2) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The same blurred bitmap feeds both the background, with a crossfade, and the
        // original_img_icon thumbnail.
        RequestBuilder<Drawable> requestbuilder = Glide.with(this).load(icon);
        requestbuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestbuilder.into(bgsqureimgview);
        Glide.with(this).load(icon).into(original_img_icon);
        System.gc();
        bgsqureimgview.setColorFilter(0);
        discardcanges.setOnClickListener(new OnClickListener() {
            // The ad is shown after finish() is requested, so it appears over whatever screen
            // comes next.
            public void onClick(View view) {
                finish();
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
        cancelback.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Backs out of the discard prompt by showing the main options again.
                main_optionLL.setVisibility(View.VISIBLE);
                discardchangesrl.setVisibility(View.INVISIBLE);
            }
        });
        // The screen opens with the blur panel selected.
        title_option.setText("Blur Background");
        showOptionPanel(blurbg_LL, OP_blur);
    }

    /**
     * Static entry point that only delegates to pickImage.
     */
    public static void onAddBackgroundClick(SqurepicActivity squrepicActivity) {
        squrepicActivity.pickImage();
    }

    public SqurepicActivity() {
        // Runs before onCreate, so patternarray is ready when PatternAdapter is built; 42 ids, the
        // same count as colorCodes.
        int[] patterns = new int[]{R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5, R.drawable.btxt6, R.drawable.btxt7, R.drawable.btxt8, R.drawable.btxt9, R.drawable.btxt10, R.drawable.btxt11, R.drawable.btxt12, R.drawable.btxt13, R.drawable.btxt14, R.drawable.btxt15, R.drawable.btxt16, R.drawable.btxt17, R.drawable.btxt18, R.drawable.btxt19, R.drawable.btxt20, R.drawable.btxt21, R.drawable.btxt22, R.drawable.btxt23, R.drawable.btxt24, R.drawable.btxt25, R.drawable.btxt26, R.drawable.btxt27, R.drawable.btxt28, R.drawable.btxt29, R.drawable.btxt30, R.drawable.btxt31, R.drawable.btxt32, R.drawable.btxt33, R.drawable.btxt34, R.drawable.btxt35, R.drawable.btxt36, R.drawable.btxt37, R.drawable.btxt38, R.drawable.btxt39, R.drawable.btxt40, R.drawable.btxt41};
        this.patternarray = patterns;
    }

    // The picked image comes back in onActivityResult with request code 111
    public final void pickImage() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_PICK);
        startActivityForResult(i, 111);
    }

    /**
     * Fills a width x height bitmap by drawing one rectangle with a REPEAT shader, so the decoded
     * drawable tiles in both directions; e.g. a 64 px tile on a 1080 px square repeats 16.875
     * times per axis. A zero width or height, as from a view not yet laid out, makes createBitmap
     * throw IllegalArgumentException, which onPatternSelected catches; on OutOfMemoryError it
     * returns null after asking to finish.
     */
    public final Bitmap createPatternBitmap(int drawable, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), drawable, new Options()), TileMode.REPEAT, TileMode.REPEAT));
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            new Canvas(bitmap).drawRect(rect, paint);
            return bitmap;
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return bitmap;
        }
    }

    /**
     * Shrinks the input to 40% before blurring, e.g. 1080x1440 becomes 432x576, which makes the
     * blur cheaper and stronger once the ImageView stretches the small result back over its
     * bounds. A RenderScript context and its allocations are created and destroyed within each
     * call, so calls share no state; the returned bitmap stays at the reduced size.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int blurRadius) {
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 0.4f), Math.round(((float) bitmap.getHeight()) * 0.4f), false);
        Bitmap outBitmap = Bitmap.createBitmap(bitmap2);
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap2);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size; a zero-sized view makes
     * createBitmap throw, and any failure returns null after asking to finish.
     */
    public final Bitmap captureView(View view) {
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
            view.draw(new Canvas(b));
            return b;
        } catch (OutOfMemoryError | Exception e) {
            System.gc();
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return b;
        }
    }

    /**
     * Hides all five panels and resets all five buttons to a white MULTIPLY filter before showing
     * the chosen panel and accenting its button; without the reset, the previously selected panel
     * and highlight would remain.
     */
    public final void showOptionPanel(View opview, ImageView image) {
        gradient_LL.setVisibility(View.GONE);
        border_color_LL.setVisibility(View.GONE);
        color_LL.setVisibility(View.GONE);
        blurbg_LL.setVisibility(View.GONE);
        pattern_LL.setVisibility(View.GONE);
        OP_enhance.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        OP_blur.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        OP_color.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        OP_gradient.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        OP_patturn.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        optionLL.setVisibility(View.VISIBLE);
        opview.setVisibility(View.VISIBLE);
        image.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), Mode.MULTIPLY);
    }

    /**
     * Builds "folder/name" paths, e.g. "gradient_bg" holding a.jpg gives "gradient_bg/a.jpg"; an
     * empty folder gives an empty list. On IOException it returns the list gathered so far and
     * asks to finish.
     */
    public ArrayList<String> listAssetPaths(String path) {
        ArrayList<String> assetPaths = new ArrayList<>();
        try {
            String[] assetList = getAssets().list(path);
            if (assetList != null) {
                for (String asset : assetList) {
                    assetPaths.add(path + File.separator + asset);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        return assetPaths;
    }

    @Override
    public void onBackgroundColorSelected(int position) {
        // Colors the foreground view itself, which shows wherever padding or transparent pixels
        // expose it.
        squreimgview.setBackgroundColor(Color.parseColor(colorCodes[position]));
    }

    @Override
    public void onGradientSelected(int position) {
        // The tint is cleared first, otherwise the SRC_ATOP filter would flatten the gradient into
        // one color.
        bgsqureimgview.setColorFilter(0);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load("file:///android_asset/" + gradientarray.get(position));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(bgsqureimgview);
    }

    @Override
    public void onPatternSelected(int position) {
        bgsqureimgview.setColorFilter(0);
        try {
            // The pattern is built at the background view's current size, so it must already be
            // laid out; any failure closes the screen.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(createPatternBitmap(patternarray[position], bgsqureimgview.getWidth(), bgsqureimgview.getHeight()));
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(bgsqureimgview);
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    // 246: cropped background, 111: image picked from the gallery, 555: close this screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen returns its result through EditorState.previewBitmap, not through the
        // Intent.
        if (requestCode == 246 && resultCode == RESULT_OK) {
            // A null here means the crop produced nothing; the screen stays open with the old
            // background.
            if (EditorState.previewBitmap == null) {
                Toast.makeText(this, "Can Not Handle This Image Please Choose another One !!", Toast.LENGTH_LONG).show();
                return;
            }
            // Setting progress may fire the listener and blur the old bitmap; the new image set
            // after the swap replaces it.
            blurseekbar.setProgress(5);
            try {
                bitmap = EditorState.previewBitmap;
            } catch (OutOfMemoryError e) {
                Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Same width cap and aspect-keeping scale as in onCreate.
            if (bitmap.getWidth() > screenWidth2) {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth2, bitmap.getHeight() * screenWidth2 / bitmap.getWidth(), true);
            }
            // Cleared so a later crop result with no new bitmap is seen as null.
            EditorState.previewBitmap = null;
            System.gc();
            bgsqureimgview.setImageBitmap(blurBitmap(bitmap, 25));
            bgsqureimgview.setColorFilter(0);
        }
        if (requestCode == 111 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The decoded picture is stored in EditorState for the crop screen to read, bounded by
            // screenWidth2 and screenWidth.
            EditorState.imageUri = data.getData();
            EditorState.isSaving = true;
            try {
                EditorState.previewBitmap = ImageUtils.decodeSampledBitmap(this, EditorState.imageUri, screenWidth2, screenWidth);
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (EditorState.imageUri != null) {
                startActivityForResult(new Intent(this, CropImageActivitySqurePic.class), 246);
            }
        }
        if (requestCode == 555 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
