/*
 * Connects a Unity game activity to an ad and account SDK. init stores the activity in a static
 * field and forwards its creation to HNCUnionSDK. It then requests remote custom data, whose AD_n
 * switches become ADArr and a string sent to Unity, builds the six HNAd instances, and starts
 * login. Unity drives ads through onShowAD and onCloseFeed using small integer codes: a ready ad
 * is shown, otherwise a load starts, and listeners reload after dismissal or apply the wanted
 * visibility once ready. All state is static, so init must run before most other calls, which pass
 * mGameMainActivity to the SDK.
 */
package com.game.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.unity3d.player.UnityPlayerActivity;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so all SDK instances share one activity, one set of ads and one switch
 * list; instance methods only differ from the static ones in how callers reach them.
 */
public class SDK {
    /**
     * Set only by init. Until then it is null, and every HNAd constructor and HNCUnionSDK call
     * that receives it gets null.
     */
    private static UnityPlayerActivity mGameMainActivity;

    /**
     * Each ad is created at most once, by initAd when its field is still null. The show, hide and
     * lifecycle methods skip any that are still null.
     */
    private static HNAd bannerAd;
    private static HNAd interstitialAd;
    private static HNAd fullVideoAd;
    private static HNAd rewardVideoAd;
    private static HNAd feedAd;
    private static HNAd feedAd2;

    /**
     * Remembers the visibility last requested for each view ad. That way onAdReady can apply a
     * show request made while the ad was still loading, and a dismissal resets the flag to false
     * so a later ready callback does not bring the ad back.
     */
    private static boolean mFeedIsShow = false;
    private static boolean mFeedIsShow2 = false;
    private static boolean mBannerIsShow = false;

    /**
     * Time in milliseconds of the last accepted show request for each video type; 0 means none
     * yet. The show methods use it to ignore repeat requests within 3000 ms.
     */
    private static long mRewardVideoTime = 0;
    private static long mFullVideoTime = 0;

    /**
     * Holds the AD_n switch values in ascending order of n, as last parsed by setSwitch. onShowAD
     * reads it by position, and it stays empty until a payload with at least one AD_ entry
     * arrives.
     */
    public static Vector<Integer> ADArr = new Vector<Integer>();

    /**
     * The order matters: the activity must be stored before the custom-data request, ad creation
     * and login, because each of them passes mGameMainActivity on to the SDK.
     */
    public void init(UnityPlayerActivity activity) {
        mGameMainActivity = activity;

        HNCUnionSDK.onMainActivityCreate(mGameMainActivity);


        requestCustomData(mGameMainActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String str) {
                Log.i(UnityPlayerActivity.TAG,"custom data str : " + str );

                try {
                    // A malformed payload is rethrown unchecked, so it propagates out of the
                    // callback instead of only being logged as onFail is. A NumberFormatException
                    // from setSwitch is not caught here at all.
                    setSwitch(str);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFail(String str) {
                Log.i(UnityPlayerActivity.TAG, str);
            }
        });
        // Ads are built here regardless of whether the custom-data callback has run yet. Until it
        // has, ADArr may be empty and the full-screen switch reads as 0.
        initAd();
        login();
    }

