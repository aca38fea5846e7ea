package listeners;

import com.google.android.gms.ads.AdRequest;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

/**
 * Square editor's interstitial listener: once an interstitial is closed, the next one is loaded.
 */
public class AdListener extends com.google.android.gms.ads.AdListener {
    public final SqurepicActivity activity;

    public AdListener(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Loads the next interstitial right after the close; activity.interstitial must already
        // exist.
        activity.interstitial.loadAd(new AdRequest.Builder().build());
    }
}
