package app.photoeditor.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import trending.photo.editor.MoonPhotoFrameEditor.PhotoEditingActivity;

/**
 * Loads the editor's next interstitial as soon as the shown one is closed.
 */
public class InterstitialListener extends AdListener {
    public final PhotoEditingActivity activity;

    public InterstitialListener(PhotoEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Requests the next ad as soon as this one closes so one is loaded for the next show;
        // activity.interstitialAd must already exist.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
