/*
 * Opens the colour picker dialog on the activity's current shadow colour and acts as its listener
 * for the colour picked.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.view.View;

/**
 * Shadow colour picker button: the colour picked in ColorPickerDialog becomes the shadow colour.
 */
public class ShadowColorPickerClickListener implements View.OnClickListener, ColorPickerDialog.OnColorPickedListener {
    private final TextActivity activity;

    public ShadowColorPickerClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog.show(activity, activity.SHADOW_COLOR, this);
    }

    @Override
    public void onColorPicked(int color) {
        // Target 2 routes the colour to the shadow; the text colour listener passes 1 to the same
        // helper.
        TextActivity.applyColorForTarget(activity, color, 2);
    }
}
