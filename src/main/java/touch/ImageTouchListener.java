package touch;

import android.view.MotionEvent;
import android.view.View;

import app.photoeditor.handlers.ToggleCallback;

/**
 * Drag and pinch-zoom of the frame screen's photo that also tells the screen when a finger goes
 * down (disabled) and lifts (enabled), so the frame over the photo can fade while it moves.
 */
public class ImageTouchListener extends ZoomTouchListener {
    public final ToggleCallback callback;

    public ImageTouchListener(ToggleCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Drag and zoom are applied first, and their result, always true, is returned unchanged.
        boolean handled = super.onTouch(view, event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // ACTION_UP comes only when the last finger lifts, so the screen stays disabled
            // through a whole pinch.
            callback.onEnabledChanged(false);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            callback.onEnabledChanged(true);
        }
        return handled;
    }
}
