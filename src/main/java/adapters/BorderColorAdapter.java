package adapters;

import android.content.Context;

import listeners.OptionSelectListener;

/**
 * Strip of colour swatches for the square editor's border colour; a tap passes the swatch's
 * position to the context's OptionSelectListener.
 */
public class BorderColorAdapter extends ColorAdapter {

    public BorderColorAdapter(Context context, String[] colors) {
        super(context, colors);
    }

    /**
     * Sends the swatch position to the OptionSelectListener instead of the tint callback; the
     * context must implement it.
     */
    @Override
    protected void pick(int position) {
        ((OptionSelectListener) context).onBackgroundColorSelected(position);
    }
}
