package app.photoeditor.handlers;

/**
 * Listener for the editor's pickers: a filter, a light FX and a sticker group, each by position.
 */
public interface LevelCallback {
    public void onFilterSelected(int position);

    public void onLightFxSelected(int level);

    public void onStickerGroupSelected(int groupIndex);
}
