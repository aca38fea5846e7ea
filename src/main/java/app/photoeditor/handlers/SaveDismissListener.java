/*
 * Runs when a dialog closes after saving: a failed save only shows a toast, while a good one
 * restores the editor views, drops the captured snapshot, opens the image viewer and shows the
 * interstitial ad if one is ready.
 */
package app.photoeditor.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;
import trending.photo.editor.MoonPhotoFrameEditor.ImageviewActivity;

import com.bumptech.glide.Glide;

public class SaveDismissListener implements DialogInterface.OnDismissListener {
    public final PhotoEditingActivity activity;
    public SaveDismissListener(PhotoEditingActivity activity){
        this.activity = activity;
    }
    public void onDismiss(DialogInterface dialog) {
        // saveFailed is written by SaveImageTask and marks a failed save.
        if (activity.saveFailed) {
            Toast.makeText(activity, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
        } else {
            // The main image and flip button become visible again and backImage is reloaded from
            // imageBitmap through Glide.
            activity.mainImage.setVisibility(View.VISIBLE);
            activity.flipRealButton.setVisibility(View.VISIBLE);
            Glide.with(activity).load(activity.imageBitmap).into(activity.backImage);

            // Clearing overlayBitmap releases the snapshot SaveImageTask captured before garbage
            // collection is requested.
            activity.overlayBitmap = null;
            System.gc();

            // Request code 248 identifies the viewer's result when it returns to the activity.
            activity.startActivityForResult(new Intent(activity, ImageviewActivity.class), 248);

            InterstitialAd interstitialAd = activity.interstitialAd;
            // The ad shows only when it exists and has finished loading; otherwise the viewer
            // opens without it.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
