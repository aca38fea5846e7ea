/*
 * Shows one tab per sticker folder, using the first path of the matching entry in groups as its
 * icon, and reports the tapped tab's position to the context's LevelCallback.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.photoeditor.handlers.LevelCallback;

/**
 * Strip of sticker groups, one tab per sticker folder showing the folder's first sticker; a tap
 * passes the group's position to the context's onStickerGroupSelected.
 */
public class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> folders;
    /**
     * Raw lists kept parallel to folders by index: entry i holds folder i's sticker paths.
     */
    public final ArrayList<ArrayList> groups;

    public StickerTypeAdapter(Context context, ArrayList<String> folders, ArrayList<ArrayList> groups) {
        this.context = context;
        this.folders = folders;
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView image = (ImageView) holder.itemView;
        // Needs groups to have an entry at each folder position and that entry to be non-empty, or
        // get throws IndexOutOfBoundsException; the raw element is turned into text by string
        // concatenation.
        Glide.with(context).load("file:///android_asset/" + groups.get(position).get(0)).into(image);
        image.setOnClickListener(v -> ((LevelCallback) context).onStickerGroupSelected(position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
