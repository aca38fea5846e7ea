package trending.photo.editor.MoonPhotoFrameEditor.MyImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import gpu.GpuRenderer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The editor's main image: keeps the picture and its filter on a GpuRenderer, shows the rendered
 * result, and measures its height from its width and the picture's aspect ratio, within the
 * height its parent allows.
 */
public class CustomImageView extends ImageView {
    public final GpuRenderer gpuImage = new GpuRenderer();
    /**
     * 0 or less means the view measures like a plain ImageView.
     */
    public float aspectRatio;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width over height, e.g. 1.5 makes a 300 px wide view 200 px high.
     */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        // onMeasure uses the ratio only on the next layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            int height = Math.round(width / aspectRatio);
            // Under UNSPECIFIED this size is no limit, so it is only used for EXACTLY and AT_MOST.
            int room = MeasureSpec.getSize(heightMeasureSpec);
            // A picture too tall for the room the parent gives is fitted by its height instead.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > room) {
                // E.g. ratio 0.5 and width 600 ask for 1200; with room for 1000 the view becomes
                // 500 by 1000.
                height = room;
                width = Math.round(room * aspectRatio);
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Keeps the unfiltered picture so every filter renders from it.
        gpuImage.currentBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /**
     * Keeps the filter on the renderer and shows the current picture rendered through it.
     */
    public void setFilter(GPUImageFilter filter) {
        gpuImage.filter = filter;
        // Calls super so currentBitmap stays unfiltered and the next filter starts from the
        // original, not this result.
        super.setImageBitmap(gpuImage.renderBitmap(gpuImage.currentBitmap, false));
    }

    public GpuRenderer getGPUImage() {
        return gpuImage;
    }
}
