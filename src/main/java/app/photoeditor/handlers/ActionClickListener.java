/*
 * Click handler that passes every click, whichever view raised it, straight to the editing
 * activity's clearBorders method.
 */
package app.photoeditor.handlers;

import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class ActionClickListener implements View.OnClickListener {
    public final PhotoEditingActivity activity;
    public ActionClickListener(PhotoEditingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.clearBorders();
    }
}
