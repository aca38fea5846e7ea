package textsticker;

/**
 * What a text sticker shows and where: place and size, text, asset font, text colour and alpha
 * (out of 100), shadow colour and radius, background colour, background pattern (a drawable's
 * name, "0" for none) with its alpha (out of 255), and rotation.
 */
public class TextInfo {
    /**
     * Left edge in the parent, in pixels; TextStickerView passes it to setX.
     */
    public int xPos;
    public int yPos;
    public int width;
    public int height;
    public String text;
    public String fontName;
    public int textColor;
    /**
     * Out of 100; TextStickerView divides it by 100, so 50 shows the text at half opacity.
     */
    public int textAlpha;
    public int shadowColor;
    /**
     * Used as the shadow's blur radius, drawn with no offset.
     */
    public int shadowProg;
    public int bgColor;
    public String bgDrawable;
    /**
     * Out of 255; TextStickerView divides it by 255, and it applies to both colour and pattern.
     */
    public int bgAlpha;
    public float rotation;
}
