// Stand-in for Unity's UnityPlayer, which cannot be had here: writes each message meant for
// the game to the Android log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * This stub only logs. Unity's UnityPlayer instead calls the named method on the named game
     * object.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + methodName + " \"" + message + "\"");
    }
}
