/*
 * Touch listener for the square crop screen that fades its two rotate buttons out for the length
 * of a touch and back in once it ends.
 */
package app.photoeditor.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import trending.photo.editor.MoonPhotoFrameEditor.CropImageActivitySqurePic;

public class CropTouchListener implements View.OnTouchListener {
    public final CropImageActivitySqurePic cropActivity;

    public CropTouchListener(CropImageActivitySqurePic activity) {
        this.cropActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Rotate buttons hide while a finger is down and reappear on lift or cancel; every event
        // is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cropActivity.btnRotateLeft.setAlpha(0f);
            cropActivity.btnRotateRight.setAlpha(0f);
            // Returning true on ACTION_DOWN is what makes the later MOVE and UP events of the same
            // gesture arrive here.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            cropActivity.btnRotateLeft.setAlpha(1f);
            cropActivity.btnRotateRight.setAlpha(1f);
            return true;
        } else {
            // Moves and any other actions are consumed too, so the view's own touch handling never
            // runs.
            return true;
        }
    }

}
