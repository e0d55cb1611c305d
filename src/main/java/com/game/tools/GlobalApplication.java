/*
 * Application subclass that, when the process starts, stores a channel string and the app instance
 * in static fields and passes the application context to the Unity player activity. It also
 * forwards each application lifecycle callback to HNCUnionSDK after the superclass call.
 */
package com.game.tools;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.unity3d.player.UnityPlayerActivity;

public class GlobalApplication extends Application {

    /**
     * Static, so any code can read it once onCreate has run; it is null before that.
     */
    public static String stChannel;
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        stChannel = getChannel();
        application = this;
        HNCUnionSDK.onApplicationCreate(this);

        UnityPlayerActivity.context = getApplicationContext();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Android calls this before onCreate, so the SDK is attached before its
        // onApplicationCreate runs.
        HNCUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        HNCUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        HNCUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        HNCUnionSDK.onApplicationLowMemory(this);
    }

    private String getChannel() {
        return "TestR";
    }
}
