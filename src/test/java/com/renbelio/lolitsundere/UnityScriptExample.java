package com.renbelio.lolitsundere;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity script's part: creates the controller, calls it as a game would and prints
 * what came back. It is not part of the test run; README.md tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample {

    @Test
    public void play() {
        // Sends log output, including the stub AppLog and UnityPlayer lines, to the console.
        ShadowLog.stream = System.out;
        // This must come before the controller is made, since onCreate sets
        // MyMainActivity.Instance.
        Robolectric.buildActivity(MyMainActivity.class).setup();
        TTAdController controller = new TTAdController();

        controller.InitBanner();
        ViewGroup content = MyMainActivity.Instance.findViewById(android.R.id.content);
        // The banner container is the last child that InitBanner added.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        controller.ShowBanner();
        // isShown is false while the container is invisible.
        System.out.println("ShowBanner: banner shows " + banner.isShown() + ", ad views " + banner.getChildCount());
        controller.HideBanner();
        System.out.println("HideBanner: banner shows " + banner.isShown());

        controller.InitFV();
        System.out.println("InitFV: FVReady " + controller.FVReady);
        controller.ShowFV();
        System.out.println("ShowFV: FVReady " + controller.FVReady);

        controller.InitRV("RewardReceiver", "OnReward");
        System.out.println("InitRV: RVReady " + controller.RVReady);
        controller.ShowRV();
        System.out.println("ShowRV: RVReady " + controller.RVReady);
    }
}
