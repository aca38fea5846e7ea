package listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.photoeditor.handlers.EditorState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import trending.photo.editor.MoonPhotoFrameEditor.ImageviewActivity;
import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;
import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Done button of the square editor: saves the square as a PNG where SaveImageTask saves, and opens
 * the preview, whose result 555 closes the editor.
 */
public class DoneClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;

    public DoneClickListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap bitmap = activity.captureView(activity.squreimgrl);
        // captureView has already toasted and finished the screen when it returns null.
        if (bitmap == null) {
            return;
        }
        // Saves in a folder named after the app under external storage.
        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getResources().getString(R.string.app_name));
        // The result isn't checked; a folder that can't be made shows up as the IOException below.
        directory.mkdirs();
        // The same name pattern as SaveImageTask, e.g. Frame_1700000000000.png.
        File imageFile = new File(directory, "Frame_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Toast.makeText(activity, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
            return;
        }
        // Set only after the write succeeded, for the preview to read.
        EditorState.savedPath = imageFile.getPath();
        // Registers the new file so it shows in the gallery.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        // Request code 555 identifies the preview's result in the editor.
        activity.startActivityForResult(new Intent(activity, ImageviewActivity.class), 555);
    }
}
