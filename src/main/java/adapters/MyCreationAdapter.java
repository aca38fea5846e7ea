/*
 * Shows each saved image path in an inflated grid cell via Glide and, on a tap, records the path
 * in EditorState.savedPath and starts ImageviewActivity. The path travels through that static
 * field rather than the intent, so it is set before startActivity runs.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.photoeditor.handlers.EditorState;

import trending.photo.editor.MoonPhotoFrameEditor.ImageviewActivity;
import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Grid of the saved images (file paths); a tap opens the tapped image in the preview screen.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> paths;

    /**
     * The flag is passed by MyCollection (always false) and changes nothing in this grid.
     */
    public MyCreationAdapter(Context context, ArrayList<String> paths, boolean flag) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the parent supply layout params while RecyclerView does the
        // attaching itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = paths.get(position);
        Glide.with(context).load(path).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditorState.savedPath = path;
                context.startActivity(new Intent(context, ImageviewActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            // Looked up once per holder so binding doesn't search the view tree again.
            image = itemView.findViewById(R.id.creationImage);
        }
    }
}
