package textsticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import touch.ZoomTouchListener;
import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * A text sticker on the editor's sticker frame: shows a TextInfo (text, asset font, colour, alpha,
 * shadow, background colour and tiled pattern) at its place and size, a border while selected,
 * moves with one finger and zooms with two. Touching it selects it.
 */
public class TextStickerView extends FrameLayout {

    /**
     * Told when a finger goes down on the sticker, that the sticker got selected, and when the
     * finger lifts.
     */
    public interface TextViewListener {
        void onTouchDown();

        void onViewSelected(View v);

        void onTouchUp();
    }

    /**
     * Lies under the text and holds both the background colour and the tiled pattern.
     */
    public final ImageView background;
    public final TextView textView;
    public final GradientDrawable border = new GradientDrawable();
    public TextViewListener listener;

    public TextStickerView(Context context) {
        super(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        border.setColor(Color.TRANSPARENT);
        // A stroke 2 dp wide, e.g. density 2.75 gives 5.5, rounded to 6 px.
        border.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density),
                ContextCompat.getColor(context, R.color.colorAccent));
        setOnTouchListener(new ZoomTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // There is no null check, so setTextViewListener must be called before the
                    // sticker can be touched.
                    listener.onTouchDown();
                    setBorderVisibility(true);
                    listener.onViewSelected(TextStickerView.this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onTouchUp();
                }
                // Drag and zoom run after the callbacks; the result is always true, so the sticker
                // gets the rest of the gesture.
                return super.onTouch(v, event);
            }
        });
    }

    /**
     * Shows the info: an empty font name or a font that fails to load keeps the default typeface;
     * a bgColor of 0 means no colour and a bgDrawable of "0" no pattern.
     */
    public void setTextInfo(TextInfo info) {
        // Replaces any earlier layout params, so the parent must accept FrameLayout params.
        setLayoutParams(new LayoutParams(info.width, info.height));
        setX(info.xPos);
        setY(info.yPos);
        setRotation(info.rotation);

        textView.setText(info.text);
        // fontName must not be null; an empty name keeps the current typeface.
        if (!info.fontName.isEmpty()) {
            try {
                textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), info.fontName));
            } catch (Exception ignored) {
            }
        }
        textView.setTextColor(info.textColor);
        // E.g. a textAlpha of 50 gives an alpha of 0.5.
        textView.setAlpha(info.textAlpha / 100f);
        // A radius of 0 shows no shadow.
        textView.setShadowLayer(info.shadowProg, 0, 0, info.shadowColor);

        if (info.bgColor != 0) {
            background.setBackgroundColor(info.bgColor);
        }
        if (!info.bgDrawable.equals("0")) {
            // The pattern is found by its drawable name in this app's package.
            int id = getResources().getIdentifier(info.bgDrawable, "drawable", getContext().getPackageName());
            BitmapDrawable pattern = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), id));
            // With FIT_XY the drawable's bounds match the view, and tiling fills them with repeats
            // instead of one stretched copy.
            pattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            background.setImageDrawable(pattern);
        }
        // Set on the ImageView, so a bgAlpha of 128 (about 0.5) fades colour and pattern alike.
        background.setAlpha(info.bgAlpha / 255f);
    }

    /**
     * The foreground is drawn over the children, so the border covers both text and background;
     * null removes it.
     */
    public void setBorderVisibility(boolean visible) {
        setForeground(visible ? border : null);
    }

    public void setTextViewListener(TextViewListener listener) {
        this.listener = listener;
    }
}
