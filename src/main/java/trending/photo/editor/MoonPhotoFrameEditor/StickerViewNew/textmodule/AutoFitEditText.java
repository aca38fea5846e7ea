/*
 * Each text change and each size change measures the text with a StaticLayout built from the
 * view's own paint, line spacing and font padding, at sizes stepping down from the largest, and
 * applies the first size that fits. Nothing happens until the view has a positive inner width and
 * height.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * EditText that lowers its text size, from the size set in the layout down to 12sp, until the
 * text fits inside its box.
 */
public class AutoFitEditText extends EditText {
    private final float maxTextSize;
    private final float minTextSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, at construction; later setTextSize calls change getTextSize but not this
        // ceiling.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Not laid out yet (this also covers the calls made while the constructor runs).
        if (width <= 0 || height <= 0) {
            return;
        }
        // A copy, so trying sizes does not change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        // One sixth of the minimum: at density 2, 12sp is 24 px and the step 4 px, so 48 px tries
        // 48, 44 … 24 and stops there even if 24 still does not fit; a maximum below the minimum
        // is used unchanged.
        float step = minTextSize / 6;
        float size = maxTextSize;
        while (size - step >= minTextSize && !fits(paint, size, width, height)) {
            size -= step;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private boolean fits(TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        CharSequence text = getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        // Too tall at this width fails before any line is looked at.
        if (layout.getHeight() > height) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            // A line laid out wider than the box also fails the size.
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }
}
