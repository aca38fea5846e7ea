/*
 * Supplies an ImageView per pattern drawable id to an adapter-backed strip; the item is the
 * drawable id itself and the item id is just the position.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Background patterns of the text editor: an image of each pattern drawable id.
 */
public class TextBackgroundAdapter extends BaseAdapter {
    private final Context context;
    private final int[] patterns;

    public TextBackgroundAdapter(Context context, int[] patterns) {
        this.context = context;
        this.patterns = patterns;
    }

    @Override
    public int getCount() {
        return patterns.length;
    }

    @Override
    public Object getItem(int position) {
        return patterns[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView, otherwise a new one is made, so
        // every returned view is an ImageView showing the pattern at this position.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setImageResource(patterns[position]);
        return imageView;
    }
}
