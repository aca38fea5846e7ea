/*
 * Shows each pattern drawable resource id as a centre-cropped 48 dp square and reports the tapped
 * position to the context, which must implement OptionSelectListener.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.OptionSelectListener;

/**
 * Strip of pattern drawables; a tap passes the position to the context's OptionSelectListener.
 */
public class PatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Drawable resource ids, shown in order; getItemCount is their count, so an empty array gives
     * an empty strip.
     */
    public final int[] patterns;

    public PatternAdapter(Context context, int[] patterns) {
        this.context = context;
        this.patterns = patterns;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 48 dp in pixels, e.g. density 3 gives 144.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(patterns[position]);
        // Reports the bind-time position; taps change no highlight here.
        holder.itemView.setOnClickListener(v -> ((OptionSelectListener) context).onPatternSelected(position));
    }

    @Override
    public int getItemCount() {
        return patterns.length;
    }
}
