/*
 * Loads and shows three kinds of ads through the ad SDK for the running MyMainActivity: a banner
 * pinned to the bottom of the screen, a full-screen video and a reward video that reports a
 * verified reward to a Unity object. Each kind follows the same order: an Init method builds its
 * AdSlot on the UI thread and starts the first load, and a Show method acts only once that load
 * has finished. Timers retry failed or stalled loads after RetryDelay, and a shown video
 * immediately triggers loading the next one. All three share the activity and the single
 * TTAdNative made in the constructor.
 */
package com.renbelio.lolitsundere;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TTAdController {

    /**
     * Delay in milliseconds for every retry and watchdog timer, so 30 seconds.
     */
    private final int RetryDelay = 30000;
    private Activity activity;
    private TTAdNative mTTAdNative;

    /**
     * Must run after MyMainActivity.Instance is set, because the activity, the ad loader and the
     * permission request all come from it.
     */
    public TTAdController() {
        activity = MyMainActivity.Instance;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
        // The screen sizes are filled in on the UI thread, so they stay 0 until this runnable
        // runs; InitBanner reads them in its own UI runnable, which runs later when both are
        // posted from the same thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                expressViewWidth = UIUtils.getScreenWidthDp(activity);
                expressViewHeight = UIUtils.getHeight(activity);
            }
        });
    }

    private FrameLayout bannerContainer;
    private TTNativeExpressAd mTTAd;
    private AdSlot bannerSlot;
    /**
     * Set only when InitBanner finishes, so ShowBanner and HideBanner do nothing before the
     * container and slot exist.
     */
    private boolean bannerInit;
    /**
     * True once the current banner ad has been displayed; ShowBanner re-renders only while it is
     * false.
     */
    private boolean bannerRendered;
    private float expressViewWidth;
    private float expressViewHeight;

    public void InitBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // The container starts hidden and becomes visible only in ShowBanner, so a banner
                // that loads early is not shown on its own.
                bannerContainer.setVisibility(View.INVISIBLE);
                MyMainActivity.Instance.addContentView(bannerContainer, frameLayoutParams);

                // banner height scaled by the screen aspect ratio relative to 16:9
                float height = expressViewHeight / expressViewWidth * 60 / (16f / 9f);
                // With a 360 by 640 screen the height is 640 / 360 * 60 / 1.778 = 60; with 360 by
                // 780 it is about 73, so taller screens get a taller banner slot.
                bannerSlot = new AdSlot.Builder()
                        .setCodeId("945147972")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressViewWidth, height)
                        .build();
                bannerInit = true;
                requestBanner();
            }
        });
    }

    /**
     * Load failures and empty results both go through bannerRetry, so loading repeats every 30
     * seconds until an ad arrives.
     */
    private void requestBanner() {
        mTTAdNative.loadBannerExpressAd(bannerSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TTAD", "load banner error : " + code + ", " + message);
                bannerRetry();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    bannerRetry();
                    return;
                }
                // Only the first ad is used, since the slot asks for one.
                mTTAd = list.get(0);
                mTTAd.setSlideIntervalTime(30);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        bannerRendered = true;
                    }

                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        bannerRetry();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e("TTAD", "banner渲染成功");
                        // Replaces any earlier banner view, so the container holds at most one ad
                        // view.
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(view);
                    }
                });
                // Cleared after each new load so the next ShowBanner renders the newly loaded ad
                // instead of keeping the old view.
                bannerRendered = false;
            }
        });
    }

    private void bannerRetry() {
        // A new Timer is made per retry and cancelled after running once, so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestBanner();
                timer.cancel();
            }
        }, RetryDelay);
    }

    /**
     * Rendering is asynchronous: render() leads to onRenderSuccess, which places the ad view into
     * the container that this method has already made visible.
     */
    public void ShowBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerInit) {
                    // When no ad has loaded yet, only the empty container is shown; it fills in
                    // once a later render succeeds.
                    if (!bannerRendered && mTTAd != null) {
                        mTTAd.render();
                    }
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void HideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerInit) {
                    bannerContainer.setVisibility(View.INVISIBLE);
                    // Resetting the flag makes the next ShowBanner render the ad again.
                    bannerRendered = false;
                }
            }
        });
    }

    private AdSlot fvSlot;
    private TTFullScreenVideoAd fvAd;
    /**
     * Public, and true only between onFullScreenVideoCached and the next show or reload; ShowFV
     * also checks that fvAd is present.
     */
    public boolean FVReady;
    private Timer fvCheckTimer;

    public void InitFV() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fvSlot = new AdSlot.Builder()
                        .setCodeId("945147976")
                        .setSupportDeepLink(true)
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build();
                requestFV();
            }
        });
    }

    /**
     * Clears the current ad and arms the watchdog before loading, so a load that errors or never
     * caches is retried by fvCheck after 30 seconds; onError itself does not retry.
     */
    private void requestFV() {
        fvAd = null;
        FVReady = false;
        fvCheck();
        mTTAdNative.loadFullScreenVideoAd(fvSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TTAD", "load fv error : " + code + ", " + message);
                fvAd = null;
                FVReady = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                fvAd = ttFullScreenVideoAd;
                fvAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The shown ad cannot be shown twice, so it is dropped and the next one is
                        // requested at once.
                        fvAd = null;
                        FVReady = false;
                        AppLog.onEventV3("fv_show");
                        requestFV();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e("TTAD", "onFullScreenVideoCached");
                // Readiness waits for caching, not just loading, so ShowFV never plays an ad whose
                // video is still downloading.
                FVReady = true;
            }
        });
    }

    // reloads the full screen video if it is still not ready after the retry delay
    private void fvCheck() {
        // Cancelling the previous timer keeps a single watchdog; when this runs from inside that
        // timer's own task, the running task still finishes.
        if (fvCheckTimer != null) {
            fvCheckTimer.cancel();
        }
        fvCheckTimer = new Timer();
        fvCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!FVReady || fvAd == null) {
                    requestFV();
                } else {
                    // While the ad stays ready the watchdog re-arms itself, checking again every
                    // 30 seconds until the ad is shown.
                    fvCheck();
                }
                this.cancel();
            }
        }, RetryDelay);
    }

    public void ShowFV() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls made before an ad is cached are ignored rather than queued.
                if (FVReady && fvAd != null) {
                    fvAd.showFullScreenVideoAd(activity);
                }
            }
        });
    }

    private AdSlot rvSlot;
    private TTRewardVideoAd rvAd;
    private Timer rvCheckTimer;
    public boolean RVReady;
    /**
     * Target object and method for the Unity message sent on a verified reward; both are stored
     * before the first load is posted, so they are set before any reward can arrive.
     */
    private String rvCallbackObjectName;
    private String rvCallbackMethodName;

    public void InitRV(String name,String method) {
        rvCallbackMethodName = method;
        rvCallbackObjectName = name;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rvSlot = new AdSlot.Builder()
                        .setCodeId("945147982")
                        .setSupportDeepLink(true)
                        .setUserID("")
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build();
                requestRV();
            }
        });
    }

    /**
     * Same cycle as requestFV: clear state, arm the rvCheck watchdog, then load; errors are
     * retried only through the watchdog.
     */
    private void requestRV() {
        RVReady = false;
        rvAd = null;
        rvCheck();
        mTTAdNative.loadRewardVideoAd(rvSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TTAD", "load rv error : " + code + ", " + message);
                RVReady = false;
                rvAd = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rvAd = ttRewardVideoAd;
                rvAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Clearing the ad and requesting the next one here means a new load starts
                        // while the current video is still playing.
                        AppLog.onEventV3("rv_show");
                        RVReady = false;
                        rvAd = null;
                        requestRV();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The message goes to Unity only when the SDK confirms the reward; the
                        // payload is an empty string, and the amount and name are not passed on.
                        if (rewardVerify) {
                            Log.e("TTAD", "onRewardVerify");
                            UnityPlayer.UnitySendMessage(rvCallbackObjectName, rvCallbackMethodName, "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("TTAD", "onRewardVideoCached");
                // Like FVReady, this turns true only after caching, and ShowRV also needs rvAd to
                // be non-null.
                RVReady = true;
            }
        });
    }

    // reloads the reward video if it is still not ready after the retry delay
    private void rvCheck() {
        if (rvCheckTimer != null) {
            rvCheckTimer.cancel();
        }
        rvCheckTimer = new Timer();
        rvCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!RVReady || rvAd == null) {
                    requestRV();
                } else {
                    // A ready reward ad keeps the watchdog polling every 30 seconds without
                    // reloading.
                    rvCheck();
                }
                this.cancel();
            }
        }, RetryDelay);
    }

    /**
     * Nothing is sent to Unity when no ad is ready, so a caller gets no reply from that call.
     */
    public void ShowRV() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RVReady && rvAd != null) {
                    rvAd.showRewardVideoAd(activity);
                }
            }
        });
    }
}
