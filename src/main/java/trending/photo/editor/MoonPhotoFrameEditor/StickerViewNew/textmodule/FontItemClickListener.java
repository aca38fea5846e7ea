package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Font grid tap: sets the font on the text field, remembers its asset path and marks it selected.
 */
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    private final TextActivity activity;
    private final FontListAdapter adapter;

    public FontItemClickListener(TextActivity activity, FontListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = (String) adapter.getItem(position);
        // The item is an asset path; createFromAsset throws for a path that is not a font asset.
        activity.et_input.setTypeface(Typeface.createFromAsset(activity.getAssets(), path));
        activity.fontName = path;
        // Static, so the highlight outlives this adapter until TextActivity resets it.
        FontListAdapter.selectedPosition = position;
        // Redraws the grid so the highlight moves to the tapped font.
        adapter.notifyDataSetChanged();
    }
}
