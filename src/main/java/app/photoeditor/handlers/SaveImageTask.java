/*
 * Background save job: it snapshots the edit frame on the UI thread, writes the snapshot as a
 * timestamped PNG in a folder named after the app on external storage, asks the media scanner to
 * index it and dismisses the progress dialog. The outcome travels only through the activity's
 * saveFailed flag, which is final by the time the dialog is dismissed.
 */
package app.photoeditor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.FutureTask;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;
import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Renders the edit frame to a bitmap, writes it as a PNG, and reports failure through saveFailed.
 */
public class SaveImageTask implements Runnable {
    public final PhotoEditingActivity activity;
    /**
     * Set into backImage just before the capture, so the snapshot includes it as backImage draws
     * it.
     */
    public final Bitmap bitmap;
    public final ProgressDialog dialog;
    public SaveImageTask(PhotoEditingActivity activity,Bitmap bitmap,ProgressDialog dialog){
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog  = dialog;
    }
    public void run() {
        // A save starts unflagged; only a failure of this one sets the flag.
        activity.saveFailed = false;
        try {
            // The views are drawn on the UI thread; this worker waits for the snapshot, and a
            // failed capture is rethrown here by get().
            FutureTask<Void> capture = new FutureTask<>(() -> {
                try {
                    // A failure to set the image is ignored and the capture goes on with whatever
                    // backImage already shows.
                    activity.backImage.setImageBitmap(bitmap);
                } catch (Exception ignored) {
                }
                activity.mainFrame.setDrawingCacheEnabled(true);
                // The cache is only read between enabling and disabling it, all on the UI thread.
                activity.overlayBitmap = Bitmap.createBitmap(activity.mainFrame.getDrawingCache());
                activity.mainFrame.setDrawingCacheEnabled(false);
            }, null);
            activity.runOnUiThread(capture);
            // Because get() returns only after the capture ran, overlayBitmap is set before the
            // write below uses it.
            capture.get();

            try {
                // The folder is the external storage root plus the app_name string, e.g.
                // root/AppName.
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.app_name));
                boolean success;
                if (!directory.exists()) {
                    // If mkdirs returns false the save stops with a toast and the failure flag.
                    success = directory.mkdirs();
                } else {
                    success = true;
                }

                if (success) {
                    // Names take the form Frame_ followed by the current millisecond count and
                    // .png.
                    String fileName = "Frame_" + System.currentTimeMillis() + ".png";
                    // savedPath is published before the write, so it names the file even when
                    // compression later fails.
                    EditorState.savedPath = directory.getPath() + File.separator + fileName;
                    File imageFile = new File(EditorState.savedPath);

                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }

                    // try-with-resources closes the stream even if compress or flush throws; PNG
                    // is lossless, so the quality 100 has no effect.
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        activity.overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    }

                    // The scanner broadcast and registerGifInMediaStore run only after the stream
                    // is closed.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                    activity.registerGifInMediaStore(new File(EditorState.savedPath));
                } else {
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Can't create directory to save image.", Toast.LENGTH_SHORT).show());
                    activity.saveFailed = true;
                }
            } catch (IOException exception) {
                activity.saveFailed = true;
            } catch (Exception ignored) {
                // A failed gallery registration leaves the written file saved.
            } catch (OutOfMemoryError outOfMemoryError) {
                activity.saveFailed = true;
            }

            // The one-second pause keeps the progress dialog on screen before it is dismissed.
            Thread.sleep(1000L);
            dialog.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            activity.saveFailed = true;
            dialog.dismiss();
        }
    }
}
