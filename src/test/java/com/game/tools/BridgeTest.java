/*
 * These tests check startup and the plumbing. Robolectric must build GlobalApplication as the app
 * and wire HNCUnionSDK. Launch must request custom data and send the resulting ad switches to
 * Unity. The tests also cover how SDK.setSwitch reads AD_n events from a payload, that lifecycle
 * calls reach HNCUnionSDK and each ad, and how AndroidToUnity formats messages. Several logs are
 * compared as whole lists, so any extra line under these tags fails them.
 */
package com.game.tools;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** App start, game start, remote ad switches, lifecycle and messages to Unity. */
public class BridgeTest extends GameRun {

    @Test
    public void appStartSetsUpGlobalApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlobalApplication);
        assertSame(app, GlobalApplication.application);
        assertSame(app, UnityPlayerActivity.context);
        assertEquals("TestR", GlobalApplication.stChannel);
        // Before any activity exists, only the two application hooks may be logged, with
        // attachBaseContext first.
        assertEquals(Arrays.asList("attachBaseContext", "onApplicationCreate"), unionLog());
    }

    @Test
    public void gameStartRunsInitWithRemoteSwitches() {
        launch();
        assertTrue(unionLog().contains("onMainActivityCreate"));
        // HNCUnionSDK.requestCustomData reads custom_data.json from the class path; its AD_ events
        // are expected to give switches 0, 1 and 1.
        assertEquals(Collections.singletonList("SDK.OnUnitySwitchCallBack(0,1,1)"), unityLog());
        assertEquals(Arrays.asList(0, 1, 1), SDK.ADArr);
    }

    @Test
    public void switchesSortByNKeepPayloadOrderAndSkipOtherEvents() throws Exception {
        SDK.setSwitch("{\"customEvents\":[{\"eventId\":\"AD_1\",\"eventValue\":\"5\"},{\"eventId\":\"lvl\",\"eventValue\":\"x\"},"
                + "{\"eventId\":\"AD_0\",\"eventValue\":\"7\"},{\"eventId\":\"AD_1\",\"eventValue\":\"6\"}]}");
        // Switches are ordered by the n in AD_n, the "lvl" event is skipped, and the two AD_1
        // values keep payload order, so AD_0=7 comes first and then 5 and 6.
        assertEquals(Collections.singletonList("SDK.OnUnitySwitchCallBack(7,5,6)"), unityLog());
        assertEquals(Arrays.asList(7, 5, 6), SDK.ADArr);
    }

    @Test
    public void switchesWithoutAdEventsSendNothing() throws Exception {
        SDK.ADArr.add(9);
        SDK.setSwitch("{\"customEvents\":[{\"eventId\":\"lvl\",\"eventValue\":\"1\"}]}");
        assertTrue(unityLog().isEmpty());
        // A payload with no AD_ event leaves the seeded list untouched and sends nothing to Unity.
        assertEquals(Collections.singletonList(9), SDK.ADArr);
        // A value that is not an integer escapes setSwitch as NumberFormatException.
        assertThrows(NumberFormatException.class,
                () -> SDK.setSwitch("{\"customEvents\":[{\"eventId\":\"AD_0\",\"eventValue\":\"on\"}]}"));
    }

    @Test
    public void lifecycleReachesUnionSdkAndEachAd() {
        launch();
        sdk.onShowAD(3);
        sdk.onShowAD(4);
        game.pause().stop().destroy();
        List<String> union = unionLog();
        // retainAll keeps log order but drops other entries such as onMainActivityCreate, so the
        // list shows only the five lifecycle calls, each reached once.
        union.retainAll(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onDestroy"));
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onDestroy"), union);
        // the destroyed feeds are no longer ready, so showing them loads them again
        SDK.setFeedShow(true);
        SDK.setFeedShow2(true);
        // Each load line is counted twice: once from the onShowAD before destroy, and once from
        // these calls after it.
        assertEquals(2, frequency(sdkLog(), "加载feed广告---->"));
        assertEquals(2, frequency(sdkLog(), "加载feed2广告---->"));
    }

    @Test
    public void messagesReachUnityInPlace() {
        AndroidToUnity.toUnity("OnMethod", "data", "Obj");
        AndroidToUnity.toUnityLog(true);
        AndroidToUnity.toUnityLog(false);
        // From these lines, messages are expected as Obj.Method(data), with toUnityLog sending
        // true as 1 and false as 0, each delivered in call order.
        assertEquals(Arrays.asList("Obj.OnMethod(data)", "SDK.OnUnityShowLogCallBack(1)", "SDK.OnUnityShowLogCallBack(0)"),
                unityLog());
    }
}
