/*
 * Sets the square editor's option title to the gradient label, then calls showOptionPanel with the
 * editor's gradient panel and its OP_gradient value.
 */
package listeners;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * Gradient button of the square editor: shows the gradient backdrop panel.
 */
public class GradientClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public GradientClickListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.title_option.setText("Gradient Background");
        activity.showOptionPanel(activity.gradient_LL, activity.OP_gradient);
    }
}
