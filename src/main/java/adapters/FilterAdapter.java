/*
 * Shows filter thumbnails from assets and keeps one highlighted position. A tap stores the new
 * position, rebinds every row so only that row gets the accent background, then reports the
 * position. selected() and select() are the hooks LeakAdapter overrides to keep its own position
 * and callback, so the two strips highlight independently.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.photoeditor.handlers.LevelCallback;
import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Strip of filter thumbnails loaded from asset paths; the selected one is framed in the accent
 * colour, and a tap selects it and passes its position to the context's onFilterSelected.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every FilterAdapter instance shares one highlighted position; it starts at 0, so
     * the first thumbnail is framed before any tap.
     */
    public static int selectedPosition = 0;

    public final Context context;
    public final ArrayList<String> paths;

    public FilterAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(64 * density);
        // The 4 dp padding leaves the accent background showing as a frame round the image, e.g.
        // density 2 gives a 128 px item with 8 px on each side.
        int pad = Math.round(4 * density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setBackgroundColor(position == selected()
                ? ContextCompat.getColor(context, R.color.colorAccent) : Color.TRANSPARENT);
        Glide.with(context).load("file:///android_asset/" + paths.get(position)).into(image);
        image.setOnClickListener(v -> select(position));
    }

    /** The highlighted position; LeakAdapter keeps its own. */
    protected int selected() {
        return selectedPosition;
    }

    protected void select(int position) {
        // Set before notifyDataSetChanged so the rebinding rows read the new position.
        selectedPosition = position;
        notifyDataSetChanged();
        ((LevelCallback) context).onFilterSelected(position);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
