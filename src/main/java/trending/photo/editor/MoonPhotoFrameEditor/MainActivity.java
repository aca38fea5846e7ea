/*
 * Starts behind a loading overlay with the whole window ignoring touches, while an
 * AutoStartRunnable is posted to run a second later. Each of the three flow buttons stores its
 * number in EditorState.selectedFrame and opens the system image picker. When the picker returns,
 * the URI and a bitmap decoded against the screen size go into EditorState before the crop screen
 * starts, so that screen reads them from there. My creations fills EditorState.stickerPaths from
 * the save folder. The "autostartdone" preference is read at start and written by the auto-start
 * prompt's button.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import base.AppDialog;
import compat.BaseActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.photoeditor.handlers.AutoStartRunnable;
import app.photoeditor.handlers.DismissAndFinishListener;
import app.photoeditor.handlers.EditorState;

import imaging.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Home screen: picks a photo for the frame, editor or square flow and sends it to the crop screen,
 * opens the saved images, and asks once for auto-start on phones whose makers block it.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to pick out the image picker's result.
     */
    private static final int PICK_IMAGE = 100;

    public View loadingView;
    /**
     * Loaded from "autostartdone" in onCreate; the dialog's button writes only the preference, not
     * this field.
     */
    public boolean autoStartChecked;
    public SharedPreferences preferences;
    /**
     * Assigned only inside the auto-start dialog's button listener.
     */
    public SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A private preferences file named after the package.
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        autoStartChecked = preferences.getBoolean("autostartdone", false);

        // The overlay blocks touches until AutoStartRunnable clears it and the flag.
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        // Passing the flag as both value and mask sets just that flag, so the window drops every
        // touch until it is cleared.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A Handler made in onCreate runs on the main thread, so the runnable may touch views; the
        // delay is 1000 ms.
        new Handler().postDelayed(new AutoStartRunnable(this), 1000);

        findViewById(R.id.photoFrame).setOnClickListener(v -> pickImage(1));
        findViewById(R.id.photoEditor).setOnClickListener(v -> pickImage(2));
        findViewById(R.id.squarePhoto).setOnClickListener(v -> pickImage(3));
        findViewById(R.id.myCreations).setOnClickListener(v -> openMyCreations());
    }

    /**
     * selectedFrame tells the crop screen where to go next: 1 frame, 2 editor, 3 square photo.
     */
    private void pickImage(int frame) {
        // Static hand-off: the value must be set before the picker opens, because the crop screen
        // reads it after the round trip.
        EditorState.selectedFrame = frame;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request or an empty result leaves the home screen as it
        // is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            EditorState.imageUri = data.getData();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            try {
                // The screen's pixel width and height are the bounds passed to the decoder, so the
                // preview is decoded with the display's size in mind.
                EditorState.previewBitmap = ImageUtils.decodeSampledBitmap(this, EditorState.imageUri,
                        metrics.widthPixels, metrics.heightPixels);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Can Not Handle This Image Sorry !!", Toast.LENGTH_SHORT).show();
                // Returning here keeps the crop screen from opening without a preview bitmap.
                return;
            }
            // All three flows go through the same crop screen, which branches on selectedFrame.
            startActivity(new Intent(this, CropImageActivitySqurePic.class));
        }
    }

    /**
     * Lists the PNGs in the folder SaveImageTask writes to, newest name first, for MyCollection.
     */
    private void openMyCreations() {
        // The folder is named by the app_name string at the root of external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        ArrayList<String> paths = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and MyCollection still opens.
        if (files != null) {
            for (File file : files) {
                // Folders are skipped and the extension match ignores case, so "IMG.PNG" is listed
                // too.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".png")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        // Full paths are compared as text, so in one folder "img_9.png" comes before "img_10.png".
        Collections.sort(paths, Collections.reverseOrder());
        EditorState.stickerPaths = paths;
        startActivity(new Intent(this, MyCollection.class));
    }

    /**
     * Called by AutoStartRunnable on the brands that stop apps from starting in the background; the
     * button opens the maker's auto-start settings and the prompt is not shown again.
     */
    public void showAutoStartDialog() {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.params.mTitle = "Enable Auto Start";
        builder.params.mMessage = "Please allow Auto Start for this app so that its notifications can reach you.";
        builder.params.mPositiveButtonText = "Allow";
        builder.params.mPositiveButtonListener = (DialogInterface dialog, int which) -> {
            Intent intent = new Intent();
            String brand = Build.BRAND;
            // Brands are matched ignoring case and the first match wins; for any other brand the
            // intent gets no component.
            if (brand.equalsIgnoreCase("xiaomi")) {
                intent.setComponent(new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if (brand.equalsIgnoreCase("oppo")) {
                intent.setComponent(new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if (brand.equalsIgnoreCase("vivo")) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if (brand.equalsIgnoreCase("letv")) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if (brand.equalsIgnoreCase("honor")) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }
            try {
                // Only ActivityNotFoundException is caught here.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The maker's settings screen is not on this phone; nothing more to do.
            }
            // The flag is stored whether or not a settings screen opened; apply writes it in the
            // background.
            editor = preferences.edit();
            editor.putBoolean("autostartdone", true);
            editor.apply();
        };
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // A fresh exit dialog is built on each back press instead of leaving at once.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_exit_dialog);
        dialog.findViewById(R.id.exitYes).setOnClickListener(new DismissAndFinishListener(this, dialog));
        // No only closes the dialog, so the home screen stays.
        dialog.findViewById(R.id.exitNo).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
