package listeners;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * Colour button of the square editor: shows the backdrop tint panel.
 */
public class ColorClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public ColorClickListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.title_option.setText("Color Background");
        // The title is set before the tint panel is shown with its OP_color code.
        activity.showOptionPanel(activity.color_LL, activity.OP_color);
    }
}
