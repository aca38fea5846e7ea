/*
 * Turns a tap in the shadow colour grid into a colour int parsed from the adapter's string.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Shadow colour grid tap: the shadow colour.
 */
public class ColorGridItemClickListener implements AdapterView.OnItemClickListener {
    private final TextActivity activity;
    private final ColorListAdapter adapter;

    public ColorGridItemClickListener(TextActivity activity, ColorListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Target 2 is the shadow; the text colour strip uses 1. Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        TextActivity.applyColorForTarget(activity, Color.parseColor((String) adapter.getItem(position)), 2);
    }
}