    /**
     * 解析 "customEvents" 中 eventId 为 "AD_n" 的开关，按 n 升序排列后把各 eventValue 传给 Unity
     * @param str
     * @throws JSONException
     */
    public static void setSwitch(String str) throws JSONException {
        // The customEvents value is read as a string and parsed again as an array. Each element
        // needs eventId and eventValue, or getString throws JSONException.
        JSONObject object = new JSONObject(str);
        String customEventArrayStr = object.getString("customEvents");
        JSONArray customEventArray = new JSONArray(customEventArrayStr);
        Vector<int[]> adVector = new Vector<int[]>();
        for (int i = 0; i < customEventArray.length(); i++) {
            JSONObject customEvent = customEventArray.getJSONObject(i);
            String eventId = customEvent.getString("eventId");
            String eventValue = customEvent.getString("eventValue");
            // The number n is the text between the first and second underscore, so "AD_3" gives 3.
            // Both parseInt calls throw NumberFormatException on text that is not a whole number,
            // which also aborts the remaining entries.
            if(eventId.contains("AD_")){
                Log.i(UnityPlayerActivity.TAG, "添加自定义事件进数组 : " + eventId + "  " + eventValue);
                int [] keyvalue = new int[2];
                keyvalue[0] = Integer.parseInt(eventId.split("_")[1]);
                keyvalue[1] = Integer.parseInt(eventValue);
                adVector.add(keyvalue);
            }

        }
        // When no AD_ entry is found, ADArr keeps its previous contents and Unity is not told
        // anything.
        if(adVector.size()>0){
            ADArr.clear();
            // Collections.sort is stable, so two entries with the same n keep their payload order
            // and both end up in ADArr.
            Collections.sort(adVector, new Comparator<int[]>() {

                /**
                 * 逐个比较按照升序排序
                 */
                @Override
                public int compare(int[] o1, int[] o2) {
                    // Returns the sign of o1[0] minus o2[0] without subtracting, so large or
                    // negative n values cannot overflow the comparison.
                    if (o1[0] > o2[0]) {
                        return 1;
                    } else if (o1[0] == o2[0]) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            // Builds the comma-separated values in sorted order. For example, entries AD_2=0 and
            // AD_1=1 sort to n 1 then 2, giving "1,0" and ADArr [1, 0].
            String adStr = "";
            for(int i=0; i < adVector.size(); i++){
                adStr += adVector.get(i)[1];
                if(i < adVector.size()-1){
                    adStr += ",";
                }
                // ADArr is refilled on each call. An index in ADArr is the rank of n, not n
                // itself. With only AD_0 and AD_5, ADArr.get(1) holds AD_5's value.
                ADArr.add(adVector.get(i)[1]);
            }
            Log.i(UnityPlayerActivity.TAG, "获取的自定义开关str=" + adStr);
            // Unity receives only the values, in rank order, so the game must map each position
            // back to its switch the same way onShowAD does.
            UnityPlayerActivity.getSwitch(adStr);
        }
    }

    /**
     * 请求自定义参数
     * @param activity
     * @param listener
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener){
        // Thin wrapper; the listener is passed straight to HNCUnionSDK and the result arrives only
        // through it.
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * Codes from Unity are 0 reward video, 1 full-screen video gated by the second switch, 2
     * interstitial, 3 show feed 1 and 4 show feed 2; any other value is ignored. Only code 1
     * consults ADArr.
     */
    public void onShowAD(int adType){
        switch (adType){
            case 0:
                showRewardVideoAd();
                break;
            case 1:
                // Index 1 is the second switch after sorting. Until setSwitch has added at least
                // two values, the switch counts as 0.
                int FullScreenVideoStatus = ADArr.size() > 1 ? ADArr.get(1) : 0;
                Log.d(UnityPlayerActivity.TAG, "全屏视频开关:" + FullScreenVideoStatus);
                //如果开关为0 ，不展示，不回调。
                if(FullScreenVideoStatus!=0)
                {
                    // When the switch is nonzero, any nonzero value enables the ad, and
                    // showFullVideoAd still applies its own 3-second guard.
                    showFullVideoAd();
                }
                break;
            case 2:
                //插屏
                showInterstitialAd();
                break;
            case 3:
                setFeedShow(true);
                break;
            case 4:
                setFeedShow2(true);
                break;
            default:
                break;
        }
    }

    public void onTestClick(View view){
    }

    /**
     * The hide codes differ from onShowAD: here 0 hides feed 1 and 1 hides feed 2. Any other value
     * does nothing.
     */
    public void onCloseFeed(int adType){
        if(adType == 0){//隐藏feed1
            setFeedShow(false);
        }else if(adType == 1){//隐藏feed2
            setFeedShow2(false);
        }
    }
    /*****************************ad************************************************/
    public void initAd() {

        // Interstitial, reward and full-screen ads start loading as soon as they are created.
        // Banner and the two feeds are only created here; their first request comes from the
        // corresponding set...Show(true) call.
        if(bannerAd == null){//顶部横幅广告
            bannerAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    String msg = "banner onAdShow";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    String msg = "banner onAdFailed: " + error.toString();
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdReady() {
                    String msg = "banner onAdReady";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // A show request made before the banner was ready is applied now. If
                    // mBannerIsShow is false, this hides it instead.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    String msg = "banner onAdClick";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdDismissed() {
                    String msg = "banner onAdDismissed";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // Clearing the flag stops a later onAdReady from showing the banner again
                    // until setBannerShow(true) is called.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    String msg = "banner onAdReward";
                    Log.i(UnityPlayerActivity.TAG, msg);

                }
            }, HNAdType.BANNER);
        }

        if(interstitialAd == null){//插屏广告
            interstitialAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    String msg = "插屏 onAdShow";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    String msg = "插屏 onAdFailed: " + error.toString();
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // Fallback path: when the interstitial reports failure, feed 2 is requested
                    // instead. This also sets mFeedIsShow2 to true, so feed 2 becomes visible once
                    // it reports ready.
                    if(feedAd2 != null){ //插屏失败展示flow
                        String msg2 = "插屏失败,展示信息流2: ";
                        Log.i(UnityPlayerActivity.TAG, msg2);
                        //加载信息流后需要主动调用setfeedShow 展示，在feedAd onload 里调用。
                        setFeedShow2(true);
                    }
                }

                @Override
                public void onAdReady() {
                    String msg = "插屏 onAdReady";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdClick() {
                    String msg = "插屏 onAdClick";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdDismissed() {
                    String msg = "插屏 onAdDismissed";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // Reloading right after dismissal lets the next showInterstitialAd find a
                    // ready ad instead of only starting a load.
                    if(interstitialAd != null){
                        interstitialAd.loadAd("10000012004");
                    }
                }

                @Override
                public void onAdReward() {
                    String msg = "插屏 onAdReward";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }
            }, HNAdType.INTERSTITIAL);
            // Preloading at creation means the first interstitial request can show at once if
            // loading has finished.
            interstitialAd.loadAd("10000012004");
        }

        if(rewardVideoAd == null) {//激励视频
            rewardVideoAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    String msg = "激励视频 onAdShow";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    String msg = "激励视频 onAdFailed: " + error.toString();
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdReady() {
                    String msg = "激励视频 onAdReady";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdClick() {
                    String msg = "激励视频 onAdClick";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdDismissed() {
                    String msg = "激励视频 onAdDismissed";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    if(rewardVideoAd != null){
                        rewardVideoAd.loadAd("10000012003");
                    }
                }

                @Override
                public void onAdReward() {
                    String msg = "激励视频 onAdReward";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // This is the only place a reward reaches Unity, which receives "1" on the SDK
                    // object. Closing the video without this callback sends nothing, so the game
                    // gets no failure message.
                    mGameMainActivity.sendMessageToUnity(UnityPlayerActivity.getADVideoCallBackName, "1", AndroidToUnity.unityObjName_SDK);
                }
            }, HNAdType.REWARDVIDEO);
            // Goes through loadRewardVideoAd, which makes the same loadAd call as the dismissal
            // handler but also logs.
            loadRewardVideoAd();
        }

        if(fullVideoAd == null){//全屏视频
            fullVideoAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    String msg = "全屏视频 onAdShow";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    String msg = "全屏视频 onAdFailed: " + error.toString();
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdReady() {
                    String msg = "全屏视频 onAdReady";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdClick() {
                    String msg = "全屏视频 onAdClick";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdDismissed() {
                    String msg = "全屏视频 onAdDismissed";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    if(fullVideoAd != null){
                        fullVideoAd.loadAd("10000011998");
                    }
                }

                @Override
                public void onAdReward() {
                    String msg = "全屏视频 onAdReward";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }
            }, HNAdType.FULLVIDEO);
            // Full-screen video is preloaded at creation as well, so the switch-gated request in
            // onShowAD can usually show immediately.
            fullVideoAd.loadAd("10000011998");
        }

        if(feedAd == null) {//信息流1
            feedAd = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    String msg = "信息流1 onAdShow";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    String msg = "信息流1 onAdFailed: " + error.toString();
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdReady() {
                    String msg = "信息流1 onAdReady";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // Applies the last requested feed 1 state now that the ad is ready. A
                    // setFeedShow(true) that started a request therefore ends with the feed
                    // becoming visible here.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    String msg = "信息流1 onAdClick";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdDismissed() {
                    String msg = "信息流1 onAdDismissed";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // Reset so that a later ready callback does not reopen feed 1 after the user
                    // closed it.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    String msg = "信息流1 onAdReward";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }
            }, HNAdType.FEED);
        }

