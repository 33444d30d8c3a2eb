// Stand-in for the analytics SDK's AppLog, which cannot be had here: writes each event to the
// Android log.
package com.bytedance.applog;

import android.util.Log;

public class AppLog {

    public static void onEventV3(String event) {
        Log.i("AppLog", "onEventV3 " + event);
    }
}
