/*
 * Each row is a TextView showing "Abc" in the font loaded from the asset path at that position.
 * The static selectedPosition, which FontItemClickListener sets, picks the highlighted row, so
 * after changing it notifyDataSetChanged must be called to redraw the highlight. Being static, the
 * choice is shared by every instance.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Font grid of the text editor: one "Abc" sample per asset font path, the selected one
 * highlighted.
 */
public class FontListAdapter extends BaseAdapter {
    /** Position of the chosen font, -1 for none; reset by TextActivity when it closes. */
    public static int selectedPosition = -1;

    private final Context context;
    private final ArrayList<String> fonts;

    public FontListAdapter(Context context, ArrayList<String> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; any other view is replaced.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText("Abc");
        // The unit is sp.
        textView.setTextSize(22);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 16, 8, 16);
        // The typeface is loaded from assets again on every bind of a row.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts.get(position)));
        // Both branches set the text and background colours, since a recycled row may still carry
        // another row's highlight.
        if (position == selectedPosition) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
        return textView;
    }
}
