package listeners;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * Pattern button of the square editor: shows the tiled pattern backdrop panel.
 */
public class PatternClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public PatternClickListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.title_option.setText("Pattern Background");
        // The title is set before the pattern panel is shown with its OP_patturn code.
        activity.showOptionPanel(activity.pattern_LL, activity.OP_patturn);
    }
}
