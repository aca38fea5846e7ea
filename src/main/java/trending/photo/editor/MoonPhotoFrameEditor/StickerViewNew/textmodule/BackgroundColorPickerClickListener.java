package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.view.View;

/**
 * Background colour picker button: the colour picked in ColorPickerDialog becomes the solid
 * colour behind the text, shown.
 */
public class BackgroundColorPickerClickListener implements View.OnClickListener, ColorPickerDialog.OnColorPickedListener {
    private final TextActivity activity;

    public BackgroundColorPickerClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sliders start at the current colour's red, green and blue; its alpha is not kept.
        ColorPickerDialog.show(activity, activity.bg_color, this);
    }

    @Override
    public void onColorPicked(int color) {
        PrimaryColorItemClickListener.applyBackgroundColor(activity, color);
    }
}
