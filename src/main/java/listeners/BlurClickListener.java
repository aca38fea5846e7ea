package listeners;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * Blur button of the square editor: shows the blurred backdrop panel.
 */
public class BlurClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public BlurClickListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.title_option.setText("Blur Background");
        // The title is set before the blur panel is shown with its OP_blur code.
        activity.showOptionPanel(activity.blurbg_LL, activity.OP_blur);
    }
}