        if(feedAd2 == null) {//信息流2
            feedAd2 = new HNAd(mGameMainActivity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    String msg = "信息流2 onAdShow";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    String msg = "信息流2 onAdFailed: " + error.toString();
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdReady() {
                    String msg = "信息流2 onAdReady";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // Same as feed 1. This is also how the interstitial-failure fallback ends with
                    // feed 2 visible.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    String msg = "信息流2 onAdClick";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }

                @Override
                public void onAdDismissed() {
                    String msg = "信息流2 onAdDismissed";
                    Log.i(UnityPlayerActivity.TAG, msg);
                    // Reset so that feed 2 stays closed until it is requested again.
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    String msg = "信息流2 onAdReward";
                    Log.i(UnityPlayerActivity.TAG, msg);
                }
            }, HNAdType.FEED);
        }

    }

    /**
     * Calls showAd, not loadAd, with the feed 1 placement. setFeedShow uses this as its not-ready
     * path and relies on onAdReady to turn visibility on afterwards.
     */
    public static void loadFeedAd(){
        Log.i(UnityPlayerActivity.TAG, "加载feed广告---->");
        if(feedAd != null){
            feedAd.showAd("10000011999");
        }
    }

    /**
     * Feed 2 counterpart of loadFeedAd, with its own placement and its own flag.
     */
    public static void loadFeedAd2(){
        Log.i(UnityPlayerActivity.TAG, "加载feed2广告---->");
        if(feedAd2 != null){
            feedAd2.showAd("10000012005");
        }
    }

    /**
     * The flag is stored before the null check, so a request made before initAd is still honoured
     * by onAdReady once the ad exists and loads. Hiding never starts a request.
     */
    public static void setFeedShow(boolean isShow){
        mFeedIsShow = isShow;
        if(feedAd != null){
            Log.i(UnityPlayerActivity.TAG, "设置feed广告Visibility：" + isShow);
            if(isShow){
                if(feedAd.isReady()){
                    feedAd.setVisibility(true);
                }else {
                    loadFeedAd();
                }
            }else{
                feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Same logic as setFeedShow but for feed 2 and mFeedIsShow2. The interstitial failure handler
     * also calls it.
     */
    public static void setFeedShow2(boolean isShow){
        mFeedIsShow2 = isShow;
        if(feedAd2 != null){
            Log.i(UnityPlayerActivity.TAG, "设置feed2广告Visibility：" + isShow);
            if(isShow){
                if(feedAd2.isReady()){
                    feedAd2.setVisibility(true);
                }else {
                    loadFeedAd2();
                }
            }else{
                feedAd2.setVisibility(false);
            }
        }
    }

    /**
     * Starts a load only; nothing shows it when it finishes, because the full-screen onAdReady
     * only logs.
     */
    public static void loadFullVideoAd(){
        if(fullVideoAd != null){
            Log.i(UnityPlayerActivity.TAG, "加载全屏视频广告---->");
            fullVideoAd.loadAd("10000011998");
        }
    }

    public static void showFullVideoAd(){
        // Example of the guard: a call at 10000 ms is accepted; one at 12500 ms (2500 ≤ 3000)
        // returns early; one at 13001 ms is accepted. Rejected calls do not move the window.
        long currentTime = System.currentTimeMillis();
        // 时间小于3秒返回不调起
        if (0 != mFullVideoTime && currentTime - mFullVideoTime <= 3000) {
            return;
        }
        // The time is recorded before checking readiness, so a call that only starts a load still
        // blocks further requests for 3 seconds. The ad is not shown automatically when that load
        // completes.
        mFullVideoTime = currentTime;
        if(fullVideoAd != null){
            if(fullVideoAd.isReady()){
                Log.i(UnityPlayerActivity.TAG, "展示全屏视频广告...");
                fullVideoAd.showAd("10000011998");
            }else {
                Log.i(UnityPlayerActivity.TAG, "full video ad is not ready");
                fullVideoAd.loadAd("10000011998");
            }
        }
    }

    /**
     * Reward-video counterpart of loadFullVideoAd. It is used at creation time, and the dismissal
     * handler reloads with the same placement.
     */
    public static void loadRewardVideoAd(){
        if(rewardVideoAd != null){
            Log.i(UnityPlayerActivity.TAG, "加载激励视频广告---->");
            rewardVideoAd.loadAd("10000012003");
        }

    }

    public static void showRewardVideoAd(){
        // Uses the same 3000 ms guard as showFullVideoAd, with its own timestamp, so a reward
        // request and a full-screen request do not block each other.
        long currentTime = System.currentTimeMillis();
        // 时间小于3秒返回不调起
        if (0 != mRewardVideoTime && currentTime - mRewardVideoTime <= 3000) {
            return;
        }
        // As with the full-screen video, the time is taken even when the ad is not ready. A second
        // tap within 3 seconds is ignored even though the first only started loading.
        mRewardVideoTime = currentTime;
        if(rewardVideoAd != null){
            if(rewardVideoAd.isReady()){
                Log.i(UnityPlayerActivity.TAG, "展示激励视频广告...");
                rewardVideoAd.showAd("10000012003");
            }else {
                Log.i(UnityPlayerActivity.TAG, "reward video ad is not ready");
                rewardVideoAd.loadAd("10000012003");
            }
        }

    }
    /**
     * Has no time guard. When not ready it only starts a load, and because onAdReady only logs,
     * the ad appears only on a later call.
     */
    public static void showInterstitialAd(){
        if(interstitialAd != null){
            if(interstitialAd.isReady()){
                Log.i(UnityPlayerActivity.TAG, "展示插屏---->");
                interstitialAd.showAd("10000012004");
            }else{
                Log.i(UnityPlayerActivity.TAG, "加载插屏---->");
                interstitialAd.loadAd("10000012004");
            }
        }
    }

    /**
     * setBannerShow uses this as its not-ready path. It passes an empty placement to showAd, and
     * onAdReady then applies mBannerIsShow.
     */
    public static void loadBanner(){

        if(bannerAd != null){
            Log.i(UnityPlayerActivity.TAG, "展示banner---->");
            bannerAd.showAd("");
        }
    }
    /**
     * Mirrors setFeedShow: the flag is stored first, a ready banner is shown directly, and
     * otherwise loadBanner requests it.
     */
    public static void setBannerShow(boolean isShow){
        mBannerIsShow = isShow;
        if(bannerAd != null){
            Log.i(UnityPlayerActivity.TAG, "设置banner广告Visibility：" + isShow);
            if(isShow){
                if(bannerAd.isReady()){
                    bannerAd.setVisibility(true);
                }else {
                    loadBanner();
                }
            }else{
                bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * 支付
     */
    public static void pay(){
        // Each call gets a new order id from getOrderIdByTime. Success and failure are only
        // logged, and cancellation is ignored, so the game is not told the outcome from here.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(UnityPlayerActivity.TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.i(UnityPlayerActivity.TAG, "pay onFailure errMsg=" + msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * 使用时间戳加随机数拼装订单号
     * @return 拼装出来的字符串
     */
    public static String getOrderIdByTime(){
        // Uses the device's default time zone. The timestamp has 17 digits, to the millisecond,
        // and the random part adds 5, giving 22 characters in all.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String newDate = simpleDateFormat.format(new Date());
        // The remainder lies between -99999 and 99999 even for Integer.MIN_VALUE, so negating it
        // on the next line cannot overflow.
        int result = new SecureRandom().nextInt() % 100000;
        result = result < 0 ? -result : result;
        // %05d pads to five digits; for example, a result of -42 becomes 42 and is written as
        // "00042".
        return String.format("%s%05d", newDate, result);
    }

    /**
     * 补单
     */
    public static void checkMissingOrders() {
        // Results of the recovery query are only logged; no reward is passed on to Unity here.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(UnityPlayerActivity.TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String msg) {
                Log.i(UnityPlayerActivity.TAG, "checkMissingOrders onFailure errMsg=" + msg);
            }
        });
    }

    /**
     * 登录
     */
    public static void login() {
        // Both outcomes are only logged. A null userInfo skips the field reads, and the result is
        // not passed to Unity.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener(){
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(UnityPlayerActivity.TAG, "login onSuccess ");
                if(null != userInfo){
                    Log.i(UnityPlayerActivity.TAG, userInfo.toString());
                    String userId = null;
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }

                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.i(UnityPlayerActivity.TAG, "login onFailure errMsg=" + msg);
            }
        });
    }

    /**
     * 跳转到特区设置页
     */
    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 上报用户游戏数据
     */
    public static void reportUserGameInfoData() {
        // Every key is always sent, each with an empty string as its value.
        Map<String, String> data = new HashMap<>();
        data.put("roleId", "");
        data.put("roleName", "");
        data.put("roleLevel", "");
        data.put("areaId", "");
        data.put("areaName", "");
        data.put("chapter", "");
        data.put("combatValue", "");
        data.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, data);
    }

    //事件上报
    public static void onEvent(String eventID) {
        HNCUnionSDK.onEvent(mGameMainActivity, eventID);
    }

    //事件按键值上报
    public static void onEventObject(String eventID) {
        // Every event sent this way carries the same single pair, ss=1, whatever eventID is
        // passed.
        Map<String, String> data = new HashMap<>();
        //将某一事件属性 key—value 存入
        data.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventID, data);
    }

    /**
     * 事件参数值上报
     *
     * @param eventID 事件ID
     * @param level
     */
    public static void onEventValue(String eventID, int level) {
        // Sends an empty attribute map together with the numeric level.
        HashMap<String, String> data = new HashMap<>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventID, data, level);
    }

    /**
     * 查询订阅（自动续费）商品当前订阅状态
     */
    public static void querySubscriptionStatus() {
        // A null list is skipped. Entries are only read here, and neither a result nor a failure
        // reaches Unity beyond the log.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {
                if (null != subscriptionInfos) {
                    for (int i = 0; i < subscriptionInfos.size(); i++) {
                        EPSubscriptionInfo info = subscriptionInfos.get(i);
                        String payCode = info.getPayCode();
                        boolean subsValid = info.isSubsValid();
                        long purchaseTime = info.getPurchaseTime();
                        long expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String Message) {
                Log.i(UnityPlayerActivity.TAG, Message);
            }
        });
    }

    /**
     * 查询订阅（自动续费）商品历史订阅过的状态
     */
    public static void querySubscriptionRecords() {
        // Same handling as querySubscriptionStatus, for the history query, which reads no validity
        // flag.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfos) {
                if (null != subscriptionInfos) {
                    for (int i = 0; i < subscriptionInfos.size(); i++) {
                        EPSubscriptionInfo info = subscriptionInfos.get(i);
                        String payCode = info.getPayCode();
                        long purchaseTime = info.getPurchaseTime();
                        long expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String Message) {
                Log.i(UnityPlayerActivity.TAG, Message);
            }
        });
    }

    /**
     * 获取AndroidManifest meta-data标签内容
     * @param context
     * @param key  meta-data名称
     * @param defaultContent
     * @return
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultContent) {
        // A null context or empty key returns "" rather than defaultContent. An absent key or an
        // empty string value returns defaultContent. Other values go through String.valueOf, so an
        // integer 123 yields "123".
        String metaDataContent = "";
        if (context == null || TextUtils.isEmpty(key)) {
            return metaDataContent;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // When the manifest has no meta-data, appInfo.metaData is null and defaultContent is returned.
                Object metaData = appInfo.metaData == null ? null : appInfo.metaData.get(key);
                // A missing key and an empty string value are both treated as absent.
                if (metaData == null) {
                    metaDataContent = defaultContent;
                } else if (metaData instanceof String && ((String) metaData).isEmpty()) {
                    metaDataContent = defaultContent;
                } else {
                    metaDataContent = String.valueOf(metaData);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return metaDataContent;
    }

    /**************************************屏幕生命周期***********************************************************/
    public void onStart() {
        // Every lifecycle method below forwards to HNCUnionSDK first, then to each non-null ad in
        // the same order: banner, interstitial, reward, full-screen, feed 1, feed 2. The host
        // activity must call them from its matching callbacks.
        HNCUnionSDK.onStart(mGameMainActivity);

        if(bannerAd != null){
            bannerAd.onStart();
        }
        if(interstitialAd != null){
            interstitialAd.onStart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStart();
        }

        if(feedAd != null){
            feedAd.onStart();
        }
        if(feedAd2 != null){
            feedAd2.onStart();
        }
    }
    /**
     * Follows the same fan-out order as onStart.
     */
    public void onRestart() {

        HNCUnionSDK.onRestart(mGameMainActivity);

        if(bannerAd != null){
            bannerAd.onRestart();
        }
        if(interstitialAd != null){
            interstitialAd.onRestart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onRestart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onRestart();
        }

        if(feedAd != null){
            feedAd.onRestart();
        }
        if(feedAd2 != null){
            feedAd2.onRestart();
        }
    }

    /**
     * Follows the same fan-out order; ads created after a resume do not get this call until the
     * next one.
     */
    public void onResume() {
        HNCUnionSDK.onResume(mGameMainActivity);

        if(bannerAd != null){
            bannerAd.onResume();
        }
        if(interstitialAd != null){
            interstitialAd.onResume();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onResume();
        }
        if(fullVideoAd != null){
            fullVideoAd.onResume();
        }

        if(feedAd != null){
            feedAd.onResume();
        }
        if(feedAd2 != null){
            feedAd2.onResume();
        }
    }

    /**
     * Pauses the SDK and then every created ad in the shared order.
     */
    public void onPause() {
        HNCUnionSDK.onPause(mGameMainActivity);

        if(bannerAd != null){
            bannerAd.onPause();
        }
        if(interstitialAd != null){
            interstitialAd.onPause();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onPause();
        }

        if(fullVideoAd != null){
            fullVideoAd.onPause();
        }

        if(feedAd != null){
            feedAd.onPause();
        }
        if(feedAd2 != null){
            feedAd2.onPause();
        }
    }

    /**
     * Stops the SDK and then every created ad in the shared order.
     */
    public void onStop() {
        HNCUnionSDK.onStop(mGameMainActivity);

        if(bannerAd != null){
            bannerAd.onStop();
        }
        if(interstitialAd != null){
            interstitialAd.onStop();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStop();
        }
        if(fullVideoAd != null){
            fullVideoAd.onStop();
        }

        if(feedAd != null){
            feedAd.onStop();
        }
        if(feedAd2 != null){
            feedAd2.onStop();
        }
    }

    /**
     * The ad fields are not cleared, so init after this keeps the destroyed HNAd objects, because
     * initAd only creates ads whose field is null.
     */
    public void onDestroy() {
        HNCUnionSDK.onDestroy(mGameMainActivity);

        if(bannerAd != null){
            bannerAd.onDestroy();
        }
        if(interstitialAd != null){
            interstitialAd.onDestroy();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onDestroy();
        }
        if(fullVideoAd != null){
            fullVideoAd.onDestroy();
        }

        if(feedAd != null){
            feedAd.onDestroy();
        }
        if(feedAd2 != null){
            feedAd2.onDestroy();
        }
    }

    /**
     * Passes the same Intent to the SDK and to every created ad.
     */
    public void onNewIntent(Intent intent) {
        HNCUnionSDK.onNewIntent(mGameMainActivity, intent);

        if(bannerAd != null){
            bannerAd.onNewIntent(intent);
        }
        if(interstitialAd != null){
            interstitialAd.onNewIntent(intent);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onNewIntent(intent);
        }
        if(fullVideoAd != null){
            fullVideoAd.onNewIntent(intent);
        }

        if(feedAd != null){
            feedAd.onNewIntent(intent);
        }
        if(feedAd2 != null){
            feedAd2.onNewIntent(intent);
        }
    }
    /**
     * Passes the new configuration to the SDK and to each created ad in the shared order.
     */
    public void onConfigurationChanged (Configuration newConfig) {
        HNCUnionSDK.onConfigurationChanged(mGameMainActivity, newConfig);

        if(bannerAd != null){
            bannerAd.onConfigurationChanged(newConfig);
        }
        if(interstitialAd != null){
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if(fullVideoAd != null){
            fullVideoAd.onConfigurationChanged(newConfig);
        }

        if(feedAd != null){
            feedAd.onConfigurationChanged(newConfig);
        }
        if(feedAd2 != null){
            feedAd2.onConfigurationChanged(newConfig);
        }
    }


    /**
     * Unlike the other lifecycle methods, this one only notifies the ads; HNCUnionSDK is not
     * called.
     */
    public void onSaveInstanceState (Bundle outState) {
        if(bannerAd != null){
            bannerAd.onSaveInstanceState(outState);
        }
        if(interstitialAd != null){
            interstitialAd.onSaveInstanceState(outState);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if(fullVideoAd != null){
            fullVideoAd.onSaveInstanceState(outState);
        }

        if(feedAd != null){
            feedAd.onSaveInstanceState(outState);
        }
        if(feedAd2 != null){
            feedAd2.onSaveInstanceState(outState);
        }
    }

    /**
     * Forwarded to HNCUnionSDK only; the ads are not notified of activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HNCUnionSDK.onActivityResult(mGameMainActivity, requestCode, resultCode, data);
    }

    /**
     * Forwarded to HNCUnionSDK only, with the arrays passed unchanged.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HNCUnionSDK.onRequestPermissionsResult(mGameMainActivity, requestCode, permissions, grantResults);
    }
}
