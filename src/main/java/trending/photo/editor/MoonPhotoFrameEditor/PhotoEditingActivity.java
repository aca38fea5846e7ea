/*
 * Runs a photo editor screen that takes a bitmap from EditorState, shows it in a GPU-filtered
 * image view, and offers lookup filters, light-leak overlays, seven slider adjustments, stickers
 * and text stickers. Each edit sets one or more int, float or boolean fields and then calls
 * applyEffects, which builds a new GPUImageFilterGroup from all of those fields and replaces the
 * view's filter. The two horizontal pickers share one smooth scroller and scroll so the picked
 * item stays visible, and the info panel reads the same fields back and can reset each one to its
 * neutral value. Saving renders the filtered bitmap and passes it to SaveImageTask on a worker
 * thread while a non-cancelable spinner is shown.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import base.AppDialog;
import compat.BaseActivity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.handlers.AdjustSeekListener;
import app.photoeditor.handlers.ToolbarTouchListener;
import app.photoeditor.handlers.EditorState;
import app.photoeditor.handlers.OpacityListener;
import app.photoeditor.handlers.DensityScaleHelper;
import app.photoeditor.handlers.InterstitialListener;
import app.photoeditor.handlers.PixelScaleHelper;
import app.photoeditor.handlers.LevelCallback;
import app.photoeditor.handlers.ActionClickListener;
import app.photoeditor.handlers.SaveDismissListener;
import app.photoeditor.handlers.SaveImageTask;
import app.photoeditor.handlers.StickerAlphaListener;
import app.photoeditor.handlers.StickerHueListener;
import app.photoeditor.handlers.StickerItemClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import adapters.FilterAdapter;
import adapters.LeakAdapter;
import adapters.StickerGridAdapter;
import adapters.StickerTypeAdapter;

import config.AdConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import gpu.GpuRenderer;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

import stickers.StickerView;

import textsticker.TextInfo;
import textsticker.TextStickerView;

import imaging.ImageUtils;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import trending.photo.editor.MoonPhotoFrameEditor.MyImageView.CustomImageView;
import trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule.TextActivity;

/**
 * Editor screen whose state lives in public fields; the click handler, the pick callbacks and the
 * listener objects made in onCreate change those fields, and applyEffects turns the current values
 * into a filter chain each time it is called.
 */
public class PhotoEditingActivity extends BaseActivity implements View.OnClickListener, LevelCallback {

