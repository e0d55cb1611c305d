// Stand-in for the Unity engine (not rebuilt here): logs each message that would reach the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "UnityPlayer";

    /**
     * Only logs the message under TAG; Unity's own UnitySendMessage delivers it to the named
     * GameObject's method.
     */
    public static void UnitySendMessage(String objName, String methodName, String value) {
        Log.i(TAG, objName + "." + methodName + "(" + value + ")");
    }
}
