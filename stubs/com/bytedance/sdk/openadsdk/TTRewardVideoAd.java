// Stand-in for the ad SDK's rewarded video ad, which cannot be had here: showing it plays it
// through its listener at once, watched to the end unless a test has asked for a skip.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private static boolean skipNextVideo;
    private RewardAdInteractionListener listener;

    /**
     * For tests only: the next video shown is skipped, so its reward is not verified.
     */
    public static synchronized void skipNextVideo() {
        skipNextVideo = true;
    }

    private static synchronized boolean videoSkipped() {
        boolean skipped = skipNextVideo;
        skipNextVideo = false;
        return skipped;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        boolean skipped = videoSkipped();
        listener.onAdShow();
        if (skipped) {
            listener.onSkippedVideo();
            listener.onRewardVerify(false, 0, "");
        } else {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward");
        }
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
