/*
 * Backs an AdapterView grid: getView reuses convertView when given, creating and sizing a 64 dp
 * ImageView only when there is none, then loads the sticker's asset into it with Glide.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of one sticker group's images, loaded from asset paths.
 */
public class StickerGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> paths;

    public StickerGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they stay stable only while the path list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // Runs for reused views too, so Glide replaces whatever image the recycled view showed.
        Glide.with(context).load("file:///android_asset/" + paths.get(position)).into(image);
        return image;
    }
}
