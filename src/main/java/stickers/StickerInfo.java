package stickers;

import android.net.Uri;

/**
 * Where and what an image sticker is: its place and size in the sticker frame, rotation, the
 * asset image's uri and the sticker type.
 */
public class StickerInfo {
    /**
     * Pixels from the sticker frame's top left; width and height become the sticker's layout size.
     */
    public int posX;
    public int posY;
    public int width;
    public int height;
    /**
     * Degrees, as View.setRotation takes them.
     */
    public float rotation;
    public Uri resourceUri;
    public String type;
}
