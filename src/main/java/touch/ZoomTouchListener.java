package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view: one finger drags it, two fingers pinch-zoom it.
 */
public class ZoomTouchListener implements View.OnTouchListener {

    /** Receives the index of a tint picked from the colour strip. */
    public interface TintListener {
        void onTintSelected(int position);
    }

    /**
     * DRAG moves the view with one finger; ZOOM scales it with two.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private int mode = NONE;
    private float lastX, lastY;
    private float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                // Raw screen coordinates are used because the view moves under the finger, and its
                // own coordinates would shift with every move.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom; a third leaves the running zoom as it is.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(view, event);
                    // scaleY is always set equal to scaleX here, so one value is enough.
                    startScale = view.getScaleX();
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    // E.g. from scale 1.0 with fingers 200 px apart, 300 px apart gives 1.5.
                    float scale = startScale * distance(view, event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind after a pinch does not drag; a new touch starts over.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /** The fingers' distance on screen: the view's own coordinates shrink as it is scaled. */
    private static float distance(View view, MotionEvent event) {
        // E.g. at scale 2, fingers 100 px apart on screen are 50 apart in the view, times 2 gives
        // 100 again.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * view.getScaleX();
    }
}
