/*
 * Every Activity callback here runs the Activity superclass first and then hands the same
 * arguments, unchanged, to the single SDK instance it owns. That instance is set up in onCreate
 * before any later callback reaches it. Messages bound for Unity all go out through
 * AndroidToUnity.toUnity, from the static getSwitch or from the instance method
 * sendMessageToUnity. Nothing in this class assigns the static context; BridgeTest expects it to
 * hold the running Application once the app has started.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.tools.AndroidToUnity;
import com.game.tools.SDK;

/**
 * The game's activity: starts the SDK bridge, forwards its lifecycle to it and passes messages on
 * to Unity.
 */
public class UnityPlayerActivity extends Activity {

    /**
     * GameRun.sdkLog collects log lines under this tag, and the tests expect the SDK's listener
     * answers and ad events to appear there.
     */
    public static final String TAG = "UnityPlayerActivity";
    /**
     * This is static, so one value is shared across the process rather than kept per activity; the
     * meta-data tests reach the package manager through it.
     */
    public static Context context;
    /** Unity method on the "SDK" object that gets the reward video result. */
    public static final String getADVideoCallBackName = "OnUnityADVideoCallBack";

    /**
     * This is built with the activity object, so it already exists when onCreate calls init and
     * every forwarded callback reaches the same instance.
     */
    private final SDK mSDK = new SDK();

    /** Sends the remote ad switches, "v0,v1,…", to Unity. */
    public static void getSwitch(String str) {
        // This is static, so it works without a reference to the activity. With switches 0, 1 and
        // 1, BridgeTest expects Unity to receive "SDK.OnUnitySwitchCallBack(0,1,1)".
        AndroidToUnity.toUnity("OnUnitySwitchCallBack", str, AndroidToUnity.unityObjName_SDK);
    }

    public void sendMessageToUnity(String callBackName, String data, String objName) {
        AndroidToUnity.toUnity(callBackName, data, objName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed in after super.onCreate has run, so the SDK starts against a
        // created activity.
        mSDK.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BridgeTest expects this call to reach HNCUnionSDK and every ad, so feeds that were ready
        // before destroy must load again when shown.
        mSDK.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSDK.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSDK.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
