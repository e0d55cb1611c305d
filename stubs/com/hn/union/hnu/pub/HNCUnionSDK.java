// Stand-in for the HN union SDK (an ad, billing and sign-in service, not rebuilt here): its hooks
// and reports are logged; remote settings come from custom_data.json on the class path; sign-in is
// a guest kept in the app's preferences; billing answers unpaid and has no subscriptions.
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class HNCUnionSDK {

    public static final String TAG = "HNCUnionSDK";
    private static final String CUSTOM_DATA = "/custom_data.json";

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void onApplicationCreate(Application application) {
        log("onApplicationCreate");
    }

    public static void attachBaseContext(Context context) {
        log("attachBaseContext");
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        log("onApplicationConfigurationChanged");
    }

    public static void onApplicationTerminate(Application application) {
        log("onApplicationTerminate");
    }

    public static void onApplicationLowMemory(Application application) {
        log("onApplicationLowMemory");
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate");
    }

    public static void onStart(Activity activity) {
        log("onStart");
    }

    public static void onRestart(Activity activity) {
        log("onRestart");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onStop(Activity activity) {
        log("onStop");
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult");
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        log("requestCustomData");
        String data;
        try (InputStream in = HNCUnionSDK.class.getResourceAsStream(CUSTOM_DATA)) {
            if (in == null) {
                listener.onFail("custom data not found: " + CUSTOM_DATA);
                return;
            }
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            listener.onFail("custom data unreadable: " + e);
            return;
        }
        listener.onSuccess(data);
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        log("login");
        SharedPreferences prefs = activity.getSharedPreferences("hn_union_user", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        listener.onSuccess(new UserInfo(userId, "guest_" + userId.substring(0, 8)));
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        log("pay cpOrderId=" + payInfo.getCpOrderId() + " payCode=" + payInfo.getPayCode());
        listener.onFailure("unpaid: order " + payInfo.getCpOrderId() + " (payCode " + payInfo.getPayCode() + ") was not paid");
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        log("checkMissingOrders");
        listener.onFailure("no missing order");
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        log("querySubscriptionStatus");
        listener.onSuccess(Collections.<EPSubscriptionInfo>emptyList());
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        log("querySubscriptionRecords");
        listener.onSuccess(Collections.<EPSubscriptionInfo>emptyList());
    }

    public static void jumpSpecialArea(Activity activity) {
        log("jumpSpecialArea: special-area page asked for");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        log("reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, String> data) {
        log("onEventObject " + eventId + " " + data);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, String> data, int level) {
        log("onEventValue " + eventId + " " + data + " level=" + level);
    }
}
