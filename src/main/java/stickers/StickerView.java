package stickers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

import touch.ZoomTouchListener;
import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * An image sticker on the editor's sticker frame: shows an asset image at its StickerInfo's place
 * and size, a border while selected; it moves with one finger and zooms with two, and touching it
 * selects it.
 */
public class StickerView extends FrameLayout {

    /**
     * Told when a finger goes down on the sticker and when it lifts.
     */
    public interface Listener {
        void onTouchDown(View v);

        void onTouchUp();
    }

    public final ImageView image;
    /**
     * Transparent fill with an accent stroke, set as foreground only while the sticker is
     * selected.
     */
    public final GradientDrawable border = new GradientDrawable();
    public boolean borderVisible;
    public Listener listener;

    public StickerView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        border.setColor(Color.TRANSPARENT);
        // 2 dp stroke, e.g. 6 px at density 3.
        border.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density),
                ContextCompat.getColor(context, R.color.colorAccent));
        setOnTouchListener(new ZoomTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // A touch selects the sticker; listener must be set before the first touch, or
                    // this throws NullPointerException.
                    setBorderVisibility(true);
                    listener.onTouchDown(StickerView.this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onTouchUp();
                }
                // Every event goes on to ZoomTouchListener, which does the moving and zooming.
                return super.onTouch(v, event);
            }
        });
    }

    /**
     * Places and sizes the sticker and shows the image at the info's
     * file:///android_asset/... uri; an unreadable asset leaves the sticker empty.
     */
    public void setComponentInfo(StickerInfo info) {
        setLayoutParams(new LayoutParams(info.width, info.height));
        setX(info.posX);
        setY(info.posY);
        setRotation(info.rotation);
        String path = info.resourceUri.getPath().substring("/android_asset/".length());
        try {
            InputStream in = getContext().getAssets().open(path);
            // If decodeStream returns null the image is left empty.
            image.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException ignored) {
        }
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        // A null foreground removes the border.
        setForeground(visible ? border : null);
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /**
     * Image alpha out of 255, e.g. 51 gives 0.2.
     */
    public void setAlphaProg(int prog) {
        image.setAlpha(prog / 255f);
    }

    /**
     * Rotates the image's hue by prog degrees, keeping its luminance.
     */
    public void setHueProg(int prog) {
        // E.g. 180 gives cos -1 and sin 0.
        double angle = Math.toRadians(prog);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Luminance weights of red, green and blue; at angle 0 the matrix is the identity, so the
        // image keeps its colours.
        float lr = 0.213f;
        float lg = 0.715f;
        float lb = 0.072f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
        // Replaces any earlier filter, so hue changes don't stack.
        image.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Must be called before the first touch reaches the sticker.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
