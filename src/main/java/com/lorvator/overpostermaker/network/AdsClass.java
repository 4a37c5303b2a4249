/*
 * Wraps the ad SDK behind a few calls. The load methods create two interstitials and a rewarded
 * video and start loading them, loadPrioRityBaseAds shows at most one interstitial, and
 * showVideoAds turns a reward into a static unlock position plus a broadcast. The interstitial
 * load methods must run first, because a null or unloaded ad is skipped.
 */
package com.lorvator.overpostermaker.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;

/**
 * The app's ad wrapper: full-screen ads of two networks and a rewarded video that unlocks items.
 * The networks are the plain stand-ins in stubs/java/com/facebook/ads: no ad fills and no video
 * rewards, unless a test calls RewardedVideoAd.setRewardForTests(true).
 */
public class AdsClass {
    private static final String TAG = "AdsClass";

    private Context context;
    private Preferenc preferenc;
    private InterstitialAd fbFullScreenAd;
    private InterstitialAd googleFullScreenAd;
    private RewardedVideoAd videoAd;

    public AdsClass(Context context) {
        this.context = context;
        preferenc = new Preferenc(context);
    }

    public void loadFBFullScreenAds() {
        fbFullScreenAd = new InterstitialAd(context, "fb_fullscreen");
        fbFullScreenAd.loadAd();
    }

    public void loadGoogleFullscreenAds() {
        googleFullScreenAd = new InterstitialAd(context, "google_fullscreen");
        googleFullScreenAd.loadAd();
    }

    public void loadGoogleVideoAds() {
        videoAd = new RewardedVideoAd(context, "google_video");
        videoAd.loadAd();
    }

    /**
     * Shows a full-screen ad that has filled, from the network that the stored Priority puts first
     * (1: Facebook, any other value: Google), else from the other one.
     */
    public void loadPrioRityBaseAds() {
        // Priority falls back to 3 when unset, which is not 1, so googleFullScreenAd goes first
        // until the preference is stored as 1.
        boolean fbFirst = preferenc.getInt(Constants.Priority, 3) == 1;
        if (!show(fbFirst ? fbFullScreenAd : googleFullScreenAd)) {
            show(fbFirst ? googleFullScreenAd : fbFullScreenAd);
        }
    }

    private boolean show(InterstitialAd ad) {
        // The short-circuit order matters: a null ad is never touched, and an unfilled one counts
        // as not shown, so the caller tries the other ad.
        return ad != null && ad.isAdLoaded() && ad.show();
    }

    /**
     * Plays the rewarded video for the locked item at pos of the picker named by type
     * ("Poster_StickerFragment" or "Poster_ShapeFragment"). Once rewarded, that item stays free in
     * the category open now, and the USER_ACTION broadcast makes the picker unlock its kind.
     */
    public void showVideoAds(final int pos, final String type) {
        // Created on first use and shown straight away on the same object.
        if (videoAd == null) {
            loadGoogleVideoAds();
        }
        boolean shown = videoAd.show(new RewardedVideoAd.RewardListener() {
            @Override
            public void onRewarded() {
                // One static slot: a later reward overwrites the earlier position.
                Constants.showOneTimeUnlockPosition = pos;
                Intent intent = new Intent(context.getPackageName() + ".USER_ACTION");
                intent.putExtra("type", type);
                context.sendBroadcast(intent);
            }
        });
        if (!shown) {
            Log.e(TAG, "showVideoAds: no video to show");
        }
        // Starts the next load after every attempt, whether or not a video played.
        videoAd.loadAd();
    }
}
