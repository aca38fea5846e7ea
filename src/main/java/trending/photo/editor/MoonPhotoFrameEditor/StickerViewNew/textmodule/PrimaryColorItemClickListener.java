/*
 * Turns a tap in the background colour grid into a solid fill behind the text, through a static
 * helper that the background colour picker button also calls.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * Background colour grid tap: the solid colour behind the text, shown.
 */
public class PrimaryColorItemClickListener implements AdapterView.OnItemClickListener {
    private final TextActivity activity;
    private final ColorListAdapter adapter;

    public PrimaryColorItemClickListener(TextActivity activity, ColorListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter item is cast to a colour string; Color.parseColor throws
        // IllegalArgumentException for a string it cannot read as a colour.
        applyBackgroundColor(activity, Color.parseColor((String) adapter.getItem(position)));
    }

    /** Shared with the background colour picker button. */
    static void applyBackgroundColor(TextActivity activity, int color) {
        // The colour is stored on the activity as well as painted, and the view is made visible in
        // case it was hidden.
        activity.bg_color = color;
        activity.iv_textBg.setBackgroundColor(color);
        activity.iv_textBg.setVisibility(View.VISIBLE);
    }
}
