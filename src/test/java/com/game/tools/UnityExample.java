/*
 * Plays one short session the way Unity would drive the bridge. It launches the activity, shows a
 * reward video, a full video and feed 1, then hides the feed. It shows the banner, pays and sends
 * one event, and finally takes the activity through pause, stop and destroy. Nothing is asserted;
 * the session's only output is its log.
 */
package com.game.tools;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Android creates GlobalApplication and launches the game's activity, then this does
 * Unity's part, a few calls the game makes. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void playTheGame() {
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        SDK sdk = new SDK();
        sdk.onShowAD(0);
        sdk.onShowAD(1);
        sdk.onShowAD(3);
        sdk.onCloseFeed(0);
        SDK.setBannerShow(true);
        SDK.pay();
        SDK.onEvent("level_start");
        game.pause().stop().destroy();
    }
}
