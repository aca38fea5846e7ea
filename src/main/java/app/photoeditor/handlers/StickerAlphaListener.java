/*
 * Slider listener that passes its progress as transparency to every sticker in the sticker frame
 * whose border is showing.
 */
package app.photoeditor.handlers;

import android.view.View;
import android.widget.SeekBar;

import stickers.StickerView;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class StickerAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditingActivity activity;

    public StickerAlphaListener(PhotoEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // The child count is read once, and the loop scans every child of the frame.
        int childCount = activity.stickerFrame.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View component = activity.stickerFrame.getChildAt(i);
            // Children that are not StickerView are skipped, and of the stickers only those with a
            // visible border take the value.
            if (component instanceof StickerView) {
                StickerView customStickerView = (StickerView) component;
                if (customStickerView.getBorderVisibility()) {
                    // Progress is passed unscaled; StickerView decides how its range maps to
                    // transparency.
                    customStickerView.setAlphaProg(progress);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
