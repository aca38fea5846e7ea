package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal strip of adapter items (colour swatches, background patterns) in the text editor.
 */
public class HorizontalListView extends Gallery {
    /**
     * Only the two-argument inflation constructor exists, so code cannot create this view from a
     * Context alone.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