    /**
     * Starts a save: sticker borders and flipRealButton are hidden first so they are off screen
     * while the save runs. The image is rendered from the GpuRenderer's current bitmap on the
     * calling thread, and only the file work is handed to SaveImageTask.
     */
    public static void saveEditedImage(PhotoEditingActivity photoEditingActivity) {
        photoEditingActivity.clearBorders();
        photoEditingActivity.flipRealButton.setVisibility(View.GONE);
        Bitmap bitmap;
        GpuRenderer gpuImage = photoEditingActivity.mainImage.getGPUImage();
        // renderBitmap runs with the filter that applyEffects last set on mainImage, so the saved
        // bitmap carries every active edit.
        bitmap = gpuImage.renderBitmap(gpuImage.currentBitmap, false);

        photoEditingActivity.mainImage.setVisibility(View.GONE);
        // The dialog cannot be cancelled, so the user cannot go back to editing while the worker
        // thread holds the rendered bitmap.
        final ProgressDialog progressDialog = new ProgressDialog(photoEditingActivity);
        progressDialog.setMessage("Saving Image ....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The task gets the dialog along with the bitmap; SaveDismissListener, attached on the
        // next line, reacts once that dialog is dismissed.
        new Thread(new SaveImageTask(photoEditingActivity, bitmap, progressDialog)).start();
        progressDialog.setOnDismissListener(new SaveDismissListener(photoEditingActivity));
    }

    /**
     * Static accessor that hands the sticker hue bar to code outside the activity.
     */
    public static SeekBar getStickerHueBar(PhotoEditingActivity photoEditingActivity) {
        return photoEditingActivity.stickerHueBar;
    }

    /**
     * Stores the view as lastView and returns it, so a caller can record and use the view in one
     * expression.
     */
    public static View storeLastView(PhotoEditingActivity photoEditingActivity, View view) {
        photoEditingActivity.lastView = view;
        return view;
    }

    /**
     * Picks the light FX blend in buildLightFxFilter: 0 gives a screen blend, any other value a
     * lighten blend.
     */
    public int blendMode = 0;
    /**
     * Bitmap of the chosen light FX asset; onLightFxSelected loads it before calling applyEffects,
     * and buildLightFxFilter blends it over the photo.
     */
    public Bitmap leakBitmap;

    /**
     * Neutral value is 6, not 0: applyEffects adds no exposure filter at 6, and the info panel and
     * slider label show the value minus 6.
     */
    public int exposureValue = 6;
    /**
     * Neutral at 0; contrast, sharpness, highlight, shadow and vignette all add their filter only
     * when they are non-zero.
     */
    public int contrastValue = 0;
    public int sharpnessValue = 0;
    public int highlightValue = 0;
    public int shadowValue = 0;
    /**
     * Neutral at 6 like exposure; values below and above 6 use different step sizes in
     * applyEffects.
     */
    public int temperatureValue = 6;
    /**
     * Which adjustment the slider edits: 1 exposure, 2 contrast, 3 sharpness, 4 highlight, 5
     * shadow, 6 temperature, 7 vignette. onClick sets it and updateSliderLabel reads it.
     */
    public int activeTool = 0;
    public int vignetteValue = 0;
    /**
     * Position in filterNames; 0 means no lookup filter, so the first asset in the filters folder
     * is never used as a lookup table.
     */
    public int filterIndex = 0;
    /**
     * Position in leakNames; 0 means no light FX is blended.
     */
    public int lightFxIndex = 0;
    /**
     * Lookup filter intensity; onFilterSelected puts it back to 1.0 on every new pick.
     */
    public float opacityValue = 1.0f;
    /**
     * 1 to 4 map to NORMAL, ROTATION_90, ROTATION_180 and ROTATION_270 in buildLightFxFilter; the
     * rotateLeaks button cycles 1, 2, 3, 4 and back to 1.
     */
    public int rotationIndex = 1;
    public boolean flipHorizontalEnabled = false;
    public boolean flipVerticalEnabled = false;

    /**
     * Slider geometry in pixels set in onCreate: sliderStep is the gap between the 13 slider dots,
     * and updateSliderLabel uses sliderStep, halfScreenWidth and thumbSize to place the value
     * label.
     */
    public int screenWidth;
    public int sliderStep;
    public int halfScreenWidth;
    public int thumbSize;

    public ArrayList<String> filterNames;
    public ArrayList<String> leakNames;
    public ArrayList<String> stickerNames;
    /**
     * Points to the same list object as one element of stickerGroups (assignment copies the
     * reference, not the list); the sticker grid shows it.
     */
    public ArrayList<String> currentStickers;
    /**
     * One list of asset paths per sticker folder, in the same order as stickerNames.
     */
    public ArrayList<ArrayList> stickerGroups;

    public FilterAdapter filterAdapter;
    public LeakAdapter leakAdapter;
    public StickerGridAdapter stickerAdapter;
    public LinearLayoutManager filterLayoutManager;
    public LinearLayoutManager leakLayoutManager;
    /**
     * Single scroller shared by the filter and light FX pickers; each pick sets its target
     * position and then hands it to that picker's layout manager.
     */
    public RecyclerView.SmoothScroller itemScroller;

    public Bitmap imageBitmap;
    public Bitmap overlayBitmap;
    public boolean saveFailed;
    public View lastView;
    public InterstitialAd interstitialAd;

    public TextView titleText;
    public ImageView filterTab;
    public ImageView adjustTab;
    public ImageView lightFxTab;
    public ImageView stickerTab;
    public ImageView textTab;
    public ImageView backButton;
    public ImageView infoButton;
    public ImageView saveButton;
    public ImageView rotateButton;
    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;
    public ImageView blendButton;

    public RecyclerView filterRecycler;
    public RecyclerView leakRecycler;
    public RecyclerView stickerRecyclerView;
    public GridView stickerGrid;
    public SeekBar filterSeekBar;
    public ImageView backImage;
    /**
     * Shows the photo; applyEffects gives it the current filter, and saveEditedImage reads its
     * GpuRenderer.
     */
    public CustomImageView mainImage;

    public SeekBar adjustSlider;
    public TextView sliderValueText;
    public RelativeLayout sliderLayout;

    public LinearLayout adjustLayout;
    public LinearLayout filterLayout;
    public LinearLayout stickerLayout;
    public LinearLayout textLayout;
    public LinearLayout lightFxLayout;

    public ImageView contrastIcon;
    public ImageView exposureIcon;
    public ImageView highlightIcon;
    public ImageView shadowIcon;
    public ImageView sharpenIcon;
    public ImageView temperatureIcon;
    public ImageView vignetteIcon;

    public LinearLayout contrastLayout;
    public LinearLayout exposureLayout;
    public LinearLayout highlightLayout;
    public LinearLayout shadowLayout;
    public LinearLayout sharpenLayout;
    public LinearLayout temperatureLayout;
    public LinearLayout vignetteLayout;

    public TextView contrastLabel;
    public TextView exposureLabel;
    public TextView highlightLabel;
    public TextView shadowLabel;
    public TextView sharpnessLabel;
    public TextView temperatureLabel;
    public TextView vignetteLabel;

    public ImageView closeStickerButton;
    /**
     * Holds the StickerView and TextStickerView children; clearBorders walks its children, and the
     * layout listener in onCreate sizes it to the photo.
     */
    public FrameLayout stickerFrame;
    public LinearLayout stickerPanel;
    public FrameLayout mainFrame;
    public SeekBar stickerAlphaBar;
    public SeekBar stickerHueBar;

    public TextView filterInfoValue;
    public TextView lightFxInfoValue;
    public TextView exposureInfoValue;
    public TextView contrastInfoValue;
    public TextView sharpnessInfoValue;
    public TextView temperatureInfoValue;
    public TextView highlightInfoValue;
    public TextView shadowInfoValue;
    public TextView vignetteInfoValue;

    public TextView filterResetButton;
    public TextView lightFxResetButton;
    public TextView exposureResetButton;
    public TextView contrastResetButton;
    public TextView sharpnessResetButton;
    public TextView temperatureResetButton;
    public TextView highlightResetButton;
    public TextView shadowResetButton;
    public TextView vignetteResetButton;

    public LinearLayout editInfoLayout;
    public ImageView closeEffectButton;
    public TextView flipRealButton;

    /**
     * Builds a new filter group on each call rather than editing the old one, so any field left at
     * its neutral value simply adds nothing. Filters join the group in a fixed order (lookup,
     * exposure, contrast, sharpen, highlight/shadow, white balance, vignette, light FX), and a
     * GPUImageFilterGroup runs them in that order.
     */
    public final void applyEffects() {
        boolean filterApplied = false;

        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        // The lookup table bitmap is decoded from assets again on every call, including calls
        // caused by unrelated sliders.
        if (filterIndex != 0) {
            String filterName = filterNames.get(filterIndex);

            GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();

            lookupFilter.setBitmap(loadAssetBitmap(filterName));
            lookupFilter.setIntensity(opacityValue);
            filterGroup.addFilter(lookupFilter);

            filterApplied = true;
        }

        if (exposureValue != 6) {
            // Worked values: exposureValue 8 maps to 1.2 and sets exposure 0.8; exposureValue 4
            // maps to 0.8 and sets exposure 1.2, so the result is 1 minus 0.1 per step above 6.
            float exposureValueMap = 1.0f + (0.1f * (exposureValue - 6));
            GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
            exposureFilter.setExposure(2.0f - exposureValueMap);
            filterGroup.addFilter(exposureFilter);

            filterApplied = true;
        }

        if (contrastValue != 0) {
            // Each step adds 0.1 to a base of 1.0: contrastValue 5 gives contrast 1.5.
            float contrastValueMap = 1.0f + (0.1f * (contrastValue));
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
            contrastFilter.setContrast(contrastValueMap);
            filterGroup.addFilter(contrastFilter);

            filterApplied = true;
        }

        if (sharpnessValue != 0) {
            // Each step is 0.1 sharpness: sharpnessValue 3 gives 0.3.
            float sharpnessValueMap = 0.1f * (sharpnessValue);
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
            sharpenFilter.setSharpness(sharpnessValueMap);
            filterGroup.addFilter(sharpenFilter);

            filterApplied = true;
        }

        // One filter carries both settings, so when only one is non-zero the other still gets its
        // mapped neutral value (highlight 0 maps to 1.0, shadow 0 maps to 0.0). Highlight 5 gives
        // 1.0 minus 0.4, that is 0.6; shadow 5 gives 0.4.
        if (highlightValue != 0 || shadowValue != 0) {
            float highlightValueMap = 1.0f - (0.08f * (highlightValue));
            float shadowValueMap = 0.08f * (shadowValue);
            GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
            highlightShadowFilter.setHighlights(highlightValueMap);
            highlightShadowFilter.setShadows(shadowValueMap);
            filterGroup.addFilter(highlightShadowFilter);

            filterApplied = true;
        }

        if (temperatureValue != 6) {
            int temperatureFactor;
            // Steps are 200 below the neutral 6 and 400 above it: temperatureValue 3 gives 5000
            // minus 600, that is 4400, and temperatureValue 9 gives 5000 plus 1200, that is 6200.
            if (temperatureValue < 6) {
                temperatureFactor = 200;
            } else {
                temperatureFactor = 400;
            }
            float temperatureValueMap = 5000.0f + (temperatureFactor * (temperatureValue - 6));
            GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
            whiteBalanceFilter.setTemperature(temperatureValueMap);

            filterGroup.addFilter(whiteBalanceFilter);
            filterApplied = true;
        }

        if (vignetteValue != 0) {
            PointF center = new PointF();
            center.x = 0.5f;
            center.y = 0.5f;
            // Black vignette centred at (0.5, 0.5) starting at 0.3; the end shrinks by 0.01 per
            // step, so vignetteValue 20 gives an end of 0.8.
            float vignetteValueMap = 1 - vignetteValue * 0.01f;
            filterGroup.addFilter(new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, vignetteValueMap));

            filterApplied = true;
        }

        if (lightFxIndex != 0) {
            // Added last, so the light leak is blended over the photo after every other
            // adjustment.
            filterGroup.addFilter(buildLightFxFilter());
            filterApplied = true;
        }

        GPUImageFilter appliedFilter = filterGroup;
        // With nothing to apply, a plain GPUImageFilter is used, which passes the image through
        // unchanged instead of an empty group.
        if (!filterApplied) {
            appliedFilter = new GPUImageFilter();
        }

        mainImage.setFilter(appliedFilter);
    }

