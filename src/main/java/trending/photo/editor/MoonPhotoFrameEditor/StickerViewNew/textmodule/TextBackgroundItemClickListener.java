package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.view.View;
import android.widget.AdapterView;

/**
 * Pattern strip tap: the pattern tiled to the text field's size behind the text, and its
 * resource name kept as bg_drawable.
 */
public class TextBackgroundItemClickListener implements AdapterView.OnItemClickListener {
    private final TextActivity activity;

    public TextBackgroundItemClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes bgID, so the strip's adapter must hold the same ids in the same
        // order.
        int patternId = activity.bgID[position];
        // The entry name is kept, not the id; getResourceEntryName throws NotFoundException for an
        // unknown id.
        activity.bg_drawable = activity.getResources().getResourceEntryName(patternId);
        // A tap comes after layout, so the field has its real size (createTiledBitmap throws on 0).
        activity.iv_textBg.setImageBitmap(activity.createTiledBitmap(activity, patternId,
                activity.et_input.getWidth(), activity.et_input.getHeight()));
        activity.iv_textBg.setVisibility(View.VISIBLE);
    }
}
