package app.photoeditor.handlers;

/**
 * Listener for a picker that reports a color, a level and an opacity separately.
 */
public interface LevelCallback {
    public void onColorSelected(int color);

    public void onLevelSelected(int level);

    public void onOpacitySelected(int opacity);
}
