/*
 * Slider listener that writes the editor's opacity value and re-renders on every progress change.
 */
package app.photoeditor.handlers;

import android.widget.SeekBar;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

/**
 * Maps slider progress to the editor's opacityValue in tenths, e.g. 7 becomes 0.7, then redraws.
 */
public class OpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditingActivity activity;

    public OpacityListener(PhotoEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Float division keeps the fraction: progress 5 gives 0.5, and a bar whose max is 10 tops
        // out at 1.0.
        activity.opacityValue = progress / 10.0F;
        // Unlike the adjust slider, exceptions from applyEffects are not caught here.
        activity.applyEffects();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
