/*
 * Grid click handler that adds the chosen asset sticker to the sticker frame, centred, 140 dp
 * square and unrotated, with its border shown so later alpha and hue slider changes reach it.
 */
package app.photoeditor.handlers;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import stickers.StickerInfo;
import stickers.StickerView;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

public class StickerItemClickListener implements AdapterView.OnItemClickListener {

    public final PhotoEditingActivity activity;

    public StickerItemClickListener(PhotoEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long rowId) {
        // clearBorders runs before the new sticker exists, so it cannot touch the new one's
        // border.
        activity.clearBorders();

        StickerInfo info = new StickerInfo();

        // Subtracting half the 140 dp size centres it: if dpToPx turns 70 dp into 210 px, a 1080
        // px wide frame gives posX 540 - 210 = 330.
        info.posX = activity.stickerFrame.getWidth() / 2 - activity.dpToPx(activity, 70);
        info.posY = activity.stickerFrame.getHeight() / 2 - activity.dpToPx(activity, 70);

        //sticker width and height
        info.width = activity.dpToPx(activity, 140);
        info.height = activity.dpToPx(activity, 140);

        info.rotation = 0f;
        // position indexes currentStickers, whose entries are read as paths under the app's assets
        // folder.
        info.resourceUri = Uri.parse("file:///android_asset/" + activity.currentStickers.get(position));
        info.type = "STICKER";

        StickerView stickerView = new StickerView(activity);
        stickerView.setComponentInfo(info);

        activity.stickerFrame.addView(stickerView);

        // Touch-down and touch-up callbacks are registered but do nothing.
        stickerView.setListener(new StickerView.Listener() {
            @Override
            public void onTouchDown(View view) {

            }

            @Override
            public void onTouchUp() {

            }
        });

        // The border is switched on after adding, which is what makes StickerAlphaListener and
        // StickerHueListener act on this sticker.
        stickerView.setBorderVisibility(true);
    }
}
