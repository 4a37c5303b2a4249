package com.facebook.ads;

import android.content.Context;

/**
 * Plain stand-in for a full-screen (interstitial) ad: there is no ad network here, so a load never
 * fills and show() shows nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Returns whether an ad was shown: never, since none fills. */
    public boolean show() {
        return false;
    }
}
