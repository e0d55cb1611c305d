/*
 * Holds the ad placement IDs for each ad format as string constants that are shared across the
 * app.
 */
package com.game.tools;

/**
 * @Description: 广告常量
 *
 */

public class AdConstant {

    /**
     * These are compile-time constants, so classes that read them inline the values and must be
     * recompiled after an edit.
     */
    public final static String BANNER_ID = "";
    public final static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";
    public final static String REWARDVIDEO_ID = "YOUR_REWARDVIDEO_ID";
    public final static String SPLASH_ID = "";

    public final static String FEED_ID = "YOUR_FEED_ID";
    public final static String FEED_ID2 = "YOUR_FEED_ID2";
    public final static String FULLVIDEO_ID = "YOUR_FULLVIDEO_ID";

}
