/*
 * Converts the screen's size from pixels to dp, using the display density of the given context's
 * resources.
 */
package com.renbelio.lolitsundere;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 640 pixels at density 2 gives 320 dp.
        return metrics.widthPixels / metrics.density;
    }

    // screen height in dp
    public static float getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }
}
