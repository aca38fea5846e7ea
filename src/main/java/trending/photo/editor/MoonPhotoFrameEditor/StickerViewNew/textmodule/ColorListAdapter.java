/*
 * Backs the colour strip and the shadow grid: each row is an ImageView showing a square swatch
 * with a grey outline, and getItem gives back the string that the click listeners parse.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One colour swatch per "#rrggbb" string; the item is the string itself.
 */
public class ColorListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] colors;

    public ColorListAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        // The array is fixed, so a position serves as a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; any other view is replaced.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The drawable's own size gives the swatch its size in both the strip and the grids.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(Color.parseColor(colors[position]));
        // The stroke is 1 px whatever the density.
        swatch.setStroke(1, Color.GRAY);
        swatch.setSize(size, size);
        imageView.setImageDrawable(swatch);
        // Padding is in raw pixels, not dp.
        imageView.setPadding(4, 4, 4, 4);
        return imageView;
    }
}
