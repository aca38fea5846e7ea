package listeners;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * Back button of the square editor: behaves like the back key, which asks before leaving.
 */
public class BackClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public BackClickListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed so the button and the back key lead to the same exit dialog.
        activity.onBackPressed();
    }
}
