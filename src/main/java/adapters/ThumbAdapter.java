/*
 * Inflates home_item_thumb for each frame thumbnail and loads the asset with Glide into the cell's
 * thumbImage view. On a tap it passes the position to the context, which must implement
 * ToggleCallback or the tap throws ClassCastException.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.photoeditor.handlers.ToggleCallback;

import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Strip of frame thumbnails (asset paths); a tap tells the screen (a ToggleCallback) which index
 * was picked.
 */
public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> thumbs;

    public ThumbAdapter(Context context, ArrayList<String> thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        Glide.with(context).load("file:///android_asset/" + thumbs.get(position)).into(holder.image);
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled row reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ToggleCallback) context).onIndexSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumbImage);
        }
    }
}
