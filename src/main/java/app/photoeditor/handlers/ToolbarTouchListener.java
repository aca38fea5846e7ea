/*
 * Touch listener that hides the main image while pressed and, on release, shows it again and calls
 * clearBorders.
 */
package app.photoeditor.handlers;

import android.view.MotionEvent;
import android.view.View;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class ToolbarTouchListener implements View.OnTouchListener {
    public final PhotoEditingActivity activity;
    public ToolbarTouchListener(PhotoEditingActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.mainImage.setAlpha(1.0f);
            activity.clearBorders();
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Alpha 0 hides the image while keeping it laid out, so the layout does not shift.
            activity.mainImage.setAlpha(0.0f);
        }
        // Every event is consumed, so the touched view's own handling never runs.
        return true;
    }

}
