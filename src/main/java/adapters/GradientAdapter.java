/*
 * Loads each gradient thumbnail with Glide from the asset folder and, on a tap, passes its
 * position to the context cast to OptionSelectListener. The context must implement that interface
 * or the tap throws ClassCastException.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import listeners.OptionSelectListener;

/**
 * Strip of gradient thumbnails loaded from asset paths; a tap passes the position to the
 * context's OptionSelectListener.
 */
public class GradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> paths;

    public GradientAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // CENTER_CROP fills the 48 dp square and cuts off what overflows, so gradients of any
        // aspect give same-size tiles.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The paths are relative to the assets folder, e.g. gradient_bg/g1.png.
        Glide.with(context).load("file:///android_asset/" + paths.get(position)).into((ImageView) holder.itemView);
        // The lambda captures the position given at bind time and reports that value on the tap.
        holder.itemView.setOnClickListener(v -> ((OptionSelectListener) context).onGradientSelected(position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
