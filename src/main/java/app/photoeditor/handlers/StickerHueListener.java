/*
 * Slider listener that passes its progress as a hue setting to every sticker in the sticker frame
 * whose border is showing.
 */
package app.photoeditor.handlers;

import android.view.View;
import android.widget.SeekBar;

import stickers.StickerView;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class StickerHueListener implements SeekBar.OnSeekBarChangeListener {

    public final PhotoEditingActivity activity;

    public StickerHueListener(PhotoEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The child count is read once, and every child of the frame is checked in order.
        int childCount = activity.stickerFrame.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View component = activity.stickerFrame.getChildAt(i);
            // Non-sticker children are skipped, and a sticker changes only while its border is
            // visible.
            if (component instanceof StickerView) {
                StickerView customStickerView = (StickerView) component;
                if (customStickerView.getBorderVisibility()) {
                    // The raw progress goes through unscaled; StickerView decides how the value
                    // becomes a hue.
                    customStickerView.setHueProg(progress);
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
