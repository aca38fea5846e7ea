package listeners;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * Enhance button of the square editor: shows the padding slider and border colour panel.
 */
public class EnhanceClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public EnhanceClickListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.title_option.setText("Enhance");
        // The title is set before the border colour panel is shown with its OP_enhance code.
        activity.showOptionPanel(activity.border_color_LL, activity.OP_enhance);
    }
}
