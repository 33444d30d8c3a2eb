package com.renbelio.lolitsundere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-xhdpi")
public class TTAdControllerTest {
    private MyMainActivity activity;
    private TTAdController controller;

    @Before
    public void setUp() {
        // setup() runs onCreate, which stores the activity in MyMainActivity.Instance, so the
        // controller is made after this.
        activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        controller = new TTAdController();
    }

    @Test
    public void startSetsInstanceThatTheControllerIsBuiltOn() {
        assertSame(activity, MyMainActivity.Instance);
    }

    @Test
    public void bannerShowsOneRenderedAdAtTheBottomAndHides() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // Before InitBanner, showing adds nothing to the content frame.
        controller.ShowBanner();
        assertEquals(children, content.getChildCount());

        controller.InitBanner();
        // InitBanner appends its container after the frame's existing children, so it sits at
        // index children.
        FrameLayout container = (FrameLayout) content.getChildAt(children);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(View.INVISIBLE, container.getVisibility());

        controller.ShowBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are read in pixels and divided by density back to dp, and the ad spans the full
        // 320 dp width.
        assertEquals(320f, ad.getLayoutParams().width / density, 0.5f);
        // Expected height: 480 / 320 = 1.5, times 60 = 90, divided by 16/9 gives about 50.6 dp.
        assertEquals(480f / 320f * 60 / (16f / 9f), ad.getLayoutParams().height / density, 0.5f);

        controller.HideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
        controller.ShowBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // A second show puts a new ad view in place of the old one, still as the only child.
        assertNotSame(ad, container.getChildAt(0));
    }

    @Test
    public void bannerLoadThatFailsIsMadeAgainAfterRetryDelay() throws InterruptedException {
        // The failure switch is static and is cleared by the next load of any kind, so it is set
        // just before the call it targets.
        TTAdNative.failNextLoad();
        controller.InitBanner();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        controller.ShowBanner();
        // With the load failed, showing has no ad view to add.
        assertEquals(0, container.getChildCount());

        waitOutRetryDelay();
        controller.ShowBanner();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void fullScreenVideoShowsOnceWhenReadyAndLoadsTheNext() {
        controller.ShowFV();
        assertEquals(0, logged("AppLog", "onEventV3 fv_show"));

        controller.InitFV();
        assertTrue(controller.FVReady);
        controller.ShowFV();
        assertEquals(1, logged("AppLog", "onEventV3 fv_show"));
        assertTrue(controller.FVReady);
    }

    @Test
    public void rewardedVideoSendsOneUnityMessageOnlyWhenVerified() {
        String message = "UnitySendMessage RewardReceiver OnReward \"\"";
        controller.InitRV("RewardReceiver", "OnReward");
        assertTrue(controller.RVReady);
        controller.ShowRV();
        assertEquals(1, logged("Unity", message));
        // Counting every Unity line, not just matches, proves exactly one message was sent.
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
        assertEquals(1, logged("AppLog", "onEventV3 rv_show"));
        assertTrue(controller.RVReady);

        TTRewardVideoAd.skipNextVideo();
        controller.ShowRV();
        // A skipped video is not verified, so no second Unity message appears.
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
    }

    @Test
    public void videoLoadsThatFailAreMadeAgainAfterRetryDelay() throws InterruptedException {
        // Set once per load, since each load clears it.
        TTAdNative.failNextLoad();
        controller.InitFV();
        TTAdNative.failNextLoad();
        controller.InitRV("RewardReceiver", "OnReward");
        assertFalse(controller.FVReady);
        assertFalse(controller.RVReady);

        waitOutRetryDelay();
        assertTrue(controller.FVReady);
        assertTrue(controller.RVReady);
    }

    private static void waitOutRetryDelay() throws InterruptedException {
        // Blocks for 32 seconds of real time, so each test that calls it takes over half a minute.
        Thread.sleep(30000 + 2000);
    }

    /**
     * Counts log lines under tag whose text equals message exactly, so other lines under the same
     * tag are ignored.
     */
    private static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }
}
