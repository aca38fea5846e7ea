package listeners;

import android.content.DialogInterface;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * "Yes" of the square editor's exit dialog: closes the dialog and leaves without saving.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final SqurepicActivity activity;

    /**
     * The int is not used; the only caller passes 0.
     */
    public ExitConfirmListener(SqurepicActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so the dialog window doesn't outlive the finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
