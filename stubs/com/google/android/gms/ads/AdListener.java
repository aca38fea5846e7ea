package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad callbacks: the ad service can't be had here; callers
 * override the callback they need.
 */
public abstract class AdListener {

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
