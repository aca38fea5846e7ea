/*
 * Listener interface reporting a change of visibility and the completion of an action.
 */
package app.photoeditor.handlers;

public interface Callback {
    void onVisibilityChanged(boolean visibility);

    void onDone();
}
