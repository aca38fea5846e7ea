package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's full-screen ad: the ad service can't be had here, so no
 * ad is ever loaded or shown.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        // Never called here; the SDK calls it on close.
        this.adListener = adListener;
    }

    /** Requests nothing: no ad is ever served. */
    public void loadAd(AdRequest request) {
    }

    /** Always false, as no ad is ever served. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: there is never a loaded ad. */
    public void show() {
    }
}
