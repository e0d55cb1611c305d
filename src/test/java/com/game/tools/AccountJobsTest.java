/*
 * Each test launches the activity, calls SDK's static account methods and then reads only log
 * lines. The SDK tag carries listener answers such as "login onSuccess "; the HNCUnionSDK tag
 * records calls that reached the union SDK. The meta-data tests skip the launch and instead plant
 * a Bundle into Robolectric's package manager, then read it back through
 * SDK.getMetaDataFromApplication. GameRun clears the SDK's static state before each test.
 */
package com.game.tools;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login, pay, missing orders, subscriptions, special area, reports and manifest meta-data. */
public class AccountJobsTest extends GameRun {

    @Test
    public void loginsGiveOneGuestUser() {
        launch();
        SDK.login();
        List<String> log = sdkLog();
        // A count of two means launch logs one login success of its own besides this call. The
        // line right after each success is the UserInfo text.
        assertEquals(2, frequency(log, "login onSuccess "));
        String user = log.get(log.indexOf("login onSuccess ") + 1);
        assertTrue(user.startsWith("UserInfo{userId="));
        // HNCUnionSDK keeps the generated userId in the "hn_union_user" preferences, so the second
        // login returns the same guest and prints an identical line.
        assertEquals(2, frequency(log, user));
    }

    @Test
    public void payGetsFreshOrderIdAndUnpaidAnswer() {
        launch();
        SDK.pay();
        String answer = sdkLog().get(sdkLog().size() - 1);
        // HNCUnionSDK.pay always answers onFailure, naming the order id and payCode it received.
        // The expected id is exactly 22 digits.
        Matcher m = Pattern.compile("pay onFailure errMsg=unpaid: order (\\d{22}) \\(payCode test1\\) was not paid").matcher(answer);
        assertTrue(answer, m.matches());
        SDK.pay();
        // m still holds the first match, so this requires the second pay to carry a different
        // order id.
        assertFalse(sdkLog().get(sdkLog().size() - 1).contains(m.group(1)));
    }

    @Test
    public void missingOrdersFindNone() {
        launch();
        SDK.checkMissingOrders();
        // HNCUnionSDK.checkMissingOrders always answers onFailure with this message.
        assertTrue(sdkLog().contains("checkMissingOrders onFailure errMsg=no missing order"));
    }

    @Test
    public void subscriptionsAreQueried() {
        launch();
        SDK.querySubscriptionStatus();
        SDK.querySubscriptionRecords();
        // Only the arrival of the calls is checked; HNCUnionSDK answers both queries with an empty
        // list.
        assertTrue(unionLog().contains("querySubscriptionStatus"));
        assertTrue(unionLog().contains("querySubscriptionRecords"));
    }

    @Test
    public void specialAreaPageIsAskedFor() {
        launch();
        SDK.jumpSpecialArea();
        assertTrue(unionLog().contains("jumpSpecialArea: special-area page asked for"));
    }

    @Test
    public void reportsReachUnionSdk() {
        launch();
        SDK.reportUserGameInfoData();
        SDK.onEvent("e1");
        SDK.onEventObject("e2");
        SDK.onEventValue("e3", 4);
        List<String> log = unionLog();
        // The last four union log lines must appear in call order. The report prints its map with
        // Map.toString, so the line starts with "{" and must carry a roleId key.
        assertTrue(log.get(log.size() - 4).startsWith("reportUserGameInfoData {") && log.get(log.size() - 4).contains("roleId="));
        assertEquals("onEvent e1", log.get(log.size() - 3));
        // From these lines, onEventObject is expected to pass the map {ss=1}, and onEventValue an
        // empty map with the level, here 4.
        assertEquals("onEventObject e2 {ss=1}", log.get(log.size() - 2));
        assertEquals("onEventValue e3 {} level=4", log.get(log.size() - 1));
    }

    @Test
    public void metaDataIsReadFromManifest() {
        setMetaData();
        assertEquals("TestR", SDK.getMetaDataFromApplication(UnityPlayerActivity.context, "channel", "none"));
    }

    @Test
    public void metaDataFallsBackToDefaultOrEmpty() {
        Context context = UnityPlayerActivity.context;
        // Before setMetaData plants a Bundle, the key is absent and the default comes back.
        assertEquals("none", SDK.getMetaDataFromApplication(context, "channel", "none"));
        setMetaData();
        // An int entry is expected back as its text, so 5 reads as "5".
        assertEquals("5", SDK.getMetaDataFromApplication(context, "level", "none"));
        assertEquals("none", SDK.getMetaDataFromApplication(context, "missing", "none"));
        // An empty string value is treated like a missing key and gives the default.
        assertEquals("none", SDK.getMetaDataFromApplication(context, "empty", "none"));
        // A null context or an empty key gives "" instead of the default.
        assertEquals("", SDK.getMetaDataFromApplication(null, "channel", "none"));
        assertEquals("", SDK.getMetaDataFromApplication(context, "", "none"));
    }

    private static void setMetaData() {
        Context context = UnityPlayerActivity.context;
        Bundle metaData = new Bundle();
        metaData.putString("channel", "TestR");
        metaData.putInt("level", 5);
        metaData.putString("empty", "");
        // getInternalMutablePackageInfo changes the installed package's ApplicationInfo in place,
        // so later reads through the real PackageManager see this Bundle.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
    }
}
