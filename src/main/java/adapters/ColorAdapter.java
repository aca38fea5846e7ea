/*
 * Binds each colour string to a square swatch and sends taps through pick, which subclasses
 * override to route the position to another listener. The context must implement the listener that
 * pick casts it to, or a tap throws ClassCastException.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import touch.ZoomTouchListener;

/**
 * Strip of colour swatches for the square editor's backdrop tint; a tap passes the swatch's
 * position to the context's TintListener.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String[] colors;

    public ColorAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Side is 48 dp in pixels, e.g. density 2.75 gives round(132.0) = 132.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Color.parseColor throws IllegalArgumentException on a string it can't read, such as
        // "FF0000" without the leading #.
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position]));
        holder.itemView.setOnClickListener(v -> pick(position));
    }

    /** BorderColorAdapter hands the pick on elsewhere. */
    protected void pick(int position) {
        ((ZoomTouchListener.TintListener) context).onTintSelected(position);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
