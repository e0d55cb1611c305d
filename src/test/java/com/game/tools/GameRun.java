/*
 * This is the base for every Robolectric test. Before each test, reflection resets SDK's static
 * state. launch takes UnityPlayerActivity through Robolectric's full setup sequence, and the log
 * readers pull ShadowLog messages by tag: the SDK's own, HNCUnionSDK's and Unity's. setNetwork
 * swaps the active network that HNAd checks when it loads.
 */
package com.game.tools;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android does; SDK's static state is cleared before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    /**
     * JUnit makes a new test object for each test, so every test gets a fresh instance for the
     * instance methods onShowAD and onCloseFeed.
     */
    protected final SDK sdk = new SDK();
    protected ActivityController<UnityPlayerActivity> game;
    private NetworkInfo network;

    @Before
    public void clearSdk() throws Exception {
        for (Field f : SDK.class.getDeclaredFields()) {
            // Every static except ADArr is reset to its type's default: 0L for long, false for
            // boolean, null otherwise. This holds only while SDK's statics are non-final and of
            // these kinds, since Field.set refuses null for any other primitive.
            if (Modifier.isStatic(f.getModifiers()) && !f.getName().equals("ADArr")) {
                f.setAccessible(true);
                f.set(null, f.getType() == long.class ? 0L : f.getType() == boolean.class ? false : null);
            }
        }
        // ADArr is emptied in place rather than replaced, so any code holding a reference to the
        // list sees it cleared.
        SDK.ADArr.clear();
    }

    protected UnityPlayerActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the SDK has seen
        // onCreate, onStart and onResume before the test goes on.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return game.get();
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    protected static List<String> sdkLog() {
        return logs(UnityPlayerActivity.TAG);
    }

    protected static List<String> unionLog() {
        return logs(HNCUnionSDK.TAG);
    }

    protected static List<String> unityLog() {
        return logs(UnityPlayer.TAG);
    }

    protected void setNetwork(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (network == null) {
            // The original network is saved on first use, so turning the network back on restores
            // it; a null active network makes HNAd.loadAd fail.
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }
}
