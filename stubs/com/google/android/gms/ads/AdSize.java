package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size: the ad service can't be had here; only the
 * banner size is named.
 */
public class AdSize {
    /**
     * No size, unlike the SDK's 320x50 dp banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