    @Override
    public void onLightFxSelected(final int level) {
        if (lightFxIndex == level)
            return;
        if (level >= 1 && level <= 69) {
            blendMode = 0;
        } else {
            blendMode = 1;
        }
        lightFxIndex = level;
        // leakBitmap must be loaded before applyEffects because buildLightFxFilter reads it. For
        // level 0 the first leak asset is still decoded, but applyEffects skips the light FX then.
        leakBitmap = loadAssetBitmap(leakNames.get(level));
        applyEffects();
        // pick the scroll target so the selected item stays in view
        try {
            // The target depends on where the pick sits in the row. Example: first fully visible
            // item 3 and pick 4 matches left + 1, so the target is 2 and two items stay in front
            // of the pick. Picks next to the right edge aim one or two items past the pick. If no
            // branch matches, no new target is set before scrolling.
            int left = this.leakLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (left != level) {
                if (left + 1 == level) {
                    if (level == 0 || level == 1)
                        itemScroller.setTargetPosition(0);
                    else if (level == 2)
                        itemScroller.setTargetPosition(level - 1);
                    else
                        itemScroller.setTargetPosition(level - 2);
                } else if (this.leakLayoutManager.findFirstVisibleItemPosition() == level) {
                    if (level == 0 || level == 1)
                        itemScroller.setTargetPosition(0);
                    else
                        itemScroller.setTargetPosition(level - 1);
                } else if (this.leakLayoutManager.findFirstVisibleItemPosition() + 1 == level) {
                    if (level == 0 || level == 1)
                        itemScroller.setTargetPosition(0);
                    else if (level == 2)
                        itemScroller.setTargetPosition(level - 1);
                    else
                        itemScroller.setTargetPosition(level - 2);
                } else if (this.leakLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == level) {
                    itemScroller.setTargetPosition(level + 1);
                } else if (this.leakLayoutManager.findLastVisibleItemPosition() + 1 == level) {
                    itemScroller.setTargetPosition(level + 2);
                } else if (this.leakLayoutManager.findLastCompletelyVisibleItemPosition() == level) {
                    itemScroller.setTargetPosition(level + 1);
                } else if (this.leakLayoutManager.findLastVisibleItemPosition() == level) {
                    itemScroller.setTargetPosition(level + 1);
                }
            } else {
                if (level == 0 || level == 1)
                    itemScroller.setTargetPosition(0);
                else
                    itemScroller.setTargetPosition(level - 1);
            }
        } catch (NumberFormatException ignored) {
            return;
        }
        // Scroll failures are dropped; the pick and applyEffects have already taken effect by now.
        try {
            this.leakLayoutManager.startSmoothScroll(itemScroller);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onFilterSelected(int i) {
        if (filterIndex == i)
            return;
        opacityValue = 1.0f;
        filterSeekBar.setProgress(10);
        filterIndex = i;
        applyEffects();
        // pick the scroll target so the selected item stays in view
        try {
            int left = this.filterLayoutManager.findFirstCompletelyVisibleItemPosition();
            // Same branch table as in onLightFxSelected, here driven by the filter layout manager.
            if (left != i) {
                if (left + 1 == i) {
                    if (i == 0 || i == 1)
                        itemScroller.setTargetPosition(0);
                    else if (i == 2)
                        itemScroller.setTargetPosition(i - 1);
                    else
                        itemScroller.setTargetPosition(i - 2);
                } else if (this.filterLayoutManager.findFirstVisibleItemPosition() == i) {
                    if (i == 0 || i == 1)
                        itemScroller.setTargetPosition(0);
                    else
                        itemScroller.setTargetPosition(i - 1);
                } else if (this.filterLayoutManager.findFirstVisibleItemPosition() + 1 == i) {
                    if (i == 0 || i == 1)
                        itemScroller.setTargetPosition(0);
                    else if (i == 2)
                        itemScroller.setTargetPosition(i - 1);
                    else
                        itemScroller.setTargetPosition(i - 2);
                } else if (this.filterLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == i) {
                    itemScroller.setTargetPosition(i + 1);
                } else if (this.filterLayoutManager.findLastVisibleItemPosition() + 1 == i) {
                    itemScroller.setTargetPosition(i + 2);
                } else if (this.filterLayoutManager.findLastCompletelyVisibleItemPosition() == i) {
                    itemScroller.setTargetPosition(i + 1);
                } else if (this.filterLayoutManager.findLastVisibleItemPosition() == i) {
                    itemScroller.setTargetPosition(i + 1);
                }
            } else {
                // Same target rule as in onLightFxSelected: one item before the pick, but never
                // below 0.
                if (i == 0 || i == 1)
                    itemScroller.setTargetPosition(0);
                else
                    itemScroller.setTargetPosition(i - 1);
            }
        } catch (NumberFormatException ignored) {
            return;
        }
        // As with light FX, a failed smooth scroll is ignored after the filter has already been
        // applied.
        try {
            this.filterLayoutManager.startSmoothScroll(itemScroller);
        } catch (Exception ignored) {

        }
    }

    /**
     * mode 0 asks about leaving without saving; any other value asks about saving. The texts and
     * buttons are written into the builder's AlertController.AlertParams before show.
     */
    public final void showConfirmDialog(final int mode) {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "Are You Sure ?";
        if (mode == 0) {
            params.mMessage = "Do You Wanna EXIT Without Saving Your Editing ?";
        } else
            params.mMessage = "Do You Wanna SAVE Your Image ?";

        params.mPositiveButtonText = "Yes";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Exit path: the activity finishes first, and the interstitial is shown only if it
                // has finished loading.
                if (mode == 0) {
                    PhotoEditingActivity.this.finish();
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } else {
                    // Any mode other than 0 leads to saveEditedImage.
                    saveEditedImage(PhotoEditingActivity.this);
                }
            }
        };
        params.mNegativeButtonText = "No";
        // "No" only closes the dialog and leaves the editor as it was.
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        };
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 222) {
            Bundle bundle = data.getExtras();
            TextInfo textInfo = new TextInfo();
            textInfo.xPos = bundle.getInt("X", 0);
            textInfo.yPos = bundle.getInt("Y", 0);
            // The 200 dp fallback size matches the box size sent in the Op_text case.
            textInfo.width = bundle.getInt("wi", dpToPx(this, 200));
            textInfo.height = bundle.getInt("he", dpToPx(this, 200));
            textInfo.text = bundle.getString("text", "");
            textInfo.fontName = bundle.getString("fontName", "");
            textInfo.textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
            textInfo.textAlpha = bundle.getInt("tAlpha", 100);
            textInfo.shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
            textInfo.shadowProg = bundle.getInt("shadowProg", 5);
            textInfo.bgColor = bundle.getInt("bgColor", 0);
            textInfo.bgDrawable = bundle.getString("bgDrawable", "" + 0);
            textInfo.bgAlpha = bundle.getInt("bgAlpha", 255);
            textInfo.rotation = bundle.getFloat("rotation", 0);

            // Borders on existing stickers are cleared first, so only the newly added text sticker
            // shows its border.
            clearBorders();

            TextStickerView textStickerView = new TextStickerView(this);

            // The view is added to stickerFrame before its TextInfo is set, so it has a parent
            // when the info is applied.
            stickerFrame.addView(textStickerView);
            textStickerView.setTextInfo(textInfo);
            textStickerView.setTextViewListener(new TextStickerView.TextViewListener() {
                public void onTouchDown() {

                }

                public void onViewSelected(View view) {
                }

                public void onTouchUp() {

                }
            });

            textStickerView.setBorderVisibility(true);

            // Sets the sticker alpha bar to progress 200 for the new text sticker.
            stickerAlphaBar.setProgress(200);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The sticker panel opens over whatever tool panel is showing, since showPanel is not
            // called; onBackPressed or the close button hides it again.
            case R.id.Op_sticker:
                titleText.setText("Pro Stickers");
                stickerPanel.setVisibility(View.VISIBLE);
                editInfoLayout.setVisibility(View.GONE);
                break;
            // Opening adjustments always selects exposure first, with the slider moved to the
            // stored exposureValue.
            case R.id.Op_adjust:
                titleText.setText("Pro Enhancement");
                selectTab(adjustTab);
                showPanel(adjustLayout);
                activeTool = 1;
                tintAdjustTabs(exposureIcon, exposureLabel);
                updateSliderLabel(exposureValue);
                titleText.setText("Exposure");
                exposureLayout.setFocusable(true);
                break;
            case R.id.Op_filter:
            // Closing the info panel or the sticker panel goes back to the filter tab.
            case R.id.closeeffectinfo:
            case R.id.closesticker:
                titleText.setText("Pro Filters");
                selectTab(filterTab);
                showPanel(filterLayout);
                break;
            case R.id.Op_lightfx:
                titleText.setText("Pro LightFX");
                selectTab(lightFxTab);
                showPanel(lightFxLayout);

                break;
            case R.id.backedit:
                showConfirmDialog(0);
                break;
            case R.id.Op_text:
                Intent intent = new Intent(this, TextActivity.class);
                Bundle bundle = new Bundle();

                // Centres a 200 dp box in the sticker frame. For a 1080 px wide frame at density
                // 3: 540 minus 300 gives X = 240.
                bundle.putInt("X", this.stickerFrame.getWidth() / 2 - dpToPx(this, 100));
                bundle.putInt("Y", this.stickerFrame.getHeight() / 2 - dpToPx(this, 100));
                bundle.putInt("wi", dpToPx(this, 200));
                bundle.putInt("he", dpToPx(this, 200));
                bundle.putString("text", "");
                bundle.putString("fontName", "");
                bundle.putInt("tColor", Color.WHITE);
                bundle.putInt("tAlpha", 100);
                bundle.putInt("shadowColor", Color.BLACK);
                bundle.putInt("shadowProg", 5);
                bundle.putInt("bgDrawable", 0);
                bundle.putInt("bgColor", Color.BLACK);
                bundle.putInt("bgAlpha", 0);
                bundle.putFloat("rotation", 0);

                bundle.putString("view", "mosaic");


                intent.putExtras(bundle);
                startActivityForResult(intent, 222);


                break;
            // rotationIndex cycles 1, 2, 3, 4, 1. It only changes the light FX overlay, because
            // buildLightFxFilter is the only reader. A value outside 1 to 4 stays as it is, and
            // applyEffects is not called.
            case R.id.rotateLeaks:
                if (rotationIndex == 1) {
                    rotationIndex = 2;
                    applyEffects();
                } else if (rotationIndex == 2) {
                    rotationIndex = 3;
                    applyEffects();
                } else if (rotationIndex == 3) {
                    rotationIndex = 4;
                    applyEffects();
                } else if (rotationIndex == 4) {
                    rotationIndex = 1;
                    applyEffects();
                }
                break;
            // Flips also apply to the light FX overlay alone, passed to setRotation in
            // buildLightFxFilter.
            case R.id.fliphorizontal:
                if (flipHorizontalEnabled) {
                    flipHorizontalEnabled = false;
                    applyEffects();
                } else {
                    flipHorizontalEnabled = true;
                    applyEffects();
                }
                break;
            case R.id.flipvertical:
                if (flipVerticalEnabled) {
                    flipVerticalEnabled = false;
                    applyEffects();
                } else {
                    flipVerticalEnabled = true;
                    applyEffects();
                }
                break;
            // Toggles between the two light FX blend filters. onLightFxSelected sets this again on
            // the next pick.
            case R.id.blendertype:
                if (blendMode == 0) {
                    blendMode = 1;
                    applyEffects();
                } else {
                    blendMode = 0;
                    applyEffects();
                }
                break;

            case R.id.ivchangecontrastLL:
                activeTool = 2;
                tintAdjustTabs(contrastIcon, contrastLabel);
                updateSliderLabel(contrastValue);
                titleText.setText("Contrast");
                break;
            case R.id.ivchangeexposureLL:
                activeTool = 1;
                tintAdjustTabs(exposureIcon, exposureLabel);
                updateSliderLabel(exposureValue);
                titleText.setText("Exposure");
                break;
            case R.id.ivchangehighlightLL:
                activeTool = 4;
                tintAdjustTabs(highlightIcon, highlightLabel);
                updateSliderLabel(highlightValue);
                titleText.setText("Highlight");
                break;
            case R.id.ivchangesharpenLL:
                activeTool = 3;
                tintAdjustTabs(sharpenIcon, sharpnessLabel);
                updateSliderLabel(sharpnessValue);
                titleText.setText("Sharpness");
                break;
            case R.id.ivchangetemperatureLL:
                activeTool = 6;
                tintAdjustTabs(temperatureIcon, temperatureLabel);
                updateSliderLabel(temperatureValue);
                titleText.setText("Temperature");
                break;
            case R.id.ivchangevignetteLL:
                // Here the tab is tinted before activeTool is set, but activeTool is still set
                // before updateSliderLabel, which is the order that matters.
                tintAdjustTabs(vignetteIcon, vignetteLabel);
                activeTool = 7;
                updateSliderLabel(vignetteValue);
                titleText.setText("Vignette");
                break;
            case R.id.iveditshadowLL:
                activeTool = 5;
                tintAdjustTabs(shadowIcon, shadowLabel);
                updateSliderLabel(shadowValue);
                titleText.setText("Shadow");
                break;
            // Fills the info panel from the current fields. Exposure and temperature are shown
            // minus 6 so that their neutral value reads as 0, and it hides the sticker panel.
            case R.id.effectinfo:
                if (filterIndex == 0)
                    filterInfoValue.setText("None");
                else
                    filterInfoValue.setText("Effect No " + filterIndex);

                if (lightFxIndex == 0)
                    lightFxInfoValue.setText("None");
                else
                    lightFxInfoValue.setText("FX No " + lightFxIndex);
                if (exposureValue == 6) {
                    exposureInfoValue.setText("0");
                } else {
                    exposureInfoValue.setText("" + (exposureValue - 6));
                }

                contrastInfoValue.setText("" + contrastValue);
                sharpnessInfoValue.setText("" + sharpnessValue);

                if (temperatureValue == 6) {
                    temperatureInfoValue.setText("0");
                } else {
                    temperatureInfoValue.setText("" + (temperatureValue - 6));
                }
                highlightInfoValue.setText("" + highlightValue);

                shadowInfoValue.setText("" + shadowValue);
                vignetteInfoValue.setText("" + vignetteValue);
                titleText.setText("Editing Info");
                editInfoLayout.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.GONE);
                break;
            case R.id.saveImage:
                showConfirmDialog(1);
                break;
            // Each reset puts its field back to neutral (0 for most, 6 for exposure and
            // temperature), calls applyEffects and sets the info label. It only shows a toast when
            // the field is already neutral.
            case R.id.infofilterReset:
                if (filterIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                } else {
                    filterIndex = 0;
                    applyEffects();
                    filterInfoValue.setText("None");
                    // The adapter's static selectedPosition is set back to 0 and the list is
                    // refreshed, so the picker marks the "none" item again.
                    FilterAdapter.selectedPosition = 0;
                    filterAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.infoexposerReset:
                if (exposureValue == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Exposer !!", Toast.LENGTH_SHORT).show();
                } else {
                    exposureValue = 6;
                    applyEffects();
                    exposureInfoValue.setText("0");
                }
                break;
            case R.id.infocontrastReset:
                if (contrastValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Contrast !!", Toast.LENGTH_SHORT).show();
                } else {
                    contrastValue = 0;
                    applyEffects();
                    contrastInfoValue.setText("0");
                }
                break;
            case R.id.infosharpnessReset:
                if (sharpnessValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Sharpness !!", Toast.LENGTH_SHORT).show();
                } else {
                    sharpnessValue = 0;
                    applyEffects();
                    sharpnessInfoValue.setText("0");
                }
                break;
            case R.id.infohighReset:
                if (highlightValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Highlight !!", Toast.LENGTH_SHORT).show();
                } else {
                    highlightValue = 0;
                    applyEffects();
                    highlightInfoValue.setText("0");
                }
                break;
            case R.id.infoshadowReset:
                if (shadowValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Shadow !!", Toast.LENGTH_SHORT).show();
                } else {
                    shadowInfoValue.setText("0");
                    shadowValue = 0;
                    applyEffects();
                }
                break;
            case R.id.infotempReset:
                if (temperatureValue == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Temperature !!", Toast.LENGTH_SHORT).show();
                } else {
                    temperatureValue = 6;
                    applyEffects();
                    temperatureInfoValue.setText("0");
                }
                break;
            case R.id.infoflightfxReset:
                if (lightFxIndex == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                } else {
                    // Resetting light FX leaves blendMode and leakBitmap as they were; with
                    // lightFxIndex 0, applyEffects no longer reads them.
                    lightFxIndex = 0;
                    applyEffects();
                    lightFxInfoValue.setText("None");
                    LeakAdapter.selectedPosition = 0;
                    leakAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.infovignetteReset:
                if (vignetteValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Vignette !!", Toast.LENGTH_SHORT).show();
                } else {
                    vignetteValue = 0;
                    applyEffects();
                    vignetteInfoValue.setText("0");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editing);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.interstitialAd);
        interstitialAd.setAdListener(new InterstitialListener(this));

        if (interstitialAd != null) {
            // Requests the interstitial ad now; showConfirmDialog shows it on exit only if it has
            // finished loading.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        LinearLayout progressLayout = (LinearLayout) findViewById(R.id.comebackProgressbar);
        adjustLayout = (LinearLayout) findViewById(R.id.adjustlayout);
        filterLayout = (LinearLayout) findViewById(R.id.filterlayout);
        stickerLayout = (LinearLayout) findViewById(R.id.stickerlayout);
        textLayout = (LinearLayout) findViewById(R.id.textlayout);
        lightFxLayout = (LinearLayout) findViewById(R.id.lightfxlayout);
        titleText = (TextView) findViewById(R.id.title_Textview);

        filterTab = (ImageView) findViewById(R.id.Op_filter);
        adjustTab = (ImageView) findViewById(R.id.Op_adjust);
        lightFxTab = (ImageView) findViewById(R.id.Op_lightfx);
        stickerTab = (ImageView) findViewById(R.id.Op_sticker);
        textTab = (ImageView) findViewById(R.id.Op_text);
        backButton = (ImageView) findViewById(R.id.backedit);
        saveButton = (ImageView) findViewById(R.id.saveImage);
        infoButton = (ImageView) findViewById(R.id.effectinfo);
        filterRecycler = (RecyclerView) findViewById(R.id.filterRecyclerview);
        rotateButton = (ImageView) findViewById(R.id.rotateLeaks);
        flipHorizontalButton = (ImageView) findViewById(R.id.fliphorizontal);
        flipVerticalButton = (ImageView) findViewById(R.id.flipvertical);
        blendButton = (ImageView) findViewById(R.id.blendertype);
        leakRecycler = (RecyclerView) findViewById(R.id.leaksRecyclerview);
        stickerGrid = (GridView) findViewById(R.id.stickerRecyclerview);

        filterSeekBar = (SeekBar) findViewById(R.id.filterSeekbar);
        backImage = (ImageView) findViewById(R.id.backImageview);
        mainImage = (CustomImageView) findViewById(R.id.mainImageview);
        adjustSlider = (SeekBar) findViewById(R.id.sbslider);
        sliderValueText = (TextView) findViewById(R.id.tvslider);
        sliderLayout = (RelativeLayout) findViewById(R.id.rlslider);

        contrastIcon = (ImageView) findViewById(R.id.ivchangecontrast);
        exposureIcon = (ImageView) findViewById(R.id.ivchangeexposure);
        highlightIcon = (ImageView) findViewById(R.id.ivchangehighlight);
        shadowIcon = (ImageView) findViewById(R.id.ivchangeshadow);
        sharpenIcon = (ImageView) findViewById(R.id.ivchangesharpen);
        temperatureIcon = (ImageView) findViewById(R.id.ivchangetemperature);
        vignetteIcon = (ImageView) findViewById(R.id.ivchangevignette);

        contrastLayout = (LinearLayout) findViewById(R.id.ivchangecontrastLL);
        exposureLayout = (LinearLayout) findViewById(R.id.ivchangeexposureLL);
        highlightLayout = (LinearLayout) findViewById(R.id.ivchangehighlightLL);
        shadowLayout = (LinearLayout) findViewById(R.id.iveditshadowLL);
        sharpenLayout = (LinearLayout) findViewById(R.id.ivchangesharpenLL);
        temperatureLayout = (LinearLayout) findViewById(R.id.ivchangetemperatureLL);
        vignetteLayout = (LinearLayout) findViewById(R.id.ivchangevignetteLL);

        contrastLabel = (TextView) findViewById(R.id.ivchangecontrastTV);
        exposureLabel = (TextView) findViewById(R.id.ivchangeexposureTV);
        highlightLabel = (TextView) findViewById(R.id.ivchangehighlightTV);
        shadowLabel = (TextView) findViewById(R.id.iveditshadowTV);
        sharpnessLabel = (TextView) findViewById(R.id.ivchangesharpenTV);
        temperatureLabel = (TextView) findViewById(R.id.ivchangetemperatureTV);
        vignetteLabel = (TextView) findViewById(R.id.ivchangevignetteTV);

        stickerRecyclerView = (RecyclerView) findViewById(R.id.stickerListRecyclerview);
        closeStickerButton = (ImageView) findViewById(R.id.closesticker);
        stickerFrame = (FrameLayout) findViewById(R.id.RL_stickerview);
        stickerPanel = (LinearLayout) findViewById(R.id.stickerLL);
        mainFrame = (FrameLayout) findViewById(R.id.mainFramLayout);
        stickerHueBar = (SeekBar) findViewById(R.id.stickerHueBar);
        stickerAlphaBar = (SeekBar) findViewById(R.id.stickerAlphaBar);
        filterInfoValue = (TextView) findViewById(R.id.infofilterNO);
        lightFxInfoValue = (TextView) findViewById(R.id.infolightfxNO);
        exposureInfoValue = (TextView) findViewById(R.id.infoexposerNO);
        contrastInfoValue = (TextView) findViewById(R.id.infocontrastNO);
        sharpnessInfoValue = (TextView) findViewById(R.id.infosharpnessNO);
        temperatureInfoValue = (TextView) findViewById(R.id.infotempNO);
        highlightInfoValue = (TextView) findViewById(R.id.infohighNO);
        shadowInfoValue = (TextView) findViewById(R.id.infoshadowNO);
        vignetteInfoValue = (TextView) findViewById(R.id.infovignetteNO);
        filterResetButton = (TextView) findViewById(R.id.infofilterReset);
        lightFxResetButton = (TextView) findViewById(R.id.infoflightfxReset);
        exposureResetButton = (TextView) findViewById(R.id.infoexposerReset);
        contrastResetButton = (TextView) findViewById(R.id.infocontrastReset);
        sharpnessResetButton = (TextView) findViewById(R.id.infosharpnessReset);
        temperatureResetButton = (TextView) findViewById(R.id.infotempReset);
        highlightResetButton = (TextView) findViewById(R.id.infohighReset);
        shadowResetButton = (TextView) findViewById(R.id.infoshadowReset);
        vignetteResetButton = (TextView) findViewById(R.id.infovignetteReset);
        editInfoLayout = (LinearLayout) findViewById(R.id.editinfoLinearlayout);
        closeEffectButton = (ImageView) findViewById(R.id.closeeffectinfo);
        flipRealButton = (TextView) findViewById(R.id.flipRealpic);

        filterTab.setOnClickListener(this);
        adjustTab.setOnClickListener(this);
        lightFxTab.setOnClickListener(this);
        stickerTab.setOnClickListener(this);
        textTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        blendButton.setOnClickListener(this);
        contrastLayout.setOnClickListener(this);
        exposureLayout.setOnClickListener(this);
        highlightLayout.setOnClickListener(this);
        shadowLayout.setOnClickListener(this);
        sharpenLayout.setOnClickListener(this);
        temperatureLayout.setOnClickListener(this);
        vignetteLayout.setOnClickListener(this);
        filterSeekBar.setOnSeekBarChangeListener(new OpacityListener(this));
        closeStickerButton.setOnClickListener(this);
        filterResetButton.setOnClickListener(this);
        lightFxResetButton.setOnClickListener(this);
        exposureResetButton.setOnClickListener(this);
        contrastResetButton.setOnClickListener(this);
        sharpnessResetButton.setOnClickListener(this);
        temperatureResetButton.setOnClickListener(this);
        highlightResetButton.setOnClickListener(this);
        shadowResetButton.setOnClickListener(this);
        vignetteResetButton.setOnClickListener(this);
        editInfoLayout.setOnClickListener(this);
        closeEffectButton.setOnClickListener(this);


        screenWidth = ImageUtils.getDisplayWidth(this);

        // without a usable image the image and list setup is skipped
        imageSetup:
        {
            try {
                // The photo is handed over through the static EditorState.previewBitmap. Without
                // it the activity finishes, and the break leaves only this block: the slider setup
                // and layout listener below still run.
                if (EditorState.previewBitmap != null) {
                    this.imageBitmap = EditorState.previewBitmap;
                } else {
                    Toast.makeText(this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_LONG).show();
                    finish();
                    break imageSetup;
                }
            } catch (OutOfMemoryError oom) {
                Toast.makeText(this, "Your Device Has Low Memory Please Clear The Catch Data !!", Toast.LENGTH_LONG).show();
                finish();
                break imageSetup;
            }
            // Wide images are scaled down to the screen width with the aspect kept. A 2000x1500
            // bitmap on a 1080 px screen becomes 1080x810, since 1500 * 1080 / 2000 = 810.
            if (imageBitmap.getWidth() > screenWidth) {
                this.imageBitmap = Bitmap.createScaledBitmap(imageBitmap, screenWidth, imageBitmap.getHeight() * screenWidth / imageBitmap.getWidth(), true);
            }

            // Clears the static reference once the bitmap has been taken, so EditorState does not
            // keep holding it.
            EditorState.previewBitmap = null;
            System.gc();

            if (imageBitmap == null || mainImage == null) {
                Toast.makeText(this, "Can't Handle This Image !!", Toast.LENGTH_SHORT).show();
                finish();
            }

            try {
                // The aspect ratio comes from the possibly scaled bitmap, so it matches what
                // setImageBitmap receives.
                this.mainImage.setAspectRatio(((float) imageBitmap.getWidth()) / ((float) imageBitmap.getHeight()));

                this.mainImage.setImageBitmap(imageBitmap);
                this.mainImage.setOnClickListener(new ActionClickListener(this));
            } catch (NullPointerException e) {
                Toast.makeText(this, "Can Not Handle This Imgage !!", Toast.LENGTH_SHORT).show();
                finish();
            }


            flipRealButton.setOnTouchListener(new ToolbarTouchListener(this));

            // The same bitmap is also loaded into backImage through Glide.
            Glide.with(this).load(imageBitmap).into(this.backImage);


            filterNames = new ArrayList<>();
            // applyEffects looks up filterNames by filterIndex, while the adapter is built from
            // the separate filterthumbs listing, so the two folder listings pair up by position.
            filterNames = listAssetFiles("filters");
            filterRecycler.setHasFixedSize(true);
            filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            filterRecycler.setLayoutManager(filterLayoutManager);
            filterAdapter = new FilterAdapter(this, listAssetFiles("filterthumbs"));
            filterRecycler.setAdapter(filterAdapter);

            itemScroller = new DensityScaleHelper(this, this);

            leakNames = new ArrayList<>();
            // The LeakAdapter gets leakNames itself, so picker positions and leakNames indexes are
            // the same list.
            leakNames = listAssetFiles("leaks");
            leakRecycler.setHasFixedSize(true);
            leakLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            leakRecycler.setLayoutManager(leakLayoutManager);
            leakAdapter = new LeakAdapter(this, leakNames);
            leakRecycler.setAdapter(leakAdapter);

            // Only one scroller field exists, so after this line it holds the PixelScaleHelper. That
            // scroller is the one both pickers later pass to their layout managers.
            itemScroller = new PixelScaleHelper(this, this);

            stickerNames = new ArrayList<>();
            stickerGroups = new ArrayList<>();
            // Each entry is a folder path such as "stickers/<folder>", and listing it again yields
            // that group's sticker paths.
            stickerNames = listAssetFiles("stickers");

            for (int k = 0; k < stickerNames.size(); k++) {
                stickerGroups.add(listAssetFiles(stickerNames.get(k)));
            }

            this.stickerRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            this.stickerRecyclerView.setLayoutManager(linearLayoutManager);

            StickerTypeAdapter stickerTypeAdapter = new StickerTypeAdapter(this, stickerNames, stickerGroups);
            stickerRecyclerView.setAdapter(stickerTypeAdapter);

            currentStickers = new ArrayList<>();
            // Needs at least one sticker folder; get(0) on an empty stickerGroups throws
            // IndexOutOfBoundsException.
            currentStickers = stickerGroups.get(0);
            stickerAdapter = new StickerGridAdapter(this, currentStickers);
            stickerGrid.setAdapter(stickerAdapter);

            stickerGrid.setOnItemClickListener(new StickerItemClickListener(this));

            stickerHueBar.setOnSeekBarChangeListener(new StickerHueListener(this));
            stickerAlphaBar.setOnSeekBarChangeListener(new StickerAlphaListener(this));
        }

        // Draws 13 dots under the slider with 12 gaps of sliderStep. At 1080 px and density 3:
        // thumb 90, dot 30, dot top 120, step (1080 minus 180) / 12 = 75, first dot left 75 and
        // last dot left 975.
        Bitmap sliderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);

        thumbSize = dpToPx(this, 30);

        adjustSlider.setThumb(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(sliderBitmap, thumbSize, thumbSize, true)));
        int dotSize = thumbSize / 3;
        int dotTop = thumbSize + dotSize;
        halfScreenWidth = screenWidth / 2;
        sliderStep = (screenWidth - (thumbSize * 2)) / 12;
        int left = thumbSize - (dotSize / 2);
        for (int i2 = 0; i2 < 13; i2++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dotSize, dotSize);
            layoutParams.setMargins(left, dotTop, 0, 0);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(sliderBitmap);
            sliderLayout.addView(imageView);
            left += sliderStep;
        }
        // The slider is brought in front of the dot images added to the same layout after it, so
        // the thumb is drawn over them.
        adjustSlider.bringToFront();
        adjustSlider.setOnSeekBarChangeListener(new AdjustSeekListener(this));
        //show the filter tab initially
        showPanel(filterLayout);
        selectTab(filterTab);

        // Waits for mainImage's first layout, then gives mainFrame and a centred stickerFrame
        // exactly its measured size so stickers line up with the photo. The listener removes
        // itself at once, so this runs a single time.
        final ViewTreeObserver viewTreeObserver = mainImage.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width;
                    int height;
                    mainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    height = mainImage.getHeight();
                    width = mainImage.getWidth();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, height);

                    mainFrame.setLayoutParams(layoutParams2);
                    stickerFrame.setLayoutParams(layoutParams);
                }
            });
        }
    }


    /**
     * Uses the system display density; the context's resources are fetched but not used. The
     * result is truncated by the int cast: 200 dp at density 2.75 gives 550.
     */
    public int dpToPx(Context context, int i) {
        context.getResources();
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Hides the selection border of every StickerView and TextStickerView in stickerFrame; other
     * child types are left alone.
     */
    public void clearBorders() {
        int children = stickerFrame.getChildCount();
        for (int i = 0; i < children; i++) {
            View view = stickerFrame.getChildAt(i);
            if (view instanceof TextStickerView) {
                ((TextStickerView) view).setBorderVisibility(false);
            }
            if (view instanceof StickerView) {
                ((StickerView) view).setBorderVisibility(false);
            }
        }
    }

    /**
     * Builds the light FX blend: mode 0 uses GPUImageScreenBlendFilter and any other mode uses
     * GPUImageLightenBlendFilter, both over leakBitmap. A rotationIndex outside 1 to 4 leaves the
     * rotation and flips unset.
     */
    public GPUImageFilter buildLightFxFilter() {
        GPUImageTwoInputFilter blendFilter = null;
        if (blendMode == 0) {
            blendFilter = new GPUImageScreenBlendFilter();
            blendFilter.setBitmap(leakBitmap);
            Rotation rotation = null;
            switch (rotationIndex) {
                case 1:
                    rotation = Rotation.NORMAL;
                    break;
                case 2:
                    rotation = Rotation.ROTATION_90;
                    break;
                case 3:
                    rotation = Rotation.ROTATION_180;
                    break;
                case 4:
                    rotation = Rotation.ROTATION_270;
                    break;
            }
            if (rotation != null) {
                // On a two-input filter, setRotation turns and flips the second input, which is
                // leakBitmap, so the photo itself is never rotated here.
                blendFilter.setRotation(rotation, flipHorizontalEnabled, flipVerticalEnabled);
            }
        } else {
            blendFilter = new GPUImageLightenBlendFilter();
            blendFilter.setBitmap(leakBitmap);

            Rotation rotation = null;
            switch (rotationIndex) {
                case 1:
                    rotation = Rotation.NORMAL;
                    break;
                case 2:
                    rotation = Rotation.ROTATION_90;
                    break;
                case 3:
                    rotation = Rotation.ROTATION_180;
                    break;
                case 4:
                    rotation = Rotation.ROTATION_270;
                    break;
            }
            if (rotation != null) {
                blendFilter.setRotation(rotation, flipHorizontalEnabled, flipVerticalEnabled);
            }
        }
        return blendFilter;
    }

    /**
     * All five tool tabs are reset to white before the chosen one gets the accent tint. Because of
     * this order, the chosen tab ends up accented even though it was just reset with the rest.
     */
    public final void selectTab(ImageView imageView) {
        filterTab.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        adjustTab.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        lightFxTab.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        stickerTab.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        textTab.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Same reset-then-highlight order for the seven adjustment icons and labels. Every label gets
     * white text on colorPrimaryDark, then only the chosen icon and label text switch to the
     * accent colour.
     */
    public final void tintAdjustTabs(ImageView imageView, TextView textView) {
        contrastIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        exposureIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        highlightIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        shadowIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        sharpenIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        temperatureIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        vignetteIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);

        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        exposureLabel.setTextColor(getResources().getColor(R.color.white));
        exposureLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        highlightLabel.setTextColor(getResources().getColor(R.color.white));
        highlightLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        shadowLabel.setTextColor(getResources().getColor(R.color.white));
        shadowLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        sharpnessLabel.setTextColor(getResources().getColor(R.color.white));
        sharpnessLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        temperatureLabel.setTextColor(getResources().getColor(R.color.white));
        temperatureLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        vignetteLabel.setTextColor(getResources().getColor(R.color.white));
        vignetteLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Hides all seven panels, then shows the given one; since VISIBLE is set last, passing one of
     * those seven panels works.
     */
    public final void showPanel(LinearLayout linearLayout) {
        stickerLayout.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        editInfoLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        lightFxLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a row with the file's absolute path in the "_data" column and "image/gif" as its MIME
     * type to the external images table.
     */
    public final void registerGifInMediaStore(File file) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("mime_type", "image/gif");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Returns paths of the form "<folder>/<name>", ready for AssetManager.open. An empty or
     * missing folder gives an empty list, and on IOException a toast is shown and the entries
     * gathered so far are returned.
     */
    public ArrayList<String> listAssetFiles(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            String[] list = getAssets().list(str);
            if (list != null) {
                for (String str2 : list) {
                    arrayList.add(str + File.separator + str2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return arrayList;
    }

    /**
     * Returns null when the asset cannot be opened, when decodeStream cannot decode it, or when
     * decoding runs out of memory; callers get no other signal of failure.
     */
    public Bitmap loadAssetBitmap(String str) {
        AssetManager assets = getAssets();
        Bitmap bitmap = null;
        try {
            InputStream open = assets.open(str);
            try {
                System.gc();
                bitmap = BitmapFactory.decodeStream(open);
            } catch (OutOfMemoryError oom) {
                System.gc();

            }
            open.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    @Override
    public void onStickerGroupSelected(int groupIndex) {
        // The grid is rebuilt with the picked group.
        currentStickers = stickerGroups.get(groupIndex);
        stickerAdapter = new StickerGridAdapter(this, currentStickers);
        stickerGrid.setAdapter(stickerAdapter);
    }

    /**
     * Moves the slider to i and shows i minus 6 for exposure and temperature (tools 1 and 6) and i
     * itself for the others. The label sits at (i minus 6) * sliderStep + halfScreenWidth minus
     * thumbSize. At 1080 px and density 3 the base is 450, so i = 8 puts it at 600 and i = 0 at 0.
     */
    public final void updateSliderLabel(int i) {
        try {
            adjustSlider.setProgress(i);
            switch (this.activeTool) {
                case 1:
                    sliderValueText.setText(String.valueOf(i - 6));
                    break;
                case 2:
                    sliderValueText.setText(String.valueOf(i));
                    break;
                case 3:
                    sliderValueText.setText(String.valueOf(i));
                    break;
                case 4:
                    sliderValueText.setText(String.valueOf(i));
                    break;
                case 5:
                    sliderValueText.setText(String.valueOf(i));
                    break;
                case 6:
                    sliderValueText.setText(String.valueOf(i - 6));
                    break;
                case 7:
                    sliderValueText.setText(String.valueOf(i));
                    break;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderValueText.getLayoutParams();
            layoutParams.setMargins(((i - 6) * sliderStep) + (halfScreenWidth - thumbSize), dpToPx(this, 5), 0, 0);
            sliderValueText.setLayoutParams(layoutParams);
        } catch (Exception e) {
            System.gc();
            Toast.makeText(this, "Low Memory Detected Please Clear Catch Data !!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the info or sticker panel if either is open, and only otherwise asks
        // about leaving without saving.
        if ((editInfoLayout.getVisibility() == View.VISIBLE) ||
                (stickerPanel.getVisibility() == View.VISIBLE)) {
            editInfoLayout.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
        } else {
            showConfirmDialog(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.imageBitmap = null;
        System.gc();
        // The adapters' selection positions are static and outlive this activity, so they are put
        // back to 0 for the next editor screen.
        FilterAdapter.selectedPosition = 0;
        LeakAdapter.selectedPosition = 0;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

}
