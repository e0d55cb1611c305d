package com.game.tools;

import com.unity3d.player.UnityPlayer;

/**
 * @Description: Android调用unity功能
 *
 */

public class AndroidToUnity {

    public static String unityObjName_SDK = "SDK";

    /**
     * Android调用unity的方法
     * @param CallBackID 回调方法名
     * @param data 传过去的值
     * @param unityObjName unity 物体名
     */
    public static void toUnity(String CallBackID, String data, String unityObjName){
        // UnitySendMessage takes object name, then method name, so the arguments are passed in a
        // different order than declared.
        UnityPlayer.UnitySendMessage(unityObjName, CallBackID, data);
    }

    /**
     * 控制Unity端显示/隐藏日志
     * @param showLog true 显示日志，false 隐藏日志
     */
    public static void toUnityLog(boolean showLog){
        // The flag is sent as the string "1" or "0" because UnitySendMessage carries only a string
        // argument.
        UnityPlayer.UnitySendMessage(unityObjName_SDK, "OnUnityShowLogCallBack", showLog?"1":"0");
    }
}
