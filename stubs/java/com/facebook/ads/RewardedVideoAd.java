package com.facebook.ads;

import android.content.Context;

/**
 * Plain stand-in for a rewarded video ad: there is no ad network here, so no video fills and no
 * reward is granted, unless a test's own call to setRewardForTests(true) says that the next shows
 * play through and reward the user.
 */
public class RewardedVideoAd {

    public interface RewardListener {
        void onRewarded();
    }

    private static boolean rewardForTests;

    /** Test hook: true makes show() reward at once; false (the default) means no fill. */
    public static void setRewardForTests(boolean reward) {
        rewardForTests = reward;
    }

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return rewardForTests;
    }

    /** Plays the video and rewards through the listener; false when there is no video to show. */
    public boolean show(RewardListener listener) {
        if (!isAdLoaded()) {
            return false;
        }
        // The reward comes at once, inside show(), whereas the real ad reports the reward later
        // through its own ad listener once the video has played.
        listener.onRewarded();
        return true;
    }
}
