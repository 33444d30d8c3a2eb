// Stand-in for the ad SDK's manager, which cannot be had here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // the stand-in ad service needs no permission, so there is nothing to ask for
    }
}
