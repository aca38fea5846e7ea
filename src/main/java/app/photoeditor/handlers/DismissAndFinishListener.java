/*
 * Click handler that closes the given dialog and then finishes the main activity.
 */
package app.photoeditor.handlers;

import android.app.Dialog;
import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.MainActivity;

public class DismissAndFinishListener  implements View.OnClickListener {
    public final MainActivity activity ;
    public final Dialog dialog;
    public DismissAndFinishListener(MainActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog  = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish() so it is not left attached to the closing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
