/*
 * Listener interface reporting an on/off change and a selected index.
 */
package app.photoeditor.handlers;

public interface ToggleCallback {
    void onEnabledChanged(boolean enabled);

    void onIndexSelected(int index);

}
