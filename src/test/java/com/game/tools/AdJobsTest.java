/*
 * These tests drive SDK's ad entry points: onShowAD with indices 0 to 4 (reward video, full video,
 * interstitial, feed 1 and feed 2, going by the test names), onCloseFeed and setBannerShow. The
 * ads are HNAd objects, which fill only while a network is connected and play a shown video to its
 * end at once. Results are counted in the SDK log, where each ad event is labelled by ad kind, and
 * in the Unity log. GameRun.setNetwork cuts the network before launch to force load failures.
 */
package com.game.tools;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;

import java.util.List;

/** Reward video, full-screen video, interstitial, feeds and banner. */
public class AdJobsTest extends GameRun {
    /**
     * This is the Unity message expected once for each reward, "SDK.OnUnityADVideoCallBack(1)".
     */
    private static final String REWARD = "SDK." + UnityPlayerActivity.getADVideoCallBackName + "(1)";

    @Test
    public void rewardVideoRewardsUnityAndReloads() {
        launch();
        sdk.onShowAD(0);
        assertEquals(1, frequency(unityLog(), REWARD));
        List<String> log = sdkLog();
        // HNAd.showAd clears ready before onAdDismissed, so the ready line right after dismissal
        // proves the video was loaded again on close.
        assertEquals("激励视频 onAdReady", log.get(log.lastIndexOf("激励视频 onAdDismissed") + 1));
    }

    @Test
    public void rewardVideoIsThrottledForThreeSeconds() throws InterruptedException {
        launch();
        sdk.onShowAD(0);
        // A second call within three seconds must add no reward.
        sdk.onShowAD(0);
        assertEquals(1, frequency(unityLog(), REWARD));
        Thread.sleep(3100); // the throttle reads the wall clock
        sdk.onShowAD(0);
        assertEquals(2, frequency(unityLog(), REWARD));
    }

    @Test
    public void fullVideoShowsAndReloads() {
        launch();
        sdk.onShowAD(1);
        List<String> log = sdkLog();
        assertTrue(log.contains("全屏视频 onAdShow"));
        assertEquals("全屏视频 onAdReady", log.get(log.lastIndexOf("全屏视频 onAdDismissed") + 1));
    }

    @Test
    public void fullVideoSwitchAtZeroShowsNothing() {
        sdk.onShowAD(1); // before custom data arrives
        launch();
        // Index 1 of ADArr is the full-video switch; at 0 the test expects the switch value to be
        // logged and nothing shown.
        SDK.ADArr.set(1, 0);
        sdk.onShowAD(1);
        assertTrue(sdkLog().contains("全屏视频开关:0"));
        assertFalse(sdkLog().contains("全屏视频 onAdShow"));
    }

    @Test
    public void interstitialShowsAndReloads() {
        launch();
        sdk.onShowAD(2);
        List<String> log = sdkLog();
        assertTrue(log.contains("插屏 onAdShow"));
        assertEquals("插屏 onAdReady", log.get(log.lastIndexOf("插屏 onAdDismissed") + 1));
    }

    @Test
    public void interstitialFailureAsksForFeed2() {
        // With no active network, the interstitial's load fails before it can show.
        setNetwork(false);
        launch();
        sdk.onShowAD(2);
        List<String> log = sdkLog();
        int failed = log.indexOf("插屏失败,展示信息流2: ");
        assertTrue(failed > 0);
        // The failure must first make feed 2 visible and then start loading it, in that order.
        assertEquals("设置feed2广告Visibility：true", log.get(failed + 1));
        assertEquals("加载feed2广告---->", log.get(failed + 2));
    }

    @Test
    public void feedsShowOnceReadyAndHide() {
        launch();
        sdk.onShowAD(3);
        sdk.onShowAD(4);
        sdk.onCloseFeed(0);
        sdk.onCloseFeed(1);
        sdk.onShowAD(3);
        sdk.onShowAD(4);
        // One ready event with two shows means hiding keeps the feed loaded. The second show only
        // turns visibility back on, and HNAd fires onAdShow on each change from hidden to visible.
        assertEquals(1, frequency(sdkLog(), "信息流1 onAdReady"));
        assertEquals(2, frequency(sdkLog(), "信息流1 onAdShow"));
        assertEquals(2, frequency(sdkLog(), "信息流2 onAdShow"));
    }

    @Test
    public void feedHiddenWhileLoadingStaysHiddenWhenReady() {
        setNetwork(false);
        launch();
        sdk.onShowAD(3);
        sdk.onCloseFeed(0);
        setNetwork(true);
        // The network is back, so this load succeeds. Because onCloseFeed(0) ran while loading,
        // the feed must stay hidden when it becomes ready.
        SDK.loadFeedAd();
        assertTrue(sdkLog().contains("信息流1 onAdReady"));
        assertFalse(sdkLog().contains("信息流1 onAdShow"));
    }

    @Test
    public void bannerShowsAndHides() {
        launch();
        SDK.setBannerShow(true);
        SDK.setBannerShow(false);
        SDK.setBannerShow(true);
        // The banner loads once; showing it after a hide fires onAdShow again through
        // HNAd.setVisibility.
        assertEquals(1, frequency(sdkLog(), "banner onAdReady"));
        assertEquals(2, frequency(sdkLog(), "banner onAdShow"));
    }
}
