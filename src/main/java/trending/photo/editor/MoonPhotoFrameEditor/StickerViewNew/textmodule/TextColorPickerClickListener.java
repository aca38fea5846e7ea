/*
 * Same flow as the shadow picker but for the text: the dialog opens on the activity's current text
 * colour and the picked colour goes to the shared helper with target 1.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.view.View;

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
