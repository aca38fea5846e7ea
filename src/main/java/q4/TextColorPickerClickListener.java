package q4;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule.TextActivity;

/**
 * Text colour picker button: the colour picked in ColorPickerDialog becomes the text colour.
 */
public class TextColorPickerClickListener implements View.OnClickListener, ColorPickerDialog.OnColorPickedListener {
    private final TextActivity activity;

    public TextColorPickerClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog.show(activity, activity.TEXT_COLOR, this);
    }

    @Override
    public void onColorPicked(int color) {
        TextActivity.applyColorForTarget(activity, color, 1);
    }
}
