/*
 * Turns a tap on the colour strip into a colour int parsed from the adapter's string.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Colour strip tap: the text colour.
 */
public class ColorStripItemClickListener implements AdapterView.OnItemClickListener {
    private final TextActivity activity;
    private final ColorListAdapter adapter;

    public ColorStripItemClickListener(TextActivity activity, ColorListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Target 1 is the text colour; the shadow grid uses 2. Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        TextActivity.applyColorForTarget(activity, Color.parseColor((String) adapter.getItem(position)), 1);
    }
}
