package adapters;

import android.content.Context;

import java.util.ArrayList;

import app.photoeditor.handlers.LevelCallback;

/**
 * Strip of light FX (leak) thumbnails loaded from asset paths; the selected one is framed in the
 * accent colour, and a tap selects it and passes its position to the context's onLightFxSelected.
 */
public class LeakAdapter extends FilterAdapter {
    /**
     * Hides FilterAdapter's field, so the light FX highlight is kept apart from the filter
     * highlight.
     */
    public static int selectedPosition = 0;

    public LeakAdapter(Context context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    protected int selected() {
        return selectedPosition;
    }

    /**
     * Same steps as FilterAdapter.select, but on this class's position and the light FX callback.
     */
    @Override
    protected void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        ((LevelCallback) context).onLightFxSelected(position);
    }
}
