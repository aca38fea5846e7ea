package app.photoeditor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;
import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Renders the edit frame to a bitmap, writes it as a PNG, and reports failure through isFlagSet.
 */
public class SaveImageTask implements Runnable {
    public final PhotoEditingActivity activity;
    public final Bitmap bitmap;
    public final ProgressDialog dialog;
    public SaveImageTask(PhotoEditingActivity activity,Bitmap bitmap,ProgressDialog dialog){
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog  = dialog;
    }
    public void run() {
        try {
            try {
                // The base image must be set before the drawing cache is captured, or the snapshot
                // lacks it. Off the main thread the image is set but its layout request may throw,
                // so the cache is enabled after the try.
                activity.backImage.setImageBitmap(bitmap);
            } catch (Exception ignored) {
            }
            activity.mainFrame.setDrawingCacheEnabled(true);
            // Copies the cache bitmap because disabling the cache next releases it.
            activity.overlayBitmap = Bitmap.createBitmap(activity.mainFrame.getDrawingCache());
            activity.mainFrame.setDrawingCacheEnabled(false);

            try {
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.app_name));
                boolean success;
                if (!directory.exists()) {
                    success = directory.mkdirs();
                } else {
                    success = true;
                }

                if (success) {
                    // The millisecond timestamp makes names unique, e.g. Frame_1700000000000.png.
                    String fileName = "Frame_" + System.currentTimeMillis() + ".png";
                    EditorState.savedPath = directory.getPath() + File.separator + fileName;
                    File imageFile = new File(EditorState.savedPath);

                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }

                    FileOutputStream fos = new FileOutputStream(imageFile);
                    activity.overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();

                    // Registers the new file so it shows in the gallery.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                    activity.registerGifInMediaStore(new File(EditorState.savedPath));

                    activity.isFlagSet = false;
                } else {
                    Toast.makeText(activity, "Can't create directory to save image.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
            } catch (OutOfMemoryError outOfMemoryError) {
                activity.isFlagSet = true;
            }

            // Keeps the progress dialog up for at least a second; dismissing it fires the save
            // dismiss listener.
            Thread.sleep(1000L);
            dialog.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            activity.isFlagSet = true;
            dialog.dismiss();
        }
    }
}
