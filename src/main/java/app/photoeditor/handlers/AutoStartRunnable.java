/*
 * Runs once the main screen is ready: it hides the loading view and lets the window take touches
 * again, then either asks about auto-start or records it as done in preferences.
 */
package app.photoeditor.handlers;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import trending.photo.editor.MoonPhotoFrameEditor.MainActivity;

public class AutoStartRunnable implements Runnable {
    public final MainActivity activity;

    public AutoStartRunnable(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        // While autoStartChecked is true neither branch runs and nothing is written.
        if (!activity.autoStartChecked) {
            // Brands are matched ignoring case; models of the first brand whose lowercased name
            // contains "mi a" fall to the else branch like every unlisted brand.
            if ((Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.MODEL.toLowerCase().contains("mi a")) ||
                    Build.BRAND.equalsIgnoreCase("Letv")||
                    Build.BRAND.equalsIgnoreCase("Honor")||
                    Build.BRAND.equalsIgnoreCase("oppo")||
                    Build.BRAND.equalsIgnoreCase("vivo")) {

                activity.showAutoStartDialog();
            } else {
                // The editor is kept on the activity, and apply() writes autostartdone
                // asynchronously.
                activity.editor = activity.preferences.edit();
                activity.editor.putBoolean("autostartdone", true);
                activity.editor.apply();
            }
        }
    }
}
