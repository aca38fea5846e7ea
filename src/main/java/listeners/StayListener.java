package listeners;

import android.content.DialogInterface;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * "No" of the square editor's exit dialog: closes the dialog and stays in the editor.
 */
public class StayListener implements DialogInterface.OnClickListener {
    public final SqurepicActivity activity;

    public StayListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes; the editor and its edits stay as they are.
        dialog.dismiss();
    }
}
