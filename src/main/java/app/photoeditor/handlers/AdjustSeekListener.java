/*
 * Routes one shared adjustment slider to one of seven tone values on the editing activity, chosen
 * by its activeTool code, then refreshes the slider label and re-renders. The activity owns all of
 * that state; this listener only writes it and triggers applyEffects.
 */
package app.photoeditor.handlers;

import android.widget.SeekBar;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditingActivity activity;
    public AdjustSeekListener(PhotoEditingActivity activity){
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // activeTool 1 to 7 picks exposure, contrast, sharpness, highlight, shadow, temperature
        // and vignette in that order; any other code stores nothing but still relabels and
        // redraws.
        if (activity.activeTool == 1) {
            activity.exposureValue = seekBar.getProgress();
        } else if (activity.activeTool == 2) {
            activity.contrastValue = seekBar.getProgress();
        } else if (activity.activeTool == 3) {
            activity.sharpnessValue = seekBar.getProgress();
        } else if (activity.activeTool == 4) {
            activity.highlightValue = seekBar.getProgress();
        } else if (activity.activeTool == 5) {
            activity.shadowValue = seekBar.getProgress();
        } else if (activity.activeTool == 6) {
            activity.temperatureValue = seekBar.getProgress();
        } else if (activity.activeTool == 7) {
            activity.vignetteValue = seekBar.getProgress();
        }

        activity.updateSliderLabel(seekBar.getProgress());
        // If applyEffects throws, the render is skipped and garbage collection is requested, while
        // the stored value stays set.
        try {
            activity.applyEffects();
        } catch (Exception ignored) {
            System.gc();
        }

        // For user drags the label is written a second time with the callback's progress.
        if (fromUser) {
            activity.updateSliderLabel(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
